/*
 * Shows a list of preference menu items loaded by the presenter. initData creates the adapter and
 * initViews asks the presenter for the menu. The presenter hands the items back through
 * showAccountMenuItems, and initEvents attaches the title and row click handlers. initEvents and
 * showAccountMenuItems both use the adapter, so initData must run before them.
 */
package com.ixrelor.account.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrelor.account.AccountResources;
import com.ixrelor.account.R2;
import com.ixrelor.account.adapter.PreferenceSettingAdapter;
import com.ixrelor.account.api2.AccountApi;
import com.ixrelor.account.presenter.KlineSettingsPresenter;
import com.ixrelor.account.mvp.view.AccountMenuView;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.view.TitleView;

import java.util.List;

/**
 * Route path under which the router opens this screen.
 */
@Route(path = "/account/preference/setting")
public class PreferenceSettingAct extends BaseAct<KlineSettingsPresenter,
        AccountApi> implements AccountMenuView {

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R2.id.titleView)
    TitleView titleView;
    PreferenceSettingAdapter adapter;

    @Override
    protected int getLayoutId() {
        return AccountResources.layout.act_preference_setting;
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PreferenceSettingAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        presenter.loadKlineSettingsMenu();
    }

    @Override
    protected void initEvents() {
        // Index 0 of the title bar closes the screen; other indices do nothing.
        titleView.setOnTitleViewOnClickListener(this::onTitleClick);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    private void onTitleClick(int index) {
        if (index == 0) {
            finish();
        }
    }

    private void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
        // The row's MenuBean type field is read from the adapter's data list at the tapped
        // position.
        int type = ((MenuBean) this.adapter.getData().get(position)).type;
        switch (type) {

        }
    }

    @Override
    public void showAccountMenuItems(List<MenuBean> items) {
        // setNewData replaces the adapter's items with the given list.
        adapter.setNewData(items);
    }

}
