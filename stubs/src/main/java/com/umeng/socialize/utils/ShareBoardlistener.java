/*
 * Stand-in for the Umeng share SDK type of the same name. This is not the vendor's code: it was
 * written from the app's own calls (a lambda given to ShareAction.setShareboardclickCallback) and
 * does no network work.
 */
package com.umeng.socialize.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

/**
 * Told which share board entry was tapped.
 */
public interface ShareBoardlistener {

    void onclick(SnsPlatform snsPlatform, SHARE_MEDIA platform);
}
