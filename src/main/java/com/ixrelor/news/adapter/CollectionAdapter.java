/*
 * Renders a mixed list in which each item's type picks its row layout. Type 0 shows an article
 * with its cover image, 1 a strategy name, and 2 a quick-news entry. Quick-news rows also derive
 * their date and show a day and month header only where the date changes from the row above. They
 * store that date on the bean so the next row can compare against it. getLastItemId reports the id
 * of whichever bean the final item carries.
 */
package com.ixrelor.news.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixrelor.base.adapter.BaseMultiItemAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.utils.DateUtils;
import com.ixrelor.base.utils.ImageLoaderUtil;
import com.ixrelor.base.utils.ScreenUtils;
import com.ixrelor.news.AppResources;
import com.ixrelor.news.bean.CollectionMultiItem;

import java.util.ArrayList;

public class CollectionAdapter extends BaseMultiItemAdapter<CollectionMultiItem, BaseViewHolder> {
    public CollectionAdapter() {
        super(new ArrayList<>());
        // These type numbers must match the values the items report and the cases handled in
        // convert and getLastItemId.
        addItemType(0, AppResources.Layout.item_news);
        addItemType(1, AppResources.Layout.item_strategy);
        addItemType(2, AppResources.Layout.item_quick_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, CollectionMultiItem item, int position) {
        switch (item.getItemType()) {
            case 0:
                helper.setText(AppResources.Id.item_news_title, item.articleBean.getTitle());
                helper.setText(AppResources.Id.item_news_desc, item.articleBean.getSummary());
                helper.setText(AppResources.Id.item_news_type, item.articleBean.getSymbol_type_name());
                helper.setText(AppResources.Id.item_news_from, item.articleBean.getAuthor_CN());
                helper.setText(AppResources.Id.item_news_date, item.articleBean.getRelease_time());
                // The cover is center-cropped, given rounded corners, and sized to 108 by 81 dp
                // converted to pixels.
                ImageLoaderUtil.load(item.articleBean.getCover(), AppResources.Mipmap.ic_def_news, new RequestOptions().transforms(new CenterCrop(), ImageLoaderUtil.roundedCorners).override(ScreenUtils.getInstance().dpToPx(108.0F), ScreenUtils.getInstance().dpToPx(81.0F)), (ImageView) helper.getView(AppResources.Id.item_news_img));
                break;
            case 1:
                // 策略
                helper.setText(AppResources.Id.item_name, item.strategyBean.getSymbol_cn());
                break;
            case 2:
                // 快讯
                helper.setText(AppResources.Id.item_content, item.quickNewsBean.getTitle());
                // created_at is parsed with the pattern yyyy-MM-dd HH:mm:ss, and the row shows
                // only the time part.
                helper.setText(AppResources.Id.item_time, DateUtils.formatDateString(item.quickNewsBean.getCreated_at(), "yyyy-MM-dd HH:mm:ss", "HH:mm:ss"));
                item.quickNewsBean.mouthDay = DateUtils.formatDateString(item.quickNewsBean.getCreated_at(), "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd");
                // The reformatted date splits on dashes into year, month and day. Index 2 is
                // therefore the day, and index 1 the month, shown with 月 appended.
                String[] temp = item.quickNewsBean.mouthDay.split("-");
                helper.setText(AppResources.Id.item_day, temp[2]);
                helper.setText(AppResources.Id.item_month, temp[1] + "月");
                // The header appears on the first row and on any row whose date differs from the
                // row above, which groups quick news by day. The comparison reads the mouthDay
                // that the previous row's own binding stored. If that row has not been bound yet,
                // the value is null, equals returns false and the header is shown.
                if (position == 0) {
                    // 第一条数据
                    helper.setVisible(AppResources.Id.rl_mouth_day, true);
                } else {
                    // 非第一条,获取上一条数据
                    if (item.quickNewsBean.mouthDay.equals(getData().get(position - 1).quickNewsBean.mouthDay)) {
                        // 如果和上一条数据相同
                        helper.setVisible(AppResources.Id.rl_mouth_day, false);
                    } else {
                        // 如果和上一条数据不相同
                        helper.setVisible(AppResources.Id.rl_mouth_day, true);
                    }
                }
                break;
        }
    }

    public int getLastItemId() {
        // Returns 0 when the list is null or empty, the last entry is null, the bean for its type
        // is missing, or the type is not 0, 1 or 2.
        if (getData() == null || getData().isEmpty())
            return 0;
        CollectionMultiItem item = getData().get(getData().size() - 1);
        if (item == null)
            return 0;
        if (item.itemType == 0) {
            return item.articleBean != null ? item.articleBean.getId() : 0;
        } else if (item.itemType == 1) {
            return item.strategyBean != null ? item.strategyBean.getId() : 0;
        } else if (item.itemType == 2) {
            return item.quickNewsBean != null ? item.quickNewsBean.getId() : 0;
        } else {
            return 0;
        }
    }
}
