/*
 * Connects the JPush SDK to the app. initPush registers a local broadcast receiver for the
 * package's message action, then reads the JPush registration ID. When that ID is not empty, it
 * saves the ID as the push token and posts a sticky EventBus event. initPushForRom unregisters
 * that receiver on every ROM whose name does not contain "emui". The receiver is kept in one
 * static field that registration and unregistration share, so calls from different activities act
 * on the same instance.
 */
package com.ixrelor.base.utils;

import android.app.Activity;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.EventBus;

import com.brivirix.party.rom.RomUtils;
import com.ixrelor.base.prefs.AppSettings;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.receiver.JPushReceiver;

public class JPushHelper {
    private static final String MESSAGE_ACTION_SUFFIX = ".MESSAGE_RECEIVED_ACTION";
    /**
     * The receiver last registered with LocalBroadcastManager; null until registerReceiver first
     * runs.
     */
    private static JPushReceiver jpushReceiver;

    public static void initPush(Activity context) {
        if (context == null) return;
        registerPushToken(context);
    }

    public static void initPushForRom(Activity context) {
        if (context == null) return;
        String romName = RomUtils.getRomName();
        // On ROMs whose name contains "emui" nothing is done; for any other name, whichever branch
        // matches, the result is unregisterPush.
        if (!romName.contains("emui")) {
            if (romName.contains("sys_oppo")) {
                unregisterPush(context);
            } else if (romName.contains("sys_vivo")) {
                unregisterPush(context);
            } else {
                unregisterPush(context);
            }
        }
    }

    private static void logTokenEnd(int result) {
        System.out.println("get token: end" + result);
    }

    private static void logHmsConnectEnd(int result) {
        System.out.println("HMS connect end:" + result);
    }

    /**
     * The receiver is registered before the ID lookup, so it is in place even when the
     * registration ID is empty and the method returns early.
     */
    private static void registerPushToken(final Activity context) {
        registerReceiver(context);
        String registration = JPushInterface.getRegistrationID(context);
        System.out.println(registration);
        // With an empty ID nothing is saved and no event is posted.
        if (TextUtils.isEmpty(registration)) return;
        Log.e("push token ", "initJpush: " + registration);
        AppSettings.getInstance().savePushToken(registration, "other");
        // The token is saved before posting, so it is already stored when subscribers get the
        // event. Because the event is sticky, a subscriber that registers later still receives
        // code -200000.
        EventBus.getDefault().postSticky(new EventMessage<>(-200000));
    }

    public static void unregisterPush(Activity context) {
        unregisterReceiver(context);
    }

    private static void registerReceiver(Activity context) {
        // Exceptions in this block are swallowed, so callers get no signal that registration
        // failed.
        try {
            // Every call replaces the static field, so an earlier receiver is unregistered first.
            if (jpushReceiver != null) {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(jpushReceiver);
            }
            jpushReceiver = new JPushReceiver();
            IntentFilter filter = new IntentFilter();
            filter.setPriority(1000);
            // The action is the package name plus the suffix; for example, package "a.b" listens
            // for "a.b.MESSAGE_RECEIVED_ACTION".
            filter.addAction(context.getPackageName() + MESSAGE_ACTION_SUFFIX);
            LocalBroadcastManager.getInstance(context).registerReceiver(jpushReceiver, filter);
        } catch (Exception e) {
        }
    }

    private static void unregisterReceiver(Activity context) {
        try {
            // The static field is not cleared here, so a later registerReceiver unregisters this
            // same instance again before replacing it; any exception is swallowed.
            LocalBroadcastManager.getInstance(context).unregisterReceiver(jpushReceiver);
        } catch (Exception e) {
        }
    }
}
