// Stand-in for the ad SDK's game calls; the ad service is not rebuilt here. Each call is logged
// under "HSSdk". An interstitial is closed at once; a video is watched to its end, then closed.
package com.hs.native_game;

import android.util.Log;
import android.webkit.ValueCallback;

import com.hs.enums.AdState;

public class HSSdk {

    private static final String TAG = "HSSdk";

    public static void showInter(double delay, ValueCallback<AdState> callback) {
        Log.i(TAG, "showInter " + delay);
        callback.onReceiveValue(AdState.CLOSE);
    }

    public static void showVideo(ValueCallback<AdState> callback) {
        Log.i(TAG, "showVideo");
        callback.onReceiveValue(AdState.SUCC);
        callback.onReceiveValue(AdState.CLOSE);
    }

    public static void destroyVideo() {
        Log.i(TAG, "destroyVideo");
    }
}
