package com.ixrelor.base.adapter.empty;

import android.view.View;

import com.ixrelor.base.ui.view.pulltorefresh.CustomRecycleView;
import com.ixrelor.base.ui.view.pulltorefresh.state.EmptyView2;

/**
 * Builds the empty-state view (load_empty: icon and message) for a list, laid out for that
 * list, to be given to the adapter's setEmptyView.
 */
public class EmptyViewBuilder {
    private final CustomRecycleView recyclerView;

    public EmptyViewBuilder(CustomRecycleView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Each call makes a new EmptyView2. An Android view can have only one parent, so each list
     * needs its own result.
     */
    public View build() {
        return new EmptyView2(recyclerView).getView();
    }
}
