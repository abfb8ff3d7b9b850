/*
 * Lists the account's entrusts and lets the user cancel one by tapping its row. Rows load on the
 * lazy load and on refresh through the EntrustPresenter and arrive in showEntrusts. A tap on a row
 * whose status allows it opens a confirm dialog. On confirm, the presenter cancels that order, and
 * clearEntrusts then posts a sticky event, shows a toast and reloads the list. initView must
 * create the adapter before initListener attaches the click handler to it.
 */
package com.ixrelor.trade.ui.frag;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.ui.frag.BaseLazyFrag;
import com.ixrelor.base.ui.view.dialog.TipsDialog;
import com.ixrelor.base.ui.view.pulltorefresh.RecyclerDividerDecoration;
import com.ixrelor.base.utils.ApkUtils;
import com.ixrelor.trade.R2;
import com.ixrelor.trade.TradeResources;
import com.ixrelor.trade.adapter.TradeEntrustChildAdapter;
import com.ixrelor.trade.bean.TradeEntrustInfo;
import com.ixrelor.trade.callback.EntrustListView;
import com.ixrelor.trade.mvp.TradeModel;
import com.ixrelor.trade.presenter.EntrustPresenter;

import java.util.List;

public class TradeEntustFrag extends BaseLazyFrag<EntrustPresenter, TradeModel> implements EntrustListView {

    @BindView(R2.id.tab)
    TextView tab;
    @BindView(R2.id.tab1)
    TextView tab1;
    @BindView(R2.id.tab2)
    TextView tab2;
    @BindView(R2.id.tab3)
    TextView tab3;
    @BindView(R2.id.recycleView)
    RecyclerView recyclerView;
    /**
     * The adapter is created in initView. showEntrusts uses it without a null check, so results
     * must not arrive before initView.
     */
    TradeEntrustChildAdapter adapter;
    private String[] tabTitles;
    /**
     * Holds only the most recently opened confirm dialog.
     */
    private TipsDialog confirmDialog;

    @Override
    protected int getLayoutId() {
        return TradeResources.LayoutIds.frag_trade_child;
    }

    @Override
    protected void initView() {
        initTabs();
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(new RecyclerDividerDecoration(1,
                ContextCompat.getColor(getContext(), TradeResources.Colors.line_color)));
        adapter = new TradeEntrustChildAdapter();
        adapter.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
        onRefresh();
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        // The lambda's adapter parameter shadows the field, which is why onItemClick reaches the
        // field through TradeEntustFrag.this.
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    /**
     * The entrust is captured when the row is tapped, so the order number read at confirm
     * time belongs to that row even if the list is refreshed meanwhile.
     */
    private void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
        // A dialog opens only when ApkUtils.canClick() returns true and the row's status permits
        // cancelling.
        if (ApkUtils.canClick() && canCancel(position)) {
            final TradeEntrustInfo entrust = TradeEntustFrag.this.adapter.getData().get(position);
            confirmDialog = new TipsDialog.TipsDialogBuilder(activity).setShowCheckBox(false)
                    .setCallback(new TipsDialog.TipsCallback() {
                        @Override
                        public void onConfirm() {
                            super.onConfirm();
                            // Cancels by the order number of the captured entrust, not by list
                            // position.
                            presenter.cancelEntrust(entrust.getOrderNo());
                        }
                    }).setTitle("温馨提示").setMessage("是否需要取消委托").build();
            confirmDialog.show();
        }
    }

    /**
     * True only when the list is non-empty and the row's status is 1, 3 or 4. position must be a
     * valid index into the adapter's data.
     */
    public boolean canCancel(int position) {
        return adapter != null && adapter.getData() != null && !adapter.getData().isEmpty()
                && (adapter.getData().get(position).getStatus() == 3 || adapter.getData().get(position).getStatus() == 1
                || adapter.getData().get(position).getStatus() == 4);
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // A refresh reloads entrusts only once the presenter is attached.
        if (presenter != null) presenter.queryEntrust();
    }

    @Override
    public void showEntrusts(List<TradeEntrustInfo> entrustInfos) {
        // The adapter's rows are replaced with the new list.
        adapter.setNewData(entrustInfos);
    }

    @Override
    public void clearEntrusts() {
        // broadcast event code 10002 after an entrust has been cancelled
        EventBus.getDefault().postSticky(new EventMessage<>(10002));
        // After the sticky post, the user sees the "已取消" toast and the list is reloaded, so the
        // cancelled row shows its new status.
        showToast("已取消");
        onRefresh();
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
        // If no rows exist when the view becomes ready, the empty view is put into state 0.
        if (adapter != null && adapter.getData().isEmpty()) {
            emptyView.setEmptyState(0);
        }
    }

    private void initTabs() {
        // The titles come from a different array than the deal screen's, and it must hold at least
        // four entries.
        tabTitles = getResources().getStringArray(TradeResources.Arrays.str_en_tab);
        tab.setText(tabTitles[0]);
        tab1.setText(tabTitles[1]);
        tab2.setText(tabTitles[2]);
        tab3.setText(tabTitles[3]);
    }
}
