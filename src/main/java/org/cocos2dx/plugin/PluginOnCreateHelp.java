/*
 * Ties the YSDK to activity events relayed through PluginWrapper. Constructing it initialises the
 * YSDK wrapper with the activity and registers this object as a listener. Only onDestroy and
 * onActivityResult do any work; the other callbacks are empty, and both key handlers return false.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.tencent.ysdk.api.YSDKApi;

public class PluginOnCreateHelp implements PluginListener {

    private static final String LOG_TAG = "UserYSDK"; // log控制
    public static boolean Test = false;
    /**
     * Static, so each new instance replaces the activity kept by an earlier one.
     */
    private static Activity mContext = null;

    /**
     * LogD writes only while isDebug is true, and nothing in this class changes it.
     */
    private static boolean isDebug = true;
    private static boolean bDebug = false;

    protected static void LogE(String msg, Exception e) {
        Log.e(LOG_TAG, msg, e);
        e.printStackTrace();
    }

    protected static void LogD(String msg) {
        if (isDebug) {
            Log.d(LOG_TAG, msg);
        }
    }

    // 构造函数 初始化YSDK并注册为插件监听器
    public PluginOnCreateHelp(Context context) {
        // The context must be an Activity, or this cast throws ClassCastException.
        mContext = (Activity) context;
        YSDKWrapper.initSDK(mContext);
        PluginWrapper.addListener(this);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        // The waiting dialog field may still be null, so it is cancelled only when set.
        if (YSDKWrapper.mAutoLoginWaitingDlg != null) {
            YSDKWrapper.mAutoLoginWaitingDlg.cancel();
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result is handed to YSDK and true is returned whatever the request code.
        YSDKApi.onActivityResult(requestCode, resultCode, data);
        return true;
    }

    @Override
    public void onNewIntent() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void dispatchTouchEvent(MotionEvent ev) {
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }
}
