package com.talvolix.lifes.override.helper;

import com.talvolix.lifes.HuiApplication;

/**
 * 日志：参数逐个转成文字，以 " -> " 连接；tag 为调用者的类名。正式包（RELEASE）不输出。
 */
public final class Log {

    private static final String TAG = "Talvolix";

    private Log() {
    }

    public static void e(Object... args) {
        if (!HuiApplication.RELEASE) {
            android.util.Log.e(tag(), message(args));
        }
    }

    public static void d(Object... args) {
        if (!HuiApplication.RELEASE) {
            android.util.Log.d(tag(), message(args));
        }
    }

    /**
     * Null becomes "null", and a null array (one null argument) too.
     */
    private static String message(Object... args) {
        if (args == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < args.length; i++) {
            if (i > 0) {
                builder.append(" -> ");
            }
            Object arg = args[i];
            builder.append(arg instanceof Object[] ? java.util.Arrays.toString((Object[]) arg) : String.valueOf(arg));
        }
        return builder.toString();
    }

    /**
     * Simple name of the class that called e or d (index 0 is getStackTrace, 1 this method, 2 e/d).
     */
    private static String tag() {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        if (trace.length > 3) {
            String name = trace[3].getClassName();
            int dot = name.lastIndexOf('.');
            return dot < 0 ? name : name.substring(dot + 1);
        }
        return TAG;
    }
}
