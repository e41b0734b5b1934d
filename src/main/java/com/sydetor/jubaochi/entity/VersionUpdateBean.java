/*
 * Plain holder for the version-check fields. The two flags are independent booleans, so nothing
 * here prevents mustUpgrade being true while needUpgrade is false; callers decide how to treat
 * each combination.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * Result of the version check: whether an update exists, whether it is forced, and where to get
 * it.
 */
public class VersionUpdateBean implements Serializable {

    /**
     * Both flags default to false, so an instance built without data reads as no update available.
     */
    private boolean needUpgrade;
    private boolean mustUpgrade;
    /**
     * Null until set; it is stored and returned unchanged.
     */
    private String url;
    private String description;

    public boolean isNeedUpgrade() {
        return needUpgrade;
    }

    public void setNeedUpgrade(boolean needUpgrade) {
        this.needUpgrade = needUpgrade;
    }

    public boolean isMustUpgrade() {
        return mustUpgrade;
    }

    public void setMustUpgrade(boolean mustUpgrade) {
        this.mustUpgrade = mustUpgrade;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "VersionUpdateBean{" +
            "needUpgrade=" + needUpgrade +
            ", mustUpgrade=" + mustUpgrade +
            ", url='" + url + '\'' +
            ", description='" + description + '\'' +
            '}';
    }
}
