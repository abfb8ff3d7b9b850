/*
 * Single callback for a changed keyword; SearchView extends it.
 */
package com.ixrelor.hq.view;

public interface SearchKeywordView {
    void onKeywordChanged(String keyword);
}
