package cn.ixrelor.quote.bean.request;

import com.ixrelor.account.bean.request.UserRequest;

/**
 * 智能信号请求
 */
public class SignaltestsRequest extends UserRequest {
    /** 开始时间 */
    public long bTime;
    /** 结束时间 */
    public long eTime;
    /** 名称 */
    public String name;
    /** K线周期 */
    public int period;
    /** 品种代码 */
    public String symbol;

}
