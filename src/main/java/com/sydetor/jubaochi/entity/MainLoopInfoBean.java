/*
 * Wraps one headline string in a serializable bean with a getter, a setter and a toString that
 * prints the headline in quotes, or null when it is unset.
 */
package com.sydetor.jubaochi.entity;

import java.io.Serializable;

/**
 * One headline shown in the home page tickers.
 */
public class MainLoopInfoBean implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "MainLoopInfoBean{" +
            "content='" + content + '\'' +
            '}';
    }
}
