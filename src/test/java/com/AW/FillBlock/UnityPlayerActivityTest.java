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
import android.view.ViewGroup;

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

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityPlayerActivityTest {

    private ActivityController<UnityPlayerActivity> controller;

    private UnityPlayerActivity start() {
        controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
        return controller.get();
    }

    @After
    public void close() {
        controller.close();
    }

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

    private static void networkChanged() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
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
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        start();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("断网提示", shadowOf(dialog).getTitle());
    }

    @Test
    public void networkBroadcastsShowTheDialogOnceAndDismissIt() {
        start();
        NetworkInfo up = connectivity().getActiveNetworkInfo();

        shadowOf(connectivity()).setActiveNetworkInfo(null);
        networkChanged();
        networkChanged();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());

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
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(dialog.isShowing());
    }
}
