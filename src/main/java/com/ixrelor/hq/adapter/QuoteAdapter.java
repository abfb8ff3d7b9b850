/*
 * Renders the market quote list. Each row shows a type icon, symbol names, last price, update
 * time, change, percentage change and optionally volume, colored by whether the price rose or fell
 * since yesterday. Before binding text, convert plays a one-shot red or green flash when the
 * item's priceStatus marks a new rise or fall, then clears that flag so the same change does not
 * flash again when the row is rebound. Volume visibility follows showVolume.
 */
package com.ixrelor.hq.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.bean.hq.SymbolInfo;
import com.ixrelor.base.utils.DateUtils;
import com.ixrelor.base.utils.NumberUtils;
import com.ixrelor.hq.R;

/**
 * 行情列表适配器
 */

public class QuoteAdapter extends BaseRecyclerAdapter<SymbolInfo ,BaseViewHolder>{

    public void setShowVolume(boolean showVolume) {
        this.showVolume = showVolume;
    }

    /**
     * Read on every bind; setShowVolume does not redraw, so rows already shown keep their old
     * visibility until they are rebound.
     */
    private boolean showVolume;

    public QuoteAdapter(){
        super(R.layout.item_hq_category_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SymbolInfo item, int position) {
        updatePriceBlink(helper.getView(R.id.ll_item), item);
        helper.setImageResource(R.id.item_symbol_type,getTypeIcon(item));
        helper.setText(R.id.tv_symbol_cn,item.getSymbolName());
        helper.setText(R.id.tv_symbol,item.getShowSymbol());
        helper.setText(R.id.tv_price,
            item.lastPrice==0?"-.-":NumberUtils.formatByDigits(item.lastPrice,item.getDigits()));

        // Formatted as month/day and clock time, and overwritten with a placeholder below when
        // there is no yesterday price.
        helper.setText(R.id.tv_time,
            DateUtils.formatMillis(item.tm,"MM/dd HH:mm:ss"));
        if(showVolume){
            helper.getView(R.id.tv_volumn).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.tv_volumn).setVisibility(View.GONE);

        }

        // Without a yesterday price the change cannot be computed: the change, volume and time
        // fields show placeholders in the muted color and binding stops here, so the up and down
        // colors below are not applied.
        if(item.getYestodayPrice()==null||item.getYestodayPrice()==0){
            helper.setText(R.id.tv_diff_percent,"-.-");
            helper.setText(R.id.tv_diff,"-.-");
            helper.setText(R.id.tv_volumn,"-.-");
            helper.setText(R.id.tv_time,"-.-");
            helper.setTextColor(R.id.tv_diff_percent,
                context.getResources().getColor(R.color.text_non_import));
            helper.setTextColor(R.id.tv_diff,
                context.getResources().getColor(R.color.text_non_import));
            helper.setTextColor(R.id.tv_volumn,
                context.getResources().getColor(R.color.text_non_import));

            return;
        }
        double diff = item.lastPrice - item.getYestodayPrice();
        // tv_diff receives the percentage and tv_diff_percent the absolute change: last 98.5
        // against 100 gives -1.5 * 100 / 100 = -1.5 for the percentage, shown with two decimals
        // and a percent sign.
        helper.setText(R.id.tv_diff,NumberUtils.formatByDigits(diff*100/Math.abs(item.getYestodayPrice()),2)+"%");
        helper.setText(R.id.tv_diff_percent,""+NumberUtils.formatByDigits(diff,item.getDigits()));

        // A null volume leaves the volume text as it was.
        if(item.volume!=null){
            helper.setText(R.id.tv_volumn,
                NumberUtils.formatWithUnit(item.volume));
        }

        // A zero change is colored as a rise.
        if(diff>=0){
            helper.setTextColor(R.id.tv_diff,
                context.getResources().getColor(R.color.up));
            helper.setTextColor(R.id.tv_diff_percent,
                context.getResources().getColor(R.color.up));

        }else{
            helper.setTextColor(R.id.tv_diff,
                context.getResources().getColor(R.color.down));
            helper.setTextColor(R.id.tv_diff_percent,
                context.getResources().getColor(R.color.down));
        }

    }
    /**
     * Compares the symbol type case-insensitively; any type not listed falls back to the same
     * agricultural icon as Agricultural itself.
     */
    private int getTypeIcon(SymbolInfo contract){
        if(contract.getSymbolType().equalsIgnoreCase("Metal")){
            return R.mipmap.ic_label_metal;
        }else if(contract.getSymbolType().equalsIgnoreCase("Energy")) {
            return R.mipmap.ic_label_energy;
        }else if(contract.getSymbolType().equalsIgnoreCase("Digiccy")) {
            return R.mipmap.ic_label_digital_currency;
        }else if(contract.getSymbolType().equalsIgnoreCase("currency")) {
            return R.mipmap.ic_label_currency;
        }else if(contract.getSymbolType().equalsIgnoreCase("Stock")) {
            return R.mipmap.ic_label_stock;
        }else if(contract.getSymbolType().equalsIgnoreCase("Index")) {
            return  R.mipmap.ic_label_the_index;
        }else if(contract.getSymbolType().equalsIgnoreCase("Bond")) {
            return R.mipmap.ic_label_treasury_bonds;
        }else if(contract.getSymbolType().equalsIgnoreCase("Chemical")) {
            return R.mipmap.ic_label_chemical;
        }else if(contract.getSymbolType().equalsIgnoreCase("Agricultural")) {
            return R.mipmap.ic_label_agricultural_sideline;
        }
        return R.mipmap.ic_label_agricultural_sideline;
    }
    /**
     * 更新单个Item价格变动闪烁
     *
     * @param view View
     * @param item Item
     */
    private void updatePriceBlink(View view, SymbolInfo item) {
        // Status 1 plays the red flash and status 3 the green one; any other value leaves the
        // background alone. The row's background must be an AnimationDrawable or null for the
        // casts to hold.
        if (item.priceStatus == 1) { //上涨
            // Stops any animation still running on the old background before the background is
            // replaced.
            AnimationDrawable frameAnimation = (AnimationDrawable) view.getBackground();
            if (frameAnimation != null) {
                frameAnimation.stop();
            }
            view.setBackgroundResource(R.drawable.shansuo_red_new);
            frameAnimation = (AnimationDrawable) view.getBackground();
            if (frameAnimation != null) {
                frameAnimation.start();
            }
            // Resetting to 0 makes each price change flash once even though convert runs again
            // whenever the row is rebound.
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


}
