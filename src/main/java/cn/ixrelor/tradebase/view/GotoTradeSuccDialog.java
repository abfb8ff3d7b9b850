/*
 * Shows a popup after a trade is submitted, listing the trade's details as name/value rows. The
 * flow matches the buy dialog: buildGotoMenu produces the rows, GotoTradeSuccBuilder collects them
 * with a context and a listener, and build inflates and wires the view straight away. It has three
 * buttons: a positions view tied to onPositionClick, a confirm button and a close icon. Each
 * button dismisses the dialog and then notifies the listener.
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
 * 交易提交成功提示
 */
public class GotoTradeSuccDialog {
    /**
     * The builder's listener and rows are read during construction, and the listener is read again
     * on every click.
     */
    private GotoTradeSuccBuilder builder;
    private CustomDialog dialog;
    private RecyclerView recyclerView;
    private TextView positionView, confirmView;
    private ImageView closeView;
    private GotoTradeSuccAdapter adapter;

    public GotoTradeSuccDialog(GotoTradeSuccBuilder builder) {
        this.builder = builder;
        initView();
    }

    private void initView() {
        View mView = LayoutInflater.from(builder.context).inflate(R.layout.layout_goto_trade_succ, null, false);
        dialog = new CustomDialog(builder.context);
        // The width is set as a 0.85 ratio before the content is attached. The buy dialog sets no
        // ratio and passes 2 rather than 1 to showAt.
        dialog.setWidthRatio(0.85);
        dialog.showAt(mView, true, 1);
        recyclerView = mView.findViewById(R.id.recyclerView);
        positionView = mView.findViewById(R.id.tv_goto_position);
        confirmView = mView.findViewById(R.id.confirm);
        closeView = mView.findViewById(R.id.iv_close);

        recyclerView.setLayoutManager(new LinearLayoutManager(builder.context));
        adapter = new GotoTradeSuccAdapter();
        recyclerView.setAdapter(adapter);

        // Every clickable view routes to one handler, which compares view identity to pick the
        // callback.
        positionView.setOnClickListener((v) -> onClick(v));
        confirmView.setOnClickListener((v) -> onClick(v));
        closeView.setOnClickListener((v) -> onClick(v));

        // Rows are loaded once from the builder, so they must be set on the builder before build
        // is called.
        adapter.setNewData(builder.menuList);
    }

    /**
     * Dismisses before notifying, so a listener that opens positions or another screen sees this
     * popup already closed. The builder must have a listener before any tap, since it is called
     * with no check.
     */
    private void onClick(View v) {
        if (v == positionView) {
            dismiss();
            builder.listener.onPositionClick();
        } else if (v == confirmView) {
            dismiss();
            builder.listener.onConfirm();
        } else if (v == closeView) {
            dismiss();
            builder.listener.onClose();
        }
    }


    /**
     * Calls show only when the dialog is not already visible, so repeated calls do nothing extra.
     */
    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Dismisses only a visible dialog, so the click handler and outside callers can both call it.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Uses the same row layout and binding as the buy dialog's adapter: name and text are shown,
     * and type is ignored.
     */
    public class GotoTradeSuccAdapter extends BaseRecyclerAdapter<MenuBean, BaseViewHolder> {
        public GotoTradeSuccAdapter() {
            super(R.layout.item_trade_succ);
        }

        @Override
        protected void convert(BaseViewHolder holder, MenuBean item, int position) {
            holder.setText(R.id.item_name, item.name);
            holder.setText(R.id.item_value, item.text);
        }
    }


    /**
     * 跳转信息的生成
     *
     * @param symbol       品种
     * @param account      交易账户
     * @param orderId      订单ID
     * @param price        价格
     * @param direction    方向
     * @param offset       开平
     * @param volume       交易手数
     * @param time         交易时间
     * @param stopLoss     止损
     * @param takeProfit   止盈
     * @param showStopLoss 是否显示止损止盈
     */
    public static List<MenuBean> buildGotoMenu(String symbol, String account, String orderId, String price,
                                               String direction, String offset, String volume, String time,
                                               String stopLoss, String takeProfit, boolean showStopLoss) {
        // Rows go in this order: account, symbol, direction, offset, price, volume and time, then
        // the optional stop loss and take profit, and last the order ID. The buy menu puts the
        // order ID first instead.
        List<MenuBean> menuList = new ArrayList<>();
        MenuBean menu_3 = new MenuBean();
        menu_3.name = "交易账户";
        menu_3.type = 47;
        menu_3.text = account;
        menuList.add(menu_3);

        MenuBean menu_4 = new MenuBean();
        menu_4.name = "品种";
        menu_4.type = 48;
        menu_4.text = symbol;
        menuList.add(menu_4);

        MenuBean menu_0 = new MenuBean();
        menu_0.name = "方向";
        menu_0.type = 45;
        menu_0.text = TextUtils.isEmpty(direction) ? "--" : direction;
        menuList.add(menu_0);

        MenuBean menuBean1 = new MenuBean();
        menuBean1.name = "开平";
        // Offset reuses type 45, the same as direction. The adapter never reads type, so display
        // is unaffected.
        menuBean1.type = 45;
        // A null or empty offset shows "--", just as direction and time do. Account, symbol, price
        // and volume are passed through unchanged.
        menuBean1.text = TextUtils.isEmpty(offset) ? "--" : offset;
        menuList.add(menuBean1);

        MenuBean menu_1 = new MenuBean();
        menu_1.name = "交易价格";
        menu_1.type = 41;
        menu_1.text = price;
        menuList.add(menu_1);

        MenuBean menu_2 = new MenuBean();
        menu_2.name = "交易手数";
        menu_2.type = 42;
        menu_2.text = volume;
        menuList.add(menu_2);


        MenuBean menu_5 = new MenuBean();
        menu_5.name = "交易时间";
        menu_5.type = 46;
        menu_5.text = TextUtils.isEmpty(time) ? "--" : time;
        menuList.add(menu_5);

        if (showStopLoss) {
            MenuBean menu_6 = new MenuBean();
            menu_6.name = "止损价格";
            menu_6.type = 43;
            // Only the exact string "0.0" becomes 未设置, so "0" would still show as a number. Both
            // strings must be non-null when showStopLoss is true.
            menu_6.text = stopLoss.equals("0.0") ? "未设置" : stopLoss;
            menuList.add(menu_6);

            MenuBean menu_7 = new MenuBean();
            menu_7.name = "止盈价格";
            menu_7.type = 44;
            menu_7.text = takeProfit.equals("0.0") ? "未设置" : takeProfit;
            menuList.add(menu_7);
        }

        // The order ID row is appended every time, after any stop loss and take profit rows.
        MenuBean menu_8 = new MenuBean();
        menu_8.name = "订单ID";
        menu_8.type = 40;
        menu_8.text = orderId;
        menuList.add(menu_8);
        return menuList;
    }


    /**
     * Same pattern as the buy builder: the setters return this for chaining, and build constructs
     * and wires the dialog at once.
     */
    public static class GotoTradeSuccBuilder {
        Context context;
        GotoTradeSuccListener listener;
        List<MenuBean> menuList;

        public GotoTradeSuccBuilder(Context context) {
            this.context = context;
        }

        public GotoTradeSuccBuilder setListener(GotoTradeSuccListener listener) {
            this.listener = listener;
            return this;
        }

        public GotoTradeSuccBuilder setMenuList(List<MenuBean> menuList) {
            this.menuList = menuList;
            return this;
        }

        public GotoTradeSuccDialog build() {
            return new GotoTradeSuccDialog(this);
        }
    }

    /**
     * One callback per button, each fired after the dialog has been dismissed.
     */
    public interface GotoTradeSuccListener {
        void onConfirm();

        void onPositionClick();

        void onClose();
    }

}
