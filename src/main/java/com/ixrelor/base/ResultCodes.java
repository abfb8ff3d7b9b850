package com.ixrelor.base;

/**
 * 所有response的code：
 * 从0-200为服务端返回的状态
 * 从-200开始为本地定义的异常
 */
public interface  ResultCodes {
    //auth表登录成功显示的状态不同创建的账号都会有不同的状态
    int STATE_ONE = 1;
    int STATE_TWO = 2;
    int STATE_THREE = 3;
    //auth表账号未创建过,未登录
    int STATE_NONE = 0;

    /**
     * Server status codes lie in 0-200; local failures use -1 and -200 downwards, so the two
     * ranges never overlap.
     */
    int HTTP_OK = 200;

    /**********************异常CODE**********************/

    // 失败
    int RESULT_FAILED = -1;
    // 错误
    int RESULT_ERROR = -200;
    // 超时
    int RESULT_TIMEOUT = -201;
    // 取消
    int RESULT_CANCELLED = -202;
    // 未知
    int RESULT_UNKNOWN = -203;

}
