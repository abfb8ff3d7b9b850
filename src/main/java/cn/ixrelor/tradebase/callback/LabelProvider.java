/*
 * Single-method callback that supplies a text label when asked.
 */
package cn.ixrelor.tradebase.callback;

public interface LabelProvider {

    String getText();

}
