package com.ixrelor.account.util;

import java.util.regex.Pattern;

/**
 * 输入格式校验
 */
public class RegularTest {
    /**
     * 大陆手机号：1 开头，第二位 3-9，共 11 位
     */
    public static final String MOBILE_REGEX = "^1[3-9]\\d{9}$";

    /**
     * input 整体匹配 regex；input 为 null 时不匹配
     */
    public static boolean matches(String regex, CharSequence input) {
        // The whole input must match, and the regex is compiled again on every call.
        return input != null && Pattern.matches(regex, input);
    }
}
