/*
 * Finds each view the detail screen needs in its layout and stores it in the screen's fields, then
 * clears those same fields on unbind. The one-argument constructor searches from the window's
 * decor view, the two-argument one from any given root. Every lookup is required: a missing id or
 * a view of another type stops binding with an exception naming the field. unbind may run once; it
 * drops the screen reference first, so a second call throws.
 */
package com.ixrelor.news.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.ixrelor.quote.chart.KChartView;
import cn.ixrelor.quote.chart.cross.KCrossLineView;

import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.news.AppResources;

public class DetailFinancevAct_ViewBinding implements Unbinder {
  private DetailFinancevAct target;

  /**
   * Must run on the UI thread and after the content view is set, since the lookup starts at the
   * window's decor view.
   */
  @UiThread
  public DetailFinancevAct_ViewBinding(DetailFinancevAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailFinancevAct_ViewBinding(DetailFinancevAct target, View source) {
    // The screen is kept only so unbind can clear the same fields later.
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts it to the given class; the
    // quoted text names the field in the exception thrown when the view is absent or of another
    // type.
    target.titleBar = Utils.findRequiredViewAsType(source, AppResources.id.c_titlebar, "field 'titleBar'", TitleView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, AppResources.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.importance1 = Utils.findRequiredViewAsType(source, AppResources.id.importance1, "field 'importance1'", ImageView.class);
    target.importance2 = Utils.findRequiredViewAsType(source, AppResources.id.importance2, "field 'importance2'", ImageView.class);
    target.importance3 = Utils.findRequiredViewAsType(source, AppResources.id.importance3, "field 'importance3'", ImageView.class);
    target.ivRemind = Utils.findRequiredViewAsType(source, AppResources.id.iv_remind, "field 'ivRemind'", ImageView.class);
    target.ivCountry = Utils.findRequiredViewAsType(source, AppResources.id.iv_country, "field 'ivCountry'", ImageView.class);
    target.tvCountryName = Utils.findRequiredViewAsType(source, AppResources.id.tv_country_name, "field 'tvCountryName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, AppResources.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, AppResources.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvActual = Utils.findRequiredViewAsType(source, AppResources.id.tv_actual, "field 'tvActual'", TextView.class);
    target.tvForecast = Utils.findRequiredViewAsType(source, AppResources.id.tv_forecast, "field 'tvForecast'", TextView.class);
    target.tvPrevious = Utils.findRequiredViewAsType(source, AppResources.id.tv_previous, "field 'tvPrevious'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, AppResources.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, AppResources.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.tvPublicOrganization = Utils.findRequiredViewAsType(source, AppResources.id.tv_public_organization, "field 'tvPublicOrganization'", TextView.class);
    target.tvReleaseFrequency = Utils.findRequiredViewAsType(source, AppResources.id.tv_release_frequency, "field 'tvReleaseFrequency'", TextView.class);
    target.focus_reason = Utils.findRequiredViewAsType(source, AppResources.id.focus_reason, "field 'focus_reason'", TextView.class);
    target.data_paraphrase = Utils.findRequiredViewAsType(source, AppResources.id.data_paraphrase, "field 'data_paraphrase'", TextView.class);
    target.data_influence = Utils.findRequiredViewAsType(source, AppResources.id.data_influence, "field 'data_influence'", TextView.class);
    // These trend containers are the ones showEmptyView and getLastPrice show or hide.
    target.ll_trendline = Utils.findRequiredViewAsType(source, AppResources.id.ll_trendline, "field 'll_trendline'", LinearLayout.class);
    target.fl_trendline = Utils.findRequiredViewAsType(source, AppResources.id.fl_trendline, "field 'fl_trendline'", FrameLayout.class);
    // chartView and crossLineView must both be bound before initViews, which links them through
    // the HistoryChartProxy.
    target.chartView = Utils.findRequiredViewAsType(source, AppResources.id.chart_view, "field 'chartView'", KChartView.class);
    target.crossLineView = Utils.findRequiredViewAsType(source, AppResources.id.cross_line, "field 'crossLineView'", KCrossLineView.class);
    target.ll_data_paraphrase = Utils.findRequiredViewAsType(source, AppResources.id.ll_data_paraphrase, "field 'll_data_paraphrase'", LinearLayout.class);
    target.ll_focus_reason = Utils.findRequiredViewAsType(source, AppResources.id.ll_focus_reason, "field 'll_focus_reason'", LinearLayout.class);
    target.ll_public_organization = Utils.findRequiredViewAsType(source, AppResources.id.ll_public_organization, "field 'll_public_organization'", LinearLayout.class);
    target.ll_release_frequency = Utils.findRequiredViewAsType(source, AppResources.id.ll_release_frequency, "field 'll_release_frequency'", LinearLayout.class);
    // ivClock carries the reminder bell icon and the click listener set in initViews.
    target.ivClock = Utils.findRequiredViewAsType(source, AppResources.id.iv_clock, "field 'ivClock'", ImageView.class);
    target.tvTimeNew = Utils.findRequiredViewAsType(source, AppResources.id.tv_time_new, "field 'tvTimeNew'", TextView.class);
    target.ivCountryNew = Utils.findRequiredViewAsType(source, AppResources.id.iv_country_new, "field 'ivCountryNew'", ImageView.class);
    // These three views get the actual, consensus and previous values in initViews.
    target.tvJinZhi = Utils.findRequiredViewAsType(source, AppResources.id.tvJinZhi, "field 'tvJinZhi'", TextView.class);
    target.tvYuQi = Utils.findRequiredViewAsType(source, AppResources.id.tvYuQi, "field 'tvYuQi'", TextView.class);
    target.tvQianZhi = Utils.findRequiredViewAsType(source, AppResources.id.tvQianZhi, "field 'tvQianZhi'", TextView.class);
    target.ivStar = Utils.findRequiredViewAsType(source, AppResources.id.iv_star, "field 'ivStar'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local and nulling the field before clearing makes a second unbind fail with
    // IllegalStateException instead of clearing twice.
    DetailFinancevAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the screen's view fields are null, which the null checks in
    // showCategory, getLastPrice and showEmptyView handle.
    target.titleBar = null;
    target.tvTitle2 = null;
    target.importance1 = null;
    target.importance2 = null;
    target.importance3 = null;
    target.ivRemind = null;
    target.ivCountry = null;
    target.tvCountryName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.tvActual = null;
    target.tvForecast = null;
    target.tvPrevious = null;
    target.tvStartTime = null;
    target.tvEndTime = null;
    target.tvPublicOrganization = null;
    target.tvReleaseFrequency = null;
    target.focus_reason = null;
    target.data_paraphrase = null;
    target.data_influence = null;
    // Clearing the trend containers makes later showEmptyView calls do nothing.
    target.ll_trendline = null;
    target.fl_trendline = null;
    target.chartView = null;
    target.crossLineView = null;
    target.ll_data_paraphrase = null;
    target.ll_focus_reason = null;
    target.ll_public_organization = null;
    target.ll_release_frequency = null;
    target.ivClock = null;
    target.tvTimeNew = null;
    target.ivCountryNew = null;
    target.tvJinZhi = null;
    target.tvYuQi = null;
    target.tvQianZhi = null;
    // The last field cleared matches the last one bound, so both lists cover the same 35 fields.
    target.ivStar = null;
  }
}
