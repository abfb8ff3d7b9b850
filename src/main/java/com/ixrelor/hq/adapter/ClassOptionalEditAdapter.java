/*
 * Backs an editable list of chosen symbols where each row has a selection checkbox and a
 * pin-to-top button. Selection is stored in each item's isChecked flag: convert reads it, and the
 * selection methods write it and then ask the list to redraw. toggleChecked reports whether every
 * row is now checked, which can drive a select-all control. toTop reorders the adapter's own data
 * list in place, and the listener field is only stored and returned here.
 */
package com.ixrelor.hq.adapter;

import com.ixrelor.base.adapter.DragSwipeAdapter;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.hq.R;
import com.ixrelor.hq.bean.ClassOptionalInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 我的自选编辑列表适配器
 */

public class ClassOptionalEditAdapter extends
    DragSwipeAdapter<ClassOptionalInfo, BaseViewHolder> {

    public ClassOptionalEditAdapter(List<ClassOptionalInfo> data) {
        super(R.layout.item_hq_class_optional_edit, data);
    }

    public interface OnAllCheckedListener {

        void onAllChecked(boolean allSelect);
    }

    private OnAllCheckedListener listener;

    @Override
    protected void convert(BaseViewHolder helper, ClassOptionalInfo item, int position) {
        // Registers the checkbox and pin icon as click targets so a child-click handler can tell
        // which was tapped; the checkbox's selected look is taken from isChecked on every bind,
        // not kept in the view.
        helper.addOnClickListener(R.id.item_optional_edit_checkbox)
            .addOnClickListener(R.id.iv_optional_top);
        helper.addOnClickListener(R.id.iv_optional_top);
        helper.setText(R.id.item_optional_name, item.getShow_symbol());
        helper.setText(R.id.item_optional_name_cn, item.getSymbol_cn());
        helper.getView(R.id.item_optional_edit_checkbox).setSelected(item.isChecked);
    }

    public void setAllChecked(boolean selected) {
        if(getData()!=null || !getData().isEmpty()) {
            for(int i = 0; i < getData().size(); i++) {
                getData().get(i).isChecked = selected;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * The returned list is new but holds the same item objects in their current row order.
     */
    public List<ClassOptionalInfo> getSelectedItems() {
        List<ClassOptionalInfo> list = new ArrayList<>();
        for(int i = 0; i < getData().size(); i++) {
            if(getData().get(i).isChecked) {
                list.add(getData().get(i));
            }
        }
        return list;
    }

    /**
     * The count is returned as text, so three checked rows give "3" and an empty list gives "0".
     */
    public String getCheckedCount() {
        int count = 0;
        if(getData()!=null&&!getData().isEmpty()) {
            for(int i = 0; i < getData().size(); i++) {
                if(getData().get(i).isChecked) {
                    count++;
                }
            }
        }
        return count + "";
    }

    /**
     * 对选中得item置顶
     * @param position 位置
     */
    public void toTop(int position){
        if(getData()==null||getData().isEmpty()){
            return;
        }
        // Moves the item rather than swapping it: pinning position 2 in [A,B,C,D] gives [C,A,B,D].
        // The position must index the current list.
        ClassOptionalInfo info = getData().get(position);
        getData().remove(position);
        getData().add(0,info);
        notifyDataSetChanged();
    }


    /**
     * 是否全选
     */
    public boolean isAllChecked(){
        // An empty list counts as not all checked, so a select-all control stays off when there
        // are no rows.
        if(getData()==null || getData().isEmpty()){
            return false;
        }
        List<ClassOptionalInfo> checkedItems = new ArrayList<>();
        for (ClassOptionalInfo info:getData()) {
            if(info.isChecked){
                checkedItems.add(info);
            }
        }
        if(checkedItems.size() == getData().size()){
            return true;
        }
        return false;
    }


    /**
     * 切换选中状态
     * @param position 选中得位置
     * @return 全选标志 是否全选
     */
    public boolean toggleChecked(int position){
        if(getData()!=null && !getData().isEmpty()){
            // Only the toggled row is redrawn, and the result is computed after the flip, so
            // toggling the last unchecked row returns true.
            boolean checked = getData().get(position).isChecked;
            getData().get(position).isChecked = !checked;
            notifyItemChanged(position);
        }
        return isAllChecked();
    }



    public OnAllCheckedListener getOnAllCheckedListener() {
        return listener;
    }

    public void setOnAllCheckedListener(OnAllCheckedListener listener) {
        this.listener = listener;
    }
}
