// Replacement for the SDK's network receiver: on each connectivity change it tells the registered
// observers whether the network is gone or which kind is up.
package com.hs.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hs.enums.NetworkType;

import java.util.ArrayList;
import java.util.List;

public class NetStateChangeReceiver extends BroadcastReceiver {

    private static final List<NetStateChangeObserver> observers = new ArrayList<>();

    /** One that is registered already is not added again. */
    public static void registerObserver(NetStateChangeObserver observer) {
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static void unregisterObserver(NetStateChangeObserver observer) {
        observers.remove(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        NetworkType type = NetworkUtils.getNetworkType(context);
        for (NetStateChangeObserver observer : new ArrayList<>(observers)) {
            if (type == NetworkType.NETWORK_NO) {
                observer.onNetDisconnected();
            } else {
                observer.onNetConnected(type);
            }
        }
    }
}
