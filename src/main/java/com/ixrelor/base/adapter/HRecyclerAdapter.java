package com.ixrelor.base.adapter;

import android.view.View;

import com.ixrelor.base.AppResources;
import com.ixrelor.base.adapter.holder.BaseViewHolder;

import java.util.ArrayList;

/**
 * Adapter of an HRecyclerView table. Each row's sideways-scrolling part, the view with id
 * right_container (the same id as the header's scrolling part), is kept in syncViews so the
 * table scrolls all rows with its header, and a row coming into view is put at the current
 * offset.
 */
public abstract class HRecyclerAdapter<T, K extends BaseViewHolder> extends BaseRecyclerAdapter<T, K> {

    /**
     * One entry per distinct row view: recycled views are added once and stay listed after they
     * leave the screen.
     */
    private final ArrayList<View> syncViews = new ArrayList<>();
    private int scrollOffset = 0;

    /**
     * No layout: subclasses make their rows in createDefViewHolder.
     */
    public HRecyclerAdapter() {
        super(0);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        super.onBindViewHolder(holder, position);
        // Rows without a right_container are bound normally and are left out of the syncing.
        View scrollView = holder.itemView.findViewById(AppResources.id.right_container);
        if (scrollView != null) {
            // Rows are recycled, so each view is listed once however often it is bound.
            if (!syncViews.contains(scrollView)) {
                syncViews.add(scrollView);
            }
            // Applied on every bind, not only the first, because a recycled view still has the
            // offset it had when it scrolled away.
            scrollView.scrollTo(scrollOffset, 0);
        }
    }

    /**
     * The live list: rows bound later are added to it, so the table may keep the reference.
     */
    public ArrayList<View> getSyncViews() {
        return syncViews;
    }

    /**
     * Offset the table ended a sideways scroll at; applied to rows as they are bound.
     */
    public void setScrollOffset(int scrollOffset) {
        this.scrollOffset = scrollOffset;
    }
}
