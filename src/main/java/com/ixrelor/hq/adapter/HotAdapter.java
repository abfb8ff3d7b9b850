/*
 * Shows hot symbols as tiles with name, last price, change and percentage change against
 * yesterday's price, and tints the tile red or green by direction.
 */
package com.ixrelor.hq.adapter;

import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.bean.hq.SymbolInfo;
import com.ixrelor.base.utils.NumberUtils;
import com.ixrelor.hq.R;

/**
 * 热点合约适配器
 */

public class HotAdapter extends BaseRecyclerAdapter<SymbolInfo ,BaseViewHolder>{



    public HotAdapter() {

        super(R.layout.item_hq_hot_symbol);
    }
    @Override
    protected void convert(BaseViewHolder helper, SymbolInfo item, int position) {
        // Without a usable yesterday price no change can be computed, so both change fields show a
        // placeholder and the tile takes the red background.
        if(item.getYestodayPrice()==null||item.getYestodayPrice()==0){
            helper.setText(R.id.item_present, "-.-");
            helper.setText(R.id.item_present_price, "-.-");
            helper.getView(R.id.item_bg).setBackgroundResource(R.drawable.shape_tv_red);

        }else{
            //上涨 下跌 背景颜色设置
            double diff = item.lastPrice - item.getYestodayPrice();
            // A zero change counts as a rise and gets red; only a fall gets green.
            if(diff>=0){
                helper.getView(R.id.item_bg).setBackgroundResource(R.drawable.shape_tv_red);
            }   else{
                helper.getView(R.id.item_bg).setBackgroundResource(R.drawable.shape_tv_green);
            }

            // Dividing by the absolute yesterday price keeps the sign of the change: last 105
            // against 100 gives 5 * 100 / 100 = 5, formatted with two decimals plus a percent
            // sign.
            helper.setText(R.id.item_present,
                NumberUtils.formatByDigits(diff * 100 / Math.abs(item.getYestodayPrice()), 2) + "%");
            helper.setText(R.id.item_present_price,
                "" + NumberUtils.formatByDigits(diff, item.getDigits()));
        }
        helper.setText(R.id.item_name, item.getSymbolName());
        helper.setText(R.id.item_price, NumberUtils.formatByDigits(item.lastPrice, item.getDigits()));
    }

    @Override
    public void remove(int position) {
        super.remove(position);
    }


}
