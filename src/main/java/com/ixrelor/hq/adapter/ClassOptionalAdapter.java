/*
 * Binds each ClassOptionalInfo to an item_hq_category_item row showing its names, a type icon, the
 * last price, the tick time and the change from the previous close, coloured up or down. convert
 * first runs updatePriceBlink, which plays a red or green frame animation on the row background
 * when priceStatus is 1 or 3 and then resets it to 0, so each flash plays once.
 */
package com.ixrelor.hq.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;

import com.ixrelor.base.AppContext;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.utils.DateUtils;
import com.ixrelor.base.utils.NumberUtils;
import com.ixrelor.hq.R;
import com.ixrelor.hq.bean.ClassOptionalInfo;

/**
 * 自选列表适配器
 */

public class ClassOptionalAdapter extends BaseRecyclerAdapter<ClassOptionalInfo , BaseViewHolder> {

    public ClassOptionalAdapter(){

        super(R.layout.item_hq_category_item);
    }


    @Override
    protected void convert(BaseViewHolder helper, ClassOptionalInfo item, int position) {

        updatePriceBlink(helper.getView(R.id.ll_item), item);

        helper.setText(R.id.tv_symbol,item.getShow_symbol());
        helper.setText(R.id.tv_symbol_cn,item.getSymbol_cn());

        helper.setImageResource(R.id.item_symbol_type,getTypeIcon(item));

        // A lastPrice of exactly 0 is shown as the -.- placeholder instead of a formatted zero.
        helper.setText(R.id.tv_price,
            item.lastPrice==0?"-.-":NumberUtils.formatByDigits(item.lastPrice,item.getDigits()));

        helper.setText(R.id.tv_time,
            DateUtils.formatMillis(item.tm,"MM/dd HH:mm:ss"));

        // Without a usable previous close no change can be computed, so both change fields and the
        // time set just above become -.- in the neutral colour and the method returns early.
        if(item.getYestodayPrice()==null||item.getYestodayPrice()==0){
            helper.setText(R.id.tv_diff_percent,"-.-");
            helper.setText(R.id.tv_diff,"-.-");
            helper.setText(R.id.tv_time,"-.-");
            helper.setTextColor(R.id.tv_diff_percent,
                AppContext.getContext().getResources().getColor(R.color.text_non_import));
            helper.setTextColor(R.id.tv_diff,
                AppContext.getContext().getResources().getColor(R.color.text_non_import));
            return;
        }
        double diff = item.lastPrice - item.getYestodayPrice();
        // tv_diff gets the percentage and tv_diff_percent the absolute difference; e.g. last 105
        // and previous 100 give diff 5, tv_diff 5.00% and tv_diff_percent 5 at the item's digits.
        // Dividing by the absolute previous close keeps the percentage's sign equal to diff's.
        helper.setText(R.id.tv_diff,NumberUtils.formatByDigits(diff*100/Math.abs(item.getYestodayPrice()),2)+"%");
        helper.setText(R.id.tv_diff_percent,""+NumberUtils.formatByDigits(diff,item.getDigits()));
        // A change of exactly zero counts as up and uses the up colour.
        if(diff>=0){
            helper.setTextColor(R.id.tv_diff,
                AppContext.getContext().getResources().getColor(R.color.up));
            helper.setTextColor(R.id.tv_diff_percent,
                AppContext.getContext().getResources().getColor(R.color.up));
        }else{
            helper.setTextColor(R.id.tv_diff,
                AppContext.getContext().getResources().getColor(R.color.down));
            helper.setTextColor(R.id.tv_diff_percent,
                AppContext.getContext().getResources().getColor(R.color.down));
        }

    }
    /**
     * 更新单个Item价格变动闪烁
     *
     * @param view View
     * @param item Item
     */
    private void updatePriceBlink(View view, ClassOptionalInfo item) {
        // The background is cast to AnimationDrawable, so it must be one or null; any running
        // flash is stopped before the new drawable replaces it.
        if (item.priceStatus == 1) { //上涨
            AnimationDrawable frameAnimation = (AnimationDrawable) view.getBackground();
            if (frameAnimation != null) {
                frameAnimation.stop();
            }
            view.setBackgroundResource(R.drawable.shansuo_red_new);
            frameAnimation = (AnimationDrawable) view.getBackground();
            if (frameAnimation != null) {
                frameAnimation.start();
            }
            // Clearing the status keeps a later rebind of the same item, such as after scrolling,
            // from flashing again.
            item.priceStatus = 0;
        } else if (item.priceStatus == 3) { //下跌
            AnimationDrawable frameAnimation = (AnimationDrawable) view.getBackground();
            if (frameAnimation != null) {
                frameAnimation.stop();
            }
            view.setBackgroundResource(R.drawable.shansuo_green_new);
            frameAnimation = (AnimationDrawable) view.getBackground();
            if (frameAnimation != null) {
                frameAnimation.stop();
                frameAnimation.start();
            }
            item.priceStatus = 0;
        }
    }
    /**
     * Matches the symbol type case-insensitively to a label icon; a null contract, an empty type
     * or an unlisted type falls back to the energy icon.
     */
    private int getTypeIcon(ClassOptionalInfo contract){
        int icon  = R.mipmap.ic_label_energy;//默认Energy
        if(contract==null||TextUtils.isEmpty(contract.getSymbol_type())){
            return icon;
        }
        if(contract.getSymbol_type().equalsIgnoreCase("Metal")){
            icon = R.mipmap.ic_label_metal;
        }else if(contract.getSymbol_type().equalsIgnoreCase("Energy")) {
            icon = R.mipmap.ic_label_energy;
        }else if(contract.getSymbol_type().equalsIgnoreCase("Digiccy")) {
            icon = R.mipmap.ic_label_digital_currency;
        }else if(contract.getSymbol_type().equalsIgnoreCase("currency")) {
            icon = R.mipmap.ic_label_currency;
        }else if(contract.getSymbol_type().equalsIgnoreCase("Stock")) {
            icon = R.mipmap.ic_label_stock;
        }else if(contract.getSymbol_type().equalsIgnoreCase("Index")) {
            icon = R.mipmap.ic_label_the_index;
        }else if(contract.getSymbol_type().equalsIgnoreCase("Bond")) {
            icon = R.mipmap.ic_label_treasury_bonds;
        }else if(contract.getSymbol_type().equalsIgnoreCase("Chemical")) {
            icon = R.mipmap.ic_label_chemical;
        }else if(contract.getSymbol_type().equalsIgnoreCase("Agricultural")) {
            icon = R.mipmap.ic_label_agricultural_sideline;
        }
        return icon;
    }
}
