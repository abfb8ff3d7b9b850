/*
 * Gives every RecyclerView item the same four pixel offsets, read once from a map when the
 * decoration is built.
 */
package com.ixrelor.account.decoration;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.Map;

/**
 * 给每个 item 四周留白（px）。键 "top_decoration"、"bottom_decoration"、"left_decoration"、
 * "right_decoration"，缺少的一边为 0。
 */
public class ItemSpaceDecoration extends RecyclerView.ItemDecoration {
    public static final String TOP = "top_decoration";
    public static final String BOTTOM = "bottom_decoration";
    public static final String LEFT = "left_decoration";
    public static final String RIGHT = "right_decoration";

    private final int top;
    private final int bottom;
    private final int left;
    private final int right;

    public ItemSpaceDecoration(Map<String, Integer> spaces) {
        // The values are copied here, so later changes to the map do not affect a decoration
        // already attached.
        top = get(spaces, TOP);
        bottom = get(spaces, BOTTOM);
        left = get(spaces, LEFT);
        right = get(spaces, RIGHT);
    }

    private static int get(Map<String, Integer> spaces, String key) {
        // A null map and an absent key both give 0, so a null map adds no spacing at all.
        Integer value = spaces == null ? null : spaces.get(key);
        return value == null ? 0 : value;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Rect.set takes left, top, right, bottom. Each item gets both top and bottom, so the gap
        // between neighbours is their sum: top 8 plus bottom 8 gives 16px.
        outRect.set(left, top, right, bottom);
    }
}
