/*
 * Receives YSDK callbacks for wakeup, login, relation info, crash reporting, payment and
 * anti-addiction limits, and turns them into result codes and hand-built JSON strings for the
 * plugin wrappers. A successful login stores credentials in static fields of IAPYSDK and UserYSDK,
 * and OnPayNotify later reads those fields to build its success payload, so a login must succeed
 * before a payment for that payload to carry real tokens. Login and pay results report 0 for
 * success and 1 for failure, and anti-addiction notices go to the user wrapper with code 2. A
 * static flag together with checkTime holds back repeated anti-addiction notices.
 */
package org.cocos2dx.plugin;

import android.util.Log;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.PersonInfo;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class YSDKCallback implements
        UserListener,
        BuglyListener,
        PayListener,
        AntiAddictListener,
        AntiRegisterWindowCloseListener {

    /**
     * Wall-clock milliseconds of the last checkTime call that cleared the flag; it starts at 0, so
     * the first check after a forwarded notice always clears it.
     */
    private long previous = 0;
    /**
     * True once an anti-addiction notice has been forwarded and reported, and while it stays true
     * every rule family is held back until checkTime clears it. It is static and public, so it is
     * shared by all instances and by both limit callbacks.
     */
    public static boolean mAntiAddictExecuteState = false;

    @Override
    public void OnWakeupNotify(WakeupRet ret) {
        Log.d("UserYSDK", "called");
        Log.d("UserYSDK", "flag:" + ret.flag);
        Log.d("UserYSDK", "msg:" + ret.msg);
        Log.d("UserYSDK", "platform:" + ret.platform);

        // Flag 3302 gets no extra log line, 3303 and 3301 get their own labels, and every other
        // flag is logged as logout; the method only logs and never calls a wrapper.
        if (3302 != ret.flag) {
            if (ret.flag == 3303) {
                Log.d("UserYSDK", "diff account");
            } else if (ret.flag == 3301) {
                Log.d("UserYSDK", "need login");
            } else {
                Log.d("UserYSDK", "logout");
            }
        }
    }

    @Override
    public void OnLoginNotify(UserLoginRet ret) {
        Log.d("UserYSDK", "called");
        Log.d("UserYSDK", "ret.flag " + ret.flag);
        Log.d("UserYSDK", ret.toString());
        // The waiting indicator is stopped before the adapter check, so it is cleared even when no
        // user adapter is set and the method returns early.
        YSDKWrapper.stopWaiting();
        if (UserYSDK.mAdapter == null) {
            return;
        }

        // Pay credentials from an earlier login are dropped before the result is examined, so
        // after a failed login they stay null; open_id is not cleared here and keeps its last
        // successful value.
        IAPYSDK.payToken = null;
        IAPYSDK.pf = null;
        IAPYSDK.pf_key = null;

        switch (ret.flag) {
            case 0: {
                Log.d("UserYSDK", "登陆成功");

                // These stored values are what OnPayNotify later places in its success JSON.
                IAPYSDK.payToken = ret.getPayToken();
                IAPYSDK.pf = ret.pf;
                IAPYSDK.pf_key = ret.pf_key;
                IAPYSDK.open_id = ret.open_id;
                UserYSDK.isLogin = true;

                // The payload carries accessToken, msg, open_id and loginType, concatenated in
                // without escaping.
                UserWrapper.onActionResult(UserYSDK.mAdapter, 0,
                        "{\"accessToken\":\"" + ret.getAccessToken() + "\", \"msg\":\"登陆成功\", \"open_id\":\"" + ret.open_id + "\", \"loginType\":\"" + ret.getLoginType() + "\"}");
                break;
            }
            // Each failure flag below clears isLogin and sends code 1 with a fixed message; the
            // 1000-range texts refer to QQ and the 2000-range ones to WeChat, and 1001 and 2002
            // share the same text.
            case 1001: {
                Log.d("UserYSDK", "用户取消授权，请重试");

                UserYSDK.isLogin = false;
                UserWrapper.onActionResult(UserYSDK.mAdapter, 1,
                        "{\"msg\":\"" + "用户取消授权，请重试" + "\"}");
                break;
            }
            case 1002: {
                Log.d("UserYSDK", "QQ登录失败，请重试");

                UserYSDK.isLogin = false;
                UserWrapper.onActionResult(UserYSDK.mAdapter, 1,
                        "{\"msg\":\"" + "QQ登录失败，请重试" + "\"}");
                break;
            }
            case 1003: {
                Log.d("UserYSDK", "QQ登录异常，请重试");

                UserYSDK.isLogin = false;
                UserWrapper.onActionResult(UserYSDK.mAdapter, 1,
                        "{\"msg\":\"" + "QQ登录异常，请重试" + "\"}");
                break;
            }
            case 1004: {
                Log.d("UserYSDK", "手机未安装手Q，请安装后重试");

                UserYSDK.isLogin = false;
                UserWrapper.onActionResult(UserYSDK.mAdapter, 1,
                        "{\"msg\":\"" + "手机未安装手Q，请安装后重试" + "\"}");
                break;
            }
            case 1005: {
                Log.d("UserYSDK", "手机手Q版本太低，请升级后重试");

                UserYSDK.isLogin = false;
                UserWrapper.onActionResult(UserYSDK.mAdapter, 1,
                        "{\"msg\":\"" + "手机手Q版本太低，请升级后重试" + "\"}");
                break;
            }

            case 2002: {
                Log.d("UserYSDK", "用户取消授权，请重试");

                UserYSDK.isLogin = false;
                UserWrapper.onActionResult(UserYSDK.mAdapter, 1,
                        "{\"msg\":\"" + "用户取消授权，请重试" + "\"}");
                break;
            }
            case 2003: {
                Log.d("UserYSDK", "用户拒绝了授权，请重试");

                UserYSDK.isLogin = false;
                UserWrapper.onActionResult(UserYSDK.mAdapter, 1,
                        "{\"msg\":\"" + "用户拒绝了授权，请重试" + "\"}");
                break;
            }
            case 2004: {
                Log.d("UserYSDK", "微信登录失败，请重试");

                UserYSDK.isLogin = false;
                UserWrapper.onActionResult(UserYSDK.mAdapter, 1,
                        "{\"msg\":\"" + "微信登录失败，请重试" + "\"}");
                break;
            }

            case 2000: {
                Log.d("UserYSDK", "手机未安装微信，请安装后重试");

                UserYSDK.isLogin = false;
                UserWrapper.onActionResult(UserYSDK.mAdapter, 1,
                        "{\"msg\":\"" + "手机未安装微信，请安装后重试" + "\"}");
                break;
            }
            case 2001: {
                Log.d("UserYSDK", "手机微信版本太低，请升级后重试");

                UserYSDK.isLogin = false;
                UserWrapper.onActionResult(UserYSDK.mAdapter, 1,
                        "{\"msg\":\"" + "手机微信版本太低，请升级后重试" + "\"}");
                break;
            }
            case 3100: {
                Log.d("UserYSDK", "您尚未登录或者之前的登录已过期，请重试");
                UserYSDK.isLogin = false;
                UserWrapper.onActionResult(UserYSDK.mAdapter, 1,
                        "{\"msg\":\"" + "您尚未登录或者之前的登录已过期，请重试" + "\"}");
                break;
            }
            case 3101: {
                Log.d("UserYSDK", "您的账号没有进行实名认证，请实名认证后重试");
                UserYSDK.isLogin = false;
                UserWrapper.onActionResult(UserYSDK.mAdapter, 1,
                        "{\"msg\":\"" + "您的账号没有进行实名认证，请实名认证后重试" + "\"}");
                break;
            }
            case 3103: {
                UserYSDK.isLogin = false;
                UserWrapper.onActionResult(UserYSDK.mAdapter, 1,
                        "{\"msg\":\"" + "您的账号没有进行实名认证，请完成实名认证后重试" + "\"}");
                break;
            }
            case 3000: {
                Log.d("UserYSDK", "游客登录失败");
                UserYSDK.isLogin = false;
                UserWrapper.onActionResult(UserYSDK.mAdapter, 1,
                        "{\"msg\":\"" + "游客登录失败" + "\"}");
                break;
            }
            case 3104: {
                UserYSDK.isLogin = false;
                UserWrapper.onActionResult(UserYSDK.mAdapter, 1,
                        "{\"msg\":\"" + "免登录校验失败，请重启重试" + "\"}");
                break;
            }
            case 3105: {
                UserYSDK.isLogin = false;
                UserWrapper.onActionResult(UserYSDK.mAdapter, 1,
                        "{\"msg\":\"" + "您已退出登录，请重新登录" + "\"}");
                break;
            }
            // Unlisted flags produce no wrapper callback and leave isLogin as it was, although the
            // pay fields above have already been cleared.
            default:
                break;
        }
    }

    @Override
    public void OnRelationNotify(UserRelationRet relationRet) {
        // Builds a multi-line text only for the debug log; nothing is returned or forwarded.
        String strBuffer = "";
        strBuffer += "flag:" + relationRet.flag + "\n";
        strBuffer += "msg:" + relationRet.msg + "\n";
        strBuffer += "platform:" + relationRet.platform + "\n";
        // Only the first person in the list is described, and a null or empty list logs a fixed
        // marker instead.
        if (relationRet.persons != null && relationRet.persons.size() > 0) {
            PersonInfo info = relationRet.persons.firstElement();
            strBuffer += "UserInfoResponse json: " + "\n" + "nick_name: " + info.nickName + "\n" + "open_id: " + info.openId + "\n" + "userId: " + info.userId + "\n"
                    + "gender: " + info.gender + "\n" + "picture_small: " + info.pictureSmall + "\n" + "picture_middle: " + info.pictureMiddle + "\n"
                    + "picture_large: " + info.pictureLarge
                    + "\n" + "provice: " + info.province + "\n" + "city: " + info.city + "\n" + "country: " + info.country
                    + "\n";
        } else {
            strBuffer += "relationRet.persons is bad";
        }

        Log.d("UserYSDK", "OnRelationNotify" + strBuffer);
    }

    @Override
    public String OnCrashExtMessageNotify() {
        Log.d("UserYSDK", "OnCrashExtMessageNotify called");
        // Bugly gets a message stamped with the device's local time, formatted as year-month-day
        // and 24-hour hour:minute:second.
        return "new Upload extra crashing message for bugly on " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    @Override
    public byte[] OnCrashExtDataNotify() {

        return null;
    }

    @Override
    public void OnPayNotify(PayRet payRet) {
        Log.d("UserYSDK", payRet.toString());
        // Without an IAP adapter the pay result is only logged.
        if (IAPYSDK.mAdapter == null) {
            return;
        }
        // A ret of 0 is mapped by payState and any other ret by flag; only payState 0 reports code
        // 0, and every other mapped case reports 1.
        if (payRet.ret == 0) {

            switch (payRet.payState) {
                case 0:
                    // "支付成功";
                    // The login values are concatenated directly into the JSON. If OnLoginNotify
                    // never succeeded, Java string concatenation writes them as the text "null".
                    IAPWrapper.onPayResult(IAPYSDK.mAdapter, 0,
                            "{\"open_id\":\"" + IAPYSDK.open_id + "\", \"msg\":\"支付成功\", \"payToken\":\"" + IAPYSDK.payToken + "\", \"realSaveNum\":\"" + payRet.realSaveNum + "\", \"pf_key\":\"" + IAPYSDK.pf_key + "\", \"pf\":\"" + IAPYSDK.pf + "\"}");
                    return;
                case 1:
                    // "取消支付";
                    IAPWrapper.onPayResult(IAPYSDK.mAdapter, 1,
                            "{\"msg\":\"" + "取消支付" + "\"}");
                    return;
                case 2:
                    // "支付异常";
                    IAPWrapper.onPayResult(IAPYSDK.mAdapter, 1,
                            "{\"msg\":\"" + "支付异常" + "\"}");
                    return;
                case -1:
                    // "支付结果未知，建议查询余额";
                    IAPWrapper.onPayResult(IAPYSDK.mAdapter, 1,
                            "{\"msg\":\"" + "支付结果未知，建议查询余额" + "\"}");
                    return;
                // Unlisted pay states return without calling the wrapper, so the game receives no
                // pay result.
                default:
                    return;
            }
        } else {

            switch (payRet.flag) {

                case 4001:
                    // "取消支付";
                    IAPWrapper.onPayResult(IAPYSDK.mAdapter, 1,
                            "{\"msg\":\"" + "取消支付" + "\"}");
                    return;
                case 4002:
                    // "支付失败，参数错误";
                    IAPWrapper.onPayResult(IAPYSDK.mAdapter, 1,
                            "{\"msg\":\"" + "支付失败，参数错误" + "\"}");
                    return;
                case 3100:
                    // "登录态过期，请重新登录";
                    IAPWrapper.onPayResult(IAPYSDK.mAdapter, 1,
                            "{\"msg\":\"" + "登录态过期，请重新登录" + "\"}");
                    return;
                // Unlisted flags still report failure, with the full payRet text appended to the
                // message.
                default:
                    String msg = "支付失败，参数错误" + payRet.toString();
                    IAPWrapper.onPayResult(IAPYSDK.mAdapter, 1,
                            "{\"msg\":\"" + msg + "\"}");
                    return;
            }
        }
    }

    @Override
    public void onLoginLimitNotify(AntiAddictRet ret) {
        // JSONObject.quote escapes quotes, backslashes and control characters and wraps the text
        // in quotes, and the regex strips only that outer pair so the escaped text can sit inside
        // the hand-built JSON; for example a"b becomes "a\"b" and then a\"b.
        String content = JSONObject.quote(ret.content).replaceAll("^\"|\"$", "");  //信息内容
        // Notices with a nonzero ret are ignored entirely.
        if (ret.ret == 0) {
            // After an earlier notice set the flag, checkTime clears it only if 1000 ms or more
            // have passed since its last clearing. With previous at 0, a call at 5000 clears it
            // and sets previous to 5000; a call at 5400 leaves it set and the notice is dropped,
            // while one at 6000 clears it again.
            if (mAntiAddictExecuteState) {
                checkTime();
            }
            // The rule family picks the JSON: state is 0 for work-day rules, 1 for holiday rules
            // and 2 for the all-time rule, and isSucc starts with 1# for work and holiday no-play
            // rules and 0# otherwise, followed by the escaped content.
            switch (ret.ruleFamily) {
                case "xg_work_tip":     //工作日登录 主动提醒
                    if (!mAntiAddictExecuteState) {
                        // The flag is set before the wrapper call and the SDK report, so any later
                        // notice is held back until checkTime clears it.
                        mAntiAddictExecuteState = true;
                        UserWrapper.onActionResult(UserYSDK.mAdapter, 2,
                                "{\"state\":\"0\",\"isSucc\":\"0#" + content + "\"}");
                        // The SDK is told the rule was carried out, stamped with the current epoch
                        // milliseconds.
                        YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis()); //上报
                    }
                    break;
                case "xg_work_noplay":  //工作日登录 强制游戏
                    if (!mAntiAddictExecuteState) {
                        mAntiAddictExecuteState = true;
                        UserWrapper.onActionResult(UserYSDK.mAdapter, 2,
                                "{\"state\":\"0\",\"isSucc\":\"1#" + content + "\"}");
                        YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis()); //上报
                    }
                    break;
                case "xg_holiday_tip":      //节假日登录 主动提醒
                    if (!mAntiAddictExecuteState) {
                        mAntiAddictExecuteState = true;
                        UserWrapper.onActionResult(UserYSDK.mAdapter, 2,
                                "{\"state\":\"1\",\"isSucc\":\"0#" + content + "\"}");
                        YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis()); //上报
                    }
                    break;
                case "xg_holiday_noplay":   //节假日登录 强制游戏
                    if (!mAntiAddictExecuteState) {
                        mAntiAddictExecuteState = true;
                        UserWrapper.onActionResult(UserYSDK.mAdapter, 2,
                                "{\"state\":\"1\",\"isSucc\":\"1#" + content + "\"}");
                        YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis()); //上报
                    }
                case "xg_alltime_noplaytime": //全时段 强制游戏
                    if (!mAntiAddictExecuteState) {
                        mAntiAddictExecuteState = true;
                        UserWrapper.onActionResult(UserYSDK.mAdapter, 2,
                                "{\"state\":\"2\",\"isSucc\":\"0#" + content + "\"}");
                        YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis()); //上报
                    }
                    break;
                // Unknown rule families send nothing and do not set the flag.
                default:
                    break;
            }
        }
    }

    /**
     * When at least 1000 ms have passed since the last clearing, this records the current time,
     * clears the shared flag and returns true; otherwise it changes nothing and returns false. It
     * reads wall-clock time, so a backward clock change makes the difference negative and keeps
     * the flag set until the clock passes previous plus 1000.
     */
    public boolean checkTime() {
        long nowTime = Calendar.getInstance().getTimeInMillis();
        if (nowTime - previous >= 1000) {
            previous = nowTime;
            mAntiAddictExecuteState = false;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Handles play-time limit notices with the same ret check, throttling and JSON mapping as
     * onLoginLimitNotify; both share the static flag, so a notice forwarded on either path can
     * hold back the other.
     */
    @Override
    public void onTimeLimitNotify(AntiAddictRet ret) {
        // Same escaping as in onLoginLimitNotify: quote the content, then strip only the outer
        // quotes so it fits inside the JSON string.
        String content = JSONObject.quote(ret.content).replaceAll("^\"|\"$", "");  //信息内容
        if (ret.ret == 0) {
            if (mAntiAddictExecuteState) {
                checkTime();
            }
            switch (ret.ruleFamily) {
                case "xg_work_tip":     //工作日登录 主动提醒
                    if (!mAntiAddictExecuteState) {
                        mAntiAddictExecuteState = true;
                        UserWrapper.onActionResult(UserYSDK.mAdapter, 2,
                                "{\"state\":\"0\",\"isSucc\":\"0#" + content + "\"}");
                        YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis()); //上报
                    }
                    break;
                case "xg_work_noplay":  //工作日登录 强制游戏
                    if (!mAntiAddictExecuteState) {
                        mAntiAddictExecuteState = true;
                        UserWrapper.onActionResult(UserYSDK.mAdapter, 2,
                                "{\"state\":\"0\",\"isSucc\":\"1#" + content + "\"}");
                        YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis()); //上报
                    }
                case "xg_holiday_tip":      //节假日登录 主动提醒
                    if (!mAntiAddictExecuteState) {
                        mAntiAddictExecuteState = true;
                        UserWrapper.onActionResult(UserYSDK.mAdapter, 2,
                                "{\"state\":\"1\",\"isSucc\":\"0#" + content + "\"}");
                        YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis()); //上报
                    }
                    break;
                case "xg_holiday_noplay":   //节假日登录 强制游戏
                    if (!mAntiAddictExecuteState) {
                        mAntiAddictExecuteState = true;
                        UserWrapper.onActionResult(UserYSDK.mAdapter, 2,
                                "{\"state\":\"1\",\"isSucc\":\"1#" + content + "\"}");
                        YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis()); //上报
                    }
                case "xg_alltime_noplaytime": //全时段 限时退出
                    if (!mAntiAddictExecuteState) {
                        mAntiAddictExecuteState = true;
                        UserWrapper.onActionResult(UserYSDK.mAdapter, 2,
                                "{\"state\":\"2\",\"isSucc\":\"0#" + content + "\"}");
                        YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis()); //上报
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onWindowClose() {

    }
}
