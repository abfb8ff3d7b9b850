/*
 * Binds each of OptionalFrag's view fields to its view in the inflated layout, and clears them
 * again later. The constructor finds every view by resource id and fails at once if one is missing
 * or has another type. unbind nulls the same fields and may run only once for each binding.
 */
package com.cn.norrilor.ui.frag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.norrilor.AppResources;
import com.sunfusheng.marqueeview.MarqueeView;
import com.ixrelor.base.ui.view.CustomViewPager;
import com.ixrelor.base.ui.view.slidingtab.SlidingTabLayout;

public class OptionalFrag_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null here marks the bindings as already cleared.
   */
  private OptionalFrag target;

  @UiThread
  public OptionalFrag_ViewBinding(OptionalFrag target, View source) {
    this.target = target;

    // Each lookup carries the field's name, so a missing or mistyped view fails here with that
    // name rather than later with a NullPointerException.
    target.searchImg = Utils.findRequiredViewAsType(source, AppResources.id.search_img, "field 'searchImg'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, AppResources.id.et_search, "field 'etSearch'", EditText.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, AppResources.id.marqueeView, "field 'marqueeView'", MarqueeView.class);
    target.optionalEnterRecyclerView = Utils.findRequiredViewAsType(source, AppResources.id.optional_enter_recyclerView, "field 'optionalEnterRecyclerView'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, AppResources.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.customViewPager = Utils.findRequiredViewAsType(source, AppResources.id.customViewPager, "field 'customViewPager'", CustomViewPager.class);
    target.optionalMsg = Utils.findRequiredViewAsType(source, AppResources.id.optional_msg, "field 'optionalMsg'", ImageView.class);
    target.optionalCancel = Utils.findRequiredViewAsType(source, AppResources.id.optional_cancel, "field 'optionalCancel'", TextView.class);
    target.addOptional = Utils.findRequiredViewAsType(source, AppResources.id.add_optional, "field 'addOptional'", ImageView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, AppResources.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tvTipsTitle = Utils.findRequiredViewAsType(source, AppResources.id.tv_tips_title, "field 'tvTipsTitle'", TextView.class);
    target.tipsMarqueeView = Utils.findRequiredViewAsType(source, AppResources.id.tips_marqueeView, "field 'tipsMarqueeView'", MarqueeView.class);
    target.llTips = Utils.findRequiredViewAsType(source, AppResources.id.ll_tips, "field 'llTips'", LinearLayout.class);
    target.customerService = Utils.findRequiredViewAsType(source, AppResources.id.optional_customer_service, "field 'customerService'", ImageView.class);
    target.ivMarqueeClose = Utils.findRequiredViewAsType(source, AppResources.id.iv_marquee_close, "field 'ivMarqueeClose'", ImageView.class);
    target.ivMarquee = Utils.findRequiredViewAsType(source, AppResources.id.ic_marquee, "field 'ivMarquee'", ImageView.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, AppResources.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptionalFrag target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here every bound field is null, so OptionalFrag callbacks that can run later must
    // null-check views, as showHotWords and showAds do.
    target.searchImg = null;
    target.etSearch = null;
    target.marqueeView = null;
    target.optionalEnterRecyclerView = null;
    target.tabLayout = null;
    target.customViewPager = null;
    target.optionalMsg = null;
    target.optionalCancel = null;
    target.addOptional = null;
    target.seekBar = null;
    target.tvTipsTitle = null;
    target.tipsMarqueeView = null;
    target.llTips = null;
    target.customerService = null;
    target.ivMarqueeClose = null;
    target.ivMarquee = null;
    target.rlSearch = null;
  }
}
