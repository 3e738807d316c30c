// Replacement for the SDK's network kinds: none, or the kind of a live connection.
package com.hs.enums;

public enum NetworkType {
    NETWORK_NO,
    NETWORK_WIFI,
    NETWORK_MOBILE
}
