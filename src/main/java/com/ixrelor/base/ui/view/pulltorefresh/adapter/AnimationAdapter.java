/*
 * Adapter base that plays entry animations from onBindViewHolder. Subclasses provide the animators
 * through getAnimators, and each animator gets the shared duration and interpolator.
 * lastAnimatedPosition and firstOnly decide whether a bind animates the view or resets it, so
 * subclasses that override onBindViewHolder must call super for either to happen.
 */
package com.ixrelor.base.ui.view.pulltorefresh.adapter;

import android.animation.Animator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * RecyclerView.Adapter 动画基类。使用时候，子类请把data最后一次改变的position通过
 * {@link #lastAnimatedPosition}及时更新。保证整个数据集刷新时候动画不会被多次触发。
 * Description: 【基本的动画】核心是在{@link #onBindViewHolder(RecyclerView.ViewHolder, int)}中执行动画。
 */

public abstract class AnimationAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    /**
     * Called on each animated bind with the item view; an empty array animates nothing.
     */
    protected abstract Animator[] getAnimators(View view);

    private int duration = 300;//默认时间

    private Interpolator interpolator = new LinearInterpolator();//默认线性

    /**
     * 记录列表中最后一次动画的位置，防止刷新时候动画重复出发
     */
    private int lastAnimatedPosition = -1;

    private boolean animationEnabled = false;//是否开启入场动画，默认不开启

    /**
     * 当第一次加载列表时会对第一屏幕的数据进行动画展示，一旦拖动屏幕或者有新数据加载，
     * 则第一屏的Item将不再有动画效果。该变量控制此开关
     */
    private boolean firstOnly = true;

    @Override
    public void onBindViewHolder(T holder, int position) {

        if (animationEnabled) {

            // Uses the holder's current adapter position rather than the position argument.
            int adapterPosition = holder.getAdapterPosition();

            // Example: binding positions 0 to 7 animates each one and leaves the mark at 7;
            // scrolling back to 3 then only resets the view. With firstOnly false, every bind
            // animates.
            if (firstOnly && adapterPosition <= lastAnimatedPosition) {

                ViewResetHelper.reset(holder.itemView);
            } else {

                Animator[] animators = getAnimators(holder.itemView);

                for (Animator animator : animators) {
                    animator.setDuration(duration).start();
                    animator.setInterpolator(interpolator);
                }

                // With firstOnly on, this branch runs only for a larger position, so the mark only
                // grows; with it off, the mark follows the latest bind.
                lastAnimatedPosition = adapterPosition;
            }
        }
    }

    /**
     * 设置动画时长
     *
     * @param duration 动画时长
     */
    public void setDuration2(int duration) {
        // Affects only animators started by later binds.
        this.duration = duration;
    }

    /**
     * 设置插入器
     *
     * @param interpolator 设置不同的插入器实现非线性动画效果
     */
    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * 最后一个动画加载的位置
     *
     * @param lastAnimatedPosition 位置
     */
    public void setLastAnimatedPosition(int lastAnimatedPosition) {
        this.lastAnimatedPosition = lastAnimatedPosition;
    }

    /**
     * 是否只显示一次动画
     *
     * @param firstOnly true 只显示一次
     */
    public void setFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    /**
     * 设置是否进行动画展示，默认不开启
     *
     * @param animationEnabled true 开启
     */
    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }
}
