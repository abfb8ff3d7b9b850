/*
 * Builds a horizontal row of equal-width tabs and keeps one of them marked as selected. Each tab
 * is inflated from one layout that holds an icon, a title and a notice badge. setData must be
 * called first: it stores the titles, icon resources and colors, then builds the tabs. After that,
 * setSelection or a tap restyles every tab by starting the chosen icon's animation and resetting
 * the others. A "我的" tab shows "未登录" while the login flag is false, and a divider line is drawn
 * across the top after the children.
 */
package com.ixrelor.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrelor.base.AppResources;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部菜单.
 */
public class MenuBarView extends LinearLayout {

    //===========================================================
    // Fields
    //===========================================================
    //未选中字体颜色
    private int unselectedColor;
    //选中字体颜色
    private int selectedColor;

    /**
     * 不同的状态时，使用的图片资源id
     */
    private int[] iconResIds;

    /**
     * 选中的顺序
     */
    private int selectedIndex;

    /**
     * Called only when a tap moves the selection to a different tab, and before the tabs are
     * restyled.
     */
    private OnItemClickListener listener;

    private String[] tabTitles;

    private LayoutInflater inflater;

    //===========================================================
    // Constructors
    //===========================================================
    public MenuBarView(Context context) {
        super(context);
    }

    public MenuBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * iconResIds needs at least one entry per title, because buildTabs and setSelection index it
     * by tab position. The color arguments are resource ids, since setSelection passes them to
     * getResources().getColor.
     */
    public void setData(String[] tabTitles, int[] iconResIds, int unselectedColor,
                        int selectedColor, int dividerColor) {
        this.tabTitles = tabTitles;
        this.iconResIds = iconResIds;
        this.unselectedColor = unselectedColor;
        this.selectedColor = selectedColor;
        dividerPaint.setStyle(Paint.Style.STROKE);
        dividerPaint.setAntiAlias(true);
        dividerPaint.setColor(dividerColor);
        dividerPaint.setStrokeWidth(0.4f);
        // Tabs are rebuilt only when the title count differs from the current child count. With
        // four titles over four existing tabs, the old tabs keep their titles and icons, and only
        // the stored colors and the divider paint change.
        if (tabTitles.length != getChildCount()) {
            removeAllViews();
            buildTabs();
        }
    }

    private List<TextView> titleViews = new ArrayList<TextView>();//我的的显示标志

    /**
     * 设置是否登录
     */
    public void setIsLogin(boolean state) {
        // The flag is stored even when no tabs exist yet, so a later buildTabs gives the "我的" tab
        // the right text.
        isLogin = state;
        if (titleViews == null || titleViews.isEmpty()) {
            return;
        }
        for (int i = 0; i < titleViews.size(); i++) {
            if (titleViews.get(i) == null || TextUtils.isEmpty(titleViews.get(i).getText())) {
                continue;
            }
            // Only the tab whose text is exactly "我的" or "未登录" is changed; every other title is
            // left alone. When logged out the text becomes "未登录", and when logged in it goes back
            // to "我的".
            if (titleViews.get(i).getText().equals("我的") || titleViews.get(i).getText().equals("未登录")) {
                if (!state) {
                    titleViews.get(i).setText("未登录");
                } else {
                    titleViews.get(i).setText("我的");
                }
            }
        }
    }

    private void buildTabs() {
        inflater = LayoutInflater.from(getContext());
        // One params object is shared by every tab. With weight 1 each tab gets an equal share,
        // for example a quarter of the width for four titles.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lp.weight = 1f;
        lp.gravity = Gravity.CENTER;

        RelativeLayout llTab;
        ImageView img;
        TextView title;
        for (int index = 0; index < tabTitles.length; index++) {
            llTab = (RelativeLayout) inflater.inflate(AppResources.layout.tab_new_indicator, null);
            img = (ImageView) llTab.findViewById(AppResources.id.img);
            // The icon is set as the background rather than the image source, because setSelection
            // casts that background to an AnimationDrawable.
            img.setBackgroundResource(iconResIds[index]);
            title = (TextView) llTab.findViewById(AppResources.id.title);
            titleViews.add(title);
            if (tabTitles[index].equals("我的")) {
                title.setText(isLogin == true ? tabTitles[index] : "未登录");
            } else {
                title.setText(tabTitles[index]);
            }
            llTab.setLayoutParams(lp);
            addView(llTab);
            // The loop index is copied into a final local so each click lambda captures its own
            // tab position.
            final int finalIndex = index;
            llTab.setOnClickListener(v -> handleItemClick(finalIndex, v));
        }

        // Applies any selection recorded before the tabs existed, for example one set through
        // setCurrentSelect.
        setSelection(this.selectedIndex);
    }

    private void handleItemClick(int index, View v) {
        // A tap on the tab that is already selected is ignored, and the listener is not called.
        if (this.selectedIndex != index) {

            if (this.listener != null) {
                this.listener.onItemClick(index);
            }

            this.selectedIndex = index;
            setSelection(this.selectedIndex);
        }
    }

    //===========================================================
    // Getter & Setter
    //===========================================================
    public void setOnItemClickListener(OnItemClickListener l) {
        this.listener = l;
    }

    /**
     * 当前选择的tab
     */
    public void setCurrentSelect(int index) {
        // The index is recorded before restyling, so the bounds check in setSelection uses the new
        // value.
        this.selectedIndex = index;
        setSelection(index);
    }

    /**
     * 选中指定的tab，更新图标和字体颜色
     */
    public void setSelection(int index) {
        if (selectedIndex >= this.getChildCount()) {
            return;
        }
        for (int i = 0; i < this.getChildCount(); i++) {
            RelativeLayout v = (RelativeLayout) this.getChildAt(i);
            if (v != null) {
                ImageView img = (ImageView) v.findViewById(AppResources.id.img);
                try {
                    // The selected icon's animation is started. Every other icon gets a fresh
                    // background from its resource, which drops any animation left running from an
                    // earlier selection. If a background is not an AnimationDrawable, the cast
                    // throws and the empty catch leaves that icon unchanged.
                    if (index == i) {
                        ((AnimationDrawable) img.getBackground()).start();
                    } else {
                        img.setBackground(null);
                        img.setBackgroundResource(iconResIds[i]);
                    }
                } catch (Exception e) {

                }
                TextView title = (TextView) v.findViewById(AppResources.id.title);
                if (title != null) {
                    if (i == index) {
                        // A color id of zero or below counts as unset and leaves the text color as
                        // it is.
                        if (selectedColor > 0) {
                            title.setTextColor(getResources().getColor(selectedColor));
                        }
                    } else {
                        if (this.unselectedColor > 0) {
                            title.setTextColor(getResources().getColor(this.unselectedColor));
                        }
                    }
                }
            }
        }
    }

    /**
     * 是否显示小红点
     */
    public void setNoticeVisible(boolean visibility, int index) {
        if (selectedIndex >= this.getChildCount()) {
            return;
        }
        // Only the badge of the tab at this index is changed; GONE also removes the badge from the
        // layout.
        RelativeLayout v = (RelativeLayout) this.getChildAt(index);
        ImageView ivNotice = (ImageView) v.findViewById(AppResources.id.notice_flag);
        if (ivNotice != null) {
            if (visibility) {
                ivNotice.setVisibility(View.VISIBLE);
            } else {
                ivNotice.setVisibility(View.GONE);
            }
        }
    }

    //===========================================================
    // Methods for/from SuperClass/Interfaces
    //===========================================================
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // The line is drawn after the children so it lies on top of them, one pixel down, from x 0
        // to getRight().
        canvas.drawLine(0, 1, getRight(), 1, dividerPaint);
    }

    private boolean isLogin;
    /**
     * setData styles this paint as a 0.4 pixel anti-aliased stroke in the divider color; before
     * that it keeps the default color.
     */
    private Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    //===========================================================
    // Inner and Anonymous Classes
    //===========================================================

    public interface OnItemClickListener {
        /**
         * 项目点击事件
         */
        void onItemClick(int position);
    }

}
