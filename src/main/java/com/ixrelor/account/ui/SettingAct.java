/*
 * Settings screen that shows a menu list in a RecyclerView. The presenter loads the entries and
 * hands them back through showSettingsList. Taps either open another routed screen, clear the
 * image cache, or start a logout, and onLogoutSuccess closes the screen. initViews creates the
 * adapter, and initEvents attaches its click listener, so initViews must run before initEvents.
 */
package com.ixrelor.account.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrelor.account.AccountResources;
import com.ixrelor.account.adapter.SettingListAdapter;
import com.ixrelor.account.api2.AccountApi;
import com.ixrelor.account.presenter.SettingsPresenter;
import com.ixrelor.account.mvp.view.SettingsView;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.base.utils.ImageLoaderUtil;
import com.ixrelor.base.utils.LoadingUtils;

import java.util.List;

@Route(path = "/account/setting")
public class SettingAct extends BaseAct<SettingsPresenter, AccountApi> implements SettingsView {
	@BindView(AccountResources.id.titleView)
	TitleView titleView;
	@BindView(AccountResources.id.recyclerView)
	RecyclerView recyclerView;

	SettingListAdapter adapter;

	@Override
	protected int getLayoutId() {
		return AccountResources.layout.act_account_set;
	}

	@Override
	protected void initData() {
		titleView.setTitle("设置");

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
	}

	@Override
	protected void initViews() {
		adapter = new SettingListAdapter();
		// The adapter starts with the cache-cleared flag off. refreshItem turns it on once
		// clearing finishes.
		adapter.setCacheCleared(false);
		recyclerView.setAdapter(adapter);

		// The result arrives asynchronously through showSettingsList, not as a return value.
		presenter.loadSettings();
	}

	@Override
	protected void initEvents() {
		titleView.setOnTitleViewOnClickListener(this::onTitleBack);
		adapter.setOnItemClickListener(this::onItemClick);
	}

	private void onTitleBack(int id) {
		// Only id 0 from the title view closes the screen; other ids are ignored.
		if (id == 0) {
			this.finish();
		}
	}

	private void onItemClick(BaseRecyclerAdapter parent, View view, int position) {
		// Item type 0 is a menu entry that is dispatched on its own type code, and item type 1 is
		// the logout entry. For example, an entry of item type 0 with code 20 opens
		// "/account/accounts/setting". Codes not listed do nothing.
		switch (adapter.getData().get(position).getItemType()) {
			case 0:
				switch (adapter.getData().get(position).type) {
					case 19:
						buildRoute("/account/set/userinfo")
							.navigation(this, navigationCallback);
						break;
					// 账户设置
					case 20:
						buildRoute("/account/accounts/setting")
							.navigation(this, navigationCallback);
						break;
					// 偏好设置
					case 21:
						buildRoute("/account/preference/setting")
							.navigation(this, navigationCallback);
						break;
					// 清除缓存
					case 25:
						// The callback refreshes only the tapped row, using the position captured
						// at click time.
						ImageLoaderUtil.clearCache(() -> refreshItem(position));
						break;
				}
				break;
			case 1:
				// 退出登录
				presenter.logout();
				break;
		}
	}

	private void refreshItem(int position) {
		LoadingUtils.hideLoading(this);
		// The null check keeps a late cache callback from failing if the adapter was never
		// created.
		if (adapter != null) {
			adapter.setCacheCleared(true);
			adapter.notifyItemChanged(position);
		}
	}

	@Override
	public void showSettingsList(List<MenuBean> list) {
		// Replaces the whole list rather than appending to it.
		adapter.setNewData(list);
	}

	@Override
	public void onLogoutSuccess() {
		this.finish();
	}
}
