/*
 * Holds one replacement submission: a creation time, a status string, a file address and the list
 * of ReplaceHistoryDetailBean people entries, all kept as given.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One people-replacement submission with the people it added or changed.
 */
public class ReplaceHistoryBean implements Serializable {

    private String createTime;
    private String status;
    /**
     * fileUrl is a plain string and is null when no file has been set.
     */
    private String fileUrl;
    /**
     * The people list is serialized along with this bean. That works because
     * ReplaceHistoryDetailBean implements Serializable, provided the list implementation is
     * serializable too.
     */
    private List<ReplaceHistoryDetailBean> groupDetailInfoList;

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public List<ReplaceHistoryDetailBean> getGroupDetailInfoList() {
        return groupDetailInfoList;
    }

    public void setGroupDetailInfoList(List<ReplaceHistoryDetailBean> groupDetailInfoList) {
        this.groupDetailInfoList = groupDetailInfoList;
    }

    @Override
    public String toString() {
        return "ReplaceHistoryBean{" +
            "createTime='" + createTime + '\'' +
            ", status='" + status + '\'' +
            ", fileUrl='" + fileUrl + '\'' +
            ", groupDetailInfoList=" + groupDetailInfoList +
            '}';
    }
}
