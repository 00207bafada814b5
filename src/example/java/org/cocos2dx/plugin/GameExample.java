/*
 * Runs the whole plugin flow once under Robolectric and prints each step, so a reader can follow
 * the order the game uses. It builds a set-up activity, the start-up helper and both plugins, and
 * registers printing listeners on UserWrapper and IAPWrapper. Then it pays, starts YSDK, signs in
 * three ways, pays again, plays notices, a wake-up and a crash through YSDKCore, forwards activity
 * events and logs out. YSDKCore posts sign-in and pay answers to the main looper, where they run
 * only when idle() drains it, so each such call is followed by idle(). It ends with one post to a
 * local HTTPS server.
 */
package org.cocos2dx.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.framework.dynamic.YSDKCore;
import com.umeng.cconfig.c.HttpsPoster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.Hashtable;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Plays the game and its activity: creates the plugins, registers the game's listeners and goes
 * through every job once. YSDK's answers come later on the main looper, so the looper is idled
 * after each call that YSDK answers.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void playTheGame() throws Exception {
        // Sends the android.util.Log output that Robolectric captures to standard out, so
        // YSDKCore's log lines appear between the GAME lines.
        ShadowLog.stream = System.out;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new PluginOnCreateHelp(activity);
        UserYSDK user = new UserYSDK(activity);
        IAPYSDK iap = new IAPYSDK(activity);
        // Each wrapper keeps a single static listener, so setting one again replaces the last.
        UserWrapper.setActionListener((plugin, code, msg) -> System.out.println("GAME user result: code " + code + " " + msg));
        IAPWrapper.setPayResultListener((plugin, code, msg) -> System.out.println("GAME pay result: code " + code + " " + msg));
        Hashtable<String, String> product = new Hashtable<String, String>();
        product.put("goodsId", "gems_60");
        product.put("goodsToken", "60");
        product.put("params", "zone=1");

        // No login record exists yet, so YSDKCore answers ret 1 with flag 3100, and PluginJobsTest
        // expects the game to receive a failure.
        System.out.println("GAME pays before login");
        iap.payForProduct(product);
        idle();
        System.out.println("GAME starts YSDK after the player's consent");
        // PluginJobsTest expects this call to init YSDKCore and register YSDKCallback as its user,
        // crash, anti-addiction and register-window listeners.
        user.setPowerOpen();
        System.out.println("GAME guest login");
        user.login();
        idle();
        System.out.println("GAME isLogined " + user.isLogined() + ", getLoginState " + user.getLoginState());
        System.out.println("GAME QQ login");
        user.loginQQ();
        idle();
        System.out.println("GAME WeChat login");
        user.loginWX();
        idle();
        System.out.println("GAME pays");
        iap.payForProduct(product);
        idle();
        System.out.println("GAME YSDK sends an anti-addiction notice");
        // YSDKCore calls the anti-addiction listener at once rather than posting, so no idle()
        // follows.
        YSDKCore.playAntiAddictNotice(true, "xg_work_tip", "健康游戏提示", "今天已游戏1小时，请注意休息");
        user.setAntiAddictStart();
        user.setAntiAddictEnd();
        System.out.println("GAME queries the player's relations");
        YSDKApi.queryUserInfo(ePlatform.WX, new YSDKCallback());
        System.out.println("GAME is woken up from QQ");
        YSDKCore.playWakeup(ePlatform.QQ, 3303, "another account");
        System.out.println("GAME crashes");
        YSDKCore.playCrash();
        System.out.println("GAME activity result and destroy");
        PluginWrapper.onActivityResult(10001, Activity.RESULT_OK, new Intent("share"));
        PluginWrapper.onDestroy();
        System.out.println("GAME logout");
        user.logout();
        System.out.println("GAME isLogined " + user.isLogined());

        // Port 0 lets the system pick a free port, which is read back from the server's address.
        HttpsServer server = httpsServer(0, 200);
        String url = "https://localhost:" + server.getAddress().getPort() + "/config";
        System.out.println("GAME HTTPS answer: " + HttpsPoster.postWithRetry(url, "{\"game\":\"example\"}"));
        server.stop(0);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An HTTPS server on the loopback address, with the localhost certificate of the trust store,
     * that answers every post with the given status and the body it received.
     */
    public static HttpsServer httpsServer(int port, final int status) throws Exception {
        // Both JVM properties must be set; the trust store's PKCS12 file is also loaded as the
        // server's key store, so it has to hold the localhost key.
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Reads the whole request body before answering, so the response header can carry its
            // exact length and the reply echoes exactly those bytes.
            for (int read; (read = exchange.getRequestBody().read(buffer)) != -1; ) {
                body.write(buffer, 0, read);
            }
            exchange.sendResponseHeaders(status, body.size());
            try (OutputStream out = exchange.getResponseBody()) {
                body.writeTo(out);
            }
        });
        server.start();
        return server;
    }
}
