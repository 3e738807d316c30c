// Stand-in for the game's gem store on the Unity side, which is not rebuilt here: it keeps the
// count and logs each change under "Game".
package com.sdk.pub;

import android.util.Log;

public class Game {

    private static int gold;

    public static void addGold(int num) {
        gold += num;
        Log.i("Game", "addGold " + num + ", gold " + gold);
    }
}
