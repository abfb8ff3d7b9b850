/*
 * Binds mixed search results in one list, picking the layout by item type: 1 is a strategy card, 2
 * a news article, 4 a quick-news line, and any other type binds nothing. Strategy cards compute a
 * point gain from lastPrice, open price and price per point. They build target and stop-loss
 * ranges from deviation_value and colour the day's change against yestodayPrice. Quick-news rows
 * store their day in mouthDay while binding and compare it with the row above to decide whether
 * the date block shows. getLastId gives the id of the last result.
 */
package com.ixrelor.news.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixrelor.base.AppContext;
import com.ixrelor.base.adapter.BaseMultiItemAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.utils.DateUtils;
import com.ixrelor.base.utils.ImageLoaderUtil;
import com.ixrelor.base.utils.NumberUtils;
import com.ixrelor.base.utils.ScreenUtils;
import com.ixrelor.news.AppResources;
import com.ixrelor.news.bean.NewsSearchBean;

import java.util.ArrayList;

public class NewsSearchAdapter extends BaseMultiItemAdapter<NewsSearchBean, BaseViewHolder> {

    public NewsSearchAdapter(){
        // Starts with an empty list for the caller to fill; all three item types are registered
        // before any row binds.
        super(new ArrayList<>());
        // 1: 策略，2: 资讯，4: 快讯
        addItemType(1, AppResources.Layout.item_strategy);
        addItemType(2, AppResources.Layout.item_news);
        addItemType(4, AppResources.Layout.item_quick_news);
    }

    @Override
    protected void convert(BaseViewHolder holder, NewsSearchBean item, int position) {
        switch (item.getItemType()) {
            case 1:
                holder.setText(AppResources.Id.item_name, item.getSymbol_cn());
                // Statuses 1 to 4 pick a label; any other value gets an empty label with the plain
                // background and the text_non_import colour below.
                String statusText1 = item.getPolicy_status() == 1 ? "持仓中" : item.getPolicy_status() == 2 ? "已止盈" :
                        item.getPolicy_status() == 3 ? "已止损" : item.getPolicy_status() == 4 ? "保本" : "";
                holder.setText(AppResources.Id.item_status, statusText1);
                // Status 4 reuses the holding background and theme colour of status 1, while 2 and
                // 3 take the up and down looks.
                int backgroundResId = item.getPolicy_status() == 1 ? AppResources.Background.shape_strategy_status_holding : item.getPolicy_status() == 2 ?
                        AppResources.Background.shape_strategy_status_up : item.getPolicy_status() == 3 ?
                        AppResources.Background.shape_strategy_status_down : item.getPolicy_status() == 4 ? AppResources.Background.shape_strategy_status_holding :
                        AppResources.Background.shape_strategy_status_bg;
                holder.setBackgroundRes(AppResources.Id.item_status, backgroundResId);
                int textColorId = item.getPolicy_status() == 1 ? AppResources.Color.theme_color : item.getPolicy_status() == 2 ? AppResources.Color.up :
                        item.getPolicy_status() == 3 ? AppResources.Color.down : item.getPolicy_status() == 4 ? AppResources.Color.theme_color :
                        AppResources.Color.text_non_import;
                holder.setTextColor(AppResources.Id.item_status, AppContext.getContext().getResources().getColor(textColorId));
                holder.setText(AppResources.Id.item_name_en, item.getSymbol());
                holder.setText(AppResources.Id.item_direction, item.getTrading_direction_id_CN());
                // The open price is shown by plain string concatenation, unlike the
                // digit-formatted prices further down.
                holder.setText(AppResources.Id.item_tv_enter_price, item.getOpen_price() + "");
                // Direction 2 uses the green tag and down icon and counts points as open minus
                // last; every other direction uses the red tag, up icon and the opposite sign.
                if (item.getTrading_direction_id() == 2) {
                    holder.getView(AppResources.Id.ll_direction).setBackgroundResource(AppResources.Background.shape_tv_green);
                    holder.setImageResource(AppResources.Id.item_iv_direction, AppResources.Drawable.ic_strategy_down);
                    // A lastPrice of 0 or less means no quote, so "-.-" is shown in place of
                    // points.
                    if (item.lastPrice > 0) {
                        // E.g. open 1.2000, last 1.1950 and 0.0001 per point give (1.2000 −
                        // 1.1950) / 0.0001 = 50, shown with one decimal in the up colour because
                        // last is below open.
                        double point = (item.getOpen_price() - item.lastPrice) / item.getPrice_per_point();
                        holder.setText(AppResources.Id.item_point, NumberUtils.formatByDigits(point, 1));
                        // Equal prices fall to the else branch, so they get the down colour with
                        // the view unselected.
                        if (item.lastPrice < item.getOpen_price()) {
                            holder.setTextColor(AppResources.Id.item_point, AppContext.getContext().getResources().getColor(AppResources.Color.up));
                            holder.getView(AppResources.Id.item_point).setSelected(true);
                        } else {
                            holder.setTextColor(AppResources.Id.item_point, AppContext.getContext().getResources().getColor(AppResources.Color.down));
                            holder.getView(AppResources.Id.item_point).setSelected(false);
                        }
                    } else {
                        holder.setText(AppResources.Id.item_point, "-.-");
                        holder.setTextColor(AppResources.Id.item_point, AppContext.getContext().getResources().getColor(AppResources.Color.text_non_import));
                    }
                } else {
                    holder.getView(AppResources.Id.ll_direction).setBackgroundResource(AppResources.Background.shape_tv_red);
                    holder.setImageResource(AppResources.Id.item_iv_direction, AppResources.Drawable.ic_strategy_up);
                    if (item.lastPrice > 0) {
                        // Mirror of direction 2: last 1.2050 against open 1.2000 at 0.0001 per
                        // point gives 50 points in the up colour.
                        double point = (item.lastPrice - item.getOpen_price()) / item.getPrice_per_point();
                        holder.setText(AppResources.Id.item_point, NumberUtils.formatByDigits(point, 1));
                        if (item.lastPrice > item.getOpen_price()) {
                            holder.setTextColor(AppResources.Id.item_point, AppContext.getContext().getResources().getColor(AppResources.Color.up));
                            holder.getView(AppResources.Id.item_point).setSelected(true);
                        } else {
                            holder.setTextColor(AppResources.Id.item_point, AppContext.getContext().getResources().getColor(AppResources.Color.down));
                            holder.getView(AppResources.Id.item_point).setSelected(false);
                        }
                    } else {
                        holder.setText(AppResources.Id.item_point, "-.-");
                        holder.setTextColor(AppResources.Id.item_point, AppContext.getContext().getResources().getColor(AppResources.Color.text_non_import));
                    }
                }
                // A tp_price of 0 or less shows the not-set text. Otherwise the range spans
                // deviation_value on either side, e.g. tp 1.2500 with deviation 0.0010 and 4
                // digits gives "1.2490 - 1.2510".
                if (item.getTp_price() > 0) {
                    holder.setText(AppResources.Id.tv_target_price, NumberUtils.formatByDigits((item.getTp_price() -
                            item.getDeviation_value()), item.getDigits()) + " - " + NumberUtils.formatByDigits((item.getTp_price() +
                            item.getDeviation_value()), item.getDigits()));
                } else {
                    holder.setText(AppResources.Id.tv_target_price, "未设置");
                }
                // The stop loss follows the same rule and range as the target above.
                if (item.getSl_price() > 0) {
                    holder.setText(AppResources.Id.tv_stop_loss_price, NumberUtils.formatByDigits((item.getSl_price()
                            - item.getDeviation_value()), item.getDigits()) + " - " + NumberUtils.formatByDigits(
                            item.getSl_price() + item.getDeviation_value(), item.getDigits()));
                } else {
                    holder.setText(AppResources.Id.tv_stop_loss_price, "未设置");
                }
                // The last price is formatted even when it is 0; the change below needs both
                // quotes.
                holder.setText(AppResources.Id.item_tv_price, NumberUtils.formatByDigits(item.lastPrice, item.getDigits()));
                // Both lastPrice and yestodayPrice must be positive, which also keeps the
                // percentage from dividing by zero.
                if (item.lastPrice > 0 && item.yestodayPrice > 0) {
                    double pd = item.lastPrice - item.yestodayPrice;
                    holder.setText(AppResources.Id.item_tv_diff, NumberUtils.formatByDigits(pd, item.getDigits()));
                    // E.g. last 105 and yesterday 100 give a change of 5 and 100 × 5 / 100 =
                    // 5.00%; a change of exactly 0 takes the down colour, since only pd > 0 is up.
                    holder.setText(AppResources.Id.item_tv_diff_present, NumberUtils.formatByDigits(100 * pd / item.yestodayPrice, 2) + "%");
                    holder.setTextColor(AppResources.Id.item_tv_diff, AppContext.getInstance().getResources().getColor(pd > 0 ? AppResources.Color.up : AppResources.Color.down));
                    holder.setTextColor(AppResources.Id.item_tv_diff_present, AppContext.getInstance().getResources().getColor(pd > 0 ? AppResources.Color.up : AppResources.Color.down));
                    holder.setTextColor(AppResources.Id.item_tv_price, AppContext.getInstance().getResources().getColor(pd > 0 ? AppResources.Color.up : AppResources.Color.down));
                } else {
                    holder.setText(AppResources.Id.item_tv_diff, "-.-");
                    holder.setText(AppResources.Id.item_tv_diff_present, "-.-");
                    holder.setTextColor(AppResources.Id.item_tv_diff, AppContext.getInstance().getResources().getColor(AppResources.Color.text_non_import));
                    holder.setTextColor(AppResources.Id.item_tv_diff_present, AppContext.getInstance().getResources().getColor(AppResources.Color.text_non_import));
                    holder.setTextColor(AppResources.Id.item_tv_price, AppContext.getInstance().getResources().getColor(AppResources.Color.text_import));
                }
                break;
            case 2:
                holder.setText(AppResources.Id.item_news_title, item.getTitle());
                holder.setText(AppResources.Id.item_news_desc, item.getSummary());
                holder.setText(AppResources.Id.item_news_type, item.getSymbol_type_name());
                holder.setText(AppResources.Id.item_news_from, item.getAuthor_CN());
                holder.setText(AppResources.Id.item_news_date, item.getRelease_time());
                // The cover is passed as it is, with no resize query, but with the same transforms
                // and 108dp by 81dp override as the article row.
                ImageLoaderUtil.load(item.getCover(),
                        AppResources.Drawable.ic_def_news,
                        new RequestOptions().transforms(new CenterCrop(), ImageLoaderUtil.roundedCorners).
                                override(ScreenUtils.getInstance().dpToPx(108.0F), ScreenUtils.getInstance().dpToPx(81.0F)),
                        (ImageView) holder.getView(AppResources.Id.item_news_img));
                break;
            case 4:
                holder.setText(AppResources.Id.item_content, item.getTitle());
                // Here the creation time is parsed with the "MM-dd HH:mm" pattern, a different
                // input format from QuickNewsAdapter.
                holder.setText(AppResources.Id.item_time, DateUtils.formatDateString(item.getCreated_at(), "MM-dd HH:mm", "HH:mm:ss"));
                // mouthDay is written onto the item during binding; the row below compares against
                // it.
                item.mouthDay = DateUtils.formatDateString(item.getCreated_at(), "MM-dd HH:mm", "yyyy-MM-dd");
                // The "yyyy-MM-dd" result splits into year, month and day, so index 2 is the day
                // and index 1 the month, e.g. "…-03-15" shows 15 and 03月.
                String[] monthDay = item.mouthDay.split("-");
                holder.setText(AppResources.Id.item_day, monthDay[2]);
                holder.setText(AppResources.Id.item_month, monthDay[1] + "月");
                // The first row always passes true. A later row passes false only when its day
                // equals the mouthDay stored on the previous item, which holds whatever value that
                // item got when it was last bound.
                if (position == 0) {
                    holder.setGone(AppResources.Id.rl_mouth_day, true);
                } else {
                    if (item.mouthDay.equals(getData().get(position - 1).mouthDay)) {
                        holder.setGone(AppResources.Id.rl_mouth_day, false);
                    } else {
                        holder.setGone(AppResources.Id.rl_mouth_day, true);
                    }
                }
                break;

            default:
                break;
        }
    }

    public int getLastId() {
        // Returns 0 for a null or empty list, else the id of the last result, whatever its type.
        if (getData() == null || getData().isEmpty()) {
            return 0;
        } else {
            return getData().get(getData().size() - 1).getId();
        }
    }
}
