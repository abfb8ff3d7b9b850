/*
 * Plain mutable holder for one record: each private field has a public getter that returns it
 * unchanged and a setter that stores its argument as given, with no validation, conversion or link
 * between fields. Identifier-like and count fields are int, while prices, money amounts, times,
 * text and links are String, so parsing and formatting fall to whoever reads the bean. Accessor
 * names repeat the field names exactly, underscores and spelling included, such as getOrder_o_time
 * for order_o_time.
 */
package com.ixrelor.hq.bean;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with 0 in every int
 * field and null in every String field, and values must be filled in through the setters.
 */
public class SymbolInformationBean {
    /**
     * Bare int with no range check; it reads 0 both before it is set and after it is set to 0, so
     * a reader cannot tell the two apart.
     */
    private int types_of_production;
    /**
     * Has a String partner, information_type_CN, further down; the two are stored separately and
     * setting one leaves the other untouched.
     */
    private int information_type;
    /**
     * 标题
     */
    private String title;
    /**
     * 简介
     */
    private String summary;
    /**
     * 作者
     */
    private int author;
    /**
     * The author fields from here to author_article_num sit beside the int author above, and
     * nothing in the class keeps them consistent with it or with each other.
     */
    private String author_CN;
    private String author_head_portrait;
    private String author_image_url;
    private String author_description;
    /**
     * Both counts are int, so they default to 0 and the setters accept negative values without
     * complaint.
     */
    private int author_strategy_num;
    private int author_article_num;
    /**
     * 封面
     */
    private String cover;
    /**
     * symbol, symbol_cn and symbol_id are three separate values; the class never checks that they
     * refer to the same thing.
     */
    private String symbol;
    private String symbol_cn;
    private int symbol_id;
    /**
     * 品种所属国家
     */
    private int country_type;
    /**
     * Its accessors are getSymbole_type_id and setSymbole_type_id, spelled like the field, while
     * the next field uses symbol_type_name; callers must match each spelling exactly.
     */
    private int symbole_type_id;
    private String symbol_type_name;
    private int digits;
    /**
     * The accessors keep this spelling as well: getExchage_type and setExchage_type.
     */
    private String exchage_type;
    /**
     * Held as text like the price fields below, so any arithmetic needs parsing, with null and
     * non-numeric strings handled by the caller.
     */
    private String price_per_point;
    /**
     * 交易方向
     */
    private int trading_direction_id;
    /**
     * time_period_id, shape_id and trading_direction_id each have a String _CN partner near the
     * end of the field list; each is set on its own.
     */
    private int time_period_id;
    /**
     * 形态
     */
    private int shape_id;
    /**
     * 开仓价格
     */
    private String open_price;
    /**
     * 偏差值
     */
    private String deviation_value;
    /**
     * 止盈价格
     */
    private String tp_price;
    /**
     * 止损价格
     */
    private String sl_price;
    /**
     * 平仓价格
     */
    private String close_price;
    /**
     * 开仓时间
     */
    private String order_o_time;
    /**
     * 平仓时间
     */
    private String order_c_time;
    /**
     * 占用资金
     */
    private String money_of_account;
    /**
     * 状态
     */
    private int policy_status;
    /**
     * Both payment values are String and stay null until set, unlike the int fields, which read 0.
     */
    private String payment_price;
    private String payment_limitation;
    /**
     * 重要程度
     */
    private int importance;
    /**
     * push_all and is_top are int rather than boolean, so any int can be stored, not just 0 and 1.
     */
    private int push_all;
    private int is_top;
    /**
     * 资讯状态
     */
    private int status;
    private int publisher;
    /**
     * release_time, created_at and updated_at are plain strings; no parsing, time zone handling or
     * order check happens here.
     */
    private String release_time;
    /**
     * Plain int, 0 until set; equals and hashCode are not overridden, so two beans with the same
     * id are still different objects to collections.
     */
    private int id;
    private String created_at;
    private String updated_at;
    /**
     * Stored and returned as given; the class builds nothing from the other fields.
     */
    private String h5_url;

    /**
     * The _CN strings from here mirror fields above, including money_of_account, which is itself a
     * String; no setter fills a _CN field from its partner, so both must be set by whoever
     * populates the bean.
     */
    private String time_period_id_CN;
    private String shape_id_CN;
    private String trading_direction_id_CN;
    private String importance_CN;
    private String policy_status_CN;
    private String money_of_account_CN;
    private String information_type_CN;
    /**
     * An int like the flags above, 0 until set.
     */
    private int collection;


    /**
     * From here on each getter returns its field and each setter overwrites it with no checks, so
     * String setters accept null and int setters accept any value.
     */
    public int getTypes_of_production() {
        return types_of_production;
    }

    public void setTypes_of_production(int types_of_production) {
        this.types_of_production = types_of_production;
    }

    public int getInformation_type() {
        return information_type;
    }

    public void setInformation_type(int information_type) {
        this.information_type = information_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getAuthor() {
        return author;
    }

    public void setAuthor(int author) {
        this.author = author;
    }

    public String getAuthor_CN() {
        return author_CN;
    }

    public void setAuthor_CN(String author_CN) {
        this.author_CN = author_CN;
    }

    public String getAuthor_head_portrait() {
        return author_head_portrait;
    }

    public void setAuthor_head_portrait(String author_head_portrait) {
        this.author_head_portrait = author_head_portrait;
    }

    public String getAuthor_image_url() {
        return author_image_url;
    }

    public void setAuthor_image_url(String author_image_url) {
        this.author_image_url = author_image_url;
    }

    public String getAuthor_description() {
        return author_description;
    }

    public void setAuthor_description(String author_description) {
        this.author_description = author_description;
    }

    public int getAuthor_strategy_num() {
        return author_strategy_num;
    }

    public void setAuthor_strategy_num(int author_strategy_num) {
        this.author_strategy_num = author_strategy_num;
    }

    public int getAuthor_article_num() {
        return author_article_num;
    }

    public void setAuthor_article_num(int author_article_num) {
        this.author_article_num = author_article_num;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getSymbol_cn() {
        return symbol_cn;
    }

    public void setSymbol_cn(String symbol_cn) {
        this.symbol_cn = symbol_cn;
    }

    public int getSymbol_id() {
        return symbol_id;
    }

    public void setSymbol_id(int symbol_id) {
        this.symbol_id = symbol_id;
    }

    public int getCountry_type() {
        return country_type;
    }

    public void setCountry_type(int country_type) {
        this.country_type = country_type;
    }

    public int getSymbole_type_id() {
        return symbole_type_id;
    }

    public void setSymbole_type_id(int symbole_type_id) {
        this.symbole_type_id = symbole_type_id;
    }

    public String getSymbol_type_name() {
        return symbol_type_name;
    }

    public void setSymbol_type_name(String symbol_type_name) {
        this.symbol_type_name = symbol_type_name;
    }

    public int getDigits() {
        return digits;
    }

    public void setDigits(int digits) {
        this.digits = digits;
    }

    public String getExchage_type() {
        return exchage_type;
    }

    public void setExchage_type(String exchage_type) {
        this.exchage_type = exchage_type;
    }

    public String getPrice_per_point() {
        return price_per_point;
    }

    public void setPrice_per_point(String price_per_point) {
        this.price_per_point = price_per_point;
    }

    public int getTrading_direction_id() {
        return trading_direction_id;
    }

    public void setTrading_direction_id(int trading_direction_id) {
        this.trading_direction_id = trading_direction_id;
    }

    public int getTime_period_id() {
        return time_period_id;
    }

    public void setTime_period_id(int time_period_id) {
        this.time_period_id = time_period_id;
    }

    public int getShape_id() {
        return shape_id;
    }

    public void setShape_id(int shape_id) {
        this.shape_id = shape_id;
    }

    /**
     * The price getters below return the raw strings set earlier, or null if never set; none of
     * them parses or rounds.
     */
    public String getOpen_price() {
        return open_price;
    }

    public void setOpen_price(String open_price) {
        this.open_price = open_price;
    }

    public String getDeviation_value() {
        return deviation_value;
    }

    public void setDeviation_value(String deviation_value) {
        this.deviation_value = deviation_value;
    }

    public String getTp_price() {
        return tp_price;
    }

    public void setTp_price(String tp_price) {
        this.tp_price = tp_price;
    }

    public String getSl_price() {
        return sl_price;
    }

    public void setSl_price(String sl_price) {
        this.sl_price = sl_price;
    }

    public String getClose_price() {
        return close_price;
    }

    public void setClose_price(String close_price) {
        this.close_price = close_price;
    }

    /**
     * Order times come back exactly as stored; the class does not check that the close time
     * follows the open time.
     */
    public String getOrder_o_time() {
        return order_o_time;
    }

    public void setOrder_o_time(String order_o_time) {
        this.order_o_time = order_o_time;
    }

    public String getOrder_c_time() {
        return order_c_time;
    }

    public void setOrder_c_time(String order_c_time) {
        this.order_c_time = order_c_time;
    }

    public String getMoney_of_account() {
        return money_of_account;
    }

    public void setMoney_of_account(String money_of_account) {
        this.money_of_account = money_of_account;
    }

    /**
     * Returns the int status; the matching text is held separately in policy_status_CN and read
     * through getPolicy_status_CN.
     */
    public int getPolicy_status() {
        return policy_status;
    }

    public void setPolicy_status(int policy_status) {
        this.policy_status = policy_status;
    }

    public String getPayment_price() {
        return payment_price;
    }

    public void setPayment_price(String payment_price) {
        this.payment_price = payment_price;
    }

    public String getPayment_limitation() {
        return payment_limitation;
    }

    public void setPayment_limitation(String payment_limitation) {
        this.payment_limitation = payment_limitation;
    }

    public int getImportance() {
        return importance;
    }

    public void setImportance(int importance) {
        this.importance = importance;
    }

    public int getPush_all() {
        return push_all;
    }

    public void setPush_all(int push_all) {
        this.push_all = push_all;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    /**
     * Separate from policy_status above; the two status fields are stored and returned
     * independently.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPublisher() {
        return publisher;
    }

    public void setPublisher(int publisher) {
        this.publisher = publisher;
    }

    public String getRelease_time() {
        return release_time;
    }

    public void setRelease_time(String release_time) {
        this.release_time = release_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    /**
     * The _CN getters from here return only what their own setters stored, never a value derived
     * from the int partner.
     */
    public String getTime_period_id_CN() {
        return time_period_id_CN;
    }

    public void setTime_period_id_CN(String time_period_id_CN) {
        this.time_period_id_CN = time_period_id_CN;
    }

    public String getShape_id_CN() {
        return shape_id_CN;
    }

    public void setShape_id_CN(String shape_id_CN) {
        this.shape_id_CN = shape_id_CN;
    }

    public String getTrading_direction_id_CN() {
        return trading_direction_id_CN;
    }

    public void setTrading_direction_id_CN(String trading_direction_id_CN) {
        this.trading_direction_id_CN = trading_direction_id_CN;
    }

    public String getImportance_CN() {
        return importance_CN;
    }

    public void setImportance_CN(String importance_CN) {
        this.importance_CN = importance_CN;
    }

    public String getPolicy_status_CN() {
        return policy_status_CN;
    }

    public void setPolicy_status_CN(String policy_status_CN) {
        this.policy_status_CN = policy_status_CN;
    }

    public String getMoney_of_account_CN() {
        return money_of_account_CN;
    }

    public void setMoney_of_account_CN(String money_of_account_CN) {
        this.money_of_account_CN = money_of_account_CN;
    }

    public String getInformation_type_CN() {
        return information_type_CN;
    }

    public void setInformation_type_CN(String information_type_CN) {
        this.information_type_CN = information_type_CN;
    }

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }
}
