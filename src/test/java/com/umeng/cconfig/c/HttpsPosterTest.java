/*
 * Checks HttpsPoster.postWithRetry against the echoing server from GameExample.httpsServer: a 200
 * returns the posted body, another status returns null quickly, and a refused connection is
 * retried until a server appears.
 */
package com.umeng.cconfig.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpsServer;

import org.cocos2dx.plugin.GameExample;
import org.junit.Test;

import java.net.ServerSocket;
import java.util.concurrent.CompletableFuture;

public class HttpsPosterTest {

    private static String url(int port) {
        return "https://localhost:" + port + "/config";
    }

    @Test
    public void postsTheBodyAndReturnsTheAnswer() throws Exception {
        HttpsServer server = GameExample.httpsServer(0, 200);
        try {
            assertEquals("{\"a\":1}", HttpsPoster.postWithRetry(url(server.getAddress().getPort()), "{\"a\":1}"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void anotherStatusGivesNullAtOnce() throws Exception {
        HttpsServer server = GameExample.httpsServer(0, 500);
        try {
            long start = System.currentTimeMillis();
            assertNull(HttpsPoster.postWithRetry(url(server.getAddress().getPort()), "{}"));
            // The ten-second bound shows that a non-200 answer is not waited on and retried.
            assertTrue(System.currentTimeMillis() - start < 10000);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void triesAgainAfterAnException() throws Exception {
        int port;
        // Reserves a free port and closes it at once, so the first posts find nothing listening
        // and fail.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        CompletableFuture<String> answer = CompletableFuture.supplyAsync(() -> HttpsPoster.postWithRetry(url(port), "{\"b\":2}"));
        // The server starts two seconds later on that port, and the echoed body is still expected,
        // so the poster must keep retrying past that gap.
        Thread.sleep(2000);
        HttpsServer server = GameExample.httpsServer(port, 200);
        try {
            assertEquals("{\"b\":2}", answer.get());
        } finally {
            server.stop(0);
        }
    }
}
