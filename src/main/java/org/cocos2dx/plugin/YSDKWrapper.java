/*
 * Keeps static state for a YSDK login plugin: initSDK stores the activity and registers the main
 * activity with YSDKApi once, and the waiting methods show or dismiss one shared progress dialog
 * built from that activity, so initSDK must run first.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.app.ProgressDialog;

import com.tencent.ysdk.api.YSDKApi;

public class YSDKWrapper
{
    public static final String LOG_TAG = "UserYSDK";
    /**
     * Set even if the registration throws, so that call is never retried.
     */
    private static boolean isInited = false;

    public static ProgressDialog mAutoLoginWaitingDlg;
    private static Activity mContext = null;

    public static void initSDK(Activity context) {
        // Stored before the init check, so each call swaps in the newest activity.
        mContext = context;
        if ( isInited ) {
            return;
        }
        try {
        	YSDKApi.setMainActivity("com.tencent.tmgp.survivedks.AppActivity");
        } catch (Exception e) {
        	System.out.println("init error");
        }

        isInited = true;
    }

    public static void startWaiting(){
    	PluginWrapper.runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
		        // Dismisses a dialog that is still showing before the field is overwritten.
		        stopWaiting();
		        mAutoLoginWaitingDlg = new ProgressDialog(mContext);
		        mAutoLoginWaitingDlg.setTitle("登录中...");
		        mAutoLoginWaitingDlg.show();
			}
		});
    }

    /**
     * Same as startWaiting: runs at once on the main thread, and is posted to it from other threads.
     */
    public static void startWaitingLog(){
    	PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
		        stopWaiting();
		        mAutoLoginWaitingDlg = new ProgressDialog(mContext);
		        mAutoLoginWaitingDlg.setTitle("登录中...");
		        mAutoLoginWaitingDlg.show();
			}
		});
    }

    public static void stopWaiting(){
    	PluginWrapper.runOnMainThread(new Runnable() {			
			@Override
			public void run() {
		        // The null check covers calls made before any dialog exists.
		        if(mAutoLoginWaitingDlg!=null && mAutoLoginWaitingDlg.isShowing()){
		            mAutoLoginWaitingDlg.dismiss();
		        }
			}
		});
    }
}
