/*
 * Stand-in for JPush's operation result (cn.jpush.android.api.JPushMessage): part of the JPush
 * stand-in; JPush is an outside service.
 */
package cn.jpush.android.api;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * The answer to one alias or tag operation, matched to its request by the sequence.
 */
public class JPushMessage implements Serializable {

    private final int sequence;
    private final int errorCode;
    private final String alias;
    private final HashSet<String> tags;

    public JPushMessage(int sequence, int errorCode, String alias, Set<String> tags) {
        this.sequence = sequence;
        this.errorCode = errorCode;
        this.alias = alias;
        this.tags = null == tags ? null : new HashSet<>(tags);
    }

    public int getSequence() {
        return sequence;
    }

    /**
     * 0 on success.
     */
    public int getErrorCode() {
        return errorCode;
    }

    public String getAlias() {
        return alias;
    }

    public Set<String> getTags() {
        return tags;
    }

    @Override
    public String toString() {
        return "JPushMessage{sequence=" + sequence + ", errorCode=" + errorCode + ", alias=" + alias + ", tags=" + tags + "}";
    }
}
