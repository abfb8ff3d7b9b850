/*
 * Shows the system notice list in a pull-to-refresh recycler view and drives its paging through
 * the presenter. initViews builds the list and starts a forced load. A pull refresh clears the
 * no-more-data flag and forces a reload, while scrolling to the end asks for a non-forced load.
 * The presenter answers through the two onResult overloads and onCompleted, which end the refresh
 * spinner, mark a load-more failure or stop further paging. initEvents relies on
 * customRecycleView, which initViews assigns.
 */
package com.ixrelor.account.ui;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrelor.account.AccountResources;
import com.ixrelor.account.R2;
import com.ixrelor.account.adapter.SysMessageAdapter;
import com.ixrelor.account.api2.AccountApi;
import com.ixrelor.account.bean.SysMsgInfo;
import com.ixrelor.account.presenter.SysMsgPresenter;
import com.ixrelor.account.mvp.view.SysMsgView;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.base.ui.view.pulltorefresh.CustomRecycleView;
import com.ixrelor.base.ui.view.pulltorefresh.OnRefreshListener;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshCustomRecyclerView;
import com.ixrelor.base.ui.view.pulltorefresh.RecyclerDividerDecoration;
import com.ixrelor.base.ui.view.pulltorefresh.loadmore.LoadMoreListener;

import java.util.List;

/**
 * Route path under which the router opens this screen.
 */
@Route(path = "/account/message")
public class MessageAct extends BaseAct<SysMsgPresenter, AccountApi> implements SysMsgView {

    @BindView(R2.id.titleView)
    TitleView cTitlebar;
    @BindView(R2.id.pullRecyclerView)
    PullToRefreshCustomRecyclerView pullRecyclerView;
    private SysMessageAdapter adapter;
    CustomRecycleView customRecycleView;

    @Override
    public int getLayoutId() {
        return AccountResources.layout.act_sys_msg;
    }

    @Override
    protected void initViews() {
        cTitlebar.setTitle("系统通知");
        adapter = new SysMessageAdapter();
        customRecycleView = pullRecyclerView.getCustomRecycleView();
        customRecycleView.setLayoutManager(new LinearLayoutManager(self));
        customRecycleView.addItemDecoration(new RecyclerDividerDecoration(1, ContextCompat.getColor(self, AccountResources.color.line_color)));
        customRecycleView.setAdapter(adapter);

        // force true asks the presenter for a fresh first load.
        loadSysMsgs(true);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvents() {
        cTitlebar.setOnTitleViewOnClickListener(new TitleView.OnTitleClickListener() {
            @Override
            public void onClick(int index) {
                if (index == 0) {
                    finish();
                }
            }
        });
        pullRecyclerView.setRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the flag set by onCompleted so paging works again after a refresh.
                customRecycleView.setNoMoreData(false);
                loadSysMsgs(true);
            }
        });
        customRecycleView.setLoadMorePageListener(new LoadMoreListener() {
            @Override
            public void onLoadMore(int page) {
                // The page number given by the list is ignored; the presenter is asked with force
                // false.
                loadSysMsgs(false);
            }
        });
    }

    private void loadSysMsgs(boolean force) {
        presenter.loadSysMsgs(force);
    }

    @Override
    public void onCompleted() {
        // Tells the list that no more pages exist, which stops load-more until the next refresh.
        customRecycleView.setNoMoreData(true);
    }

    @Override
    public void onResult(boolean isSuccess, List<SysMsgInfo> msgList) {
        hideLoading();
        // The adapter's items are replaced even when isSuccess is false.
        adapter.setItems(msgList);
        adapter.notifyItemsChanged();
        if (isSuccess) {
            pullRecyclerView.completeRefresh();
        }
    }

    @Override
    public void onResult(boolean isRefreshFailed, String errorMessage) {
        hideLoading();
        // true means a refresh failed and its spinner is ended; false means a load-more failed and
        // the list shows its load-more error.
        if (isRefreshFailed) {
            pullRecyclerView.completeRefresh();
        } else {
            customRecycleView.loadMoreError();
        }
    }
}
