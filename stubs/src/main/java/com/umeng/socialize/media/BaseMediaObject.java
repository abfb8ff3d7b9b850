/*
 * Stand-in for a base type of the Umeng share SDK media classes. This is not the vendor's code: it
 * was written from the app's own calls and does no network work. It only stores the values given.
 */
package com.umeng.socialize.media;

/**
 * Common holder for title, description and thumbnail of shared media.
 */
public abstract class BaseMediaObject {

    private String title;

    private String description;

    private UMImage thumb;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }
}
