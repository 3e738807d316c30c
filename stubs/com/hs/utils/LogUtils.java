// Replacement for the SDK's log helper: joins its arguments into one info line.
package com.hs.utils;

import android.util.Log;

public class LogUtils {

    public static void i(Object... args) {
        StringBuilder line = new StringBuilder();
        for (Object arg : args) {
            line.append(arg);
        }
        Log.i("LogUtils", line.toString());
    }
}
