/*
 * A question title and its answer text, both plain strings that may be null; toString prints both
 * quoted for logging.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * A frequent question and its answer on the feedback screen.
 */
public class Feedback implements Serializable {

    private String title;
    /**
     * Answer text that belongs to title.
     */
    private String content;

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

    @Override
    public String toString() {
        return "Feedback{" +
            "title='" + title + '\'' +
            ", content='" + content + '\'' +
            '}';
    }
}
