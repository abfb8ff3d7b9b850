package com.brivirix.party.tencent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brivirix.party.AppConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Called on every broadcast received; the app is registered with the configured app id.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp(AppConfig.WEIXIN_APP_ID);
    }
}
