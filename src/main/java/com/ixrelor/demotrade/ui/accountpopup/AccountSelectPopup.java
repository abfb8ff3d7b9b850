/*
 * Shows a drop-down list of demo accounts under an anchor view and reports which account the user
 * picks. The nested Builder collects the context, the account list, the selected margin id and a
 * click listener, and build() hands itself to the constructor. The constructor creates the
 * PopupWindow, inflates a RecyclerView backed by AccountAdapter into it, and then wires item
 * clicks. Clicking a different account dismisses the popup, notifies the listener, and moves the
 * highlight by updating both the builder's marginId and the adapter's selectedMarginId. The
 * builder stays shared and keeps being changed after construction.
 */
package com.ixrelor.demotrade.ui.accountpopup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.demotrade.bean.BindDemoAccountInfo;
import com.ixrelor.demotrade.DemoTradeR;

import java.util.ArrayList;
import java.util.List;

public class AccountSelectPopup {

    /**
     * Kept after construction and read on every click; click positions are looked up in its
     * accounts list, which is the list handed to the adapter.
     */
    public Builder builder;
    private PopupWindow popupWindow;
    private LinearLayout popupLayout;
    private RecyclerView recyclerView;
    private AccountAdapter adapter;
    private View contentView;


    /**
     * Order matters: initContentView calls setContentView on popupWindow, so the window must exist
     * first, and the listener can only be attached once the adapter has been created.
     */
    public AccountSelectPopup(Builder builder) {
        this.builder = builder;
        initPopupWindow();
        initContentView();
        bindAdapterListener();
    }

    private void bindAdapterListener() {
        if (adapter != null) {
            adapter.setOnItemClickListener((parent, view, position) ->
                    onItemClick(parent, view, position));
        }
    }

    private void onItemClick(BaseRecyclerAdapter parent, View view, int position) {
        // The position indexes builder.accounts directly, and the builder's listener must have
        // been set. Clicking the account already selected does nothing; for example, with marginId
        // 12 selected, clicking the row with id 12 leaves the popup open. Otherwise the popup
        // closes first, and the listener receives the new account before the stored id and
        // highlight change.
        BindDemoAccountInfo accountInfo = builder.accounts.get(position);
        if (accountInfo.getMarginId() != builder.marginId) {
            dismiss();
            builder.itemClickListener.itemClick(accountInfo);
            builder.marginId = accountInfo.getMarginId();
            adapter.setSelectedMarginId(builder.marginId);
        }
    }


    /**
     * Anchors the popup below the given view; a call while it is already visible is ignored.
     */
    public void show(View view) {
        if (popupWindow != null && !isShowing()) {
            popupWindow.showAsDropDown(view);
        }
    }

    /**
     * Does nothing when the popup is not showing, so it can be called repeatedly.
     */
    public void dismiss() {
        if (popupWindow != null && isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        if (popupWindow == null) {
            return false;
        } else {
            return popupWindow.isShowing();
        }
    }


    private void initContentView() {
        // Inflated with no parent, so the layout root's own size params are not applied; the
        // popup's size comes from the WRAP_CONTENT settings instead.
        contentView = LayoutInflater.from(builder.context).inflate(DemoTradeR.layout.base_layout_pop_view, null);
        popupLayout = (LinearLayout) contentView.findViewById(DemoTradeR.id.ll_pop);
        recyclerView = (RecyclerView) contentView.findViewById(DemoTradeR.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(builder.context));
        adapter = new AccountAdapter(builder.accounts, builder.marginId);
        recyclerView.setAdapter(adapter);
        contentView.setBackgroundResource(DemoTradeR.mipmap.ic_demo_trade_account_pop);
        popupWindow.setContentView(contentView);
    }

    /**
     * 初始化弹出框
     */
    private void initPopupWindow() {
        // Sized to its content and focusable, with touches outside the popup not delivered to it.
        popupWindow = new PopupWindow(builder.context);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(false);
        popupWindow.update();
    }


    /**
     * Draws the row whose margin id equals selectedMarginId in the theme colour and the others in
     * the non-important colour; each row shows the account type and the margin id.
     */
    public class AccountAdapter extends BaseRecyclerAdapter<BindDemoAccountInfo, BaseViewHolder> {
        private long selectedMarginId;

        public AccountAdapter(List<BindDemoAccountInfo> accountList, long marginId) {
            super(DemoTradeR.layout.item_demotrade_margin_info, accountList);
            this.selectedMarginId = marginId;
        }

        /**
         * Rebinds every row so the old highlight is cleared and the new one is applied.
         */
        public void setSelectedMarginId(long marginId) {
            this.selectedMarginId = marginId;
            notifyDataSetChanged();
        }

        @Override
        protected void convert(BaseViewHolder holder, BindDemoAccountInfo item, int position) {
            // Both text views get a colour on every bind, in both branches, because a recycled
            // holder may still carry the colour of the row it showed before.
            if (item.getMarginId() == selectedMarginId) {
                holder.setTextColor(DemoTradeR.id.tv_trade_property, context.getResources().getColor(DemoTradeR.color.theme_color));
                holder.setTextColor(DemoTradeR.id.tv_account_name_no, context.getResources().getColor(DemoTradeR.color.theme_color));
            } else {
                holder.setTextColor(DemoTradeR.id.tv_trade_property, context.getResources().getColor(DemoTradeR.color.text_non_import));
                holder.setTextColor(DemoTradeR.id.tv_account_name_no, context.getResources().getColor(DemoTradeR.color.text_non_import));
            }
            holder.setText(DemoTradeR.id.tv_trade_property, item.getAccountType());
            // Joining with an empty string turns the long id into text, for example 10023 becomes
            // "10023".
            holder.setText(DemoTradeR.id.tv_account_name_no, item.getMarginId() + "");
        }
    }

    public interface ItemClickListener {
        void itemClick(BindDemoAccountInfo accountInfo);
    }


    /**
     * accounts starts as an empty list, so building without setAccounts gives an empty popup;
     * marginId defaults to 0.
     */
    public static class Builder {
        public Context context;
        private ItemClickListener itemClickListener;
        private List<BindDemoAccountInfo> accounts;
        private long marginId;

        public Builder(@NonNull Context context) {
            this.context = context;
            accounts = new ArrayList<>();
        }

        public Builder setItemClickListener(@NonNull ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
            return this;
        }

        /**
         * Stores the given list reference as it is; clicks later read positions from this same
         * list.
         */
        public Builder setAccounts(List<BindDemoAccountInfo> accounts) {
            this.accounts = accounts;
            return this;
        }

        public Builder setMarginId(long marginId) {
            this.marginId = marginId;
            return this;
        }

        public AccountSelectPopup build() {
            return new AccountSelectPopup(this);
        }
    }

}
