/*
 * Lists the pending orders of one margin account under presenter-supplied column titles, and lets
 * the user cancel an order through a yes/no dialog. lazyLoad and onRefresh both call requestData,
 * which asks the presenter for the orders of marginId. onResult reverses the list and fills the
 * adapter. A confirmed cancel goes to the presenter, which answers in showCancelledEntrust; that
 * method updates the matching row's status in place instead of reloading.
 */
package com.ixrelor.demotrade.ui.frag.futu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.ui.frag.BaseLazyFrag;
import com.ixrelor.base.ui.view.pulltorefresh.CustomRecycleView;
import com.ixrelor.base.ui.view.pulltorefresh.PullToRefreshCustomRecyclerView;
import com.ixrelor.base.ui.view.pulltorefresh.RecyclerDividerDecoration;
import com.ixrelor.base.utils.ApkUtils;
import com.ixrelor.demotrade.DemoTradeR;
import com.ixrelor.demotrade.adapter.EntrustAdapter;
import com.ixrelor.demotrade.bean.trade.PendingEntrustInfo;
import com.ixrelor.demotrade.repository.TradeContract;
import com.ixrelor.demotrade.repository.TradeRepository;

import java.util.Collections;
import java.util.List;

/**
 * 委托
 */

public class FutuDemoEntustFrag extends BaseLazyFrag<TradeContract.PendingEntrustPresenter,TradeRepository> implements TradeContract.PendingEntrustView {

    CustomRecycleView customRecycleView;
    @BindView(DemoTradeR.id.ptr_recyclerView)
    PullToRefreshCustomRecyclerView ptrRecyclerView;

    @BindView(DemoTradeR.id.tab)
    TextView tab;
    @BindView(DemoTradeR.id.tab1)
    TextView tab1;
    @BindView(DemoTradeR.id.tab2)
    TextView tab2;
    @BindView(DemoTradeR.id.tab3)
    TextView tab3;

    private EntrustAdapter adapter;


    private long loginId;
    private long marginId;

    /**
     * Dialog from the most recent item click; canCancel and the No button both read it.
     */
    private AlertDialog dialog;

    public static FutuDemoEntustFrag newInstance(long login, long marginId) {

        FutuDemoEntustFrag fragment = new FutuDemoEntustFrag();
        Bundle bundle = new Bundle();
        bundle.putLong("login", login);
        bundle.putLong("marginId", marginId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return DemoTradeR.layout.frag_demotrade_recycler;
    }

    @Override
    protected void initView() {
        ptrRecyclerView.setCanRefresh(false);
        // The titles arrive later through showPendingTabs.
        presenter.loadPendingTabs();//改变tab
        customRecycleView = ptrRecyclerView.getCustomRecycleView();
        customRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        customRecycleView.addItemDecoration(new RecyclerDividerDecoration(1,
                ContextCompat.getColor(getContext(), DemoTradeR.color.line_color)));
        customRecycleView.setEmptyImageRes(DemoTradeR.mipmap.ic_empty_content);
        adapter = new EntrustAdapter();
        adapter.setEmptyView(emptyView);
        customRecycleView.setLayoutManager(new LinearLayoutManager(activity));
        customRecycleView.setAdapter(adapter);

    }

    @Override
    protected void initData() {
        loginId = getArguments().getLong("login");
        marginId = getArguments().getLong("marginId");
    }

    @Override
    protected void initListener() {
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // A dialog is built on every allowed click but shown only when canCancel passes;
                // both button lambdas capture the clicked position.
                if (ApkUtils.canClick()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("提示信息").setMessage("是否撤销委托")
                            .setPositiveButton("是", (dialogInterface, i) -> confirmCancel(position, dialogInterface, i))
                            .setNegativeButton("否", (dialogInterface, i) -> dismissDialog(dialogInterface, i));
                    dialog = builder.create();
                    if (canCancel(position)) {
                        dialog.show();
                    }
                }
            }

            private void confirmCancel(int position, DialogInterface dialogInterface, int i) {
                // Passes the order at the captured position in the presenter's list;
                // getEntrustInfo gives null if that position no longer exists.
                presenter.cancelEntrust(getEntrustInfo(position));
            }

            private void dismissDialog(DialogInterface dialogInterface, int i) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * 返回该位置的委托单，没有时返回 null
     */
    private PendingEntrustInfo getEntrustInfo(int position) {

        // Indexes the presenter's list, not the adapter's; gives null for a null or empty list or
        // an out-of-range position, e.g. position 3 with three entries.
        if (presenter.getPendingEntrusts() != null && !presenter.getPendingEntrusts().isEmpty()
        ) {
            if (position < presenter.getPendingEntrusts().size()) {
                PendingEntrustInfo info = presenter.getPendingEntrusts().get(position);
                return info;
            }
        }

        return null;

    }

    /**
     * 是否可以撤单
     */
    private boolean canCancel(int position) {
        // Needs an entry at the position, the dialog not already showing, and isEnableCancel()
        // true on that entry.
        PendingEntrustInfo info = getEntrustInfo(position);
        if (info == null) return false;
        return !dialog.isShowing() && presenter.getPendingEntrusts()
                .get(position).isEnableCancel();
    }

    @Override
    public void onRefresh() {
        // Runs the base refresh first, then reloads the orders.
        super.onRefresh();
        requestData();
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        requestData();
    }

    private void requestData() {
        presenter.loadPendingEntrusts(marginId);
    }

    @Override
    public void showPendingTabs(String[] tabs) {

        // The tabs array needs at least four entries, one per header in order.
        tab.setText(tabs[0]);
        tab1.setText(tabs[1]);
        tab2.setText(tabs[2]);
        tab3.setText(tabs[3]);
    }

    @Override
    public void onResult(boolean success, List<PendingEntrustInfo> data) {
        // Reverses the given list in place, so [A, B, C] is shown as [C, B, A] and any other
        // holder of that list sees the new order too; data must not be null.
        Collections.reverse(data);
        if (adapter != null) adapter.setNewData(data);

        if (data.isEmpty()) emptyView.setEmptyState(0);
    }

    @Override
    public void onResult(boolean success, String err) {
    }

    @Override
    public void onCompleted() {
        // Stops both the load-more and the refresh indicators.
        customRecycleView.finishLoadMore();
        ptrRecyclerView.completeRefresh();
    }

    @Override
    public void showCancelledEntrust(PendingEntrustInfo info) {
        // Finds the first row with the same entrust number and copies only its status; the list is
        // redrawn even when no row matched.
        List<PendingEntrustInfo> data = adapter.getData();
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getEntrustNo() == info.getEntrustNo()) {
                    data.get(i).setEntrustStatus(info.getEntrustStatus());
                    break;
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

}
