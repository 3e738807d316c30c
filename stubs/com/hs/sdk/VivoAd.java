// Stand-in for the ad SDK that the activity holds; the ad service is not rebuilt here. Each call
// is logged under "VivoAd" so a run shows what reached it.
package com.hs.sdk;

import android.app.Activity;
import android.util.Log;

public class VivoAd {

    private static final String TAG = "VivoAd";
    private static VivoAd ins;

    private VivoAd() {}

    public static VivoAd getIns(Activity activity) {
        if (ins == null) {
            ins = new VivoAd();
        }
        Log.i(TAG, "getIns " + activity.getClass().getSimpleName());
        return ins;
    }

    public void initAd() {
        Log.i(TAG, "initAd");
    }

    public void onPause() {
        Log.i(TAG, "onPause");
    }

    public void onResume() {
        Log.i(TAG, "onResume");
    }

    public void onDestroy() {
        Log.i(TAG, "onDestroy");
    }

    public void showBanner() {
        Log.i(TAG, "showBanner");
    }

    public void showInter() {
        Log.i(TAG, "showInter");
    }

    public void showVideo() {
        Log.i(TAG, "showVideo");
    }

    public void showFullVideo() {
        Log.i(TAG, "showFullVideo");
    }

    public void logout() {
        Log.i(TAG, "logout");
    }
}
