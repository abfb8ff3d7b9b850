/*
 * Renders a mixed list with two row kinds chosen by each bean's item type. Type 0 shows an article
 * with title, category, author, date and cover image, and type 1 shows a name and value pair from
 * a menu entry. The list starts empty and is filled later through the base adapter.
 */
package com.ixrelor.hq.adapter;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.ixrelor.base.adapter.BaseMultiItemAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.utils.ImageLoaderUtil;
import com.ixrelor.base.utils.ScreenUtils;
import com.ixrelor.hq.R;
import com.ixrelor.hq.bean.MultiFeatureBean;

import java.util.ArrayList;

public class FeatureAdapter extends BaseMultiItemAdapter<MultiFeatureBean, BaseViewHolder> {

    public FeatureAdapter() {
        super(new ArrayList<MultiFeatureBean>());
        addItemType(0, R.layout.item_news);
        addItemType(1, R.layout.item_feature_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiFeatureBean item, int position) {
        switch (item.getItemType()) {
            case 0:

                helper.setText(R.id.item_news_title,item.article.getTitle());
                helper.setText(R.id.item_news_type,item.article.getSymbol_type_name());
                helper.setText(R.id.item_news_from,item.article.getAuthor_CN());

                try {
                    // substring(5) drops the first five characters of the creation time; the empty
                    // catch leaves the date view untouched when the time is null or shorter than
                    // that.
                    helper.setText(R.id.item_news_date,item.article.getCreated_at().substring(5));
                }catch (Exception e){
                }
                // The cover is center-cropped, given rounded corners and sized to 108 by 81 dp,
                // with ic_def_news passed as the default image.
                ImageLoaderUtil.load(item.article.getCover(), R.mipmap.ic_def_news, new RequestOptions()
                        .transforms(new CenterCrop(),
                        ImageLoaderUtil.roundedCorners).override(
                        ScreenUtils.getInstance().dpToPx(108),
                        ScreenUtils.getInstance().dpToPx(81)),(ImageView) helper.getView(R.id.item_news_img));
                break;
            case 1:
                helper.setText(R.id.item_name,item.menuBean.name);
                helper.setText(R.id.item_value,item.menuBean.text);
                break;
        }
    }

}
