/*
 * Looks up the seven views of VerifyUserInfoAct by resource id, stores them in the activity's
 * fields, and clears those fields again on unbind. Binding is one-shot: the holder keeps the
 * target only from construction until the first unbind call.
 */
package com.ixrelor.trade.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.trade.TradeResources;

public class VerifyUserInfoAct_ViewBinding implements Unbinder {
    private VerifyUserInfoAct target;

    /**
     * Searches the whole window's decor view, so it must run after the activity's content view is
     * set, or every lookup fails.
     */
    @UiThread
    public VerifyUserInfoAct_ViewBinding(VerifyUserInfoAct target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VerifyUserInfoAct_ViewBinding(VerifyUserInfoAct target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from source or the view has another type; the
        // quoted text names the field in that error.
        target.titleView = Utils.findRequiredViewAsType(source, TradeResources.id.titleView, "field 'titleView'", TitleView.class);
        target.etClientid = Utils.findRequiredViewAsType(source, TradeResources.id.et_clientid, "field 'etClientid'", EditText.class);
        target.etModile = Utils.findRequiredViewAsType(source, TradeResources.id.et_modile, "field 'etModile'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, TradeResources.id.et_code, "field 'etCode'", EditText.class);
        target.etGoldCode = Utils.findRequiredViewAsType(source, TradeResources.id.et_gold_code, "field 'etGoldCode'", EditText.class);
        target.ivImgCode = Utils.findRequiredViewAsType(source, TradeResources.id.iv_img_code, "field 'ivImgCode'", ImageView.class);
        target.btnNextstep = Utils.findRequiredViewAsType(source, TradeResources.id.btn_nextstep, "field 'btnNextstep'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VerifyUserInfoAct target = this.target;
        // A second unbind is rejected with an exception instead of passing quietly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleView = null;
        target.etClientid = null;
        target.etModile = null;
        target.etCode = null;
        target.etGoldCode = null;
        target.ivImgCode = null;
        target.btnNextstep = null;
    }
}
