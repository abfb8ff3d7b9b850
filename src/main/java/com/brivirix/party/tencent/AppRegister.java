package com.brivirix.party.tencent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Called on every broadcast received; the app is registered with the literal string "null"
        // as its id.
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        api.registerApp("null");
    }
}
