/*
 * Web page screen reached through the /ixrelor/h5 route; it loads the URL passed in its intent and
 * shows page titles in its title bar.
 */
package com.cn.norrilor.ui;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.cn.norrilor.AppResources;
import com.ixrelor.account.bean.request.UserRequest;
import com.ixrelor.base.ui.act.BaseH5Act;

@Route(path = "/ixrelor/h5")
public class H5Act extends BaseH5Act {

    @Override
    protected int getLayoutId() {
        return AppResources.layout.base_webview;
    }

    /**
     * Set from the "url" extra by router injection; initViews loads this value, so it must already
     * be filled when initViews runs.
     */
    @Autowired
    String url;

    @Override
    protected void initViews() {
        super.initViews();
        loadUrl(this.url);
    }

    @Override
    protected Object createRequest() {
        return new UserRequest();
    }

    @Override
    protected void setTitle(String title) {
        super.setTitle(title);
        // A null or empty title leaves whatever the title bar already shows.
        if(!TextUtils.isEmpty(title)){
            titleBar.setTitle(title);
        }
    }

}
