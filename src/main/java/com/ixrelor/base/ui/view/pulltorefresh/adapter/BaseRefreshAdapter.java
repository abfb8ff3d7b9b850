package com.ixrelor.base.ui.view.pulltorefresh.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * What a list adapter must tell the load-more wrapper (loadmore.HeaderFooterAdapter) and
 * CustomRecycleView: its empty and loading rows, how many header rows it has and whether it holds
 * data. HeaderFooterAdapter is the implementation the app's refresh lists extend.
 */
public abstract class BaseRefreshAdapter<VH extends RecyclerView.ViewHolder> extends AnimationAdapter<VH> {

    public abstract View getEmptyView();

    public abstract View getLoadingView();

    public abstract int getHeaderCount();

    public abstract boolean isEmpty();
}
