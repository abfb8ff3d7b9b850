/*
 * Pager adapter with no behaviour of its own; BaseFragmentStatePagerAdapter records the pages it
 * creates or restores.
 */
package com.ixrelor.base.adapter;

import android.support.v4.app.FragmentManager;

/**
 * 滑动页面的适配器，同BaseFragmentStatePagerAdapter：子类实现createFragment，getFragment取已创建的页面。
 */
public abstract class BaseTabAdapter extends BaseFragmentStatePagerAdapter {

    public BaseTabAdapter(FragmentManager fm) {
        super(fm);
    }
}
