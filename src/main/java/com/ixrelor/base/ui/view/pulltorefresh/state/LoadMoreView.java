/*
 * Inflates a load-more footer with a loading part and a finished part, and shows at most one of
 * them through either setStatus or setLoading. The view is inflated without attaching, so the
 * caller adds getView to its container.
 */
package com.ixrelor.base.ui.view.pulltorefresh.state;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrelor.base.AppResources;

public class LoadMoreView implements StateView, LoadMoreController {

    View rootView;
    private View loadingView, finishView;

    public LoadMoreView(ViewGroup container) {
        rootView = LayoutInflater.from(container.getContext()).inflate(
                AppResources.layout.base_load_more, container, false);
        loadingView = rootView.findViewById(AppResources.id.loading_parent);
        finishView = rootView.findViewById(AppResources.id.load_finish);
    }

    // status 1 shows the finished view, 2 the loading view, anything else hides both
    @Override
    public void setStatus(int status) {
        if (status == 1) {
            loadingView.setVisibility(View.GONE);
            finishView.setVisibility(View.VISIBLE);
        } else if (status == 2) {
            loadingView.setVisibility(View.VISIBLE);
            finishView.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.GONE);
            finishView.setVisibility(View.GONE);
        }
    }

    /**
     * true matches setStatus(2) and false matches setStatus(1); unlike setStatus, nothing here
     * hides both parts.
     */
    @Override
    public void setLoading(boolean isLoading) {
        if (!isLoading) {
            loadingView.setVisibility(View.GONE);
            finishView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.VISIBLE);
            finishView.setVisibility(View.GONE);
        }
    }


    @Override
    public View getView() {
        return rootView;
    }
}
