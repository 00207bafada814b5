/*
 * Checks each plugin job against YSDKCore under Robolectric. Before every test, the activity,
 * start-up helper, both plugins and recording listeners are rebuilt, YSDK is opened, and static
 * state left by earlier tests is reset. Results reach the game as "code msg" strings in
 * userResults and payResults, and each listener asserts that the reporting plugin is the one built
 * here. YSDKCore answers sign-in and pay on the main looper, so idle() must run before those
 * results exist, and its log lines under YSDKCore.TAG show which calls reached it.
 */
package org.cocos2dx.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;

import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.framework.dynamic.YSDKCore;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.pay.PayBuyGoodsPara;
import com.tencent.ysdk.module.pay.PayItem;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.stream.Collectors;

/** Each job started as the game starts it: the activity, the plugins and the game's listeners. */
@RunWith(RobolectricTestRunner.class)
public class PluginJobsTest {

    /**
     * JUnit builds a new instance for each test method, so these lists start empty in every test.
     */
    private final List<String> userResults = new ArrayList<String>();
    private final List<String> payResults = new ArrayList<String>();
    private Activity activity;
    private UserYSDK user;
    private IAPYSDK iap;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        new PluginOnCreateHelp(activity);
        user = new UserYSDK(activity);
        iap = new IAPYSDK(activity);
        UserWrapper.setActionListener((plugin, code, msg) -> {
            // Fails the test if a result names any plugin other than the one built in this setup.
            assertSame(user, plugin);
            userResults.add(code + " " + msg);
        });
        IAPWrapper.setPayResultListener((plugin, code, msg) -> {
            assertSame(iap, plugin);
            payResults.add(code + " " + msg);
        });
        user.setPowerOpen();
        // YSDK's and the plugins' static state outlives a test
        YSDKApi.logout();
        // The paid flag is static in YSDKCore and would otherwise carry over from
        // payAnswersExpiredThenUnpaidThenPaid.
        YSDKCore.setPaid(false);
        // Reopens the anti-addiction gate so a notice from an earlier test cannot cause this
        // test's first notice to be dropped.
        user.setmAntiAddictExecuteState();
        UserYSDK.isLogin = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Messages logged under the tag, oldest first.
     */
    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Matches by prefix because YSDKCore logs each call as its name plus Arrays.deepToString of
     * its arguments, and object arguments end in identity hashes the test cannot predict.
     */
    private static boolean standInLogged(String line) {
        return log(YSDKCore.TAG).stream().anyMatch(msg -> msg.startsWith(line));
    }

    /**
     * Null rather than an exception when nothing was recorded.
     */
    private static String last(List<String> list) {
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    private static Hashtable<String, String> product() {
        Hashtable<String, String> info = new Hashtable<String, String>();
        info.put("goodsId", "gems_60");
        info.put("goodsToken", "60");
        info.put("params", "zone=1");
        return info;
    }

    private void guestLogin() {
        user.login();
        idle();
    }

    @Test
    public void startUpSetsTheMainActivityOnceAndHandsOnActivityEvents() {
        // The helper built in startGame set this name; the cleared log then shows that a second
        // helper does not set it again.
        assertEquals("com.tencent.tmgp.survivedks.AppActivity", YSDKCore.kept("setMainActivity"));
        ShadowLog.clear();
        new PluginOnCreateHelp(activity);
        assertFalse(standInLogged("setMainActivity"));

        PluginWrapper.onActivityResult(10001, Activity.RESULT_OK, new Intent("share"));
        // RESULT_OK is -1, and the Intent prints as its action, which is how the forwarded call
        // appears in YSDKCore's log.
        assertTrue(standInLogged("onActivityResult [10001, -1, Intent { act=share }]"));

        YSDKWrapper.startWaiting();
        assertTrue(YSDKWrapper.mAutoLoginWaitingDlg.isShowing());
        // onDestroy must dismiss a waiting dialog that is showing.
        PluginWrapper.onDestroy();
        assertFalse(YSDKWrapper.mAutoLoginWaitingDlg.isShowing());
    }

    @Test
    public void powerOpenStartsTheSdkOncePerPlugin() {
        user.setPowerOpen();
        // startGame already opened this plugin once, so after this second call each start-up call
        // must still appear exactly once.
        for (String call : new String[]{"init [false]", "setSensitivePermissionSwitchStatus [true]",
                "setUserListener [org.cocos2dx.plugin.YSDKCallback", "setBuglyListener [org.cocos2dx.plugin.YSDKCallback",
                "setAntiAddictListener [org.cocos2dx.plugin.YSDKCallback",
                "setRegisterWindowCloseListener [org.cocos2dx.plugin.YSDKCallback"}) {
            assertEquals(call, 1, log(YSDKCore.TAG).stream().filter(msg -> msg.startsWith(call)).count());
        }
        new UserYSDK(activity).setPowerOpen();
        // A new plugin starts YSDK again, so init is logged twice in all.
        assertEquals(2, log(YSDKCore.TAG).stream().filter(msg -> msg.startsWith("init ")).count());
    }

    @Test
    public void guestLoginShowsTheDialogUntilYsdkAnswers() {
        // Before idle() the posted login answer has not run, so the dialog is still up and no
        // result exists.
        user.login();
        assertTrue(YSDKWrapper.mAutoLoginWaitingDlg.isShowing());
        assertTrue(userResults.isEmpty());
        idle();
        assertFalse(YSDKWrapper.mAutoLoginWaitingDlg.isShowing());
        UserLoginRet record = YSDKApi.getLoginRecord();
        // A guest login reports loginType 1; accessToken and open_id are fresh random values, so
        // the expected JSON reads them back from the record.
        assertEquals(Arrays.asList("0 {\"accessToken\":\"" + record.getAccessToken() + "\", \"msg\":\"登陆成功\", \"open_id\":\""
                + record.open_id + "\", \"loginType\":\"1\"}"), userResults);
        assertTrue(user.isLogined());
        assertEquals("1", user.getLoginState());
    }

    @Test
    public void aNewWaitingDialogReplacesTheOneShowingFromAnyThread() throws InterruptedException {
        user.login();
        ProgressDialog first = YSDKWrapper.mAutoLoginWaitingDlg;
        user.loginQQ();
        assertFalse(first.isShowing());
        assertTrue(YSDKWrapper.mAutoLoginWaitingDlg.isShowing());

        ProgressDialog second = YSDKWrapper.mAutoLoginWaitingDlg;
        // startWaitingLog is called from a background thread, and the dialog swap only becomes
        // visible after idle().
        Thread background = new Thread(YSDKWrapper::startWaitingLog);
        background.start();
        background.join();
        idle();
        assertFalse(second.isShowing());
        assertTrue(YSDKWrapper.mAutoLoginWaitingDlg.isShowing());
    }

    @Test
    public void qqAndWeChatLoginsReportTheirLoginType() {
        user.loginQQ();
        idle();
        // QQ reports loginType 2 and WeChat 3, each with the open_id stored in IAPYSDK; the second
        // login adds a second result rather than replacing the first.
        assertTrue(last(userResults), last(userResults).matches("0 \\{.*\"open_id\":\"" + IAPYSDK.open_id + "\", \"loginType\":\"2\"}"));
        user.loginWX();
        idle();
        assertTrue(last(userResults), last(userResults).matches("0 \\{.*\"open_id\":\"" + IAPYSDK.open_id + "\", \"loginType\":\"3\"}"));
        assertEquals(2, userResults.size());
        assertTrue(user.isLogined());
    }

    @Test
    public void expiredLoginReportsFailureAndClearsThePayCredentials() {
        guestLogin();
        user.logout();
        // With no record, autoLogin makes YSDKCore answer ret 1 with flag 3100; the expected
        // message and the cleared pay fields are the plugin's handling of that flag.
        YSDKApi.autoLogin();
        idle();
        assertEquals("1 {\"msg\":\"您尚未登录或者之前的登录已过期，请重试\"}", last(userResults));
        assertNull(IAPYSDK.payToken);
        assertNull(IAPYSDK.pf);
        assertNull(IAPYSDK.pf_key);
        assertEquals("0", user.getLoginState());
    }

    @Test
    public void eachListedLoginFlagReportsItsMessageAndAnUnlistedOneNothing() {
        // On a failed login, each listed flag clears payToken, reports code 1 with its message and
        // ends the login; 9999 is not listed, so it reports nothing and leaves isLogin unchanged,
        // yet payToken is still cleared.
        String[][] flags = {{"1001", "用户取消授权，请重试"}, {"1002", "QQ登录失败，请重试"}, {"1003", "QQ登录异常，请重试"},
                {"1004", "手机未安装手Q，请安装后重试"}, {"1005", "手机手Q版本太低，请升级后重试"}, {"2000", "手机未安装微信，请安装后重试"},
                {"2001", "手机微信版本太低，请升级后重试"}, {"2002", "用户取消授权，请重试"}, {"2003", "用户拒绝了授权，请重试"},
                {"2004", "微信登录失败，请重试"}, {"3000", "游客登录失败"}, {"3100", "您尚未登录或者之前的登录已过期，请重试"},
                {"3101", "您的账号没有进行实名认证，请实名认证后重试"}, {"3103", "您的账号没有进行实名认证，请完成实名认证后重试"},
                {"3104", "免登录校验失败，请重启重试"}, {"3105", "您已退出登录，请重新登录"}, {"9999", null}};
        // The listener YSDKCore kept from setPowerOpen in startGame; calling it directly means no
        // idle() is needed.
        UserListener listener = (UserListener) YSDKCore.kept("setUserListener");
        for (String[] flag : flags) {
            userResults.clear();
            // Reset for each flag, so every case starts signed in with a token to clear.
            UserYSDK.isLogin = true;
            IAPYSDK.payToken = "token";
            UserLoginRet ret = new UserLoginRet();
            ret.ret = 1;
            ret.flag = Integer.parseInt(flag[0]);
            listener.OnLoginNotify(ret);
            assertNull(flag[0], IAPYSDK.payToken);
            if (flag[1] == null) {
                assertTrue(userResults.isEmpty());
                assertTrue(UserYSDK.isLogin);
            } else {
                assertEquals(flag[0], Arrays.asList("1 {\"msg\":\"" + flag[1] + "\"}"), userResults);
                assertFalse(flag[0], UserYSDK.isLogin);
            }
        }
    }

    @Test
    public void logoutEndsTheLogin() {
        guestLogin();
        assertTrue(user.isLogined());
        user.logout();
        assertFalse(user.isLogined());
    }

    @Test
    public void isLoginedNeedsEveryPayCredential() {
        guestLogin();
        String[] kept = {IAPYSDK.payToken, IAPYSDK.pf, IAPYSDK.pf_key, IAPYSDK.open_id};
        for (int missing = 0; missing < kept.length; missing++) {
            String[] now = kept.clone();
            // Alternates null and empty string (payToken null, pf empty, pf_key null, open_id
            // empty), so both kinds of absent value are tried, one credential at a time.
            now[missing] = missing % 2 == 0 ? null : "";
            IAPYSDK.payToken = now[0];
            IAPYSDK.pf = now[1];
            IAPYSDK.pf_key = now[2];
            IAPYSDK.open_id = now[3];
            assertFalse("credential " + missing, user.isLogined());
        }
    }

    @Test
    public void payAnswersExpiredThenUnpaidThenPaid() {
        // Before login the answer is the expired-login message; after login, with paid false from
        // startGame, recharge answers payState 1, reported with that state's message.
        iap.payForProduct(product());
        idle();
        assertEquals("1 {\"msg\":\"登录态过期，请重新登录\"}", last(payResults));
        guestLogin();
        iap.payForProduct(product());
        // Still only one result, because the second answer has been posted but has not run yet.
        assertEquals(1, payResults.size());
        idle();
        assertEquals("1 {\"msg\":\"取消支付\"}", last(payResults));
        YSDKCore.setPaid(true);
        iap.payForProduct(product());
        idle();
        // realSaveNum is 60 because goodsToken "60" is passed as the amount, and YSDKCore parses
        // an all-digit amount when paid.
        assertEquals("0 {\"open_id\":\"" + IAPYSDK.open_id + "\", \"msg\":\"支付成功\", \"payToken\":\"" + IAPYSDK.payToken
                + "\", \"realSaveNum\":\"60\", \"pf_key\":\"" + IAPYSDK.pf_key + "\", \"pf\":\"" + IAPYSDK.pf + "\"}", last(payResults));
        assertTrue(standInLogged("recharge [gems_60, 60, false, null, zone=1, org.cocos2dx.plugin.YSDKCallback"));
    }

    @Test
    public void payOutcomesByRetPayStateAndFlag() {
        // {ret, flag, payState, message or null for none}
        Object[][] outcomes = {{0, 0, 2, "支付异常"}, {0, 0, -1, "支付结果未知，建议查询余额"}, {0, 0, 7, null},
                {1, 4001, 0, "取消支付"}, {1, 4002, 0, "支付失败，参数错误"},
                {1, 5000, 0, "支付失败，参数错误PayRet{ret=1, flag=5000, payState=0, realSaveNum=0}"}};
        // With ret 0 the message follows payState, and payState 7 reports nothing; with ret 1 it
        // follows flag, and an unlisted flag such as 5000 appends the PayRet's toString to the
        // 4002 message.
        for (Object[] outcome : outcomes) {
            payResults.clear();
            PayRet ret = new PayRet();
            ret.ret = (Integer) outcome[0];
            ret.flag = (Integer) outcome[1];
            ret.payState = (Integer) outcome[2];
            new YSDKCallback().OnPayNotify(ret);
            assertEquals(outcome[3] == null ? Arrays.asList() : Arrays.asList("1 {\"msg\":\"" + outcome[3] + "\"}"), payResults);
        }
        payResults.clear();
        // With no adapter there is no plugin to report for, so the result is dropped.
        IAPYSDK.mAdapter = null;
        new YSDKCallback().OnPayNotify(new PayRet());
        assertTrue(payResults.isEmpty());
    }

    @Test
    public void antiAddictionNoticeReachesTheGameAndYsdkHearsTheGameStartAndEnd() {
        guestLogin();
        YSDKCore.playAntiAddictNotice(true, "xg_work_tip", "提示", "请注意休息");
        // Code 2 carries state and isSucc: state 0 for the xg_work family, and isSucc is 0#
        // followed by the notice text.
        assertEquals("2 {\"state\":\"0\",\"isSucc\":\"0#请注意休息\"}", last(userResults));
        // The plugin also reports the notice back to YSDKCore; the game time that follows it in
        // the log is not checked.
        assertTrue(standInLogged("reportAntiAddictExecute [xg_work_tip, "));
        user.setAntiAddictStart();
        user.setAntiAddictEnd();
        assertTrue(standInLogged("setAntiAddictGameStart"));
        assertTrue(standInLogged("setAntiAddictGameEnd"));
    }

    @Test
    public void antiAddictionRuleFamiliesOfBothNotices() {
        // Maps ruleFamily to state and isSucc prefix: work gives 0, holiday 1, alltime 2; tip
        // gives 0#, noplay 1#. An unknown family reports nothing, and both notice kinds map the
        // same way.
        String[][] families = {{"xg_work_tip", "0", "0#"}, {"xg_work_noplay", "0", "1#"}, {"xg_holiday_tip", "1", "0#"},
                {"xg_holiday_noplay", "1", "1#"}, {"xg_alltime_noplaytime", "2", "0#"}, {"xg_unknown", null, null}};
        AntiAddictListener listener = (AntiAddictListener) YSDKCore.kept("setAntiAddictListener");
        for (boolean loginLimit : new boolean[]{true, false}) {
            for (String[] family : families) {
                userResults.clear();
                // Reopens the gate before each notice, since otherwise notices within a second of
                // each other are dropped.
                user.setmAntiAddictExecuteState();
                AntiAddictRet ret = new AntiAddictRet();
                ret.ruleFamily = family[0];
                ret.content = "text";
                if (loginLimit) {
                    listener.onLoginLimitNotify(ret);
                } else {
                    listener.onTimeLimitNotify(ret);
                }
                assertEquals(family[0], family[1] == null ? Arrays.asList()
                        : Arrays.asList("2 {\"state\":\"" + family[1] + "\",\"isSucc\":\"" + family[2] + "text\"}"), userResults);
            }
        }
        user.setmAntiAddictExecuteState();
        AntiAddictRet refused = new AntiAddictRet();
        // With a nonzero ret the notice is ignored, even for a known family.
        refused.ret = 1;
        refused.ruleFamily = "xg_work_tip";
        listener.onLoginLimitNotify(refused);
        assertTrue(userResults.isEmpty());
    }

    @Test
    public void antiAddictionGateDropsNoticesWithinOneSecondOfReopening() throws InterruptedException {
        YSDKCore.playAntiAddictNotice(false, "xg_work_tip", "提示", "one");
        // the first re-check always reopens: the listener's last reopening starts at 0
        YSDKCore.playAntiAddictNotice(false, "xg_work_tip", "提示", "two");
        // Arrives within a second of two's reopening, so it is dropped and only two results
        // remain.
        YSDKCore.playAntiAddictNotice(false, "xg_work_tip", "提示", "dropped");
        assertEquals(2, userResults.size());
        assertTrue(last(userResults).endsWith("0#two\"}"));
        // Reopening by hand lets three through; four arrives a full second later, so it passes
        // without a reset.
        user.setmAntiAddictExecuteState();
        YSDKCore.playAntiAddictNotice(false, "xg_work_tip", "提示", "three");
        Thread.sleep(1000);
        YSDKCore.playAntiAddictNotice(false, "xg_work_tip", "提示", "four");
        assertEquals(4, userResults.size());
        assertTrue(last(userResults).endsWith("0#four\"}"));
    }

    @Test
    public void relationQueryLogsTheFirstPersonOrThatThereIsNone() {
        // Before login YSDKCore answers with no persons, which the callback logs as bad; after
        // login the single person's open_id is logged.
        YSDKApi.queryUserInfo(ePlatform.QQ, new YSDKCallback());
        assertTrue(last(log("UserYSDK")).endsWith("relationRet.persons is bad"));
        guestLogin();
        YSDKApi.queryUserInfo(ePlatform.QQ, new YSDKCallback());
        assertTrue(last(log("UserYSDK")).contains("\nopen_id: " + IAPYSDK.open_id + "\n"));
    }

    @Test
    public void wakeupIsLoggedByItsFlag() {
        // Each wake-up flag logs its own line; 3302 logs the platform number, which is the ordinal
        // plus 1, so QQ gives 2.
        String[][] flags = {{"3303", "diff account"}, {"3301", "need login"}, {"3302", "platform:2"}, {"3000", "logout"}};
        for (String[] flag : flags) {
            YSDKCore.playWakeup(ePlatform.QQ, Integer.parseInt(flag[0]), "wake");
            assertEquals(flag[1], last(log("UserYSDK")));
        }
    }

    @Test
    public void crashReportGetsTheExtraMessageAndNoData() {
        // The extra message carries today's date, so the test builds the date the same way; "no
        // extra data" requires OnCrashExtDataNotify to return null.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        YSDKCore.playCrash();
        assertTrue(standInLogged("crash report [new Upload extra crashing message for bugly on " + today));
        assertTrue(last(log(YSDKCore.TAG)).endsWith(", no extra data]"));
    }

    @Test
    public void facadeForwardsEachCallInItsOrderAndReturnsTheCoreAnswer() {
        // Signs in as a guest so the pay calls find a record, and isVisitorState stays true until
        // switchUser(true) drops that record.
        guestLogin();
        List<PayRet> pays = new ArrayList<PayRet>();
        PayListener listener = pays::add;
        PayItem item = new PayItem();
        byte[] hash = {1, 2};
        UserLoginRet record = YSDKApi.getLoginRecord();
        assertEquals(record.pf, YSDKApi.getPf());
        assertEquals(record.pf_key, YSDKApi.getPfKey());
        assertTrue(YSDKApi.isVisitorState());
        assertEquals(Build.MODEL, YSDKApi.getDeviceModel());
        // getQImei36 keeps the first 32 characters of getQImei, a UUID without dashes, and appends
        // four zeros.
        assertEquals(YSDKApi.getQImei().substring(0, 32), YSDKApi.getQImei36().substring(0, 32));
        assertTrue(YSDKApi.getPayProductId(true, item, "ts", "cts").startsWith("async-ts-cts-"));
        List<Integer> certification = new ArrayList<Integer>();
        YSDKApi.queryCertification(rect -> certification.add(rect.code));
        assertEquals(Arrays.asList(0), certification);
        for (String info : new String[]{YSDKApi.getChannelId(), YSDKApi.getRegisterChannelId(), YSDKApi.getVersion(),
                YSDKApi.getPlatformAppVersion(ePlatform.QQ)}) {
            assertFalse(info.isEmpty());
        }
        assertTrue(YSDKApi.isPlatformInstalled(ePlatform.WX));
        assertFalse(YSDKApi.isCloudEnv());
        YSDKApi.init(true);
        YSDKApi.setAntiAddictLogEnable(true);
        YSDKApi.setNotchSupport(true);
        YSDKApi.showDebugIcon(activity);
        YSDKApi.setScreenCapturer(null);
        YSDKApi.sendConfigRequest();
        // Without a listener argument, the query uses the kept user listener, which is why
        // YSDKCallback appears in its log line.
        YSDKApi.queryUserInfo(ePlatform.Guest);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("level", "3");
        YSDKApi.reportEvent("levelUp", params, true);
        YSDKApi.reportGameRoleInfo("zone", "role", "name", "9", 1L, 2L, 3L, null);
        // Each of the five pay calls posts one answer to the listener, so five answers arrive
        // after idle().
        YSDKApi.buyGoods(new PayBuyGoodsPara(), listener);
        YSDKApi.buyGoods(true, "offer", item, "meta", hash, "zone", "assist", listener);
        YSDKApi.buyGoods("goods", "token", hash, "confirm", listener);
        YSDKApi.buyGoods("goods", "token", true, hash, "confirm", listener);
        YSDKApi.recharge("goods", "6", true, hash, "params", listener);
        idle();
        assertEquals(5, pays.size());
        // switchUser returns its argument; only true clears the record, which ends the guest
        // state.
        assertFalse(YSDKApi.switchUser(false));
        assertTrue(YSDKApi.switchUser(true));
        assertFalse(YSDKApi.isVisitorState());

        // Arrays.deepToString prints the hash as [1, 2]; the buyGoods that takes the flag first
        // reaches the core with it after the hash, and the buyGoods without a flag reaches it with
        // false.
        for (String call : new String[]{"init [true]", "setAntiAddictLogEnable [true]", "setNotchSupport [true]",
                "showDebugIcon [android.app.Activity", "setScreenCapturer [null]", "sendConfigRequest []",
                "queryUserInfo [Guest, org.cocos2dx.plugin.YSDKCallback", "reportEvent [levelUp, {level=3}, true]",
                "reportGameRoleInfo [zone, role, name, 9, 1, 2, 3, null]",
                "buyGoods [com.tencent.ysdk.module.pay.PayBuyGoodsPara",
                "buyGoods [offer, " + item + ", meta, [1, 2], true, zone, assist, " + listener + "]",
                "buyGoods [goods, token, false, [1, 2], confirm, " + listener + "]",
                "buyGoods [goods, token, true, [1, 2], confirm, " + listener + "]",
                "recharge [goods, 6, true, [1, 2], params, " + listener + "]"}) {
            assertTrue(call, standInLogged(call));
        }
    }
}
