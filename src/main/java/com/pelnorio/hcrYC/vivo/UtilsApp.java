/*
 * Provides a singleton for prompts raised by the game. gameMessage routes numeric codes from the
 * game: code 1 opens a reward offer and code 3 shows an interstitial. showZuanshi shows a dialog
 * that cannot be cancelled. If the user confirms, a video plays, and the game's gold goes up by 10
 * only when the video reports SUCC. Every dialog and toast uses UnityPlayerActivity.app as its
 * context, so an activity must exist first.
 */
package com.pelnorio.hcrYC.vivo;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.webkit.ValueCallback;
import android.widget.Toast;

import com.AW.FillBlock.UnityPlayerActivity;
import com.hs.enums.AdState;
import com.hs.native_game.HSSdk;
import com.hs.utils.LogUtils;
import com.sdk.pub.Game;

public class UtilsApp {
    private static UtilsApp Instance = null;

    public static UtilsApp getInstance(){
        if(Instance==null){
            Instance = new UtilsApp();
        }
        return Instance;
    }


    /**
     * Every type is logged. Only types 1 and 3 act; 0, 2 and any other value do nothing. The
     * method returns an empty string in every case.
     */
    public  String gameMessage(int type, String data){
        Log.d("zys", "gameMessage: "+type+":"+data);
        switch (type){
            case 0:
                break;
            case 1://看广告获取宝石
                showZuanshi("看广告获取10个宝石？");
                break;
            case 2:

                break;
            case 3://插屏广告
                // The callback only logs the state. Both CLOSE and SUCC lead to no further action.
                HSSdk.showInter(1.0, new ValueCallback<AdState>() {
                    @Override
                    public void onReceiveValue(AdState adState) {
                        LogUtils.i("showInter adState = ", adState.toString(),",code = ", adState.key);

                        switch (adState){
                            case CLOSE:
                                break;
                            case SUCC:
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
        }
        return  "";
    }


    public void showZuanshi(String tips){
        // The dialog is built on the activity stored in UnityPlayerActivity.app, so this method
        // needs onCreate to have run.
        AlertDialog.Builder builder = new AlertDialog.Builder(UnityPlayerActivity.app);

        builder.setMessage(tips);
        //取消按钮的事件
        builder.setNegativeButton("取消",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        //确定按钮的事件
        builder.setPositiveButton("确定",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //看视频广告
                HSSdk.showVideo(new ValueCallback<AdState>() {
                    @Override
                    public void onReceiveValue(AdState adState) {
                        LogUtils.i("showInter adState = ", adState.toString(),",code = ", adState.key);

                        switch (adState){
                            case CLOSE:
                                // On CLOSE the video is destroyed, and no reward is given.
                                HSSdk.destroyVideo();
                                break;
                            case SUCC:
                                //宝石加10

                                Game.addGold(10);

                                // The reward is granted only on SUCC; every other state falls
                                // through to default and does nothing.
                                Toast.makeText(UnityPlayerActivity.app,"恭喜获得10个宝石！",Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        });

        builder.create();
        // The dialog is made non-cancellable before show, so Back or a touch outside does not
        // dismiss it. The user must pick one of the two buttons.
        builder.setCancelable(false);//对话框不可取消
        builder.show();
    }
}
