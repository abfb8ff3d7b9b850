/*
 * Lists the account password settings through a presenter and opens the password editor for a
 * tapped row. The presenter fills the list through showMenuList. View lookups happen in initData,
 * the adapter is built in initViews and listeners are set in initEvents. Each step uses what the
 * previous one set up, so that order must hold.
 */
package com.ixrelor.account.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brivirix.party.alibaba.arouter.RoutePaths;
import com.ixrelor.account.AccountResources;
import com.ixrelor.account.adapter.AccountSetAdapter;
import com.ixrelor.account.api2.AccountApi;
import com.ixrelor.account.mvp.view.MenuListView;
import com.ixrelor.account.presenter.SecuritySettingsPresenter;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.view.TitleView;

import java.util.List;

/**
 * 账户设置：登录密码设置(16)、交易密码设置(18)，点击进入修改密码（需登录）
 */
@Route(path = RoutePaths.ACCOUNT_ACCOUNTS_SETTING, extras = 100)
public class AccountSettingAct extends BaseAct<SecuritySettingsPresenter, AccountApi> implements MenuListView {
	TitleView titleView;
	RecyclerView recyclerView;

	AccountSetAdapter adapter;

	@Override
	protected int getLayoutId() {
		return AccountResources.layout.act_account_set;
	}

	@Override
	protected void initData() {
		titleView = findViewById(AccountResources.id.titleView);
		recyclerView = findViewById(AccountResources.id.recyclerView);
		titleView.setTitle("账户设置");

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
	}

	@Override
	protected void initViews() {
		adapter = new AccountSetAdapter();
		recyclerView.setAdapter(adapter);

		// The result comes back through showMenuList, so the adapter must already be attached at
		// this point.
		presenter.loadSecurityMenu();
	}

	@Override
	protected void initEvents() {
		titleView.setOnTitleViewOnClickListener(this::onTitleBack);
		adapter.setOnItemClickListener(this::onItemClick);
	}

	private void onTitleBack(int id) {
		if (id == 0) {
			this.finish();
		}
	}

	// 修改密码页的标题是行名，type 18 改交易密码，其余改登录密码
	private void onItemClick(BaseRecyclerAdapter parent, View view, int position) {
		// position indexes the adapter's current data, which showMenuList replaced as a whole.
		MenuBean menu = adapter.getData().get(position);
		// The row's name and type travel as route extras named title and type, and the inherited
		// navigationCallback receives the routing result.
		buildRoute(RoutePaths.ACCOUNT_UPDATE_PASSWORD)
				.withString("title", menu.name)
				.withInt("type", menu.type)
				.navigation(this, navigationCallback);
	}

	@Override
	public void showMenuList(List<MenuBean> menus) {
		// setNewData replaces the list rather than appending to it, so reloading the menu does not
		// duplicate rows.
		adapter.setNewData(menus);
	}
}
