/*
 * Stand-in for Getui's notification message (com.igexin.sdk.message.GTNotificationMessage): part
 * of the Getui push stand-in; Getui is an outside service.
 */
package com.igexin.sdk.message;

import java.io.Serializable;

public class GTNotificationMessage implements Serializable {

    private final String title;
    private final String content;
    private final String intentUri;

    public GTNotificationMessage(String title, String content) {
        this(title, content, null);
    }

    /**
     * intentUri: what a tap opens, as an intent: URI; null opens the app.
     */
    public GTNotificationMessage(String title, String content, String intentUri) {
        this.title = title;
        this.content = content;
        this.intentUri = intentUri;
    }

    public String getIntentUri() {
        return intentUri;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "GTNotificationMessage{title=" + title + ", content=" + content + "}";
    }
}
