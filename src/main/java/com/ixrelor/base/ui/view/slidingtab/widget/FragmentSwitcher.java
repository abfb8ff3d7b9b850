/*
 * Switches one container between a fixed list of fragments by showing one and hiding the rest;
 * none is ever removed. The constructor adds each fragment hidden, then shows index 0, and
 * setCurrentTab records the index that the getters read.
 */
package com.ixrelor.base.ui.view.slidingtab.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * Fragment 管理
 */
public class FragmentSwitcher {
    private int currentTab;
    private FragmentManager fragmentManager;
    private int containerId;
    private ArrayList<Fragment> fragments;

    public FragmentSwitcher (FragmentManager fragmentManager, int containerId, ArrayList<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
        this.fragments = fragments;

        initFragments();
    }

    private void initFragments () {
        for (Fragment fragment : fragments) {
            // Every fragment is added and hidden before setCurrentTab(0) shows the first; with an
            // empty list nothing is shown and getCurrentFragment throws.
            fragmentManager.beginTransaction().add(containerId, fragment).hide(fragment).commit();
        }
        setCurrentTab(0);

    }

    /**
     * A position outside the list hides every fragment but is still stored, so getCurrentFragment
     * then throws.
     */
    public void setCurrentTab (int position) {
        for (int i = 0, len = fragments.size(); i < len; i++) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Fragment fragment = fragments.get(i);
            if (i == position) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
            ft.commit();
        }
        currentTab = position;
    }

    public int getCurrentTab () {
        return currentTab;
    }

    public Fragment getCurrentFragment () {
        return fragments.get(currentTab);
    }

}
