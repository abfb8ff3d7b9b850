/*
 * Inflates a loading layout for use as a state view.
 */
package com.ixrelor.base.ui.view.pulltorefresh.state;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrelor.base.AppResources;

public class LoadingView implements StateView {

    private View rootView;

    public LoadingView(ViewGroup container) {
        rootView = LayoutInflater.from(container.getContext()).inflate(
                AppResources.layout.base_fragment_dialog_loading, container,false);
        // The params taken from the container during inflation are replaced so the view fills its
        // parent in both directions.
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public View getView() {
        return rootView;
    }

}
