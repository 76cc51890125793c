package com.talvolix.lifes.override.helper;

/**
 * 本地保存的推送信息
 */
public final class PushLocalHelper {

    /**
     * 标签列表摘要的保存键
     */
    public static final String KEY_LABEL = "unique_label_md5";

    private PushLocalHelper() {
    }

    /**
     * Keeps the digest of the label list last registered.
     */
    public static boolean updateLabel(String digest) {
        return SharedPrefsHelper.putValue(KEY_LABEL, StringHandler.defVal(digest));
    }
}
