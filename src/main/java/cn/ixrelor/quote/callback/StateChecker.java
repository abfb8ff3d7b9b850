/*
 * Answers three independent yes-or-no queries: active, locked and visible.
 */
package cn.ixrelor.quote.callback;

public interface StateChecker {
    boolean isActive();

    boolean isLocked();

    boolean isVisible();
}
