package com.talvolix.lifes.utils;

import java.util.regex.Pattern;

/**
 * Small string checks shared by the screens, and the text shown when the network is down.
 */
public final class StringUtils {

    /**
     * 省份简称 + 发牌机关字母（不含 I、O），后接普通号牌的 5 位（末位可为挂、学、警、港、澳），
     * 或新能源号牌的 6 位（D/F 在首位或末位）。
     */
    private static final Pattern PLATE_NO = Pattern.compile(
            "^[京津沪渝冀豫云辽黑湘皖鲁新苏浙赣鄂桂甘晋蒙陕吉闽贵粤青藏川宁琼使领][A-HJ-NP-Z]"
                    + "(?:[A-HJ-NP-Z0-9]{4}[A-HJ-NP-Z0-9挂学警港澳]"
                    + "|[DF][A-HJ-NP-Z0-9][0-9]{4}"
                    + "|[0-9]{5}[DF])$");

    private StringUtils() {
    }

    /**
     * 无网络或请求失败时给用户的统一提示
     */
    public static String getNetString() {
        return "网络异常,请重新连接";
    }

    /**
     * 返回的数据无法解析时给用户的统一提示
     */
    public static String getDataString() {
        return "数据异常，请稍后重试";
    }

    /**
     * True for null and for "". Blank text is not trimmed here; callers trim first where they want
     * that.
     */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * 校验完整车牌号，如 "京A12345"、"粤B12345挂"、"沪AD12345"（新能源）。字母须为大写。
     */
    public static boolean isPlateNo(String plateNo) {
        return !isEmpty(plateNo) && PLATE_NO.matcher(plateNo).matches();
    }
}
