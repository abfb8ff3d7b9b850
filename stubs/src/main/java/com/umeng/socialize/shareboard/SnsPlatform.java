/*
 * Stand-in for the Umeng share SDK class of the same name. This is not the vendor's code: it was
 * written from the app's own calls and does no network work.
 */
package com.umeng.socialize.shareboard;

/**
 * One entry on the share board; the app reads only the label.
 */
public class SnsPlatform {

    public String mShowWord;
}
