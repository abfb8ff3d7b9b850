/*
 * Contract for a footer that switches between loading and finished states.
 */
package com.ixrelor.base.ui.view.pulltorefresh.state;

public interface LoadMoreController {

    void setStatus(int status);

    void setLoading(boolean isLoading);

}
