/*
 * Exposes the SDK's public operations as static methods, and most of them pass a method-name
 * string plus their own arguments to YSDKDynamicUtil.invoke, so the implementation is resolved at
 * run time rather than written here. Returned values are cast to String, Boolean, Integer or
 * UserLoginRet. When invoke or the cast throws, the exception is caught and a fixed fallback is
 * used instead: an empty string, false, 0 or a new UserLoginRet. The Activity lifecycle hooks,
 * isDifferentActivity and handleIntent have empty bodies and forward nothing. The class declares
 * no fields, so it holds no state between calls.
 */
package com.tencent.ysdk.api;

import android.app.Activity;
import android.content.Intent;

import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.framework.dynamic.YSDKDynamicUtil;
import com.tencent.ysdk.framework.verification.YSDKDeletedVersion;
import com.tencent.ysdk.framework.verification.YSDKDeprecatedVersion;
import com.tencent.ysdk.framework.verification.YSDKDescription;
import com.tencent.ysdk.framework.verification.YSDKSupportVersion;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.antiaddiction.listener.QueryCertificationCallback;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.antiaddiction.model.CertificationRect;
import com.tencent.ysdk.module.bugly.BuglyListener;
import com.tencent.ysdk.module.pay.PayBuyGoodsPara;
import com.tencent.ysdk.module.pay.PayItem;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.share.impl.IScreenImageCapturer;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationListener;

import java.util.HashMap;

/**
 *
 * 说明：YSDK核心接口，所有调用都转发给动态加载的实现
 * 1、开发者可以通过 {@link #init()} 完成YSDK的初始化<br>
 * 2、登录相关接口，登录相关的接口都在 {@link #login(ePlatform)} / {@link UserListener} <br>
 * 3、关系链相关接口，关系链相关的接口都在 {@link #queryUserInfo(ePlatform,
 * UserRelationListener)}/ {@link UserRelationListener}<br>
 * 4、支付相关接口，支付相关的接口都在 {@link #buyGoods(PayBuyGoodsPara, PayListener)} /
 * {@link PayListener} <br>
 * 5、事件上报相关接口，事件上报相关的接口都在{@link #reportEvent(String, HashMap, boolean)} <br>
 */
public final class YSDKApi {

    /**
     * 获取渠道号
     *
     * @return 返回渠道ID
     */
    @YSDKSupportVersion("1.0.0")
    public static String getChannelId() {
        try {
            // A null result from invoke passes the String cast unchanged, so this can return null
            // as well as the empty fallback. The empty string only stands for a thrown exception,
            // including a ClassCastException when the result is not a String; the other String
            // getters behave the same way.
            return (String) YSDKDynamicUtil.invoke("getChannelId");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 注册的渠道号
     *
     * @return 注册的渠道号
     */
    @YSDKSupportVersion("1.0.0")
    public static String getRegisterChannelId() {
        try {
            return (String) YSDKDynamicUtil.invoke("getRegisterChannelId");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取YSDK当前版本号
     *
     * @return 返回当前版本号
     */
    @YSDKSupportVersion("1.0.0")
    public static String getVersion() {
        try {
            return (String) YSDKDynamicUtil.invoke("getVersion");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取pf
     *
     * @return pf，失败时返回空串
     */
    @YSDKSupportVersion("1.0.0")
    public static String getPf() {
        try {
            // The string is the only link to the implementation. Renaming this Java method does
            // not change what gets called, but editing the string does.
            return (String) YSDKDynamicUtil.invoke("getPf");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取pfKey
     *
     * @return pfKey，失败时返回空串
     */
    @YSDKSupportVersion("1.0.0")
    public static String getPfKey() {
        try {
            return (String) YSDKDynamicUtil.invoke("getPfKey");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 检测判断是否安装平台应用
     *
     * @param ePlatform : eplatform类型 判断是否安装指定平台环境
     * @return true：已安装；false：未安装
     */
    @YSDKSupportVersion("1.0.0")
    public static boolean isPlatformInstalled(ePlatform ePlatform) {
        try {
            // Unboxing the cast Boolean throws NullPointerException when invoke returns null. That
            // exception is caught below, so a null result also reads as false, the same as not
            // installed.
            return (Boolean) YSDKDynamicUtil.invoke("isPlatformInstalled", ePlatform);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 获取指定平台应用版本号
     *
     * @param ePlatform : eplatform类型 指定平台
     * @return 平台应用版本号
     */
    @YSDKSupportVersion("1.0.0")
    public static String getPlatformAppVersion(ePlatform ePlatform) {
        try {
            return (String) YSDKDynamicUtil.invoke("getPlatformAppVersion", ePlatform);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取QIMEI
     *
     * @return 返回Qimei的值
     */
    public static String getQImei() {
        try {
            return (String) YSDKDynamicUtil.invoke("getQImei");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取QIMEI36
     *
     * @return 返回Qimei36的值
     */
    public static String getQImei36() {
        try {
            return (String) YSDKDynamicUtil.invoke("getQImei36");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取设备型号
     *
     * @return 设备型号
     */
    public static String getDeviceModel() {
        try {
            return (String) YSDKDynamicUtil.invoke("getDeviceModel");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Introduce:初始化接口
     */
    public static void init() {
        try {
            // A failure here is only printed, so the caller gets no return value or exception that
            // shows init did not reach the implementation.
            YSDKDynamicUtil.invoke("init");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化接口
     */
    public static void init(boolean debug) {

        try {
            // Uses the same target name as the no-argument init and differs only by the extra
            // debug argument handed to invoke.
            YSDKDynamicUtil.invoke("init", debug);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Introduce:活动创建时回调
     * Input:Activity
     */
    @YSDKSupportVersion("1.0.0")
    @Deprecated
    public static void onCreate(Activity activity) {
    }

    /**
     * Introduce:活动重启时回调
     */
    @YSDKSupportVersion("1.0.0")
    @Deprecated
    public static void onRestart(Activity activity) {
    }

    /**
     * Introduce:活动停止时回调
     * Input:Activity
     */
    @YSDKSupportVersion("1.0.0")
    @Deprecated
    public static void onStop(Activity activity) {
    }

    /**
     * Introduce:活动暂停时回调
     */
    @YSDKSupportVersion("1.0.0")
    @Deprecated
    public static void onPause(Activity activity) {
    }

    /**
     * Introduce:活动继续时回调
     */
    @YSDKSupportVersion("1.0.0")
    @Deprecated
    public static void onResume(Activity activity) {
    }

    /**
     * Introduce:活动销毁时回调
     */
    @YSDKSupportVersion("1.0.0")
    @Deprecated
    public static void onDestroy(Activity activity) {
    }

    /**
     * 标识是否是不同的Activity
     *
     * @param activity
     */
    @Deprecated
    @YSDKDeprecatedVersion("1.2.0")
    @YSDKDeletedVersion("1.2.3")
    @YSDKDescription("该接口YSDK自1.2.3版本开始启用,游戏需要自行实现重复activity的判断")
    public static void isDifferentActivity(Activity activity) {
    }


    /**
     * 已废弃，不做任何处理
     *
     * @param intent 传入的Intent
     */
    @Deprecated
    @YSDKSupportVersion("1.0.0")
    public static void handleIntent(Intent intent) {
    }

    /**
     * Introduce: 用户登录接口
     * Input: ePlatform (必填参数) 调用登录接口，变换参数来调用不同的登录方式
     * Output:null
     */
    @YSDKSupportVersion("1.0.0")
    public static void login(ePlatform ePlatform) {
        try {
            // Nothing is returned, so a caught failure here leaves the caller with no login
            // outcome from this call itself.
            YSDKDynamicUtil.invoke("login", ePlatform);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 自动登录接口
     */
    @YSDKDescription("1.7.15")
    public static void autoLogin() {
        try {
            YSDKDynamicUtil.invoke("autoLogin");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登出接口
     */
    @YSDKSupportVersion("1.0.0")
    public static void logout() {
        try {
            YSDKDynamicUtil.invoke("logout");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取登录结果
     *
     * @param ret 登录结果输出参数
     * @return 获取结果，失败时返回0
     */
    @YSDKSupportVersion("1.0.0")
    public static int getLoginRecord(UserLoginRet ret) {
        try {
            // ret is the output argument. If invoke throws, ret stays as the caller passed it and
            // 0 is returned. A null result also lands here, through the NullPointerException from
            // unboxing Integer.
            return (Integer) YSDKDynamicUtil.invoke("getLoginRecord", ret);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 获取登录结果
     */
    @YSDKSupportVersion("1.0.0")
    public static UserLoginRet getLoginRecord() {
        try {
            // Both getLoginRecord overloads use the same target name and differ only in whether an
            // argument is passed to invoke.
            return (UserLoginRet) YSDKDynamicUtil.invoke("getLoginRecord");
        } catch (Exception e) {
            e.printStackTrace();
            // On a thrown exception a fresh UserLoginRet is returned instead of null, so callers
            // can read its fields without a null check, and each failure yields a separate object.
            // A null from invoke is still returned as null, because casting null does not throw.
            return new UserLoginRet();
        }
    }

    /**
     * 转发Activity的onActivityResult回调
     */
    @YSDKSupportVersion("1.0.0")
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // The three values are forwarded unchanged and in the same order as the Activity
            // callback's parameters.
            YSDKDynamicUtil.invoke("onActivityResult", requestCode,
                    resultCode, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * buyGoods(para, listener);
     *
     * @param para     购买道具的参数 {@link PayBuyGoodsPara}
     * @param listener 支付回调
     */
    @YSDKSupportVersion("1.3.1")
    public static void buyGoods(PayBuyGoodsPara para, PayListener listener) {
        try {
            // This is the parameter-object form. Every buyGoods overload shares the target name
            // "buyGoods" and differs only in the number and types of the arguments handed to
            // invoke.
            YSDKDynamicUtil.invoke("buyGoods", para, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取支付商品ID
     *
     * @param item 支付对象
     * @return 商品ID，失败时返回空串
     */
    @YSDKSupportVersion("1.3.1")
    public static String getPayProductId(boolean bAsyn, PayItem item, String ts, String commonTs) {
        try {
            // bAsyn goes first here, matching this method's parameter order, and ts and commonTs
            // follow the item.
            return (String) YSDKDynamicUtil.invoke("getPayProductId", bAsyn,
                    item, ts, commonTs);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * @param offerId     计费代码
     * @param payItem     支付对象
     * @param zoneId      游戏分区
     * @param payListener 购买回调
     */
    @YSDKSupportVersion("1.2.4")
    public static void buyGoods(boolean bAsyn, String offerId, PayItem payItem, String metaData, byte[] pubacctHash,
                                String zoneId, String pubacctPayAssistanceData, PayListener payListener) {
        try {
            // Arguments reach invoke in the order shown, with bAsyn after pubacctHash rather than
            // first as in this method's signature. Reordering them changes what the dynamic target
            // receives in each position.
            YSDKDynamicUtil.invoke("buyGoods", offerId,
                    payItem, metaData, pubacctHash, bAsyn, zoneId, pubacctPayAssistanceData, payListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 以同步方式购买道具
     *
     * @param payNotify 支付回调
     */
    @YSDKSupportVersion("1.2.3")
    public static void buyGoods(String goodsId, String goodsToken, byte[] code, String confirmParams,
                                PayListener payNotify) {
        try {
            // Boolean.FALSE fills the third slot, so this overload sends the same six-argument
            // shape as the next one with aSync set to false. For example, buyGoods(id, token,
            // code, params, l) forwards as (id, token, false, code, params, l).
            YSDKDynamicUtil.invoke("buyGoods", goodsId,
                    goodsToken, Boolean.FALSE, code, confirmParams, payNotify);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Matches the previous overload, except that the caller chooses aSync instead of having it
     * fixed to false.
     */
    public static void buyGoods(String goodsId, String goodsToken, boolean aSync, byte[] code, String confirmParams, PayListener payNotify) {
        try {
            YSDKDynamicUtil.invoke("buyGoods", goodsId,
                    goodsToken, aSync, code, confirmParams, payNotify);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to a separate "recharge" target, using the same argument shape and order as the
     * six-argument buyGoods: goods id, token, flag, code bytes, params string, listener.
     */
    @YSDKSupportVersion("1.1.0")
    public static void recharge(String goodsId, String goodsToken, boolean sync, byte[] code,
                                String params, PayListener listener) {
        try {
            YSDKDynamicUtil.invoke("recharge", goodsId,
                    goodsToken, sync, code, params, listener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换用户
     *
     * @return 是否成功，失败时返回false
     */
    @YSDKSupportVersion("1.0.0")
    public static boolean switchUser(boolean switchToNew) {
        try {
            // A thrown exception, a null result and a non-Boolean result all come back as false.
            // The return value alone therefore cannot tell a refused switch from a failed call.
            return (Boolean) YSDKDynamicUtil.invoke("switchUser", switchToNew);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 上报防沉迷指令的执行情况
     */
    public static void reportAntiAddictExecute(AntiAddictRet resp, long lastGameTime) {
        try {
            // lastGameTime is forwarded as the long it was given; this method sets no unit or
            // range for it.
            YSDKDynamicUtil.invoke("reportAntiAddictExecute",
                    resp, lastGameTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setAntiAddictLogEnable(boolean enable) {
        // The flag is passed through as given, and a failure only prints a stack trace.
        try {
            YSDKDynamicUtil.invoke("setAntiAddictLogEnable",
                    enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 通知防沉迷游戏开始
     *
     * @return 调用结果，失败时返回false
     */
    public static boolean setAntiAddictGameStart() {
        try {
            // Start and end are separate calls, and this class records nothing, so no check here
            // ties a setAntiAddictGameEnd call to an earlier start.
            return (Boolean) YSDKDynamicUtil.invoke("setAntiAddictGameStart");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 通知防沉迷游戏结束
     *
     * @return 调用结果，失败时返回false
     */
    public static boolean setAntiAddictGameEnd() {
        try {
            return (Boolean) YSDKDynamicUtil.invoke(
                    "setAntiAddictGameEnd");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 设置注册窗口关闭监听
     */
    public static void setAntiRegisterWindowCloseListener(AntiRegisterWindowCloseListener windowCloseListener) {
        try {
            // The target string is "setRegisterWindowCloseListener", without the "Anti" prefix the
            // Java method name carries. The lookup uses the string, not the Java name.
            YSDKDynamicUtil.invoke("setRegisterWindowCloseListener"
                    , windowCloseListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 防沉迷回调
     *
     * @param anti 防沉迷回调对象
     */
    public static void setAntiAddictListener(AntiAddictListener anti) {
        try {
            // This class keeps no reference to the listener; it is only handed to invoke.
            YSDKDynamicUtil.invoke("setAntiAddictListener",
                    anti);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 展示调试图标
     */
    public static void showDebugIcon(Activity activity) {
        try {
            // The Activity instance itself is forwarded, not a name or a copy.
            YSDKDynamicUtil.invoke("showDebugIcon", activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置主Activity
     */
    public static void setMainActivity(String activityName) {
        try {
            // Only the class name string is forwarded, so the implementation receives a name
            // rather than an Activity instance.
            YSDKDynamicUtil.invoke("setMainActivity", activityName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置是否支持挖孔屏
     *
     * @param enable 是否支持挖孔屏
     */
    public static void setNotchSupport(boolean enable) {

        try {
            // The boolean is forwarded as given, and a failure is only printed.
            YSDKDynamicUtil.invoke("setNotchSupport", enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询实名认证信息
     * 调用失败时回调错误码-1
     */
    public static void queryCertification(QueryCertificationCallback callback) {

        try {
            // On success, the dynamic side is responsible for calling the callback. This class
            // calls it only from the catch block below.
            YSDKDynamicUtil.invoke("queryCertification",
                    callback);
        } catch (Exception e) {
            // The error result code is -1, and the callback runs before the stack trace is
            // printed. This line sits outside the try, so callback must not be null: a
            // NullPointerException here would leave the method.
            callback.onQueryCertification(new CertificationRect(-1, "query certification fail"));
            e.printStackTrace();
        }
    }

    /**
     * 查询用户关系链信息
     *
     * @param platform QQ或者WeChat
     */
    @YSDKSupportVersion("1.2.4")
    public static void queryUserInfo(ePlatform platform, UserRelationListener userRelationListener) {
        try {
            // Both queryUserInfo overloads share the target name and differ only in whether the
            // listener is passed.
            YSDKDynamicUtil.invoke("queryUserInfo", platform,
                    userRelationListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询用户关系链信息
     *
     * @param platform QQ或者WeChat 该接口自1.2.4被删除
     */
    @Deprecated
    @YSDKDeletedVersion("1.2.4")
    public static void queryUserInfo(ePlatform platform) {
        try {
            // Although marked deprecated, this overload still forwards to the implementation
            // rather than doing nothing.
            YSDKDynamicUtil.invoke("queryUserInfo", platform);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置用户监听器
     */
    @YSDKSupportVersion("1.0.0")
    public static void setUserListener(UserListener customUserListener) {
        try {
            // The listener is passed straight through, and no copy or reference is kept in this
            // class.
            YSDKDynamicUtil.invoke("setUserListener",
                    customUserListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否游客状态
     *
     * @return true ：游客状态
     */
    public static boolean isVisitorState() {
        try {
            // As in the other Boolean getters, a null or non-Boolean result is caught and reported
            // as false, the same as not being a visitor.
            return (Boolean) YSDKDynamicUtil.invoke(
                    "isVisitorState");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 是否云环境
     *
     * @return true ：云环境
     */
    public static boolean isCloudEnv() {
        try {
            // false covers both a real non-cloud answer and any failure of the call.
            return (Boolean) YSDKDynamicUtil.invoke(
                    "isCloudEnv");
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 设置敏感权限开关状态
     */
    public static void setSensitivePermissionSwitchStatus(boolean channelSensitivePermissionSwitchStatus) {
        try {
            // The switch value is forwarded unchanged, and this class does not remember it for
            // later calls.
            YSDKDynamicUtil.invoke(
                    "setSensitivePermissionSwitchStatus", channelSensitivePermissionSwitchStatus);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 发送配置请求，失败时静默忽略
     */
    public static void sendConfigRequest() {
        try {
            // Nothing is returned and nothing is printed, so a caller sees no sign of whether the
            // request went out.
            YSDKDynamicUtil.invoke("sendConfigRequest");
        } catch (Exception e) {
        }
    }

    /**
     * 上报事件
     */
    @YSDKSupportVersion("1.0.0")
    public static void reportEvent(String eventName, HashMap params, boolean isRealTime) {
        try {
            // params is a raw HashMap, so keys and values of any type are accepted and passed on
            // without checks here, and isRealTime is forwarded as given.
            YSDKDynamicUtil.invoke("reportEvent", eventName, params, isRealTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 上报游戏角色信息
     * <p>
     * zoneId 区ID
     * roleId 角色ID
     * roleName 角色名称
     * roleLevel 角色等级
     * createTime 创建时间
     * updateTime 更新时间
     * levelUpTime 升级时间
     * metaData 其他字段
     */
    public static void reportGameRoleInfo(String zoneId, String roleId, String roleName, String roleLevel, long createTime,
                                          long updateTime, long levelUpTime, HashMap metaData) {

        try {
            // The three times are longs forwarded in the order createTime, updateTime,
            // levelUpTime, with no unit set here. roleLevel is forwarded as a String, and metaData
            // is a raw HashMap passed through unchecked.
            YSDKDynamicUtil.invoke("reportGameRoleInfo", zoneId,
                    roleId, roleName, roleLevel, createTime, updateTime, levelUpTime, metaData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Registers a crash-reporting listener by handing it to invoke; this class keeps no reference
     * to it.
     */
    @YSDKSupportVersion("1.0.0")
    public static void setBuglyListener(BuglyListener buglyListener) {
        try {
            YSDKDynamicUtil.invoke("setBuglyListener",
                    buglyListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置截屏器
     */
    @YSDKSupportVersion("1.3.7")
    public static void setScreenCapturer(IScreenImageCapturer screenCapturer) {
        try {
            // The capturer object is forwarded as given, and this class neither calls it nor keeps
            // it.
            YSDKDynamicUtil.invoke("setScreenCapturer",
                    screenCapturer);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
