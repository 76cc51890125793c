/*
 * Stand-in for Meizu push's tags answer (com.meizu.cloud.pushsdk.platform.message.SubTagsStatus):
 * part of the Meizu push stand-in, where the tags are kept on the device.
 */
package com.meizu.cloud.pushsdk.platform.message;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubTagsStatus extends BasicPushStatus {

    private final String pushId;
    private final ArrayList<Tag> tagList;

    public SubTagsStatus(String code, String message, String pushId, List<Tag> tagList) {
        super(code, message);
        this.pushId = pushId;
        this.tagList = new ArrayList<>(tagList);
    }

    /**
     * Every tag subscribed now.
     */
    public List<Tag> getTagList() {
        return tagList;
    }

    @Override
    String details() {
        return ", pushId=" + pushId + ", tagList=" + tagList;
    }

    public static class Tag implements Serializable {

        private final String tagName;

        public Tag(String tagName) {
            this.tagName = tagName;
        }

        public String getTagName() {
            return tagName;
        }

        @Override
        public String toString() {
            return tagName;
        }
    }
}
