/*
 * Feeds the price-alert menu. It lists four alert conditions, fetches the user's existing alerts,
 * and creates an alert from a chosen condition index, reloading the list afterwards.
 */
package com.ixrelor.hq.model.presenter;

import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.hq.bean.TipsBean;
import com.ixrelor.hq.model.QuoteRepository;
import com.ixrelor.hq.view.MenuView;

import java.util.ArrayList;
import java.util.List;

public class AlertMenuPresenter extends BasePresenter<QuoteRepository, MenuView> {

    public void loadMenuItems() {
        List<MenuBean> menuBeans = new ArrayList<>();
        // The order of these entries is the contract with addAlert: an entry's index plus one
        // becomes the type sent to the server ("price rises to" is type 1), so inserting or
        // reordering entries changes which alert is created.
        menuBeans.add(new MenuBean("价格涨到"));
        menuBeans.add(new MenuBean("价格跌到"));
        menuBeans.add(new MenuBean("日涨幅超过"));
        menuBeans.add(new MenuBean("日跌幅超过"));
        view.showMenus(menuBeans);
    }

    /**
     * 我的价格预警
     */
    public void loadAlerts() {
        model.fetchTips().subscribe(new BaseObserver<BaseResponse<List<TipsBean>>>(this) {
            @Override
            public void onSuccess(BaseResponse<List<TipsBean>> response) {
                // A failed or empty response leaves the current list on screen unchanged.
                if (response.isSuccess() && response.getData() != null) {
                    view.showAlerts(response.getData());
                }
            }
        });
    }

    /**
     * 添加预警，condition 为 loadMenuItems 中条件的序号；成功后重新加载列表
     */
    public void addAlert(String symbol, int condition, String value) {
        model.addAlert(symbol, condition + 1, value).subscribe(new BaseObserver<BaseResponse<Object>>(this) {
            @Override
            public void onSuccess(BaseResponse<Object> response) {
                // The server message is shown whether or not the add succeeded; only success
                // triggers the reload.
                view.showToast(response.getMsg());
                if (response.isSuccess()) {
                    loadAlerts();
                }
            }
        });
    }
}
