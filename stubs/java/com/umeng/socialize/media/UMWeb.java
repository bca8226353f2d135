// Stand-in for Umeng social's UMWeb (com.umeng.socialize.media). The Umeng share service is not
// rebuilt here: this only keeps the link card (address, title, thumbnail, description) of a share.
package com.umeng.socialize.media;

public class UMWeb {

    private final String url;
    private String title;
    private UMImage thumb;
    private String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
