/*
 * Mutable holder for one share request: the target platform as a SHARE_MEDIA value, plus the
 * title, text, description, links, thumbnail, image, file and music link to send. Nothing is
 * checked, and unset fields stay null, or 0 for image.
 */
package com.sydetor.jubaochi.common.util.umeng;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;

/**
 * 分享内容：平台、标题、文字、描述、链接、缩略图、图片资源、文件、音乐跳转链接
 */
public class UmengShareBean {

    private SHARE_MEDIA type;
    private String title;
    private String content;
    /**
     * The field and its accessors keep the spelling destription, so renaming it also renames
     * getDestription and setDestription.
     */
    private String destription;
    private String url;
    private String thumbUrl;
    /**
     * An int rather than a path or URL; the class comment calls it an image resource.
     */
    private int image;
    private File file;
    /**
     * Separate from url; the class comment names it the music jump link.
     */
    private String targetUrl;

    public SHARE_MEDIA getType() {
        return type;
    }

    public void setType(SHARE_MEDIA type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDestription() {
        return destription;
    }

    public void setDestription(String destription) {
        this.destription = destription;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
