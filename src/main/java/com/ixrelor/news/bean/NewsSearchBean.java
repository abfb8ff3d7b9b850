/*
 * Holds one search-result record with the same set of keys as the information-list record, but it
 * declares author as an int rather than a String. Each private field has a plain getter and
 * setter, and three public fields are accessed directly. getItemType returns information_type, so
 * the stored type code is also the item type seen through MultiItemEntity. No method validates,
 * converts or cross-checks values, so every field holds exactly what its setter last received.
 */
package com.ixrelor.news.bean;

import com.ixrelor.base.bean.MultiItemEntity;

/**
 * Until a setter runs, each int reads 0, each double reads 0.0 and each String reads null. An
 * unfilled search record therefore reports item type 0.
 */
public class NewsSearchBean implements MultiItemEntity{

    /**
     * These three public fields bypass the accessor pattern used for the rest of the class.
     * Outside code reads and writes them directly, and no method in this class assigns them.
     */
    public double lastPrice;
    public double yestodayPrice;
    public String mouthDay;
    /**
     * author is an int in this record but a String in the information-list record, so moving a
     * value between the two needs an explicit conversion such as parsing or String.valueOf.
     */
    private int author;
    private String author_CN;
    private int author_article_num;
    private String author_description;
    private String author_head_portrait;
    private String author_image_url;
    private int author_strategy_num;
    /**
     * close_price is kept as text, while open_price, tp_price and sl_price are double. Any
     * comparison or arithmetic across them must parse close_price first and handle null or
     * malformed text.
     */
    private String close_price;
    private int collection;
    private String content;
    private int country_type;
    private String cover;
    private String created_at;
    private double deviation_value;
    private int digits;
    private String exchage_type;
    private String h5_url;
    private int id;
    private int importance;
    private String importance_CN;
    /**
     * information_type is the only field read by getItemType, so it controls the item type this
     * record reports.
     */
    private int information_type;
    /**
     * is_top, push_all, status and collection are plain ints; whatever particular values mean is
     * defined by the code that sets and reads them.
     */
    private int is_top;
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
     * release_time and information_type_CN are declared last, but declaration order has no effect
     * on behaviour. They are stored and returned like every other field.
     */
    private String release_time;
    private String information_type_CN;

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

    /**
     * Returns information_type as is. After setInformation_type(4) this returns 4, and a record
     * that never had its type set returns 0.
     */
    @Override
    public int getItemType() {
        return information_type;
    }

    public int getTypes_of_production() {
        return types_of_production;
    }

    public void setTypes_of_production(int types_of_production) {
        this.types_of_production = types_of_production;
    }

    public int getInformation_type() {
        return information_type;
    }

    /**
     * This setter also changes getItemType's result, because both use the same field. No separate
     * item-type field needs updating.
     */
    public void setInformation_type(int information_type) {
        this.information_type = information_type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getAuthor() {
        return author;
    }

    /**
     * Accepts only an int, so a textual author name cannot be stored here; author_CN is a separate
     * String field set through its own method.
     */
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

    /**
     * digits is only stored. None of the double prices in this record is rounded or formatted with
     * it here.
     */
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

    public double getPrice_per_point() {
        return price_per_point;
    }

    public void setPrice_per_point(double price_per_point) {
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

    public double getOpen_price() {
        return open_price;
    }

    public void setOpen_price(double open_price) {
        this.open_price = open_price;
    }

    public double getDeviation_value() {
        return deviation_value;
    }

    public void setDeviation_value(double deviation_value) {
        this.deviation_value = deviation_value;
    }

    public double getTp_price() {
        return tp_price;
    }

    public void setTp_price(double tp_price) {
        this.tp_price = tp_price;
    }

    public double getSl_price() {
        return sl_price;
    }

    public void setSl_price(double sl_price) {
        this.sl_price = sl_price;
    }

    public String getClose_price() {
        return close_price;
    }

    /**
     * Stores the text as given. An empty string is kept rather than replaced with zero, so the
     * caller decides how to treat it when parsing.
     */
    public void setClose_price(String close_price) {
        this.close_price = close_price;
    }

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
     * policy_status and policy_status_CN are set independently. Updating the code leaves the label
     * unchanged, so the two can disagree if only one is written.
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * line_data is a single opaque string. This class never splits it or checks its format.
     */
    public String getLine_data() {
        return line_data;
    }

    public void setLine_data(String line_data) {
        this.line_data = line_data;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * created_at, updated_at and the order time strings are stored unparsed. Ordering or comparing
     * them requires conversion by the caller.
     */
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

    /**
     * As with every setter here, the value is stored without checks, null included. Changing this
     * label has no effect on information_type or on getItemType.
     */
    public void setInformation_type_CN(String information_type_CN) {
        this.information_type_CN = information_type_CN;
    }
}
