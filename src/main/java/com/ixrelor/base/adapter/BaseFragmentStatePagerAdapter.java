package com.ixrelor.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

/**
 * 滑动页面的适配器基类：子类在createFragment中创建页面，基类记住已创建的页面供getFragment取用。
 */
public abstract class BaseFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Pages the pager holds now, by position; a page leaves when the pager destroys it.
     */
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public BaseFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Makes the page at position; called only when the pager has no page there.
     */
    public abstract Fragment createFragment(int position);

    @Override
    public Fragment getItem(int position) {
        // The pager calls this only where it has no page, so every call makes a new Fragment.
        return createFragment(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The pager may hand back a page restored from saved state instead of calling getItem,
        // so the page is recorded here.
        Object item = super.instantiateItem(container, position);
        // The check guards the cast before the page is recorded.
        if (item instanceof Fragment) {
            fragments.put(position, (Fragment) item);
        }
        return item;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Drops the entry only if it still refers to this page, so a newer page already recorded
        // at the position is kept.
        if (fragments.get(position) == object) {
            fragments.remove(position);
        }
        super.destroyItem(container, position, object);
    }

    /**
     * The page the pager holds at position, or null when it has not made one there (yet).
     */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}
