/*
 * Shows one menu's quick-news items in a pull-to-refresh list that pages by item id. newInstance
 * stores the menu as a Parcelable argument, and initData reads it back and starts the first
 * refresh. A refresh asks the presenter for items newer than the adapter's first id and puts them
 * at the top. Load-more asks for items older than its last id and adds them at the end.
 * showQuickNewsPage records the latest page and its kind in data and isRefresh, and onViewReady
 * reads both to close the refresh or load-more state.
 */
package com.ixrelor.news.ui.frag;

import android.os.Bundle;

import butterknife.BindView;

import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.net.http.bean.BaseList;
import com.ixrelor.base.ui.frag.BaseFrag;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshCustomRecyclerView;
import com.ixrelor.news.AppResources;
import com.ixrelor.news.R2;
import com.ixrelor.news.adapter.QuickNewsAdapter;
import com.ixrelor.news.bean.NewsMenuBean;
import com.ixrelor.news.bean.QuickNewsBean;
import com.ixrelor.news.mvp.NewsRepository;
import com.ixrelor.news.presenter.QuickNewsPresenter;
import com.ixrelor.news.view.QuickNewsView;

import org.greenrobot.eventbus.EventBus;

public class QuickNewsItemFrag extends BaseFrag<QuickNewsPresenter, NewsRepository> implements QuickNewsView {
    public static final String ARG_NEWS_MENU_BEAN = "newsMenuBean";
    @BindView(R2.id.recycleView)
    PullToRefreshCustomRecyclerView recycleView;
    QuickNewsAdapter adapter;
    private NewsMenuBean menuBean;
    private BaseList<QuickNewsBean> data;
    private boolean isRefresh;

    public static QuickNewsItemFrag newInstance(NewsMenuBean menu) {

        QuickNewsItemFrag fragment = new QuickNewsItemFrag();
        Bundle args = new Bundle();
        args.putParcelable(ARG_NEWS_MENU_BEAN, menu);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return AppResources.Layout.frag_refresh_recyclerview;
    }

    @Override
    protected void initView() {
        adapter = new QuickNewsAdapter();
        recycleView.getCustomRecycleView().setAdapter(adapter);
        adapter.setEmptyView(emptyView);
    }

    @Override
    protected void initData() {
        menuBean = getArguments().getParcelable(ARG_NEWS_MENU_BEAN);
        onRefresh();
    }

    /**
     * Does nothing before initData has set menuBean or while no presenter is attached. Refreshes
     * pass an id as maxId and load-more passes one as minId, with the other bound sent as 0.
     */
    private void requestData(NewsMenuBean menuBean, int maxId, int minId, boolean isRefresh) {
        if (menuBean == null) {
            return;
        }
        if (presenter != null) {
            presenter.loadQuickNews(menuBean.getType_id(), maxId, minId, isRefresh);
        }
    }

    @Override
    protected void initListener() {
        recycleView.setRefreshListener(() -> onPullRefresh());
        adapter.setOnLoadMoreListener(() -> loadMore(), recycleView.getCustomRecycleView());
    }

    private void onPullRefresh() {
        onRefresh();
    }

    private void loadMore() {
        // A maxId of 0 and the oldest shown id as minId request the page after the end of the
        // list, and false makes showQuickNewsPage append it.
        requestData(menuBean, 0, adapter.getLastId(), false);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // adapter is null until initView has run, so a refresh before then sends nothing.
        // Load-more stays off until onViewReady turns it back on, so reaching the bottom cannot
        // start a second request during the refresh.
        if (adapter != null) {
            adapter.setLoadMoreEnabled(false);
            requestData(menuBean, adapter.getFirstId(), 0, true);
        }
    }

    @Override
    public void showQuickNewsPage(BaseList<QuickNewsBean> listes, boolean isRefresh) {
        if (adapter == null) {
            return;
        }
        // Both fields are stored before the empty check, so onViewReady still sees an empty page
        // and can mark the end of the list.
        this.isRefresh = isRefresh;
        this.data = listes;
        if (listes == null || listes.getList() == null || listes.getList().isEmpty()) {
            return;
        }
        // Refreshed items go in at index 0, ahead of existing rows, and the list scrolls back to
        // the top so they are visible.
        if (isRefresh) {
            adapter.addData(0, listes.getList());
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new EventMessage(400000, 0));
            if (recycleView != null) {
                recycleView.getCustomRecycleView().smoothScrollToPosition(0);
            }
        } else {
            adapter.addData(listes.getList());
        }
    }

    @Override
    public void setTotalCount(int count) {
        // Posts the count under the same event code that a refresh posts with 0.
        EventBus.getDefault().post(new EventMessage(400000, count));
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        if (recycleView != null && recycleView.isRefreshing()) {
            recycleView.completeRefresh();
        }
        if (adapter == null) {
            return;
        }
        // Only load-more results close the load-more footer. An empty load-more page, for example
        // a list of size 0, stops further load-more calls.
        if (data != null && data.getList() != null && !isRefresh) {
            adapter.loadMoreComplete();
            if (data.getList().isEmpty()) {
                adapter.setNoMoreData();
            }
        }
        if (!adapter.isLoadMoreEnabled()) {
            adapter.setLoadMoreEnabled(true);
        }
        if (adapter.getData() == null || adapter.getData().isEmpty()) {
            emptyView.setEmptyState(0);
        }
    }

    /**
     * Unlike onRefresh, this leaves load-more as it is and calls the five-argument loadQuickNews
     * with an extra true. It reads the adapter's first id without a null check, so it expects
     * initView to have run.
     */
    public void reloadData() {
        if (menuBean == null) {
            return;
        }
        if (presenter != null) {
            presenter.loadQuickNews(menuBean.getType_id(), adapter.getFirstId(), 0, true, true);
        }
    }
}
