// Stand-in for Tencent's YSDK service core (sign-in, billing, anti-addiction, crash reports),
// which YSDKApi reaches through YSDKDynamicUtil. It keeps its state in memory, logs every call
// under one tag, and answers sign-in and pay later on the main looper. Pay answers unpaid unless
// a test calls setPaid(true).
package com.tencent.ysdk.framework.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.antiaddiction.listener.QueryCertificationCallback;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.antiaddiction.model.CertificationRect;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayBuyGoodsPara;
import com.tencent.ysdk.module.pay.PayItem;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.share.impl.IScreenImageCapturer;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationListener;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class YSDKCore {

    public static final String TAG = "YSDKStandIn";
    private static final int FLAG_NOT_LOGGED_IN = 3100;
    private static final Map<String, Object> kept = new HashMap<String, Object>();
    private static final String QIMEI = fresh();
    private static UserLoginRet record = null;
    private static boolean paid = false;

    private static void log(String name, Object... args) {
        Log.d(TAG, name + " " + Arrays.deepToString(args));
    }

    private static void keep(String name, Object value) {
        log(name, value);
        kept.put(name, value);
    }

    /** What the last call of the given setter kept. */
    public static Object kept(String name) {
        return kept.get(name);
    }

    private static void later(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    private static int number(ePlatform platform) {
        return platform.ordinal() + 1;
    }

    private static String fresh() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---- listeners and settings

    public static void setUserListener(UserListener listener) {
        keep("setUserListener", listener);
    }

    public static void setBuglyListener(BuglyListener listener) {
        keep("setBuglyListener", listener);
    }

    public static void setAntiAddictListener(AntiAddictListener listener) {
        keep("setAntiAddictListener", listener);
    }

    public static void setRegisterWindowCloseListener(AntiRegisterWindowCloseListener listener) {
        keep("setRegisterWindowCloseListener", listener);
    }

    public static void setScreenCapturer(IScreenImageCapturer capturer) {
        keep("setScreenCapturer", capturer);
    }

    public static void init() {
        init(false);
    }

    public static void init(boolean debug) {
        keep("init", debug);
    }

    public static void setMainActivity(String name) {
        keep("setMainActivity", name);
    }

    public static void setNotchSupport(boolean enable) {
        keep("setNotchSupport", enable);
    }

    public static void setSensitivePermissionSwitchStatus(boolean enable) {
        keep("setSensitivePermissionSwitchStatus", enable);
    }

    public static void setAntiAddictLogEnable(boolean enable) {
        keep("setAntiAddictLogEnable", enable);
    }

    public static void showDebugIcon(Activity activity) {
        keep("showDebugIcon", activity);
    }

    // ---- device and channel information

    public static String getChannelId() {
        log("getChannelId");
        return "0";
    }

    public static String getRegisterChannelId() {
        log("getRegisterChannelId");
        return "0";
    }

    public static String getVersion() {
        log("getVersion");
        return "stand-in";
    }

    public static String getQImei() {
        log("getQImei");
        return QIMEI;
    }

    public static String getQImei36() {
        log("getQImei36");
        return QIMEI.substring(0, 32) + "0000";
    }

    public static String getDeviceModel() {
        log("getDeviceModel");
        return Build.MODEL;
    }

    /**
     * Always true in this stub, whereas YSDK reports whether the platform's app is installed on
     * the device.
     */
    public static boolean isPlatformInstalled(ePlatform platform) {
        log("isPlatformInstalled", platform);
        return true;
    }

    public static String getPlatformAppVersion(ePlatform platform) {
        log("getPlatformAppVersion", platform);
        return "stand-in";
    }

    public static boolean isCloudEnv() {
        log("isCloudEnv");
        return false;
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        log("onActivityResult", requestCode, resultCode, data);
    }

    public static void sendConfigRequest() {
        log("sendConfigRequest");
    }

    public static void reportEvent(String eventName, HashMap params, boolean isRealTime) {
        log("reportEvent", eventName, params, isRealTime);
    }

    public static void reportGameRoleInfo(String zoneId, String roleId, String roleName, String roleLevel,
                                          long createTime, long updateTime, long levelUpTime, HashMap metaData) {
        log("reportGameRoleInfo", zoneId, roleId, roleName, roleLevel, createTime, updateTime, levelUpTime,
                metaData);
    }

    // ---- sign-in

    public static void login(ePlatform platform) {
        // This stub signs in at once with random ids and posts the answer, without going through
        // the chosen platform as YSDK's login does.
        log("login", platform);
        record = new UserLoginRet();
        record.platform = number(platform);
        record.open_id = fresh();
        record.accessToken = fresh();
        record.payToken = fresh();
        record.pf = "stand-in-" + platform.name().toLowerCase();
        record.pf_key = fresh();
        answerLogin();
    }

    public static void autoLogin() {
        log("autoLogin");
        answerLogin();
    }

    private static void answerLogin() {
        final UserLoginRet ret = new UserLoginRet();
        getLoginRecord(ret);
        final UserListener listener = (UserListener) kept.get("setUserListener");
        if (listener != null) {
            later(new Runnable() {
                @Override
                public void run() {
                    listener.OnLoginNotify(ret);
                }
            });
        }
    }

    public static void logout() {
        log("logout");
        record = null;
    }

    /** Fills ret from the signed-in record; returns the platform's number, 0 when nobody is signed in. */
    public static int getLoginRecord(UserLoginRet ret) {
        log("getLoginRecord", ret);
        if (record == null) {
            ret.ret = 1;
            ret.flag = FLAG_NOT_LOGGED_IN;
            return 0;
        }
        ret.ret = 0;
        ret.flag = 0;
        ret.platform = record.platform;
        ret.open_id = record.open_id;
        ret.accessToken = record.accessToken;
        ret.payToken = record.payToken;
        ret.pf = record.pf;
        ret.pf_key = record.pf_key;
        return record.platform;
    }

    public static UserLoginRet getLoginRecord() {
        UserLoginRet ret = new UserLoginRet();
        getLoginRecord(ret);
        return ret;
    }

    public static String getPf() {
        log("getPf");
        return record == null ? "" : record.pf;
    }

    public static String getPfKey() {
        log("getPfKey");
        return record == null ? "" : record.pf_key;
    }

    public static boolean isVisitorState() {
        log("isVisitorState");
        return record != null && record.platform == number(ePlatform.Guest);
    }

    public static boolean switchUser(boolean switchToNew) {
        log("switchUser", switchToNew);
        if (switchToNew) {
            record = null;
        }
        return switchToNew;
    }

    // ---- relation queries

    public static void queryUserInfo(ePlatform platform, UserRelationListener listener) {
        log("queryUserInfo", platform, listener);
        UserRelationRet ret = new UserRelationRet();
        ret.platform = number(platform);
        if (record == null) {
            ret.flag = FLAG_NOT_LOGGED_IN;
            ret.msg = "not logged in";
        } else {
            PersonInfo person = new PersonInfo();
            person.openId = record.open_id;
            person.userId = record.open_id;
            person.nickName = "player-" + record.open_id.substring(0, 6);
            person.gender = "";
            person.pictureSmall = "";
            person.pictureMiddle = "";
            person.pictureLarge = "";
            person.province = "";
            person.city = "";
            person.country = "";
            ret.flag = 0;
            ret.msg = "success";
            ret.persons.add(person);
        }
        listener.OnRelationNotify(ret);
    }

    public static void queryUserInfo(ePlatform platform) {
        queryUserInfo(platform, (UserListener) kept.get("setUserListener"));
    }

    // ---- pay

    /** Lets a test's own call make the service answer paid. */
    public static void setPaid(boolean paidNow) {
        log("setPaid", paidNow);
        paid = paidNow;
    }

    public static void buyGoods(PayBuyGoodsPara para, PayListener listener) {
        log("buyGoods", para, listener);
        answerPay(null, listener);
    }

    public static void buyGoods(String offerId, PayItem payItem, String metaData, byte[] pubacctHash, boolean bAsyn,
                                String zoneId, String pubacctPayAssistanceData, PayListener listener) {
        log("buyGoods", offerId, payItem, metaData, pubacctHash, bAsyn, zoneId, pubacctPayAssistanceData, listener);
        answerPay(null, listener);
    }

    public static void buyGoods(String goodsId, String goodsToken, boolean aSync, byte[] code, String confirmParams,
                                PayListener listener) {
        log("buyGoods", goodsId, goodsToken, aSync, code, confirmParams, listener);
        answerPay(null, listener);
    }

    /**
     * No payment screen in this stub: the answer depends only on the login record and the setPaid
     * flag.
     */
    public static void recharge(String goodsId, String amount, boolean sync, byte[] code, String params,
                                PayListener listener) {
        log("recharge", goodsId, amount, sync, code, params, listener);
        answerPay(amount, listener);
    }

    private static void answerPay(String amount, final PayListener listener) {
        final PayRet ret = new PayRet();
        if (record == null) {
            ret.ret = 1;
            ret.flag = FLAG_NOT_LOGGED_IN;
        } else if (paid) {
            ret.payState = 0;
            ret.realSaveNum = amount != null && amount.matches("\\d+") ? Integer.parseInt(amount) : 0;
        } else {
            ret.payState = 1;
        }
        later(new Runnable() {
            @Override
            public void run() {
                listener.OnPayNotify(ret);
            }
        });
    }

    public static String getPayProductId(boolean bAsyn, PayItem item, String ts, String commonTs) {
        log("getPayProductId", bAsyn, item, ts, commonTs);
        return (bAsyn ? "async" : "sync") + "-" + ts + "-" + commonTs + "-" + Integer.toHexString(item.hashCode());
    }

    // ---- anti-addiction

    public static boolean setAntiAddictGameStart() {
        log("setAntiAddictGameStart");
        return record != null;
    }

    public static boolean setAntiAddictGameEnd() {
        log("setAntiAddictGameEnd");
        return record != null;
    }

    public static void reportAntiAddictExecute(AntiAddictRet ret, long lastGameTime) {
        log("reportAntiAddictExecute", ret.ruleFamily, lastGameTime);
    }

    public static void queryCertification(QueryCertificationCallback callback) {
        log("queryCertification", callback);
        callback.onQueryCertification(record == null
                ? new CertificationRect(FLAG_NOT_LOGGED_IN, "not logged in")
                : new CertificationRect(0, "certified"));
    }

    // ---- pushes the service makes on its own

    /** Plays the service's anti-addiction notice: a login-limit one, or else a time-limit one. */
    public static void playAntiAddictNotice(boolean loginLimit, String ruleFamily, String title, String content) {
        log("playAntiAddictNotice", loginLimit, ruleFamily, title, content);
        AntiAddictRet ret = new AntiAddictRet();
        ret.ret = 0;
        ret.ruleFamily = ruleFamily;
        ret.title = title;
        ret.content = content;
        AntiAddictListener listener = (AntiAddictListener) kept.get("setAntiAddictListener");
        if (loginLimit) {
            listener.onLoginLimitNotify(ret);
        } else {
            listener.onTimeLimitNotify(ret);
        }
    }

    /** Plays a wake-up from the given platform. */
    public static void playWakeup(ePlatform platform, int flag, String msg) {
        log("playWakeup", platform, flag, msg);
        WakeupRet ret = new WakeupRet();
        ret.platform = number(platform);
        ret.flag = flag;
        ret.msg = msg;
        ((UserListener) kept.get("setUserListener")).OnWakeupNotify(ret);
    }

    /** Plays a crash report: asks the crash listener for its extra message and data. */
    public static void playCrash() {
        BuglyListener listener = (BuglyListener) kept.get("setBuglyListener");
        String message = listener.OnCrashExtMessageNotify();
        byte[] data = listener.OnCrashExtDataNotify();
        log("crash report", message, data == null ? "no extra data" : data.length + " bytes of extra data");
    }
}
