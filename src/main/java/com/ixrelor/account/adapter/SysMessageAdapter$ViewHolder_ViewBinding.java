/*
 * Attaches the three TextViews of a SysMessageAdapter.ViewHolder by view id through ButterKnife's
 * Utils, and detaches them again on unbind.
 */
package com.ixrelor.account.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.account.R;

public class SysMessageAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SysMessageAdapter.ViewHolder target;

    @UiThread
    public SysMessageAdapter$ViewHolder_ViewBinding(SysMessageAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the view is missing or of another type, naming the
        // field in its message.
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvMsgTitle = Utils.findRequiredViewAsType(source, R.id.tv_msg_title, "field 'mTvMsgTitle'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_msg_content, "field 'mTvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SysMessageAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so a second unbind throws instead of running twice.
        this.target = null;

        target.mTvTime = null;
        target.mTvMsgTitle = null;
        target.mTvContent = null;
    }
}
