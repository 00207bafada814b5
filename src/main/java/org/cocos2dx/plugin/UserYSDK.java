/*
 * Implements the user plugin interface on top of YSDK. The login methods call YSDKApi.login with a
 * platform and then start YSDKWrapper's waiting indicator. isLogined needs both a YSDK login
 * record and the tokens held in IAPYSDK's static fields. setPowerOpen runs SDKInit and turns on
 * the sensitive permission switch once per instance. The static fields mAdapter, mContext, isLogin
 * and isCallInit are shared across instances; no method here assigns isLogin, which getLoginState
 * reads.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.user.UserLoginRet;

import java.util.Hashtable;

public class UserYSDK implements InterfaceUser {

    private static final String LOG_TAG = "UserYSDK"; // log控制
    private static boolean isDebug = true;
    private static boolean bDebug = false; // 调试模式
    public static InterfaceUser mAdapter = null;
    private static Activity mContext = null;
    public static boolean isLogin = false;
    public static boolean isCallInit = false;

    protected static void LogE(String msg, Exception e) {
        Log.e(LOG_TAG, msg, e);
        e.printStackTrace();
    }

    protected static void LogD(String msg) {
        if (isDebug) {
            Log.d(LOG_TAG, msg);
        }
    }

    public UserYSDK(Context context) {
        mContext = (Activity) context;
        // mAdapter exposes the latest instance; clearing isCallInit lets setPowerOpen initialise
        // again for it.
        mAdapter = this;
        isCallInit = false;
    }

    public void mockFreeLogin() {
    }

    @Override
    public void configDeveloperInfo(Hashtable<String, String> devInfo) {

    }

    @Override
    public void login() {

        // The guest login is posted to the main thread, while startWaiting runs at once on the
        // calling thread, so it may run before the login call.
        PluginWrapper.runOnMainThread(new Runnable() {

            @Override
            public void run() {
                YSDKApi.login(ePlatform.Guest);
            }
        });

        YSDKWrapper.startWaiting();

    }

    public void loginQQ() {
        // Unlike login, this calls YSDK directly on the current thread.
        YSDKApi.login(ePlatform.QQ);
        YSDKWrapper.startWaiting();
    }

    public void loginWX() {
        YSDKApi.login(ePlatform.WX);
        YSDKWrapper.startWaiting();
    }

    @Override
    public void logout() {
        YSDKApi.logout();
    }

    @Override
    public String getSessionID() {

        return null;
    }

    @Override
    public boolean isLogined() {
        // 返回游戏中用户是否登录状态
        UserLoginRet ret = new UserLoginRet();
        // getLoginRecord fills ret; any nonzero ret means no valid record.
        YSDKApi.getLoginRecord(ret);
        if (ret.ret != 0) {
            return false;
        }
        // payToken, pf and pf_key must all be non-empty; for example a set payToken with pf ""
        // returns false.
        if (IAPYSDK.payToken != null && !TextUtils.isEmpty(IAPYSDK.payToken)) {
            if (IAPYSDK.pf != null && !TextUtils.isEmpty(IAPYSDK.pf)) {
                if (IAPYSDK.pf_key != null && !TextUtils.isEmpty(IAPYSDK.pf_key)) {
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return false;
        }
        // With the record and tokens present, open_id alone decides the result.
        if (IAPYSDK.open_id != null && !TextUtils.isEmpty(IAPYSDK.open_id)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void setDebugMode(boolean debug) {
        bDebug = debug;
    }

    @Override
    public String getPluginVersion() {
        return "1.0.0";
    }

    @Override
    public String getSDKVersion() {
        return "1.4.5";
    }

    public String getLoginState() {
        if (isLogin) {
            return "1";
        } else {
            return "0";
        }
    }

    public void setAntiAddictStart() {
        YSDKApi.setAntiAddictGameStart();
    }

    public void setAntiAddictEnd() {
        YSDKApi.setAntiAddictGameEnd();
    }

    public void setmAntiAddictExecuteState() {
        YSDKCallback.mAntiAddictExecuteState = false;
    }

    public void setPowerOpen() {
        // The first call initialises and enables the permission switch; later calls do nothing
        // until a new instance resets isCallInit.
        if (!isCallInit) {
            SDKInit();
            YSDKApi.setSensitivePermissionSwitchStatus(true);
            isCallInit = true;
        }

    }

    public void SDKInit() {
        // init runs before any listener is set; each listener is a separate YSDKCallback object.
        YSDKApi.init();
        YSDKApi.setUserListener(new YSDKCallback());
        YSDKApi.setBuglyListener(new YSDKCallback());
        YSDKApi.setAntiAddictListener(new YSDKCallback());
        YSDKApi.setAntiRegisterWindowCloseListener(new YSDKCallback());
    }
}
