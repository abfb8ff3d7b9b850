/*
 * Plain holder for one client's statement: a String client id plus a long for each money amount,
 * fee, balance and position figure, each with a getter and setter and no other logic. With only
 * the default constructor, every long starts at 0 and client_id at null, so an unset field cannot
 * be told apart from a real zero. Nothing here adds the fees together or checks a total against
 * its parts; a sum such as total_amount is only whatever a caller stored.
 */
package com.ixrelor.trade.bean;

public class TradeStatementInfo {
    /**
     * The only non-numeric field; stays null until setClient_id is called.
     */
    private String client_id;
    /**
     * Every amount below is a long, so only whole numbers fit; a fractional value would have to be
     * scaled before it is stored.
     */
    private long trading_amount;  //当前委托保证金

    /**
     * Independent of next_draw_amount; nothing here keeps the two in any order.
     */
    private long current_draw_amonut; //当前可提数量

    private long next_draw_amount; //明日可提数量

    /**
     * Separate from current_position_margin; no value is carried from one to the other here.
     */
    private long last_position_margin; //上一交易日仓位盈亏

    private long current_position_margin; //当日持仓盈亏

    private long settlement_margin; //平仓盈亏

    private long debt; //清算前总负债

    private long deposit; //清算前总投资金

    /**
     * Stored as given, not derived from settlement_margin or current_position_margin.
     */
    private long today_profit; //总盈亏

    private long spot_delivery_amount; //现货预收款

    private long defer_delivery_amount; //延期支付

    /**
     * Stored and returned unchanged, like its spot and defer neighbours.
     */
    private long forward_delivery_amount;
    private long today_package_margin; //当日套利保证金

    private long package_amount; //叠加保证金

    private long trading_fee; //交易手续费

    private long storage_fee; //仓储费

    private long expiration_fee; //库存保值费

    private long td_defer_fee; //延期补贴费

    private long delivery_fee; //交割费
    private long transport_fee; //短途运费
    private long penalty; //给付违约金
    private long diff; //套利差价
    private long pledge_fee; //质押手续费
    private long rent_fee; //租借费
    private long variety_premium; //品种升贴水
    private long message_fee; //短信费
    /**
     * Not computed from the fee fields; it holds only what setTotal_amount last received.
     */
    private long total_amount; //总金额
    private long liquidation_amount; //清算资金
    private long last_trading_balance; //上次结算金额
    /**
     * Not derived from last_trading_balance or liquidation_amount; each is set on its own.
     */
    private long current_balance; //当前动态余额

    /**
     * No check ties this or current_withdrawal to current_balance.
     */
    private long current_incomings; //当前可入金金额

    private long current_withdrawal; //当前可出金金额

    /**
     * Held as a long, so a ratio such as 1.5 cannot be kept without scaling.
     */
    private long capital_adequacy_ratio; //资金充足比率

    private long icbc_trade_fee; //工行交易费

    private long ex_trade_fee; //交易所交易费

    private long derate_fee; //减免费用

    private long tn_defer_fee; //T+N延期补贴费

    private long late_fee; //滞纳金

    private long fine; //罚款

    private long offset_fee; //冲正手续费

    private long carriage_fee; //承运费

    private long withdrawal_fee; //提现手续费

    private long transfer_fee; //银监转账管理费

    private long custodian_fee; //第三方存管资金服务费

    private long storage_exchange_fee; //仓储费折量

    private long delivery_detail; //仓单明细对象列表

    private long delivery_id; //仓单id
    private long delivery_name; //仓单名称

    private long total_storage; //仓单总量
    private long contract_detail; //合约明细对象列表

    private long contract_id; //商品id
    private long contract_name; //商品名称

    /**
     * long_position and short_position are independent; nothing keeps them consistent with each
     * other or with total_storage.
     */
    private long long_position; //多仓持仓

    private long short_position; //空仓持仓

    /**
     * Averages are longs too, so fractional prices must be scaled by the caller.
     */
    private long long_open_average; //多仓开仓均价

    private long short_open_average; //空仓开仓均价

    /**
     * Like every field here it accepts any long, including negative values.
     */
    private long current_delivery; //可申请交割量

    public String getClient_id() {
        return client_id;
    }

    /**
     * Setters store the value as passed, with no validation; passing null here clears the id.
     */
    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public long getTrading_amount() {
        return trading_amount;
    }

    public void setTrading_amount(long trading_amount) {
        this.trading_amount = trading_amount;
    }

    /**
     * Accessor names follow the field spelling exactly, so callers must use this same spelling.
     */
    public long getCurrent_draw_amonut() {
        return current_draw_amonut;
    }

    public void setCurrent_draw_amonut(long current_draw_amonut) {
        this.current_draw_amonut = current_draw_amonut;
    }

    public long getNext_draw_amount() {
        return next_draw_amount;
    }

    public void setNext_draw_amount(long next_draw_amount) {
        this.next_draw_amount = next_draw_amount;
    }

    public long getLast_position_margin() {
        return last_position_margin;
    }

    public void setLast_position_margin(long last_position_margin) {
        this.last_position_margin = last_position_margin;
    }

    public long getCurrent_position_margin() {
        return current_position_margin;
    }

    public void setCurrent_position_margin(long current_position_margin) {
        this.current_position_margin = current_position_margin;
    }

    public long getSettlement_margin() {
        return settlement_margin;
    }

    public void setSettlement_margin(long settlement_margin) {
        this.settlement_margin = settlement_margin;
    }

    public long getDebt() {
        return debt;
    }

    public void setDebt(long debt) {
        this.debt = debt;
    }

    public long getDeposit() {
        return deposit;
    }

    public void setDeposit(long deposit) {
        this.deposit = deposit;
    }

    public long getToday_profit() {
        return today_profit;
    }

    public void setToday_profit(long today_profit) {
        this.today_profit = today_profit;
    }

    public long getSpot_delivery_amount() {
        return spot_delivery_amount;
    }

    public void setSpot_delivery_amount(long spot_delivery_amount) {
        this.spot_delivery_amount = spot_delivery_amount;
    }

    public long getDefer_delivery_amount() {
        return defer_delivery_amount;
    }

    public void setDefer_delivery_amount(long defer_delivery_amount) {
        this.defer_delivery_amount = defer_delivery_amount;
    }

    public long getForward_delivery_amount() {
        return forward_delivery_amount;
    }

    public void setForward_delivery_amount(long forward_delivery_amount) {
        this.forward_delivery_amount = forward_delivery_amount;
    }

    public long getToday_package_margin() {
        return today_package_margin;
    }

    public void setToday_package_margin(long today_package_margin) {
        this.today_package_margin = today_package_margin;
    }

    public long getPackage_amount() {
        return package_amount;
    }

    public void setPackage_amount(long package_amount) {
        this.package_amount = package_amount;
    }

    /**
     * Each fee has its own pair of accessors; no method here returns a fee total.
     */
    public long getTrading_fee() {
        return trading_fee;
    }

    public void setTrading_fee(long trading_fee) {
        this.trading_fee = trading_fee;
    }

    public long getStorage_fee() {
        return storage_fee;
    }

    public void setStorage_fee(long storage_fee) {
        this.storage_fee = storage_fee;
    }

    public long getExpiration_fee() {
        return expiration_fee;
    }

    public void setExpiration_fee(long expiration_fee) {
        this.expiration_fee = expiration_fee;
    }

    public long getTd_defer_fee() {
        return td_defer_fee;
    }

    public void setTd_defer_fee(long td_defer_fee) {
        this.td_defer_fee = td_defer_fee;
    }

    public long getDelivery_fee() {
        return delivery_fee;
    }

    public void setDelivery_fee(long delivery_fee) {
        this.delivery_fee = delivery_fee;
    }

    public long getTransport_fee() {
        return transport_fee;
    }

    public void setTransport_fee(long transport_fee) {
        this.transport_fee = transport_fee;
    }

    public long getPenalty() {
        return penalty;
    }

    public void setPenalty(long penalty) {
        this.penalty = penalty;
    }

    public long getDiff() {
        return diff;
    }

    public void setDiff(long diff) {
        this.diff = diff;
    }

    public long getPledge_fee() {
        return pledge_fee;
    }

    public void setPledge_fee(long pledge_fee) {
        this.pledge_fee = pledge_fee;
    }

    public long getRent_fee() {
        return rent_fee;
    }

    public void setRent_fee(long rent_fee) {
        this.rent_fee = rent_fee;
    }

    public long getVariety_premium() {
        return variety_premium;
    }

    public void setVariety_premium(long variety_premium) {
        this.variety_premium = variety_premium;
    }

    public long getMessage_fee() {
        return message_fee;
    }

    public void setMessage_fee(long message_fee) {
        this.message_fee = message_fee;
    }

    public long getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(long total_amount) {
        this.total_amount = total_amount;
    }

    /**
     * Independent of total_amount; setting one does not change the other.
     */
    public long getLiquidation_amount() {
        return liquidation_amount;
    }

    public void setLiquidation_amount(long liquidation_amount) {
        this.liquidation_amount = liquidation_amount;
    }

    public long getLast_trading_balance() {
        return last_trading_balance;
    }

    public void setLast_trading_balance(long last_trading_balance) {
        this.last_trading_balance = last_trading_balance;
    }

    public long getCurrent_balance() {
        return current_balance;
    }

    public void setCurrent_balance(long current_balance) {
        this.current_balance = current_balance;
    }

    public long getCurrent_incomings() {
        return current_incomings;
    }

    public void setCurrent_incomings(long current_incomings) {
        this.current_incomings = current_incomings;
    }

    public long getCurrent_withdrawal() {
        return current_withdrawal;
    }

    public void setCurrent_withdrawal(long current_withdrawal) {
        this.current_withdrawal = current_withdrawal;
    }

    /**
     * Returns the scaled whole number as stored; no conversion to a fraction happens here.
     */
    public long getCapital_adequacy_ratio() {
        return capital_adequacy_ratio;
    }

    public void setCapital_adequacy_ratio(long capital_adequacy_ratio) {
        this.capital_adequacy_ratio = capital_adequacy_ratio;
    }

    public long getIcbc_trade_fee() {
        return icbc_trade_fee;
    }

    public void setIcbc_trade_fee(long icbc_trade_fee) {
        this.icbc_trade_fee = icbc_trade_fee;
    }

    public long getEx_trade_fee() {
        return ex_trade_fee;
    }

    public void setEx_trade_fee(long ex_trade_fee) {
        this.ex_trade_fee = ex_trade_fee;
    }

    public long getDerate_fee() {
        return derate_fee;
    }

    public void setDerate_fee(long derate_fee) {
        this.derate_fee = derate_fee;
    }

    public long getTn_defer_fee() {
        return tn_defer_fee;
    }

    public void setTn_defer_fee(long tn_defer_fee) {
        this.tn_defer_fee = tn_defer_fee;
    }

    public long getLate_fee() {
        return late_fee;
    }

    public void setLate_fee(long late_fee) {
        this.late_fee = late_fee;
    }

    public long getFine() {
        return fine;
    }

    public void setFine(long fine) {
        this.fine = fine;
    }

    public long getOffset_fee() {
        return offset_fee;
    }

    public void setOffset_fee(long offset_fee) {
        this.offset_fee = offset_fee;
    }

    public long getCarriage_fee() {
        return carriage_fee;
    }

    public void setCarriage_fee(long carriage_fee) {
        this.carriage_fee = carriage_fee;
    }

    public long getWithdrawal_fee() {
        return withdrawal_fee;
    }

    public void setWithdrawal_fee(long withdrawal_fee) {
        this.withdrawal_fee = withdrawal_fee;
    }

    public long getTransfer_fee() {
        return transfer_fee;
    }

    public void setTransfer_fee(long transfer_fee) {
        this.transfer_fee = transfer_fee;
    }

    public long getCustodian_fee() {
        return custodian_fee;
    }

    public void setCustodian_fee(long custodian_fee) {
        this.custodian_fee = custodian_fee;
    }

    public long getStorage_exchange_fee() {
        return storage_exchange_fee;
    }

    public void setStorage_exchange_fee(long storage_exchange_fee) {
        this.storage_exchange_fee = storage_exchange_fee;
    }

    public long getDelivery_detail() {
        return delivery_detail;
    }

    public void setDelivery_detail(long delivery_detail) {
        this.delivery_detail = delivery_detail;
    }

    public long getDelivery_id() {
        return delivery_id;
    }

    public void setDelivery_id(long delivery_id) {
        this.delivery_id = delivery_id;
    }

    public long getDelivery_name() {
        return delivery_name;
    }

    public void setDelivery_name(long delivery_name) {
        this.delivery_name = delivery_name;
    }

    public long getTotal_storage() {
        return total_storage;
    }

    public void setTotal_storage(long total_storage) {
        this.total_storage = total_storage;
    }

    public long getContract_detail() {
        return contract_detail;
    }

    public void setContract_detail(long contract_detail) {
        this.contract_detail = contract_detail;
    }

    public long getContract_id() {
        return contract_id;
    }

    public void setContract_id(long contract_id) {
        this.contract_id = contract_id;
    }

    public long getContract_name() {
        return contract_name;
    }

    public void setContract_name(long contract_name) {
        this.contract_name = contract_name;
    }

    public long getLong_position() {
        return long_position;
    }

    /**
     * No lower bound is enforced, so a negative count is kept as given.
     */
    public void setLong_position(long long_position) {
        this.long_position = long_position;
    }

    public long getShort_position() {
        return short_position;
    }

    public void setShort_position(long short_position) {
        this.short_position = short_position;
    }

    public long getLong_open_average() {
        return long_open_average;
    }

    public void setLong_open_average(long long_open_average) {
        this.long_open_average = long_open_average;
    }

    public long getShort_open_average() {
        return short_open_average;
    }

    public void setShort_open_average(long short_open_average) {
        this.short_open_average = short_open_average;
    }

    public long getCurrent_delivery() {
        return current_delivery;
    }

    /**
     * Last field pair; like the others it only stores and returns the value.
     */
    public void setCurrent_delivery(long current_delivery) {
        this.current_delivery = current_delivery;
    }
}
