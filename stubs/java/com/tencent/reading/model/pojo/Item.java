// Stand-in for the host app's bridge, not part of the plug-in (see README.md).
package com.tencent.reading.model.pojo;

/**
 * Stand-in for the host app's model: the article the host shares.
 */
public class Item {

    private String articletype;
    private String title;
    private String bstract;
    private String shareTitle;
    private String shareContent;
    private String shareImg;
    private String shareUrl;
    private String[] thumbnails;

    public void setArticletype(String articletype) {
        this.articletype = articletype;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBstract(String bstract) {
        this.bstract = bstract;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setThumbnails(String[] thumbnails) {
        this.thumbnails = thumbnails;
    }
}
