/*
 * Stand-in for the Umeng share SDK class of the same name. This is not the vendor's code: it was
 * written from the app's own calls, keeps only the members the app uses, and does no network work.
 * The link is only held.
 */
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    private final String url;

    public UMWeb(String url) {
        this.url = url;
    }
}
