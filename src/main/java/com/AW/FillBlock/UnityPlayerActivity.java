/*
 * Hosts a full-screen Unity player and connects calls from the game to an ad SDK, to toasts and to
 * a no-network prompt. The public show and quit methods only build a Message with a code (100, 101
 * or 105 to 109) and post it to the static mHandler. That handler later calls the matching static
 * on* method, which calls the shared mAdSdk. The static fields app and mAdSdk are set in onCreate,
 * so any path through the handler depends on an activity having been created. The lifecycle
 * methods forward pause, resume and quit to the player and the SDK. onResume and onStop register
 * and unregister the network observer whose callbacks open and close the no-network dialog.
 */
package com.AW.FillBlock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.hs.enums.NetworkType;
import com.hs.sdk.VivoAd;
import com.hs.utils.NetStateChangeObserver;
import com.hs.utils.NetStateChangeReceiver;
import com.hs.utils.NetworkUtils;
import com.hs.views.MDialog;
import com.unity3d.player.UnityPlayer;

public class UnityPlayerActivity extends Activity implements NetStateChangeObserver {

    protected UnityPlayer mUnityPlayer;
    public static View SplaShView = null;
    /**
     * Written by showAds and read only when the handler runs case 101. It holds one of the
     * WidgetManager ad codes, and -1 until the first showAds call.
     */
    public  static  int   AdsType = -1;
    public  static  int   AdsIndex = -1;
    /**
     * Set in onCreate. The static methods here, WidgetManager and UtilsApp use it as their
     * Context.
     */
    public static UnityPlayerActivity app;
    private static boolean inBackGround;
    private static VivoAd mAdSdk;

    @SuppressLint("HandlerLeak")
    private static Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 100://退出游戏
                    exits();
                    break;
                case 101://按类型展示广告
                    switch (AdsType){
                        case WidgetManager.Type_Ad_Banner: onshowbanner(); break;
                        case WidgetManager.Type_Ad_Interstitial: onshowChap(); break;
                        case WidgetManager.Type_Ad_VideoAd: onshowReward(); break;
                        default:break;
                    }
                    break;
                case 105://展示banenr
                    onshowbanner();
                    break;
                case 106://展示插屏广告
                    onshowChap();
                    break;
                case 107://展示激励视频
                    onshowReward();
                    break;
                case 108://展示全屏视频
                    onshowFullVideo();
                    break;
                case 109:
                    onshowfullVideowin();
                    break;
                default:break;
            }
        }
    };



    @Override protected void onCreate(Bundle savedInstanceState)
    {
        // Android requires window features to be requested before content is set, so this call
        // comes before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);

        getWindow().setFormat(PixelFormat.RGBX_8888);

        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        mUnityPlayer.requestFocus();

        // This must be set before getIns, which receives app, and before any posted message runs.
        app = this;

        mUnityPlayer.requestFocus();

        mAdSdk = VivoAd.getIns(app);
        mAdSdk.initAd();
        // initWidget casts its argument to UnityPlayerActivity and creates the handler that
        // WidgetManager sends through.
        WidgetManager.getInstance().initWidget(this);

    }


    //展示广告
    public int  showAds(int type,int index){
        Message m   = new Message();
        m.what = 101;
        // Both values go into static fields before the message is sent. A second showAds call made
        // before case 101 runs overwrites them, and the handler uses the newest type.
        AdsType = type;
        AdsIndex = index;
        mHandler.sendMessage(m);
        // Returns 0 without waiting; the ad is shown later, when the handler processes the
        // message.
        return 0;
    }

    //退出游戏
    public String onQuit(int index) {
        Message m   = new Message();
        m.what = 100;
        mHandler.sendMessage(m);
        return "";
    }


    public String showBanner(int index){
        Message m   = new Message();
        m.what = 105;
        mHandler.sendMessage(m);
        return "";
    }


    public static String showChap(int index){
        Message m   = new Message();
        m.what = 106;
        mHandler.sendMessage(m);
        return "";
    }


    public static String showReward(int index){
        Message m   = new Message();
        m.what = 107;
        mHandler.sendMessage(m);
        return "";
    }




    public static String fullVideofall(int index){
        Message m   = new Message();
        m.what = 108;
        mHandler.sendMessage(m);
        return "";
    }

    public String fullVideowin(int index){
        Message m   = new Message();
        m.what = 109;
        mHandler.sendMessage(m);
        return "";
    }


    /**
     * The number is only logged. The toast shows the same fixed text whatever num is.
     */
    public String showToast(int num){
        Log.e("debugetest",""+num);
        Toast.makeText(app,"金币不足",Toast.LENGTH_SHORT).show();
        return "";
    }



    public void nativeUnitySendMessage(String message, String method, String ret){
        Log.e("debugetest",""+message);
    }




    //展示banenr
    public static   void onshowbanner(){
        mAdSdk.showBanner();

    }


    //展示插屏广告
    public static  void onshowChap(){
        mAdSdk.showInter();

    }

    //展示激励视频
    public static  void  onshowReward(){
        mAdSdk.showVideo();

    }

    /**
     * An overload that takes a String and shows the given message instead of the fixed text.
     */
    public void showToast(String message) {
        Toast.makeText(app,message,Toast.LENGTH_SHORT).show();

    }

    //展示全屏视频
    public static  void onshowFullVideo(){
        mAdSdk.showFullVideo();

    }


    //展示全屏视频
    public static  void onshowfullVideowin(){
        // Codes 108 and 109 both end in the same showFullVideo call.
        mAdSdk.showFullVideo();

    }


    public static void showAd(String adType, String adLocType, String rid){

    }


    public static void exits(){

        // Finishing the activity leads to onDestroy, which shuts down the player and the SDK.
        app.finish();
    }

    @Override protected void onDestroy()
    {
        // The player quits before super.onDestroy, and the SDK is destroyed after it.
        mUnityPlayer.quit();

        super.onDestroy();

        mAdSdk.onDestroy();
    }
    @Override protected void onStop(){
        super.onStop();

        mUnityPlayer.pause();

        // Undoes the registration made in each onResume, so the observer is registered only while
        // the activity is in the foreground.
        NetStateChangeReceiver.unregisterObserver(app);
    }

    @Override protected void onPause()
    {
        super.onPause();

        mUnityPlayer.pause();
        mAdSdk.onPause();
    }

    @Override protected void onResume()
    {
        super.onResume();

        mUnityPlayer.resume();
        mAdSdk.onResume();


        NetStateChangeReceiver.registerObserver(app);

        // The current network state is checked directly, so the tip appears when the activity
        // resumes while already offline.
        NetworkType netWorkStatus = NetworkUtils.getNetworkType(app);

        if (netWorkStatus == NetworkType.NETWORK_NO) {
            showNoNetTip();
        }
    }

    @Override public void onConfigurationChanged(Configuration newConfig)
    {
        super.onConfigurationChanged(newConfig);
        mUnityPlayer.configurationChanged(newConfig);
    }

    @Override public void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        mUnityPlayer.windowFocusChanged(hasFocus);
    }

    // Pass any events not handled by (unfocused) views straight to UnityPlayer
    @Override public boolean onKeyUp(int keyCode, KeyEvent event)     { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onKeyDown(int keyCode, KeyEvent event)   { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onTouchEvent(MotionEvent event)          { return mUnityPlayer.injectEvent(event); }
    @Override public boolean onGenericMotionEvent(MotionEvent event)  { return mUnityPlayer.injectEvent(event); }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Key-down and repeat events for Back are consumed: the SDK's logout is called and true is
        // returned, so super never sees them. Only the ACTION_UP event for Back reaches
        // super.dispatchKeyEvent.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            if(null != mAdSdk ){
                mAdSdk.logout();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onNetDisconnected() {
        showNoNetTip();
    }

    @Override
    public void onNetConnected(NetworkType networkType) {

        if (noNetWorkDialog != null) {
            noNetWorkDialog.dismiss();
            // The field is cleared so the next disconnect builds a fresh dialog.
            noNetWorkDialog = null;
        }
    }

    private MDialog noNetWorkDialog = null;

    private void showNoNetTip() {

        // A dialog that is already showing is reused, so repeated disconnect events do not stack
        // dialogs. A dismissed dialog is replaced with a new one.
        if (null != noNetWorkDialog && noNetWorkDialog.isShowing()) {
            return;
        }
        noNetWorkDialog = new MDialog(app, "断网提示", "当前无网络状态，影响游戏运行，请打开网络？");
        noNetWorkDialog.setNoOnclickListener("退出游戏", new MDialog.onNoOnclickListener() {

            @Override
            public void onNoClick() {
                app.finish();
                // After finish, System.exit ends the whole process.
                System.exit(0);
            }
        });
        noNetWorkDialog.setYesOnclickListener("打开设置", new MDialog.onYesOnclickListener() {

            @Override
            public void onYesClick() {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
               // The null check is needed because onNetConnected may already have dismissed the
               // dialog and cleared the field.
               if (null != noNetWorkDialog) noNetWorkDialog.dismiss();
            }
        });
        noNetWorkDialog.show();

    }
}
