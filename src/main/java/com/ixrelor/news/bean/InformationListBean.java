/*
 * Holds one information-list record as plain fields, with a getter and setter for each private
 * field and three public fields that have no accessors. The only derived behaviour is getItemType,
 * which returns information_type, so one integer serves as both a stored value and the item type
 * that a MultiItemEntity consumer reads. Setters store their arguments as given, with no checks or
 * conversions. No method links one field to another, so callers must keep related fields
 * consistent.
 */
package com.ixrelor.news.bean;

import com.ixrelor.base.bean.MultiItemEntity;

/**
 * Every field keeps its Java default until a setter runs: 0 for int, 0.0 for double and null for
 * String. A record that was never filled therefore reports item type 0 and null for all of its
 * text.
 */
public class InformationListBean implements MultiItemEntity{

    /**
     * author is a String here, while the search record declares a field of the same name as an
     * int. A value cannot be passed from one record to the other without converting it.
     */
    private String author;
    private String author_CN;
    private int author_article_num;
    private String author_description;
    private String author_head_portrait;
    private String author_image_url;
    private int author_strategy_num;
    /**
     * close_price is text, but open_price, sl_price and tp_price are double. Any arithmetic that
     * mixes them must parse close_price first, and the caller has to handle a null or non-numeric
     * string.
     */
    private String close_price;
    private int collection;
    private String content;
    private int country_type;
    private String cover;
    /**
     * Times such as created_at, updated_at, release_time, order_o_time and order_c_time are kept
     * as raw strings. Nothing here parses or compares them, so sorting or measuring intervals
     * needs conversion outside this class.
     */
    private String created_at;
    private double deviation_value;
    /**
     * digits is only stored; no method here uses it to round or format any of the double prices.
     */
    private int digits;
    private String exchage_type;
    private String h5_url;
    private int id;
    private int importance;
    /**
     * Each _CN string sits beside a numeric code, for example importance with importance_CN and
     * policy_status with policy_status_CN. The two are set independently, so changing the number
     * leaves the text unchanged, and the reverse is also true.
     */
    private String importance_CN;
    /**
     * information_type is the field getItemType returns, so writing it also changes the item type
     * this record reports.
     */
    private int information_type;
    private String information_type_CN;
    /**
     * is_top, push_all, collection and status are plain ints with no boolean helpers. Any meaning
     * given to particular values is decided outside this class.
     */
    private int is_top;
    /**
     * line_data is held as a single string, and nothing in this class splits or decodes it.
     */
    private String line_data;
    private String money_of_account;
    private String money_of_account_CN;
    private double open_price;
    private String order_c_time;
    private String order_o_time;
    private String payment_limitation;
    private String payment_price;
    private int policy_status;
    private String policy_status_CN;
    private double price_per_point;
    private int publisher;
    private int push_all;
    private String release_time;
    private int shape_id;
    private String shape_id_CN;
    private double sl_price;
    private int status;
    private String summary;
    private String symbol;
    private String symbol_cn;
    private int symbol_id;
    private String symbol_type_name;
    private int symbole_type_id;
    private int time_period_id;
    private String time_period_id_CN;
    private String title;
    private double tp_price;
    private int trading_direction_id;
    private String trading_direction_id_CN;
    private int types_of_production;
    private String updated_at;
    /**
     * lastPrice, yestodayPrice and mouthDay are public and have no getter or setter, so they are
     * read and written directly. Nothing in this class assigns them, so they stay 0.0, 0.0 and
     * null unless outside code sets them.
     */
    public double lastPrice;
    public double yestodayPrice;
    public String mouthDay;

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getRelease_time() {
        return release_time;
    }

    public void setRelease_time(String release_time) {
        this.release_time = release_time;
    }

    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthor_CN() {
        return author_CN;
    }

    public void setAuthor_CN(String author_CN) {
        this.author_CN = author_CN;
    }

    public int getAuthor_article_num() {
        return author_article_num;
    }

    public void setAuthor_article_num(int author_article_num) {
        this.author_article_num = author_article_num;
    }

    public String getAuthor_description() {
        return author_description;
    }

    public void setAuthor_description(String author_description) {
        this.author_description = author_description;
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

    public int getAuthor_strategy_num() {
        return author_strategy_num;
    }

    public void setAuthor_strategy_num(int author_strategy_num) {
        this.author_strategy_num = author_strategy_num;
    }

    public String getClose_price() {
        return close_price;
    }

    /**
     * The string is stored unchanged: an empty string stays empty and is not turned into null or
     * zero, and surrounding spaces are not trimmed.
     */
    public void setClose_price(String close_price) {
        this.close_price = close_price;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCountry_type() {
        return country_type;
    }

    public void setCountry_type(int country_type) {
        this.country_type = country_type;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public double getDeviation_value() {
        return deviation_value;
    }

    public void setDeviation_value(double deviation_value) {
        this.deviation_value = deviation_value;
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

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getImportance() {
        return importance;
    }

    public void setImportance(int importance) {
        this.importance = importance;
    }

    public String getImportance_CN() {
        return importance_CN;
    }

    public void setImportance_CN(String importance_CN) {
        this.importance_CN = importance_CN;
    }

    public int getInformation_type() {
        return information_type;
    }

    /**
     * Because getItemType reads this same field, this call also sets the reported item type. For
     * example, setInformation_type(2) makes the next getItemType() return 2.
     */
    public void setInformation_type(int information_type) {
        this.information_type = information_type;
    }

    public String getInformation_type_CN() {
        return information_type_CN;
    }

    public void setInformation_type_CN(String information_type_CN) {
        this.information_type_CN = information_type_CN;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public String getLine_data() {
        return line_data;
    }

    /**
     * Stores the whole string as given, null included; any structure inside it is left to the code
     * that reads it back.
     */
    public void setLine_data(String line_data) {
        this.line_data = line_data;
    }

    public String getMoney_of_account() {
        return money_of_account;
    }

    public void setMoney_of_account(String money_of_account) {
        this.money_of_account = money_of_account;
    }

    public String getMoney_of_account_CN() {
        return money_of_account_CN;
    }

    public void setMoney_of_account_CN(String money_of_account_CN) {
        this.money_of_account_CN = money_of_account_CN;
    }

    public double getOpen_price() {
        return open_price;
    }

    public void setOpen_price(double open_price) {
        this.open_price = open_price;
    }

    public String getOrder_c_time() {
        return order_c_time;
    }

    public void setOrder_c_time(String order_c_time) {
        this.order_c_time = order_c_time;
    }

    public String getOrder_o_time() {
        return order_o_time;
    }

    public void setOrder_o_time(String order_o_time) {
        this.order_o_time = order_o_time;
    }

    public String getPayment_limitation() {
        return payment_limitation;
    }

    public void setPayment_limitation(String payment_limitation) {
        this.payment_limitation = payment_limitation;
    }

    public String getPayment_price() {
        return payment_price;
    }

    public void setPayment_price(String payment_price) {
        this.payment_price = payment_price;
    }

    public int getPolicy_status() {
        return policy_status;
    }

    public void setPolicy_status(int policy_status) {
        this.policy_status = policy_status;
    }

    public String getPolicy_status_CN() {
        return policy_status_CN;
    }

    public void setPolicy_status_CN(String policy_status_CN) {
        this.policy_status_CN = policy_status_CN;
    }

    public double getPrice_per_point() {
        return price_per_point;
    }

    public void setPrice_per_point(double price_per_point) {
        this.price_per_point = price_per_point;
    }

    public int getPublisher() {
        return publisher;
    }

    public void setPublisher(int publisher) {
        this.publisher = publisher;
    }

    public int getPush_all() {
        return push_all;
    }

    public void setPush_all(int push_all) {
        this.push_all = push_all;
    }

    public int getShape_id() {
        return shape_id;
    }

    public void setShape_id(int shape_id) {
        this.shape_id = shape_id;
    }

    public String getShape_id_CN() {
        return shape_id_CN;
    }

    public void setShape_id_CN(String shape_id_CN) {
        this.shape_id_CN = shape_id_CN;
    }

    public double getSl_price() {
        return sl_price;
    }

    public void setSl_price(double sl_price) {
        this.sl_price = sl_price;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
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

    public String getSymbol_type_name() {
        return symbol_type_name;
    }

    public void setSymbol_type_name(String symbol_type_name) {
        this.symbol_type_name = symbol_type_name;
    }

    /**
     * The field and its accessors keep the spelling symbole_type_id, while the neighbouring
     * symbol_type_name does not. Renaming either one changes the public method names that callers
     * bind to.
     */
    public int getSymbole_type_id() {
        return symbole_type_id;
    }

    public void setSymbole_type_id(int symbole_type_id) {
        this.symbole_type_id = symbole_type_id;
    }

    public int getTime_period_id() {
        return time_period_id;
    }

    /**
     * time_period_id and time_period_id_CN are written through separate setters, so setting only
     * the number leaves the old or null label in place.
     */
    public void setTime_period_id(int time_period_id) {
        this.time_period_id = time_period_id;
    }

    public String getTime_period_id_CN() {
        return time_period_id_CN;
    }

    public void setTime_period_id_CN(String time_period_id_CN) {
        this.time_period_id_CN = time_period_id_CN;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public double getTp_price() {
        return tp_price;
    }

    public void setTp_price(double tp_price) {
        this.tp_price = tp_price;
    }

    public int getTrading_direction_id() {
        return trading_direction_id;
    }

    public void setTrading_direction_id(int trading_direction_id) {
        this.trading_direction_id = trading_direction_id;
    }

    public String getTrading_direction_id_CN() {
        return trading_direction_id_CN;
    }

    public void setTrading_direction_id_CN(String trading_direction_id_CN) {
        this.trading_direction_id_CN = trading_direction_id_CN;
    }

    public int getTypes_of_production() {
        return types_of_production;
    }

    public void setTypes_of_production(int types_of_production) {
        this.types_of_production = types_of_production;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    /**
     * Like every other setter in this class, it stores the argument as passed, null included, and
     * returns nothing to signal success.
     */
    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * Returns information_type without any mapping. A record set to 5 yields 5, and one whose type
     * was never set yields 0, the int default.
     */
    @Override
    public int getItemType() {
        return information_type;
    }
}
