// Replacement for the SDK's network observer: told by NetStateChangeReceiver when the network
// goes or comes back.
package com.hs.utils;

import com.hs.enums.NetworkType;

public interface NetStateChangeObserver {

    void onNetDisconnected();

    void onNetConnected(NetworkType networkType);
}
