// Stand-in for the ad SDK's ad states, as the ad SDK stand-ins report them.
package com.hs.enums;

public enum AdState {
    SUCC(1),
    CLOSE(2);

    public final int key;

    AdState(int key) {
        this.key = key;
    }
}
