/*
 * Holds one article as fetchArticles and fetchCollections return it, with author, pricing,
 * trading-symbol and publishing fields stored exactly as received. Each field has a plain getter
 * and setter, and nothing is derived or checked. As a result, ids and their display text come as
 * separate values from the response: importance with importance_CN, information_type with
 * information_type_CN, and trading_direction_id with trading_direction_id_CN. Nothing here keeps
 * each pair in step.
 */
package com.ixrelor.news.bean;

/**
 * Field names keep the snake_case spelling of the response keys, including exchage_type and
 * symbole_type_id. If the bean is filled by a name-based JSON mapper, renaming a field would leave
 * it at its default value.
 */
public class ArticleBean{

   private int author;//作者id
   private String author_CN;//作者
   private int author_article_num;//该作者发表的文章数量
   private String author_description;//作者介绍
   private String author_head_portrait;//作者头像
   private String author_image_url;//作者图片
   private int author_strategy_num;//该作者发表的策略数量
   private String content;//文章内容
   private int country_type;//国家类型
   private String cover;//封面
   private String created_at;//创建时间
   private int digits;//小数位
   private String exchage_type;//交易类型
   private String h5_url;//h5 url
   private int id;//id
   private int importance;//重要性枚举id
   private String importance_CN;//重要性枚举汉字翻译
   private int information_type;//资讯类型id
   private String information_type_CN;//资讯类型id 中文
   private int is_top;//是否置顶
   private String keyword;//关键词
   private String payment_limitation;//支付限制
   private String payment_price;//支付价格
   private String price_per_point;//每点价格
   private int publisher;//发布者
   private int push_all;//推送所有
   private String source;//来源
   private String source_links;//来源地址链接
   private int status;//状态
   private String summary;//摘要
   private String symbol;//品种编码
   private String symbol_cn;//品种名称
   private int symbol_id;//品种id
   private String symbol_type_name;//品种大类英文
   private int symbole_type_id;//品种大类id
   /**
    * Headline text. Like the other String fields, it stays null when the response leaves it out,
    * while the int fields fall back to 0.
    */
   private String title;
   private int trading_direction_id;//交易方向id
   private String trading_direction_id_CN;//交易方向中文翻译
   private int types_of_production;//生产类型
   private String updated_at;//更新时间
   private String word_count;//字数
   private int collection;//是否收藏
   private String release_time;//发布时间

    /**
     * Publication time is the raw server string with no parsing, so its format and time zone are
     * whatever the response used. created_at and updated_at are kept the same way.
     */
    public String getRelease_time() {
        return release_time;
    }

    public void setRelease_time(String release_time) {
        this.release_time = release_time;
    }

    /**
     * An int used as a collected flag. An absent key also reads as 0, so a missing value can't be
     * told apart from an explicit 0.
     */
    public int getCollection() {
        return collection;
    }

    public void setCollection(int collection) {
        this.collection = collection;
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

    /**
     * Number of decimal places, only stored here. Any rounding of prices to this many places has
     * to happen in the caller.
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

    public String getH5_url() {
        return h5_url;
    }

    public void setH5_url(String h5_url) {
        this.h5_url = h5_url;
    }

    /**
     * The article id is an int that falls back to 0 when missing, so 0 may mean the id was never
     * received rather than a real id.
     */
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

    /**
     * The numeric type id and getInformation_type_CN arrive as separate keys. Neither is computed
     * from the other, so a change to one is not reflected in the other.
     */
    public int getInformation_type() {
        return information_type;
    }

    public void setInformation_type(int information_type) {
        this.information_type = information_type;
    }

    public String getInformation_type_CN() {
        return information_type_CN;
    }

    public void setInformation_type_CN(String information_type_CN) {
        this.information_type_CN = information_type_CN;
    }

    /**
     * An int rather than a boolean, so callers compare numbers. An absent key reads as 0.
     */
    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getPayment_limitation() {
        return payment_limitation;
    }

    public void setPayment_limitation(String payment_limitation) {
        this.payment_limitation = payment_limitation;
    }

    /**
     * The price stays a String, as do payment_limitation, price_per_point and word_count. Any
     * arithmetic needs parsing by the caller, which must handle null and non-numeric text.
     */
    public String getPayment_price() {
        return payment_price;
    }

    public void setPayment_price(String payment_price) {
        this.payment_price = payment_price;
    }

    public String getPrice_per_point() {
        return price_per_point;
    }

    public void setPrice_per_point(String price_per_point) {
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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource_links() {
        return source_links;
    }

    public void setSource_links(String source_links) {
        this.source_links = source_links;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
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

    /**
     * symbol_id is received independently of symbol and symbol_cn. Setting one does not update the
     * others.
     */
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
     * Pairs with getSymbol_type_name by meaning only; both are set separately from the response.
     */
    public int getSymbole_type_id() {
        return symbole_type_id;
    }

    public void setSymbole_type_id(int symbole_type_id) {
        this.symbole_type_id = symbole_type_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTrading_direction_id() {
        return trading_direction_id;
    }

    public void setTrading_direction_id(int trading_direction_id) {
        this.trading_direction_id = trading_direction_id;
    }

    /**
     * The Chinese label for trading_direction_id. Setting the id alone leaves this text unchanged.
     */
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

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    /**
     * Word count comes back as text, not a number. Sorting or summing needs conversion first.
     */
    public String getWord_count() {
        return word_count;
    }

    public void setWord_count(String word_count) {
        this.word_count = word_count;
    }
}
