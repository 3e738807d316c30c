// Replacement for the SDK's network check: reads the active network from ConnectivityManager.
package com.hs.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.hs.enums.NetworkType;

public class NetworkUtils {

    public static NetworkType getNetworkType(Context context) {
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkType.NETWORK_NO;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI
                ? NetworkType.NETWORK_WIFI : NetworkType.NETWORK_MOBILE;
    }
}
