/*
 * Robolectric tests that drive UnityPlayerActivity through its lifecycle, connectivity broadcasts,
 * dialog buttons, ad and toast calls, back-key events, WidgetManager tips and UtilsApp game
 * messages. Most checks read the messages that VivoAd, UnityPlayer, HSSdk and Game write to
 * android.util.Log, collected per tag by logs(). Each test must build its activity through
 * start(), because close() runs after every test and closes the controller that start() stored.
 * Tests that press dialog buttons or send broadcasts call idle() so queued main-looper work has
 * run before they assert.
 */
package com.AW.FillBlock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.pelnorio.hcrYC.vivo.UtilsApp;
import com.unity3d.player.UnityPlayer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    private ActivityController<UnityPlayerActivity> controller;

    /**
     * setup() runs create, start, postCreate, resume and visible in order, so the returned
     * activity is already resumed and any dialog shown on resume is up.
     */
    private UnityPlayerActivity start() {
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        return controller.get();
    }

    @After
    public void close() {
        // controller is only set by start(), so a test that never calls start() would make this
        // throw a NullPointerException.
        controller.close();
    }

    /**
     * Returns only the message text of each entry logged under the tag, in logging order, so tests
     * can use contains, frequency or get(0) on it.
     */
    static List<String> logs(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Runs everything queued on the main looper; without it, work the activity posts rather than
     * runs inline would not have happened when the next assertion runs.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void networkChanged() {
        // The broadcast goes to receivers registered on the application, and idle() lets it be
        // delivered before the caller inspects dialogs.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        idle();
    }

    private static void press(AlertDialog dialog, int which) {
        // getButton only returns a button once the dialog has been shown, so this needs a dialog
        // that is already showing.
        dialog.getButton(which).performClick();
        idle();
    }

    @Test
    public void startsWithUnityViewAndAdSdkAndNoDialog() {
        UnityPlayerActivity activity = start();

        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
        assertTrue(logs("VivoAd").containsAll(List.of("initAd", "onResume")));
        assertTrue(logs("UnityPlayer").contains("resume"));
        assertNull(ShadowDialog.getLatestDialog());

        controller.pause().stop().destroy();
        assertTrue(logs("VivoAd").containsAll(List.of("onPause", "onDestroy")));
        assertTrue(logs("UnityPlayer").containsAll(List.of("pause", "quit")));
    }

    @Test
    public void resumingWithoutNetworkShowsTheDialog() {
        // Clearing the active network before start() means the activity sees no connection during
        // its first resume.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        start();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("断网提示", shadowOf(dialog).getTitle());
    }

    @Test
    public void networkBroadcastsShowTheDialogOnceAndDismissIt() {
        start();
        // Keeps the connected network Robolectric reports by default so it can be restored later
        // to simulate the network coming back.
        NetworkInfo up = connectivity().getActiveNetworkInfo();

        shadowOf(connectivity()).setActiveNetworkInfo(null);
        networkChanged();
        // A second disconnect broadcast while the dialog is up must not show another one, which
        // the count of 1 below checks.
        networkChanged();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

        // With the saved connected network back, the next broadcast reports a live connection,
        // which must dismiss the same dialog.
        shadowOf(connectivity()).setActiveNetworkInfo(up);
        networkChanged();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void openSettingsStartsWifiSettingsAndDismissesTheDialog() {
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        UnityPlayerActivity activity = start();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

        assertEquals("打开设置", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        press(dialog, DialogInterface.BUTTON_POSITIVE);

        // getNextStartedActivity returns the intent the activity last started, here the one
        // launched by the positive button.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void onQuitFinishesTheActivity() {
        UnityPlayerActivity activity = start();
        // onQuit's work is checked only after idle(), so finishing may be posted to the main
        // looper rather than done inline.
        activity.onQuit(0);
        idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adCallsReachTheAdSdk() {
        UnityPlayerActivity activity = start();
        activity.showBanner(0);
        // showChap, showReward and fullVideofall are called statically, showBanner and
        // fullVideowin on the instance; fullVideofall and fullVideowin both reach showFullVideo,
        // hence the expected count of 2.
        UnityPlayerActivity.showChap(0);
        UnityPlayerActivity.showReward(0);
        UnityPlayerActivity.fullVideofall(0);
        activity.fullVideowin(0);
        idle();

        List<String> calls = logs("VivoAd");
        assertTrue(calls.containsAll(List.of("showBanner", "showInter", "showVideo")));
        assertEquals(2, Collections.frequency(calls, "showFullVideo"));
    }

    @Test
    public void toastsShowTheirText() {
        UnityPlayerActivity activity = start();
        // An int argument is turned into fixed text, while a String argument is shown as given.
        activity.showToast(3);
        assertEquals("金币不足", ShadowToast.getTextOfLatestToast());
        activity.showToast("x");
        assertEquals("x", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backKeyDownLogsOutAndKeyUpGoesToUnity() {
        UnityPlayerActivity activity = start();

        // The back key's down event is consumed and logs out without passing anything to
        // UnityPlayer.injectEvent; only the up event reaches it.
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(logs("VivoAd").contains("logout"));
        assertTrue(logs("UnityPlayer").stream().noneMatch(l -> l.startsWith("injectEvent")));

        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(logs("UnityPlayer").stream().anyMatch(l -> l.startsWith("injectEvent")));
    }

    @Test
    public void gemTipsToastOrOfferAVideoForTenGems() {
        start();
        WidgetManager.getInstance().showTips(WidgetManager.Type_Gem_Enough);
        idle();
        assertEquals("恭喜购买道具成功", ShadowToast.getTextOfLatestToast());

        WidgetManager.getInstance().showTips(WidgetManager.Type_Gem_Not_Enough);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("宝石不充足,是否看广告获取10个宝石？", shadowOf(dialog).getMessage());
        // The negative button must not credit any gems, so nothing is logged under "Game".
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(logs("Game").isEmpty());

        WidgetManager.getInstance().showTips(WidgetManager.Type_Gem_Not_Enough);
        idle();
        press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        // Game.addGold logs "addGold N, gold T" with T the running total, so only the prefix with
        // the amount 10 is checked.
        assertTrue(logs("Game").get(0).startsWith("addGold 10,"));
        assertEquals("恭喜获得10个宝石！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void gameMessagesShowTheGemDialogOrAnInterstitial() {
        start();
        // Message 0 shows nothing, 1 shows the gem offer and 3 shows an interstitial through
        // HSSdk; the delay is a double, so 1 is logged as "1.0".
        UtilsApp.getInstance().gameMessage(0, "");
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        UtilsApp.getInstance().gameMessage(1, "");
        assertEquals("看广告获取10个宝石？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        UtilsApp.getInstance().gameMessage(3, "");
        assertTrue(logs("HSSdk").contains("showInter 1.0"));
    }
}
