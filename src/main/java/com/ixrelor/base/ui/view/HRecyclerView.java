/*
 * Builds a table: a fixed left header cell, a row of right-hand header cells that scroll sideways,
 * a divider and a vertical list of rows. This layout captures horizontal drags and turns them into
 * one clamped x offset. It applies that offset with scrollTo to the right header container and to
 * every view in syncViews, which comes from the HRecyclerAdapter. On release the offset is stored
 * and handed to the adapter. Header data, and any header color, must be set before setAdapter,
 * which builds the layout from them.
 */
package com.ixrelor.base.ui.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrelor.base.adapter.HRecyclerAdapter;
import com.ixrelor.base.AppResources;
import com.ixrelor.base.ui.view.pulltorefresh.CustomRecycleView;
import com.ixrelor.base.ui.view.pulltorefresh.RecyclerDividerDecoration;
import com.ixrelor.base.utils.ScreenUtils;

import java.util.ArrayList;

public class HRecyclerView extends RelativeLayout {
    /**
     * These hold the down position of the current gesture; onInterceptTouchEvent writes them and
     * onTouchEvent reads them.
     */
    private float downX = 0f;
    private float downY = 0f;

    /**
     * scrollX is the live offset during a drag, and lastScrollX is the offset at the end of the
     * previous drag, so a new drag continues from it.
     */
    private int scrollX = 0;
    private int lastScrollX = 0;

    private LinearLayout rightContainer;
    private String[] headerTitles;
    private int[] headerWidths;
    private int[] leftHeaderWidths;
    private String[] leftHeaderTitles;
    /**
     * Row views that scroll together with the right header; buildRecycler replaces this list with
     * the adapter's list.
     */
    private ArrayList<View> syncViews;

    /**
     * The cached sum of headerWidths; 0 means it has not been computed yet.
     */
    private int totalWidth = 0;
    private int columnWidth = 80;
    private int leftColumnWidth = 80;
    private Object adapter;
    private CustomRecycleView recyclerView;
    private Context context;
    /**
     * The horizontal distance in pixels a move must exceed before this view intercepts; initDimens
     * sets it to 30 dp.
     */
    private int scrollThreshold = 100;
    private int headerBgColor;

    public HRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        headerTitles = new String[0];
        headerWidths = null;
        syncViews = new ArrayList<>();
        initDimens(context);
    }


    public HRecyclerView(Context context) {
        this(context, null);
    }

    public HRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initDimens(context);
    }

    /**
     * init dimen attributes
     *
     * @param context the context
     */
    private void initDimens(Context context) {
        // The widths become 80 dp in pixels, so at density 2 each column is 160 px.
        leftColumnWidth = ScreenUtils.getInstance().dpToPx(80);
        columnWidth = leftColumnWidth;
        scrollThreshold = ScreenUtils.getInstance().dpToPx(30);
        headerBgColor = ContextCompat.getColor(context, AppResources.color.base_bg_content);
    }


    /**
     * Header, divider and list are stacked in this order, vertically, in one LinearLayout that
     * fills this view.
     */
    private void buildLayout() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(buildHeader());
        linearLayout.addView(buildDivider());
        linearLayout.addView(buildRecycler());
        addView(linearLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * build header view
     *
     * @return View
     */
    private View buildHeader() {
        LinearLayout headerView = (LinearLayout) LayoutInflater.from(getContext()).inflate(AppResources.layout.hori_header_layout, this, false);
        headerView.setBackgroundColor(this.getHeaderBgColor());
        LinearLayout leftContainer = (LinearLayout) headerView.findViewById(AppResources.id.left_container);
        // Only the first fixed title is used. leftHeaderTitles is null until setHeaderListData
        // runs, so calling setAdapter first throws NullPointerException here.
        addHeaderCell(leftHeaderTitles[0], leftColumnWidth, leftContainer);
        rightContainer = (LinearLayout) headerView.findViewById(AppResources.id.right_container);
        for (int i = 0; i < headerTitles.length; i++) {
            // headerWidths runs parallel to headerTitles; both come from the same
            // setHeaderListData call.
            addHeaderCell(headerTitles[i], headerWidths[i], rightContainer);
        }
        return headerView;
    }

    /**
     * add header divider view
     *
     * @return the divider View
     */
    private View buildDivider() {
        View dividerView = LayoutInflater.from(getContext()).inflate(AppResources.layout.line_zero_point_five, this, false);
        return dividerView;
    }

    /**
     * @return the recycler view
     */
    private View buildRecycler() {

        RelativeLayout recycleContainer = new RelativeLayout(getContext());
        // Each build creates a new list, replacing any instance that getRecyclerView returned
        // earlier.
        recyclerView = new CustomRecycleView(getContext());
        RecyclerDividerDecoration itemDecoration = new RecyclerDividerDecoration(LinearLayoutManager.VERTICAL, ContextCompat.getColor(getContext(), AppResources.color.line_color));
        recyclerView.addItemDecoration(itemDecoration);
        LinearLayoutManager linearLayoutManage = new LinearLayoutManager(context);
        linearLayoutManage.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManage);
        // Only an HRecyclerAdapter is attached. Any other object leaves the list without an
        // adapter and keeps the previous syncViews.
        if (adapter != null && adapter instanceof HRecyclerAdapter) {
            recyclerView.setAdapter((HRecyclerAdapter) adapter);
            syncViews = ((HRecyclerAdapter) adapter).getSyncViews();
        }
        recycleContainer.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return recycleContainer;
    }

    /**
     * Builds and adds the whole table, so the headers and header color must be set before this
     * call.
     */
    public void setAdapter(Object adapter) {
        this.adapter = adapter;
        buildLayout();
    }


    /**
     * add header cell to the container
     *
     * @param title         header title string
     * @param width         header cell width
     * @param headerContain header container to contain header view
     * @return TextView
     */
    private TextView addHeaderCell(String title, int width, LinearLayout headerContain) {
        TextView headerCell = new TextView(getContext());
        headerCell.setText(title);
        headerCell.setGravity(Gravity.CENTER);
        // Each cell is added with the given width and a height of 40 dp.
        headerContain.addView(headerCell, width, ScreenUtils.getInstance().dpToPx(40));
        return headerCell;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // ViewGroup passes ACTION_DOWN here at the start of each gesture, so downX and downY are
        // fresh for onTouchEvent.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int spaceX = (int) Math.abs(event.getX() - downX);
                int spaceY = (int) Math.abs(event.getX() - downY);
                // Once the horizontal travel from the down point exceeds scrollThreshold, the
                // gesture is taken from the children. For example, at 30 dp and density 3 the
                // travel must exceed 90 px.
                return spaceX > scrollThreshold;
        }
        return super.onInterceptTouchEvent(event);
    }

    private int getTotalWidth() {
        // The sum is computed once and cached, and a sum of 0 is recomputed on each call; five 160
        // px columns give 800.
        if (totalWidth == 0)
            for (int i = 0; i < headerWidths.length; i++) {
                totalWidth += headerWidths[i];
            }
        return totalWidth;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true on down keeps the rest of the gesture coming here when no child
                // has consumed it.
                return true;
            case MotionEvent.ACTION_MOVE:
                int spaceX = (int) Math.abs(event.getX() - downX);
                // Only mostly horizontal moves scroll the table. The parent is then told not to
                // intercept, so it cannot start a vertical scroll.
                if ((int) Math.abs(event.getY() - downY) < spaceX) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // This 30 is in raw pixels, separate from the dp-based scrollThreshold.
                    if (spaceX > 30) {
                        // The offset grows as the finger moves left: lastScrollX 100, downX 500
                        // and x 400 give 200.
                        scrollX = (int) (downX - event.getX() + lastScrollX);
                        // The offset is clamped at 0 and at the width the header can still scroll.
                        // With a total width of 720 and a 600 px container the limit is 120, so
                        // 200 becomes 120.
                        if (scrollX < 0) {
                            scrollX = 0;
                        } else if (rightContainer.getWidth() + scrollX > getTotalWidth()) {
                            scrollX = getTotalWidth() - rightContainer.getWidth();
                        }
                        rightContainer.scrollTo(scrollX, 0);
                        // Each synced row gets the same offset, which keeps row cells aligned
                        // under the header.
                        if (syncViews != null) {
                            for (int i = 0; i < syncViews.size(); i++) {
                                View view = syncViews.get(i);
                                view.scrollTo(scrollX, 0);
                            }
                        }
                    }
                } else {
                    // Mostly vertical moves are handed back to the parent.
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Saving the offset lets the next drag start from where this one ended.
                lastScrollX = scrollX;
                // The cast requires the object passed to setAdapter to be an HRecyclerAdapter.
                HRecyclerAdapter adapter = (HRecyclerAdapter) this.adapter;
                adapter.setScrollOffset(lastScrollX);
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * set header ListData
     */
    public void setHeaderListData(String[] titles) {
        // Each right column gets columnWidth, and the fixed column gets one width and a fixed
        // title.
        this.headerTitles = titles;
        headerWidths = new int[titles.length];
        for (int i = 0; i < titles.length; i++) {
            headerWidths[i] = columnWidth;
        }
        leftHeaderWidths = new int[]{leftColumnWidth};
        leftHeaderTitles = new String[]{"合约代码"};
    }

    public void setHeaderListData(String[] headerTitles, String[] fixHeaderTitles) {
        this.headerTitles = headerTitles;
        headerWidths = new int[headerTitles.length];
        for (int i = 0; i < headerTitles.length; i++) {
            headerWidths[i] = columnWidth;
        }

        leftHeaderWidths = new int[]{leftColumnWidth};
        // buildHeader shows only index 0 of fixHeaderTitles.
        leftHeaderTitles = fixHeaderTitles;

    }

    public CustomRecycleView getRecyclerView() {
        // Before setAdapter, this creates a standalone list that is not part of the layout.
        if (recyclerView == null) {
            recyclerView = new CustomRecycleView(getContext());
        }
        return recyclerView;
    }

    public int getHeaderBgColor() {
        return headerBgColor;
    }

    /**
     * Sets header bg color.
     *
     * @param headerBgColor the header bg color
     */
    public void setHeaderBgColor(int headerBgColor) {
        // The color is read only when the header is built, so later changes do not recolor an
        // existing header.
        this.headerBgColor = headerBgColor;
    }
}
