/*
 * Pairs a load-more footer with paging. The scroll listener reports reaching the bottom with a
 * page number, and requestLoadMore gates that on loadMoreState before calling the page listener.
 * The page reports back through finishLoadMore, setNoMoreData or loadMoreError. Every state change
 * goes through updateFooter, which adds or removes the footer row in the wrapper and sets its
 * status. Footer and span handling apply only while a BaseRefreshAdapter is set; with any other
 * adapter the states are only tracked.
 */
package com.ixrelor.base.ui.view.pulltorefresh;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.ixrelor.base.ui.view.pulltorefresh.adapter.BaseRefreshAdapter;
import com.ixrelor.base.ui.view.pulltorefresh.loadmore.EndlessScrollListener;
import com.ixrelor.base.ui.view.pulltorefresh.loadmore.FooterSpanSizeLookup;
import com.ixrelor.base.ui.view.pulltorefresh.loadmore.HeaderFooterAdapter;
import com.ixrelor.base.ui.view.pulltorefresh.loadmore.LoadMoreListener;
import com.ixrelor.base.ui.view.pulltorefresh.state.EmptyView2;
import com.ixrelor.base.ui.view.pulltorefresh.state.LoadMoreView;

/**
 * 带“加载更多”底栏的 RecyclerView（默认竖直 LinearLayoutManager）。
 * <p>
 * 设置 BaseRefreshAdapter（pulltorefresh.adapter.HeaderFooterAdapter 的子类）时，它被包进
 * loadmore.HeaderFooterAdapter，末尾加一行 LoadMoreView；滑到底由 EndlessScrollListener 请求下一页。
 * 其它 Adapter 原样设置，加载更多由 Adapter 自己处理，下面的状态只被记录。
 * <p>
 * 加载更多状态（每个状态一个方法）：
 * <ul>
 * <li>{@link #STATE_IDLE}：可以加载下一页；一页数据到达后调用 {@link #finishLoadMore()} 回到此状态</li>
 * <li>{@link #STATE_LOADING}：已回调 LoadMoreListener.onLoadMore(page)，底栏显示加载中</li>
 * <li>{@link #STATE_NO_MORE}：{@link #setNoMoreData(boolean) setNoMoreData(true)}，底栏显示“没有更多了”，
 * 不再请求；setNoMoreData(false)（一般在下拉刷新前）重新从第 1 页开始</li>
 * <li>{@link #STATE_ERROR}：{@link #loadMoreError()}，底栏隐藏，下次滑到底重新请求同一页</li>
 * </ul>
 * {@link #setIsEndless(boolean) setIsEndless(false)} 关闭加载更多（无底栏、不请求）。
 */
public class CustomRecycleView extends RecyclerView {

    /**
     * Values of loadMoreState, exposed through getLoadMoreState.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_NO_MORE = 2;
    public static final int STATE_ERROR = 3;

    /**
     * LoadMoreView.setStatus 的取值：1 没有更多，2 加载中，其它都隐藏
     */
    private static final int FOOTER_HIDDEN = 0;
    private static final int FOOTER_NO_MORE = 1;
    private static final int FOOTER_LOADING = 2;

    private boolean endless = true;
    private int loadMoreState = STATE_IDLE;
    private LoadMoreListener loadMoreListener;

    /**
     * Non-null only while a BaseRefreshAdapter is set. updateFooter and applySpanSizeLookup do
     * nothing while it is null.
     */
    private HeaderFooterAdapter wrapperAdapter;
    private BaseRefreshAdapter refreshAdapter;
    private LoadMoreView loadMoreView;
    /**
     * Whether loadMoreView is currently in the wrapper, so it is added or removed at most once per
     * wrapper.
     */
    private boolean footerAdded;

    private EmptyView2 emptyView;
    private int emptyImageRes;

    private final EndlessScrollListener scrollListener = new EndlessScrollListener() {
        @Override
        public void loadMore(int page) {
            // Only forwards the page; all gating happens in requestLoadMore.
            requestLoadMore(page);
        }
    };

    public CustomRecycleView(Context context) {
        this(context, null);
    }

    public CustomRecycleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // 布局里没有指定 layoutManager 时默认竖直列表
        if (getLayoutManager() == null) {
            setLayoutManager(new LinearLayoutManager(context));
        }
        // Registered once for the life of the view; setAdapter and the state methods only reset
        // it.
        addOnScrollListener(scrollListener);
    }

    /**
     * BaseRefreshAdapter 被包上加载更多底栏，其它 Adapter 直接设置。
     */
    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        // A freshly built wrapper holds no footer yet, so the flag is cleared for updateFooter to
        // add it again. loadMoreState is not touched, so a no-more or error state carries over to
        // the new adapter.
        footerAdded = false;
        if (adapter instanceof BaseRefreshAdapter) {
            refreshAdapter = (BaseRefreshAdapter) adapter;
            wrapperAdapter = new HeaderFooterAdapter(refreshAdapter);
            super.setAdapter(wrapperAdapter);
            // Needs wrapperAdapter already assigned, otherwise the grid lookup is skipped.
            applySpanSizeLookup();
            updateFooter();
        } else {
            refreshAdapter = null;
            wrapperAdapter = null;
            super.setAdapter(adapter);
        }
        scrollListener.reset();
    }

    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        super.setLayoutManager(layout);
        // Re-applied so a grid manager set after the adapter still gives the footer a full row.
        applySpanSizeLookup();
    }

    /**
     * 网格布局下让底栏占满一行
     */
    private void applySpanSizeLookup() {
        // The null check also covers layout managers set before any adapter, including the one set
        // in the constructor.
        if (wrapperAdapter != null && getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) getLayoutManager();
            FooterSpanSizeLookup lookup = new FooterSpanSizeLookup(gridLayoutManager.getSpanCount());
            lookup.setAdapter(wrapperAdapter);
            gridLayoutManager.setSpanSizeLookup(lookup);
        }
    }

    /**
     * 滑到底时回调的翻页监听，page 从 2 开始（第 1 页由页面自己加载）。
     */
    public void setLoadMorePageListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * 是否启用加载更多（默认启用）；关闭后去掉底栏、不再请求。
     */
    public void setIsEndless(boolean endless) {
        this.endless = endless;
        // Disabling leaves loadMoreState and the page count unchanged and only drops the footer.
        if (endless) {
            scrollListener.reset();
        }
        updateFooter();
    }

    /**
     * 一页数据已到达：回到可加载状态。没有更多 / 未启用时不变。
     */
    public void finishLoadMore() {
        // STATE_NO_MORE is left only through setNoMoreData(false). Loading and error both return
        // to idle here.
        if (loadMoreState == STATE_NO_MORE) {
            return;
        }
        loadMoreState = STATE_IDLE;
        updateFooter();
    }

    /**
     * true：没有更多数据，不再请求；false：清除该标记并从第 1 页重新计数（刷新前调用）。
     */
    public void setNoMoreData(boolean noMore) {
        if (noMore) {
            loadMoreState = STATE_NO_MORE;
        } else {
            loadMoreState = STATE_IDLE;
            scrollListener.reset();
        }
        updateFooter();
    }

    /**
     * 这一页加载失败：下次滑到底重新请求同一页。
     */
    public void loadMoreError() {
        // The scroll listener is told of the failure only when a request was outstanding, so a
        // repeated call, or a call in another state, does not notify it again.
        if (loadMoreState == STATE_LOADING) {
            scrollListener.onLoadFailed();
        }
        // Error is not blocked in requestLoadMore, so the next time the list reaches the bottom it
        // requests again. The footer is hidden meanwhile.
        loadMoreState = STATE_ERROR;
        updateFooter();
    }

    public int getLoadMoreState() {
        return loadMoreState;
    }

    /**
     * 下拉刷新开始：刷新期间不触发加载更多。
     */
    public void onRefreshStart() {
        scrollListener.markLoading();
    }

    /**
     * 下拉刷新结束：页码回到第 1 页；“没有更多”标记保留，由页面用 setNoMoreData(false) 清除。
     */
    public void onRefreshComplete() {
        scrollListener.reset();
        // Loading and error return to idle after a refresh; only no-more survives.
        if (loadMoreState != STATE_NO_MORE) {
            loadMoreState = STATE_IDLE;
        }
        updateFooter();
    }

    /**
     * 空状态图片（showEmpty 显示的空视图用）
     */
    public void setEmptyImageRes(int emptyImageRes) {
        this.emptyImageRes = emptyImageRes;
        // A zero resource is ignored and the current icon is kept.
        if (emptyView != null && emptyImageRes != 0) {
            emptyView.setEmptyIcon(emptyImageRes);
        }
    }

    /**
     * 显示 / 去掉空视图：BaseRefreshAdapter 在没有数据时用它占一行。
     */
    public void showEmpty(boolean show) {
        // Works only when the set adapter is the pulltorefresh.adapter HeaderFooterAdapter, not
        // the loadmore wrapper. With any non-BaseRefreshAdapter, refreshAdapter is null and this
        // returns.
        if (!(refreshAdapter instanceof com.ixrelor.base.ui.view.pulltorefresh.adapter.HeaderFooterAdapter)) {
            return;
        }
        com.ixrelor.base.ui.view.pulltorefresh.adapter.HeaderFooterAdapter adapter =
                (com.ixrelor.base.ui.view.pulltorefresh.adapter.HeaderFooterAdapter) refreshAdapter;
        if (show) {
            // Created lazily once and then reused. The icon is applied here because
            // setEmptyImageRes may have been called before the view existed.
            if (emptyView == null) {
                emptyView = new EmptyView2(this);
                if (emptyImageRes != 0) {
                    emptyView.setEmptyIcon(emptyImageRes);
                }
            }
            adapter.setEmptyView(emptyView.getView());
        } else {
            adapter.setEmptyView(null);
        }
    }

    private void requestLoadMore(int page) {
        // 没有监听、已关闭、没有更多或正在加载时不请求
        if (!endless || loadMoreListener == null || loadMoreState == STATE_NO_MORE || loadMoreState == STATE_LOADING) {
            return;
        }
        // State and footer are set before the callback, so a finishLoadMore or loadMoreError
        // called synchronously inside onLoadMore leaves its own state instead of being
        // overwritten.
        loadMoreState = STATE_LOADING;
        updateFooter();
        loadMoreListener.onLoadMore(page);
    }

    /**
     * 底栏跟随状态：启用时一直挂在列表末尾（列表为空时包装 Adapter 不显示它）。
     */
    private void updateFooter() {
        if (wrapperAdapter == null) {
            return;
        }
        // The footer is added on the first enabled update for each wrapper and removed only when
        // disabled while present. Other calls just refresh the status.
        if (endless && !footerAdded) {
            if (loadMoreView == null) {
                loadMoreView = new LoadMoreView(this);
            }
            wrapperAdapter.addHeaderView(loadMoreView.getView());
            footerAdded = true;
        } else if (!endless && footerAdded) {
            // loadMoreView is non-null here, because footerAdded is only set after it was created.
            wrapperAdapter.removeHeaderView(loadMoreView.getView());
            footerAdded = false;
        }
        // Still null when load-more was disabled before any footer was built.
        if (loadMoreView == null) {
            return;
        }
        // Idle and error both map to the hidden status.
        if (loadMoreState == STATE_LOADING) {
            loadMoreView.setStatus(FOOTER_LOADING);
        } else if (loadMoreState == STATE_NO_MORE) {
            loadMoreView.setStatus(FOOTER_NO_MORE);
        } else {
            loadMoreView.setStatus(FOOTER_HIDDEN);
        }
    }
}
