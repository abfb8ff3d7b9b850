/*
 * Base RecyclerView adapter that plays subclass-supplied Animators on item views as they bind,
 * using one shared duration and interpolator. lastPosition remembers the furthest position
 * animated, so with firstOnly on, an item animates only the first time it scrolls into view.
 * Animation stays off until setAnimationEnabled(true).
 */
package com.ixrelor.base.adapter;

import android.animation.Animator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.ixrelor.base.ui.view.pulltorefresh.adapter.ViewResetHelper;

public abstract class AnimatedAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    private int duration = 300;
    private Interpolator interpolator = new LinearInterpolator();
    /**
     * -1 means nothing has been animated yet, so position 0 qualifies on the first bind.
     */
    private int lastPosition = -1;
    private boolean animationEnabled = false;
    private boolean firstOnly = true;

    @Override
    public void onBindViewHolder(T holder, int position) {
        if (animationEnabled) {
            int adapterPosition = holder.getAdapterPosition();
            // Example with firstOnly on: if lastPosition is 5, binding position 3 resets the view,
            // and binding 6 animates it and raises lastPosition to 6. With firstOnly off, every
            // bind animates and lastPosition just tracks the latest position.
            if (!firstOnly || adapterPosition > lastPosition) {
                Animator[] itemAnimators = getItemAnimators(holder.itemView);
                for (Animator animator : itemAnimators) {
                    animator.setDuration(duration).start();
                    animator.setInterpolator(interpolator);
                }
                lastPosition = adapterPosition;
            } else {
                // Positions that were already animated go to ViewResetHelper instead of being
                // animated again.
                ViewResetHelper.reset(holder.itemView);
            }
        }
    }

    protected abstract Animator[] getItemAnimators(View view);

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /**
     * Lowering this, for example to -1, lets positions already seen animate again on their next
     * bind.
     */
    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    public void setFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }
}
