/*
 * Shows a confirmation popup after a buy is submitted, listing order details as name/value rows
 * with cancel, confirm and close buttons. Callers build the rows with buildBuyMenu, pass them and
 * a BuySuccListener to BuySuccBuilder, and call build. The constructor then inflates the layout,
 * wires the buttons and loads the rows into the adapter. show and dismiss check the dialog's
 * current state first, and each button dismisses the dialog before it notifies the listener.
 */
package cn.ixrelor.tradebase.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixrelor.tradebase.R;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.ui.view.dialog.CustomDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 买入提交成功提示
 */
public class BuySuccDialog {
    /**
     * Holds the context, listener and rows; initView reads it once, and every button click reads
     * it again for the listener.
     */
    private BuySuccBuilder builder;
    private CustomDialog dialog;
    private RecyclerView recyclerView;
    private TextView cancelView, confirmView;
    private ImageView closeView;
    private BuySuccAdapter adapter;

    public BuySuccDialog(BuySuccBuilder builder) {
        this.builder = builder;
        initView();
    }

    private void initView() {
        // No parent is passed here, so the view is attached only through the showAt call below.
        View mView = LayoutInflater.from(builder.context).inflate(R.layout.layout_buy_succ, null, false);
        dialog = new CustomDialog(builder.context);
        dialog.showAt(mView, true, 2);
        recyclerView = mView.findViewById(R.id.recyclerView);
        cancelView = mView.findViewById(R.id.cancel);
        confirmView = mView.findViewById(R.id.confirm);
        closeView = mView.findViewById(R.id.iv_close);

        recyclerView.setLayoutManager(new LinearLayoutManager(builder.context));
        adapter = new BuySuccAdapter();
        recyclerView.setAdapter(adapter);
        // All three buttons go to one handler, which tells them apart by comparing view identity.
        cancelView.setOnClickListener((v) -> onClick(v));
        confirmView.setOnClickListener((v) -> onClick(v));
        closeView.setOnClickListener((v) -> onClick(v));
        // Rows are taken from the builder once, at construction, so they must be set on the
        // builder before build is called.
        adapter.setNewData(builder.menuList);
    }

    /**
     * Dismisses first and then calls the matching listener method, so the listener finds this
     * dialog already closed. A listener must be set on the builder before any tap, because it is
     * called with no null check.
     */
    private void onClick(View v) {
        if (v == cancelView) {
            dismiss();
            builder.listener.onCancel();
        } else if (v == confirmView) {
            dismiss();
            builder.listener.onConfirm();
        } else if (v == closeView) {
            dismiss();
            builder.listener.onClose();
        }
    }

    /**
     * Shows the dialog only when it is not already visible, so repeated calls add nothing.
     */
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Closes the dialog only when it is visible, so both the button handler and outside callers
     * can call this without dismissing twice.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Binds each MenuBean to one row, showing only its name and text; its type tag is never read
     * here.
     */
    public class BuySuccAdapter extends BaseRecyclerAdapter<MenuBean, BaseViewHolder> {
        public BuySuccAdapter() {
            super(R.layout.item_trade_succ);
        }

        @Override
        protected void convert(BaseViewHolder holder, MenuBean item, int position) {
            holder.setText(R.id.item_name, item.name);
            holder.setText(R.id.item_value, item.text);
        }
    }

    /**
     * 构建菜单
     */
    public static List<MenuBean> buildBuyMenu(String orderId, String buyPrice, String direction, String volume, String time,
                                              String stopLoss, String takeProfit, boolean showStopLoss) {
        // Rows are added in display order: order ID, buy price, direction, volume and time, then
        // stop loss and take profit only when showStopLoss is true. Direction and time fall back
        // to "--" when null or empty; the other values are used as given.
        List<MenuBean> menuList = new ArrayList<>();
        MenuBean menu_1 = new MenuBean();
        menu_1.name = "订单ID";
        menu_1.type = 40;
        menu_1.text = orderId;
        menuList.add(menu_1);

        MenuBean menu_2 = new MenuBean();
        menu_2.name = "买入价";
        menu_2.type = 41;
        menu_2.text = buyPrice;
        menuList.add(menu_2);


        MenuBean menu_0 = new MenuBean();
        menu_0.name = "方向";
        menu_0.type = 45;
        menu_0.text = TextUtils.isEmpty(direction) ? "--" : direction;
        menuList.add(menu_0);

        MenuBean menu_3 = new MenuBean();
        menu_3.name = "交易手数";
        menu_3.type = 42;
        menu_3.text = volume;
        menuList.add(menu_3);

        MenuBean menu_9 = new MenuBean();
        menu_9.name = "交易时间";
        menu_9.type = 46;
        menu_9.text = TextUtils.isEmpty(time) ? "--" : time;
        menuList.add(menu_9);

        if (showStopLoss) {
            MenuBean menu_4 = new MenuBean();
            menu_4.name = "止损价格";
            menu_4.type = 43;
            // This is an exact string match: "0.0" shows 未设置, while "0" or "0.00" is shown as the
            // number. stopLoss and takeProfit must be non-null whenever showStopLoss is true.
            menu_4.text = stopLoss.equals("0.0") ? "未设置" : stopLoss;
            menuList.add(menu_4);

            MenuBean menu_5 = new MenuBean();
            menu_5.name = "止盈价格";
            menu_5.type = 44;
            menu_5.text = takeProfit.equals("0.0") ? "未设置" : takeProfit;
            menuList.add(menu_5);
        }
        return menuList;
    }


    /**
     * Collects the context, listener and rows. build creates the dialog at once, and the dialog's
     * constructor inflates and wires it.
     */
    public static class BuySuccBuilder {
        Context context;
        BuySuccListener listener;
        List<MenuBean> menuList;

        public BuySuccBuilder(Context context) {
            this.context = context;
        }

        public BuySuccBuilder setListener(BuySuccListener listener) {
            this.listener = listener;
            return this;
        }

        public BuySuccBuilder setMenuList(List<MenuBean> menuList) {
            this.menuList = menuList;
            return this;
        }

        public BuySuccDialog build() {
            return new BuySuccDialog(this);
        }
    }

    /**
     * One callback per button, each fired after the dialog has been dismissed.
     */
    public interface BuySuccListener {
        void onConfirm();

        void onCancel();

        void onClose();
    }

}
