/*
 * Binds a mixed feed of news articles, quick-news flashes and strategy pushes into one list,
 * choosing each row's layout from the bean's item type. The constructor registers a layout for
 * types 1, 2 and 4, and convert fills that row's views for the bound bean. Quick-news rows store a
 * derived day string on their bean, so the next row can decide whether to show a date header.
 * Strategy rows compute point gains and the change from the bean's latest and previous prices.
 * getLastId reads the id of the final loaded bean.
 */
package com.ixrelor.news.adapter;

import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.ixrelor.base.AppContext;
import com.ixrelor.base.adapter.MultiItemAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.utils.ImageLoaderUtil;
import com.ixrelor.base.utils.DateUtils;
import com.ixrelor.base.utils.NumberUtils;
import com.ixrelor.base.utils.ScreenUtils;
import com.ixrelor.news.AppResources.Color;
import com.ixrelor.news.AppResources.Drawable;
import com.ixrelor.news.AppResources.Icon;
import com.ixrelor.news.AppResources.Id;
import com.ixrelor.news.AppResources.Layout;
import com.ixrelor.news.bean.InformationListBean;

import java.util.ArrayList;

public class InformationListAdapter extends MultiItemAdapter<InformationListBean, BaseViewHolder> {

    public InformationListAdapter() {
        // Starts from an empty list. Each addItemType call pairs an item type value with the row
        // layout the base adapter uses for it: 1 for strategy, 2 for news and 4 for quick news.
        super(new ArrayList<InformationListBean>());
        addItemType(1, Layout.item_strategy);
        addItemType(2, Layout.item_news);
        addItemType(4, Layout.item_quick_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationListBean item, int position) {
        // The bean's own type picks the branch, so it has to be one of the values registered in
        // the constructor; any other value reaches default and nothing is bound.
        switch (item.getItemType()) {
            case 2: {//新闻
                helper.setText(Id.item_news_title, item.getTitle());
                helper.setText(Id.item_news_desc, item.getSummary());
                helper.setText(Id.item_news_type, item.getSymbol_type_name());
                helper.setText(Id.item_news_from, item.getAuthor_CN());
                helper.setText(Id.item_news_date, item.getRelease_time());
                // The cover is center-cropped, then rounded with the shared corner transform, and
                // requested at 108 by 81 dp converted to pixels; Icon.ic_def_news is passed as the
                // default image.
                ImageLoaderUtil.load(item.getCover(), Icon.ic_def_news,
                        new RequestOptions().transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),ImageLoaderUtil.roundedCorners).override
                                (ScreenUtils.getInstance().dpToPx(108.0F),ScreenUtils.getInstance().dpToPx(81.0F)),(ImageView) helper.getView(Id.item_news_img));
                break;
            }
            case 4: { //快讯
                helper.setText(Id.item_content, item.getTitle());
                // created_at is read as yyyy-MM-dd HH:mm:ss, and the row shows only its HH:mm:ss
                // part.
                helper.setText(Id.item_time, DateUtils.formatDateString(item.getCreated_at(), "yyyy-MM-dd HH:mm:ss", "HH:mm:ss"));
                // The yyyy-MM-dd form is kept on the bean itself so the following row can compare
                // its own day against it when that row is bound.
                item.mouthDay = DateUtils.formatDateString(item.getCreated_at(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                // Splitting yyyy-MM-dd on "-" gives year, month and day, so index 2 is the day and
                // index 1 the month, which gets the 月 suffix.
                String[] md = item.mouthDay.split("-");
                helper.setText(Id.item_day, md[2]);
                helper.setText(Id.item_month, md[1] + "月");

                // the date header is shown only where the day changes
                if (position == 0) {
                    helper.setVisible(Id.rl_mouth_day, true);
                } else {
                    if (item.mouthDay.equals(getData().get(position - 1).mouthDay)) {
                        helper.setVisible(Id.rl_mouth_day, false);
                    } else {
                        helper.setVisible(Id.rl_mouth_day, true);
                    }
                }
                break;
            }
            case 1:{//策略推送
                helper.setText(Id.item_name, item.getSymbol_cn());
                // Policy status values 1 to 4 each map to a fixed label; any other value leaves
                // the status text empty.
                String status = "";
                if (item.getPolicy_status() == 1) {
                    status = "持仓中";
                } else if (item.getPolicy_status() == 2) {
                    status = "已止盈";
                } else if (item.getPolicy_status() == 3) {
                    status = "已止损";
                } else if (item.getPolicy_status() == 4) {
                    status = "保本";
                }
                helper.setText(Id.item_status, status);

                // The same status value picks the background and the text color. Statuses 1 and 4
                // share the holding shape with the theme color, 2 uses up and 3 uses down. Any
                // other value falls back to the plain background with the non-important text
                // color.
                helper.setBackgroundRes(Id.item_status, item.getPolicy_status() == 1 ? Drawable.shape_strategy_status_holding : item.getPolicy_status() == 2 ? Drawable.shape_strategy_status_up : item.getPolicy_status() == 3 ? Drawable.shape_strategy_status_down : item.getPolicy_status() == 4 ? Drawable.shape_strategy_status_holding : Drawable.shape_strategy_status_bg);
                helper.setTextColor(Id.item_status, AppContext.getContext().getResources().getColor(item.getPolicy_status() == 1 ? Color.theme_color : item.getPolicy_status() == 2 ? Color.up : item.getPolicy_status() == 3 ? Color.down : item.getPolicy_status() == 4 ? Color.theme_color : Color.text_non_import));

                helper.setText(Id.item_name_en, item.getSymbol());
                helper.setText(Id.item_direction, item.getTrading_direction_id_CN());
                helper.setText(Id.item_tv_enter_price, item.getOpen_price() + "");
                // Direction 2 counts a fall below the open price as gain, with points equal to
                // (open - last) / price_per_point. For example, open 1.2000, last 1.1950 and
                // 0.0001 per point give 50.0, shown in the up color and selected. Every other
                // direction counts a rise as gain.
                if (item.getTrading_direction_id() == 2) {
                    helper.getView(Id.ll_direction).setBackgroundResource(Drawable.shape_tv_green);
                    helper.setImageResource(Id.item_iv_direction, Icon.ic_strategy_down);
                    // A lastPrice of zero or less is taken as no quote, so the points show the
                    // "-.-" placeholder in the neutral color.
                    if (item.lastPrice > 0) {
                        helper.setText(Id.item_point, NumberUtils.formatByDigits((item.getOpen_price() - item.lastPrice) / item.getPrice_per_point(), 1));
                        if (item.lastPrice < item.getOpen_price()) {
                            helper.setTextColor(Id.item_point, AppContext.getContext().getResources().getColor(Color.up));
                            helper.getView(Id.item_point).setSelected(true);
                        } else {
                            helper.setTextColor(Id.item_point, AppContext.getContext().getResources().getColor(Color.down));
                            helper.getView(Id.item_point).setSelected(false);
                        }
                    } else {
                        helper.setText(Id.item_point, "-.-");
                        helper.setTextColor(Id.item_point, AppContext.getContext().getResources().getColor(Color.text_non_import));
                    }
                } else {
                    helper.getView(Id.ll_direction).setBackgroundResource(Drawable.shape_tv_red);
                    helper.setImageResource(Id.item_iv_direction, Icon.ic_strategy_up);
                    if (item.lastPrice > 0) {
                        // Here points are (last - open) / price_per_point: open 100, last 103 and
                        // 0.5 per point give 6.0 in the up color. A last price equal to open gives
                        // 0.0 in the down color and is not selected.
                        helper.setText(Id.item_point, NumberUtils.formatByDigits((item.lastPrice - item.getOpen_price()) / item.getPrice_per_point(), 1));
                        if (item.lastPrice > item.getOpen_price()) {
                            helper.setTextColor(Id.item_point, AppContext.getContext().getResources().getColor(Color.up));
                            helper.getView(Id.item_point).setSelected(true);
                        } else {
                            helper.setTextColor(Id.item_point, AppContext.getContext().getResources().getColor(Color.down));
                            helper.getView(Id.item_point).setSelected(false);
                        }
                    } else {
                        helper.setText(Id.item_point, "-.-");
                        helper.setTextColor(Id.item_point, AppContext.getContext().getResources().getColor(Color.text_non_import));
                    }
                }
                // A positive take-profit price is shown as a band of plus or minus
                // deviation_value, formatted to the bean's digits. For example, 1.2500 with
                // deviation 0.0010 and 4 digits reads 1.2490 - 1.2510. Zero or less shows the
                // fixed unset text.
                if (item.getTp_price() > 0) {
                    helper.setText(Id.tv_target_price, NumberUtils.formatByDigits((item.getTp_price() - item.getDeviation_value()), item.getDigits()) + " - " +
                            NumberUtils.formatByDigits((item.getTp_price() + item.getDeviation_value()), item.getDigits()));
                } else {
                    helper.setText(Id.tv_target_price, "未设置");
                }
                // Stop loss uses the same band around sl_price and the same unset text.
                if (item.getSl_price() > 0) {
                    helper.setText(Id.tv_stop_loss_price, NumberUtils.formatByDigits((item.getSl_price() - item.getDeviation_value()), item.getDigits()) + " - " +
                            NumberUtils.formatByDigits((item.getSl_price() + item.getDeviation_value()), item.getDigits()));
                } else {
                    helper.setText(Id.tv_stop_loss_price, "未设置");
                }
                helper.setText(Id.item_time, item.getRelease_time());
                // The last price is formatted even when it is zero; only its color depends on the
                // check below.
                helper.setText(Id.item_tv_price, NumberUtils.formatByDigits(item.lastPrice, item.getDigits()));
                // Without both prices, the diff texts show the placeholder in the neutral color.
                if (item.lastPrice > 0 && item.yestodayPrice > 0) {
                    // The change is measured against yestodayPrice: last 105 against 100 gives
                    // diff 5 and 5.00%. A diff of exactly zero is colored as down, because only
                    // diff > 0 selects up.
                    double diff = item.lastPrice - item.yestodayPrice;
                    helper.setText(Id.item_tv_diff, NumberUtils.formatByDigits(diff, item.getDigits()));
                    helper.setText(Id.item_tv_diff_present, NumberUtils.formatByDigits(diff * 100 / item.yestodayPrice, 2) + "%");
                    helper.setTextColor(Id.item_tv_diff, AppContext.getInstance().getResources().getColor(diff > 0 ? Color.up : Color.down));
                    helper.setTextColor(Id.item_tv_diff_present, AppContext.getInstance().getResources().getColor(diff > 0 ? Color.up : Color.down));
                    helper.setTextColor(Id.item_tv_price, AppContext.getInstance().getResources().getColor(diff > 0 ? Color.up : Color.down));
                } else {
                    helper.setText(Id.item_tv_diff, "-.-");
                    helper.setText(Id.item_tv_diff_present, "-.-");
                    helper.setTextColor(Id.item_tv_diff, AppContext.getInstance().getResources().getColor(Color.text_non_import));
                    helper.setTextColor(Id.item_tv_diff_present, AppContext.getInstance().getResources().getColor(Color.text_non_import));
                    helper.setTextColor(Id.item_tv_price, AppContext.getInstance().getResources().getColor(Color.text_import));
                }
                break;
            }
            default:break;
        }
    }

    /**
     * Returns the id of the last bean in the current data, or 0 when the data is null or empty.
     */
    public int getLastId() {
        if (getData() != null && !getData().isEmpty())
            return getData().get(getData().size() - 1).getId();
        else
            return 0;
    }
}
