/*
 * Drives a multi-choice list of countries in which the first entry stands for all of them and the
 * rest are individual choices. The shared allSelected flag decides how rows are drawn. When it is
 * set, only the first entry is highlighted. When it is clear, the first entry is plain and the
 * others follow their own selected flag. Each tap updates the tapped model, then selectAll
 * re-evaluates the whole list, normalises the flags and redraws before the registered listener is
 * told. Choosing every individual country, or none, falls back to the all state with the
 * individual flags cleared.
 */
package com.ixrelor.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrelor.base.adapter.ListBaseAdapter;
import com.ixrelor.news.AppResources;
import com.ixrelor.news.bean.CountryInfoModel;

import java.util.List;

public class CountryFilterAdapter extends ListBaseAdapter<CountryInfoModel> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts true, so before any tap only the first entry is drawn as chosen, whatever flags the
     * models carry.
     */
    private boolean allSelected = true;
    /**
     * Number of chosen entries, not counting the first. countSelected recomputes it before it is
     * compared.
     */
    private int selectedCount = 0;
    private CountryChoiceListener listener;

    public CountryFilterAdapter(Context context) {
        super(context);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 处理  列表 多选之间的变化
     */
    public void selectAll(boolean isSelected) {
        this.allSelected = isSelected;
        if (allSelected) {	//重置选择
            selectedCount = 0;
            resetSelection();
        } else {	//判断是否所有都选中
            countSelected();
            // With four entries (the all entry plus three countries), choosing all three gives 3
            // == 4 - 1, so the list returns to the all state with the three flags cleared.
            // Choosing one or two leaves the first entry unselected. Clearing the last chosen one
            // gives 0, which also returns to the all state. A list holding only the first entry
            // gives 0 == 0 and stays in the all state.
            if (selectedCount == getList().size() - 1) {
                this.allSelected = true;
                resetSelection();
                selectedCount = 0;
            } else if (selectedCount == 0) {
                this.allSelected = true;
                resetSelection();
            } else {
                getList().get(0).setSelected(false);
            }

        }
        notifyDataSetChanged();
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    /**
     * Marks index 0 as chosen and every other entry as not chosen. An empty list is left as is.
     */
    private void resetSelection() {
        List<CountryInfoModel> list = getList();
        for (int i=0; i<list.size(); i++) {
            if (i == 0) {
                list.get(i).setSelected(true);
            } else {
                list.get(i).setSelected(false);
            }
        }
    }

    private void  countSelected(){
        List<CountryInfoModel> list = getList();
        selectedCount =0;
        for (int i=0; i<list.size(); i++) {
            // Index 0 is the all entry, not a real choice, so it is not counted.
            if (i == 0) {
                continue;
            } else {
                if (list.get(i).isSelected()) selectedCount++;
            }
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CountryFilterViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(AppResources.Layout.item_filter_text, null);
            holder = new CountryFilterViewHolder();
            holder.textView = (TextView) convertView.findViewById(AppResources.Id.tv_filter_text);
            convertView.setTag(holder);
        } else {
            holder = (CountryFilterViewHolder) convertView.getTag();
        }
        // Rows are recycled, so every branch below sets both the text colour and the selected
        // state, overwriting what the previous row left.
        final CountryInfoModel item = getItem(position);
        if (item != null) {
            holder.textView.setText(item.curreny);
            if (this.allSelected) {
                if (position == 0) {
                    holder.textView.setTextColor(context.getResources().getColor(AppResources.Color.white));
                    holder.textView.setSelected(true);
                } else {
                    holder.textView.setTextColor(context.getResources().getColor(AppResources.Color.text_import));
                    holder.textView.setSelected(false);
                }
            } else {
                if (position == 0) {
                    holder.textView.setTextColor(context.getResources().getColor(AppResources.Color.text_import));
                    holder.textView.setSelected(false);
                } else {
                    if (item.isSelected()) {
                        holder.textView.setTextColor(context.getResources().getColor(AppResources.Color.white));
                        holder.textView.setSelected(true);
                    } else {
                        holder.textView.setTextColor(context.getResources().getColor(AppResources.Color.text_import));
                        holder.textView.setSelected(false);
                    }
                }
            }
            final CountryFilterViewHolder finhHolder = holder;
            // A new listener is attached on each bind, capturing this position and this model.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the first entry always marks it chosen and switches to the all
                    // state, whatever its current flag.
                    if (position == 0) {
                        if (item.isSelected()) {
                            finhHolder.textView.setTextColor(context.getResources().getColor(AppResources.Color.white));
                            finhHolder.textView.setSelected(true);
                            item.setSelected(true);
                            selectAll(true);
                        } else {
                            finhHolder.textView.setTextColor(context.getResources().getColor(AppResources.Color.white));
                            finhHolder.textView.setSelected(true);
                            item.setSelected(true);
                            selectAll(true);
                        }
                    } else {
                        // Other entries toggle their own flag. The immediate restyle is then
                        // repainted by the notifyDataSetChanged inside selectAll, which may also
                        // collapse the list back to the all state.
                        if (item.isSelected()) {
                            finhHolder.textView.setTextColor(context.getResources().getColor(AppResources.Color.text_import));
                            finhHolder.textView.setSelected(false);
                            item.setSelected(false);
                        } else {
                            finhHolder.textView.setTextColor(context.getResources().getColor(AppResources.Color.white));
                            finhHolder.textView.setSelected(true);
                            item.setSelected(true);
                        }
                        selectAll(false);
                    }
                    // The listener runs after selectAll, so it sees the normalised flags and the
                    // final isAllSelected value.
                    if(listener!=null){
                        listener.chioceChange();
                    }
                }
            });
        } else {
            // A missing model is drawn as not chosen, and no click listener is attached here.
            holder.textView.setTextColor(context.getResources().getColor(AppResources.Color.text_import));
            holder.textView.setSelected(false);
        }
        return convertView;
    }

    public void setChoiceListener(CountryChoiceListener listener) {
        this.listener = listener;
    }

    public interface CountryChoiceListener {
        void chioceChange();
    }

    class CountryFilterViewHolder {
        public TextView textView;
    }
}
