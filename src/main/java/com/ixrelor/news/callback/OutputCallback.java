/*
 * Callback that hands text out, either as a String or a StringBuilder.
 */
package com.ixrelor.news.callback;

public interface OutputCallback {
    void showText(String s);
    void showTextBuilder(StringBuilder builder);
}
