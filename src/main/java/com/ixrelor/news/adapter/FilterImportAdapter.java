/*
 * Runs a multi-choice list of import types in which the first entry means all types and the others
 * are single choices. Drawing depends on the allSelected flag. When it is set, only the first row
 * is highlighted. When it is clear, the first row is plain and each other row follows its model's
 * select flag. A tap changes the tapped model, then selectAll checks the whole list, normalises
 * the flags and redraws before any registered listener is notified. Choosing every single type, or
 * none, returns to the all state and clears the individual flags.
 */
package com.ixrelor.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrelor.base.adapter.ListBaseAdapter;
import com.ixrelor.news.AppResources;
import com.ixrelor.news.bean.FilterImportModel;

import java.util.List;

public class FilterImportAdapter extends ListBaseAdapter<FilterImportModel> {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Begins true, so until something is tapped only the first row is shown as chosen.
     */
    private boolean allSelected = true;
    /**
     * Count of chosen rows after the first, refreshed by countSelected each time selectAll needs
     * it.
     */
    private int selectedCount = 0;
    private FilterChoiceListener listener;

    public FilterImportAdapter(Context context) {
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
            resetSelection();
            selectedCount = 0;
        } else {	//判断是否所有都选中
            countSelected();
            // With three entries (all plus two types), choosing both types gives 2 == 3 - 1 and
            // resets to the all state. Choosing exactly one leaves the first row deselected.
            // Deselecting that last one gives 0 and also resets. An empty list gives 0 != -1 and
            // then 0 == 0, so it resets, and resetSelection has nothing to change.
            if (selectedCount == getList().size() - 1) {
                this.allSelected = true;
                resetSelection();
                selectedCount = 0;
            } else if (selectedCount == 0) {
                this.allSelected = true;
                resetSelection();
            } else {
                getList().get(0).setSelect(false);
            }

        }
        notifyDataSetChanged();
    }

    public boolean isAllSelected() {
        return allSelected;
    }

    /**
     * Leaves only index 0 flagged as chosen.
     */
    private void resetSelection() {
        List<FilterImportModel> list = getList();
        for (int i=0; i<list.size(); i++) {
            if (i == 0) {
                list.get(i).setSelect(true);
            } else {
                list.get(i).setSelect(false);
            }
        }
    }

    private void  countSelected(){
        List<FilterImportModel> list = getList();
        selectedCount =0;
        for (int i=0; i<list.size(); i++) {
            // The first row is the all entry and is never counted.
            if (i == 0) {

            } else {
                if (list.get(i).isSelect()) selectedCount++;
            }
        }
    }

    public void  setChoiceListener(FilterChoiceListener choiceListener){
        this.listener=choiceListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        FilterViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(AppResources.Layout.item_filter_text, null);
            holder = new FilterViewHolder();
            holder.textView = (TextView) convertView.findViewById(AppResources.Id.tv_filter_text);
            convertView.setTag(holder);
        } else {
            holder = (FilterViewHolder) convertView.getTag();
        }
        // Recycled rows may carry another row's styling, so each branch below sets both colour and
        // selected state.
        final FilterImportModel item = getItem(position);
        if (item != null) {
            holder.textView.setText(item.getTypename());
            if (this.allSelected) {
                if (position == 0) {
                    holder.textView.setTextColor(context.getResources().getColor(AppResources.Color.white));
                    holder.textView.setSelected(true);
                } else {
                    holder.textView.setTextColor(context.getResources().getColor(AppResources.Color.fx_text_title));
                    holder.textView.setSelected(false);
                }
            } else {
                if (position == 0) {
                    holder.textView.setTextColor(context.getResources().getColor(AppResources.Color.fx_text_title));
                    holder.textView.setSelected(false);
                } else {
                    if (item.isSelect()) {
                        holder.textView.setTextColor(context.getResources().getColor(AppResources.Color.white));
                        holder.textView.setSelected(true);
                    } else {
                        holder.textView.setTextColor(context.getResources().getColor(AppResources.Color.fx_text_title));
                        holder.textView.setSelected(false);
                    }
                }
            }
            final FilterViewHolder finalHolder = holder;
            // The click handler is replaced on every bind and captures this row's position and
            // model.
            holder.textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The all entry ends up chosen in both branches, and selectAll(true) clears
                    // the other flags.
                    if (position == 0) {
                        if (item.isSelect()) {
                            finalHolder.textView.setTextColor(context.getResources().getColor(AppResources.Color.white));
                            finalHolder.textView.setSelected(true);
                            item.setSelect(true);
                            selectAll(true);
                        } else {
                            finalHolder.textView.setTextColor(context.getResources().getColor(AppResources.Color.white));
                            finalHolder.textView.setSelected(true);
                            item.setSelect(true);
                            selectAll(true);
                        }
                    } else {
                        // Other rows flip their own flag. selectAll(false) then recounts, may
                        // switch back to the all state, and redraws every row.
                        if (item.isSelect()) {
                            finalHolder.textView.setTextColor(context.getResources().getColor(AppResources.Color.fx_text_title));
                            finalHolder.textView.setSelected(false);
                            item.setSelect(false);
                        } else {
                            finalHolder.textView.setTextColor(context.getResources().getColor(AppResources.Color.white));
                            finalHolder.textView.setSelected(true);
                            item.setSelect(true);
                        }
                        selectAll(false);
                    }
                    // The listener is told only after the list has been normalised and redrawn.
                    if(listener!=null){
                        listener.chioceChange();
                    }
                }
            });
        } else {
            // A null model is shown as not chosen, and no click handler is set for it here.
            holder.textView.setTextColor(context.getResources().getColor(AppResources.Color.fx_text_title));
            holder.textView.setSelected(false);
        }
        return convertView;
    }

    class FilterViewHolder {
        public TextView textView;
    }
    public interface FilterChoiceListener{
        void chioceChange();
    }
}
