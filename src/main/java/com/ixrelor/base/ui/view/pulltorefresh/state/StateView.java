/*
 * Contract for any state view that exposes its root View.
 */
package com.ixrelor.base.ui.view.pulltorefresh.state;

import android.view.View;

public interface StateView {
    View getView();
}
