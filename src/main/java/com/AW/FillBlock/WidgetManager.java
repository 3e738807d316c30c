/*
 * Keeps a process-wide singleton that holds the host activity and a Handler that turns integer
 * codes into UI actions. The ad codes 1001 to 1004 are also the type values that
 * UnityPlayerActivity.showAds expects. Codes 1006, 1007, 2000 and 2001 are sent through
 * showHideWidget or showTips. initWidget must run before either of those methods, because
 * advHandler stays null until then; UnityPlayerActivity.onCreate makes this call.
 */
package com.AW.FillBlock;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.pelnorio.hcrYC.vivo.UtilsApp;

import java.lang.ref.WeakReference;

public class WidgetManager {

    public static WidgetManager Instance;
    public static final int Type_Ad_Banner = 1001;             //显示banner广告
    public static final int Type_Ad_Banner_Close = 1002;       //隐藏banner广告
    public static final int Type_Ad_Interstitial = 1003;       //显示插屏广告
    public static final int Type_Ad_VideoAd = 1004;            //显示视频广告
    public static final int Type_Ad_NativeAd = 1005;           //显示原生广告
    public static final int Type_Ad_SHOW_WIDGET = 1006;        //显示广告插件按钮
    public static final int Type_Ad_HIDE_WIDGET = 1007;        //隐藏广告插件按钮
    public static final int Type_Gem_Enough = 2000;            //宝石支付成功
    public static final int Type_Gem_Not_Enough = 2001;        //宝石不足，弹出对话框提示
    public Activity act = null;
    public JniAdsHandler advHandler = null;

    private WidgetManager(){}

    /**
     * Creates the instance on the first call, without any locking.
     */
    public static WidgetManager getInstance(){
        if(Instance == null){
            Instance = new WidgetManager();
        }
        return Instance;
    }

    public void initWidget(Activity a){
        act = a;
        // The Activity passed in must be a UnityPlayerActivity, or the cast throws
        // ClassCastException.
        advHandler =  new JniAdsHandler((UnityPlayerActivity)a);
        showHideLayout(false);
    }

    /**
     * 显示，隐藏广告插件按钮
     */
    public void showHideWidget(boolean isShow){
        Message msg = new Message();
        msg.what = isShow ? Type_Ad_SHOW_WIDGET : Type_Ad_HIDE_WIDGET;
        advHandler.sendMessage(msg);
    }

    /**
     * 显示 Tip
     */
    public void showTips(int type){
        Message msg = new Message();
        msg.what = type;
        advHandler.sendMessage(msg);
    }

    /**
     * 显示，隐藏布局
     */
    public void showHideLayout(boolean isShow){
    }

    /**
     * The class is static, so it holds no implicit reference to WidgetManager. The activity is
     * held only through a WeakReference.
     */
    private static class JniAdsHandler extends Handler {
        WeakReference<UnityPlayerActivity> mActivity;

        JniAdsHandler(UnityPlayerActivity a){
            mActivity = new WeakReference<UnityPlayerActivity>(a);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case Type_Ad_SHOW_WIDGET:
                    WidgetManager.getInstance().showHideLayout(true);
                    break;
                case Type_Ad_HIDE_WIDGET:
                    WidgetManager.getInstance().showHideLayout(false);
                    break;
                case Type_Gem_Enough:
                    // The toast uses the static UnityPlayerActivity.app as its context, not
                    // mActivity.
                    Toast.makeText(UnityPlayerActivity.app, "恭喜购买道具成功", Toast.LENGTH_SHORT).show();
                    break;
                case Type_Gem_Not_Enough:
                    // Opens the reward-video offer, which grants 10 on success.
                    UtilsApp.getInstance().showZuanshi("宝石不充足,是否看广告获取10个宝石？");
                    break;
                default:
                    break;
            }
        }
    }

}
