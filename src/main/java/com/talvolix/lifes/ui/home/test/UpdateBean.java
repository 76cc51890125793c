package com.talvolix.lifes.ui.home.test;

import android.text.TextUtils;

import com.talvolix.lifes.override.api.beans.base.BaseBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answer of the update check (ClientSSchool/SUpdate.php). The server's keys start with a capital
 * letter, except appStore. Code 200 means the answer is valid; whether it is an update at all is
 * decided by verifyUpdate / verifyStoreUpdate against this build's version name.
 */
public class UpdateBean extends BaseBean {

    /**
     * The version name this build reports to the update server, e.g. in OldMainActivity.
     */
    public static final String CURRENT_VERSION = "v1.0.3_191225";

    private static final Pattern NUMBER = Pattern.compile("\\d+");

    public int Code;
    public String VersionName;
    /**
     * 更新内容
     */
    public String ModifyContent;
    /**
     * 更新状态，2 为强制更新
     */
    public int UpdateStatus;
    public String DownloadUrl;
    /**
     * 应用商店更新; null when the server offers no store for this device's brand.
     */
    public AppStoreBean appStore;

    /**
     * True when VersionName is newer than this build and there is an APK to download.
     *
     * @param length how many numbers of the version name to compare, from the left: "v1.0.3_191225"
     *               has four (1, 0, 3, 191225), so 4 also counts the build date
     */
    public boolean verifyUpdate(int length) {
        return !TextUtils.isEmpty(DownloadUrl) && isNewer(VersionName, length);
    }

    /**
     * True when the app store offers a version newer than this build and names the store to open
     * (appStore.params).
     *
     * @param length how many numbers of the version name to compare, as in verifyUpdate
     */
    public boolean verifyStoreUpdate(int length) {
        return null != appStore && !TextUtils.isEmpty(appStore.params) && isNewer(appStore.version, length);
    }

    /**
     * Compares the first length numbers of version with those of CURRENT_VERSION; a missing number
     * counts as 0, so "v1.0.4" is newer than "v1.0.3_191225" and "v1.0.3" is not.
     */
    private static boolean isNewer(String version, int length) {
        if (TextUtils.isEmpty(version)) {
            return false;
        }
        List<Long> remote = numbers(version);
        List<Long> local = numbers(CURRENT_VERSION);
        for (int i = 0; i < length; i++) {
            long r = i < remote.size() ? remote.get(i) : 0;
            long l = i < local.size() ? local.get(i) : 0;
            if (r != l) {
                return r > l;
            }
        }
        return false;
    }

    private static List<Long> numbers(String version) {
        List<Long> numbers = new ArrayList<>();
        Matcher matcher = NUMBER.matcher(version);
        while (matcher.find()) {
            numbers.add(Long.parseLong(matcher.group()));
        }
        return numbers;
    }
}
