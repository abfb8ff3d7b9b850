/*
 * Shows a title bar with back handling, the app name and the version string, and loads no data.
 */
package com.ixrelor.account.ui;

import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.brivirix.party.alibaba.arouter.RoutePaths;
import com.ixrelor.account.AccountResources;
import com.ixrelor.base.AppContext;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.view.TitleView;

/**
 * 关于我们：应用名称和版本号
 */
@Route(path = RoutePaths.ACCOUNT_ABOUT_US)
public class AboutUsAct extends BaseAct {

	@Override
	protected int getLayoutId() {
		return AccountResources.layout.act_about_us;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initViews() {
		TitleView titleView = findViewById(AccountResources.id.titleView);
		titleView.setTitle("关于我们");
		titleView.setOnTitleViewOnClickListener(id -> {
			// Only id 0 closes the page; any other title bar id is ignored.
			if (id == 0) {
				finish();
			}
		});
		((TextView) findViewById(AccountResources.id.tv_app_name)).setText(AccountResources.string.app_name);
		((TextView) findViewById(AccountResources.id.tv_version)).setText("版本号 V" + AppContext.getInstance().getVersion());
	}
}
