/*
 * Shows one watch-list group's items in an editable list where the user can tick items, select
 * all, drag to reorder, pin an item to the top, delete, or move the selection to another group.
 * lazyLoad asks the presenter for the group whose id was given to newInstance. The presenter
 * answers through the ClassOptionalView callbacks showClasses, removeClasses and
 * onOptionalsUpdated. The adapter owns the item list and each item's checked flag, and after every
 * change the fragment brings allChecked, the select-all checkbox and the delete button's count
 * back in line with it. Reordering, whether by drag or by pin-to-top, sends the adapter's full
 * list back through refreshOptionals.
 */
package com.ixrelor.hq.ui.frag;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.firefox.dianjin.R;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.callback.ItemTouchCallback;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.listener.OnItemDragListener;
import com.ixrelor.base.ui.frag.BaseLazyFrag;
import com.ixrelor.base.ui.view.dialog.TipsDialog;
import com.ixrelor.base.utils.LogUtils;
import com.ixrelor.hq.HqResources;
import com.ixrelor.hq.adapter.ClassOptionalEditAdapter;
import com.ixrelor.hq.bean.ClassOptionalInfo;
import com.ixrelor.hq.model.QuoteRepository;
import com.ixrelor.hq.model.presenter.OptionalPresenter;
import com.ixrelor.hq.view.ClassOptionalView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 自选分组编辑
 */
@SuppressLint("ValidFragment")
public class ClassOptionalEditFrag extends BaseLazyFrag<OptionalPresenter, QuoteRepository> implements ClassOptionalView {
    @BindView(2131493425)
    RecyclerView recycleView;
    @BindView(R.id.checkbox)
    ImageView checkbox;
    @BindView(2131493605)
    TextView tvAll;
    @BindView(2131493606)
    TextView tvDel;
    @BindView(2131493607)
    TextView tvMoveGroup;
    @BindView(2131493603)
    TextView tv2;
    @BindView(2131493602)
    TextView tv1;
    /**
     * Holds the list data and the checked flags. It is created in initView, and initListener
     * dereferences it, so initListener must run after initView.
     */
    private ClassOptionalEditAdapter adapter;
    /**
     * Read from the "GroupId" argument in initView, defaulting to 0 when the argument is absent.
     * requestGroupData passes it to the presenter.
     */
    private int groupId;
    /**
     * Flipped by the select-all checkbox and reset from adapter.isAllChecked() after each
     * single-item tick. This way the next select-all press starts from the list's actual state.
     */
    private boolean allChecked = false;
    /**
     * Reset to false each time the delete dialog is built, and afterwards set only from that
     * dialog's checkbox callback.
     */
    public boolean dialogChecked = false;

    /**
     * Stores groupId under "GroupId" in the fragment arguments so it survives re-creation;
     * initView reads it back.
     */
    public static ClassOptionalEditFrag newInstance(int groupId) {
        ClassOptionalEditFrag optionalFrag = new ClassOptionalEditFrag();
        Bundle args = new Bundle();
        args.putInt("GroupId", groupId);
        optionalFrag.setArguments(args);
        return optionalFrag;
    }

    @Override
    protected int getLayoutId() {
        return HqResources.layout.frag_class_optinal_edit;
    }


    @Override
    protected void initView() {
        tv1.setText(getResources().getString(HqResources.string.str_sort));
        tv2.setText(getResources().getString(HqResources.string.str_top));
        // The delete label starts at a count of "0". Every later update passes
        // adapter.getCheckedCount() instead.
        tvDel.setText(getResources().getString(HqResources.string.str_del_number, "0"));
        checkbox.setSelected(false);
        groupId = getArguments().getInt("GroupId", 0);
        recycleView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ClassOptionalEditAdapter(new ArrayList<>());
        // The touch helper is attached to the RecyclerView and also handed to the adapter, so drag
        // gestures on rows reorder the same adapter's data that the callback wraps.
        ItemTouchCallback callback = new ItemTouchCallback(adapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(recycleView);
        callback.setSwipeThreshold(48);
        adapter.enableDrag(itemTouchHelper);
        recycleView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    /**
     * Loading happens on the lazy-load trigger, not in initData, which is empty.
     */
    @Override
    public void lazyLoad() {
        requestGroupData();
    }

    @Override
    protected void initListener() {
        tvMoveGroup.setOnClickListener(this::onViewClicked);
        tvDel.setOnClickListener(this::onViewClicked);
        adapter.setItemDragListener(dragListener);
        adapter.setOnItemChildClickListener(itemClickListener);
        checkbox.setOnClickListener(this::onViewClicked);
    }

    @Override
    public void showLoading() {

    }

    /**
     * Dispatches by comparing the clicked view by identity against the bound views. Any other view
     * is ignored.
     */
    private void onViewClicked(final View view) {
        if (view == tvMoveGroup) {
            // Moving needs at least one ticked item. Otherwise a toast is shown and the presenter
            // is not called.
            if (adapter == null || adapter.getSelectedItems().isEmpty()) {
                showToast("未选中品种");
            } else {
                presenter.updateOptionals(adapter.getSelectedItems());
            }
        } else if (view == tvDel) {
            dialogChecked = false;
            // On confirm, deleteOptionals gets the selection as it stands at confirm time, not as
            // it was when the dialog was built. The presenter's result comes back through
            // removeClasses.
            TipsDialog dlg = new TipsDialog.TipsDialogBuilder(activity).setCallback(new TipsDialog.TipsCallback() {
                @Override
                public void onCheckChanged(boolean check) {
                    super.onCheckChanged(check);
                    dialogChecked = check;
                }

                @Override
                public void onConfirm() {
                    super.onConfirm();
                    presenter.deleteOptionals(adapter.getSelectedItems());
                }
            }).setShowCheckBox(!isDeleteAll())
                    .setMessage(isDeleteAll() ? "确认删除所有品种？" : "确认删除已选品种？").build();
            dlg.show();
        } else if (view == checkbox) {
            // Flips the fragment's flag and applies it to every item, then reads the header
            // checkbox state back from the adapter rather than from the flag.
            allChecked = !allChecked;
            adapter.setAllChecked(allChecked);
            checkbox.setSelected(adapter.isAllChecked());
            tvDel.setText(getResources().getString(HqResources.string.str_del_number, adapter.getCheckedCount()));
        }
    }

    private boolean isDeleteAll() {
        return false;
    }

    /**
     * Handles taps on a row's own checkbox or pin icon. Here pos indexes adapter.getData()
     * directly.
     */
    private void onItemChildClicked(BaseRecyclerAdapter adpt, View v, int pos) {
        int id = v.getId();
        if (id == HqResources.id.item_optional_edit_checkbox) {
            // Flips only this item's flag and redraws only its row. The select-all flag is then
            // recomputed across all items, so the header checkbox follows adapter.isAllChecked().
            adapter.getData().get(pos).isChecked = !adapter.getData().get(pos).isChecked;
            adapter.notifyItemChanged(pos);
            allChecked = adapter.isAllChecked();
            checkbox.setSelected(allChecked);
            tvDel.setText(getResources().getString(HqResources.string.str_del_number, adapter.getCheckedCount()));
        } else if (id == HqResources.id.iv_optional_top) {
            // After the item moves to the top locally, the whole reordered list goes to
            // refreshOptionals so the stored order matches the screen.
            adapter.toTop(pos);
            presenter.refreshOptionals(adapter.getData());
        }
    }

    /**
     * A null or empty result leaves the current list and labels as they are. The null checks on
     * the views cover calls that arrive after unbind has set them to null.
     */
    @Override
    public void showClasses(List<ClassOptionalInfo> classOptionalInfos) {
        if (classOptionalInfos == null || classOptionalInfos.isEmpty()) {
            return;
        }
        if (adapter != null) {
            adapter.setNewData(classOptionalInfos);
        }
        if (checkbox != null) {
            checkbox.setSelected(adapter.isAllChecked());
        }
        if (tvDel != null) {
            tvDel.setText(getResources().getString(HqResources.string.str_del_number, adapter.getCheckedCount()));
        }
    }

    /**
     * Drops from the adapter's list each item whose symbol equals, by String.equals, a symbol in
     * optionals, then redraws the whole list. Example: a list of A, B, C with optionals holding B
     * leaves A, C.
     */
    @Override
    public void removeClasses(List<ClassOptionalInfo> optionals) {
        if (adapter != null) {
            if (adapter.getData() != null && !adapter.getData().isEmpty()) {
                for (Iterator<ClassOptionalInfo> it = adapter.getData().iterator(); it.hasNext(); ) {
                    ClassOptionalInfo classOptionalInfo = it.next();
                    for (int i = 0; i < optionals.size(); i++) {
                        if (classOptionalInfo.getSymbol().equals(optionals.get(i).getSymbol())) {
                            it.remove();
                        }
                    }
                }
                adapter.notifyDataSetChanged();
                // EventMessage 10000 is posted only when the list was non-empty before the
                // removal.
                EventBus.getDefault().post(new EventMessage(10000));
            }
            // The header checkbox and the delete count are refreshed even when nothing was
            // removed.
            if (checkbox != null) {
                checkbox.setSelected(adapter.isAllChecked());
            }
            if (tvDel != null) {
                tvDel.setText(getResources().getString(HqResources.string.str_del_number, adapter.getCheckedCount()));
            }
        }
    }

    /**
     * Posts EventMessage 10003 once the presenter reports the move. This fragment's own list is
     * not changed here.
     */
    @Override
    public void onOptionalsUpdated() {
        EventBus.getDefault().post(new EventMessage(10003));
    }

    /**
     * Only the end of a drag has an effect: it sends the adapter's reordered list to
     * refreshOptionals. Drag start and drag moving only log.
     */
    private OnItemDragListener dragListener = new OnItemDragListener() {

        @Override
        public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos) {
            BaseViewHolder holder = (BaseViewHolder) viewHolder;
            LogUtils.logError(TAG, "onItemDragStart" + adapter.getData().get(pos).toString());
        }

        @Override
        public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            LogUtils.logError(TAG, "onItemDragMoving");
        }

        @Override
        public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos) {
            LogUtils.logError(TAG, "onItemDragEnd" + adapter.getData().get(pos).toString());
            presenter.refreshOptionals(adapter.getData());
        }
    };
    /**
     * Forwards to onItemChildClicked, which works on the fragment's own adapter field.
     */
    private BaseRecyclerAdapter.OnItemChildClickListener itemClickListener = (BaseRecyclerAdapter adpt, View v, int pos) -> {
        onItemChildClicked(adpt, v, pos);
    };

    /**
     * Skips the request while presenter is null, and no retry is scheduled here.
     */
    private void requestGroupData() {
        if (presenter != null) {
            presenter.loadOptionalGroup(groupId);
        }
    }

    @Override
    public void reportVisibleSymbols() {

    }
}
