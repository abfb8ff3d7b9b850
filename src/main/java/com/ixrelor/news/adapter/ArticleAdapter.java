/*
 * Binds each ArticleBean to an item_news row. Title, summary, type name, author and release time
 * go in as text. The cover loads into item_news_img with a center crop and the shared rounded
 * corners, at a fixed 108dp by 81dp. getLastId reads the id of the last loaded article, and
 * getItemId numbers rows from the first article rather than from any header.
 */
package com.ixrelor.news.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.utils.ImageLoaderUtil;
import com.ixrelor.base.utils.ScreenUtils;
import com.ixrelor.news.AppResources;
import com.ixrelor.news.bean.ArticleBean;

public class ArticleAdapter extends BaseRecyclerAdapter<ArticleBean, BaseViewHolder> {

    public ArticleAdapter() {
        super(AppResources.Layout.item_news);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleBean item, int position) {
        helper.setText(AppResources.Id.item_news_title, item.getTitle());
        helper.setText(AppResources.Id.item_news_desc, item.getSummary());
        helper.setText(AppResources.Id.item_news_type, item.getSymbol_type_name());
        helper.setText(AppResources.Id.item_news_from, item.getAuthor_CN());
        // Only the release-time text is wrapped, so an exception there is printed and the rest of
        // the row, including the image load below, still binds.
        try {
            helper.setText(AppResources.Id.item_news_date, item.getRelease_time());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null or empty cover passes an empty string. Otherwise the cover URL gets a resize
        // query asking for the same 81dp-high, 108dp-wide pixel size that override requests below.
        ImageLoaderUtil.load(TextUtils.isEmpty(item.getCover()) ? "" : item.getCover() +
                        "?x-oss-process=image/resize,h_" + ScreenUtils.getInstance().dpToPx(81.0F) + ",w_" + ScreenUtils.getInstance().dpToPx(108.0F),
                AppResources.Drawable.ic_def_news,
                new RequestOptions().transforms(new CenterCrop(), ImageLoaderUtil.roundedCorners).
                        override(ScreenUtils.getInstance().dpToPx(108.0F), ScreenUtils.getInstance().dpToPx(81.0F)),
                (ImageView) helper.getView(AppResources.Id.item_news_img));
    }

    public int getLastId() {
        // Returns 0 when the list is null or empty; otherwise the id of the last item in list
        // order.
        if (getData() == null || getData().isEmpty()) {
            return 0;
        } else {
            return getData().get(getData().size() - 1).getId();
        }
    }

    @Override
    public long getItemId(int position) {
        // counted from the first article, so a banner added above keeps each article's id
        return position - getHeaderLayoutCount();
    }
}
