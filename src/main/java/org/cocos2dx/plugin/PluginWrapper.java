/*
 * Keeps a static list of plugin listeners that receive forwarded activity events in the order they
 * were added, and runs work on the main thread. Nothing removes entries, so a listener added twice
 * hears each event twice, and listeners outlive the activity that added them.
 */
package org.cocos2dx.plugin;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Joins the plugins to the game's activity: the activity hands its events to the listening
 * plugins here, and the plugins run their UI work on the main thread through it.
 */
public class PluginWrapper {

    private static final List<PluginListener> listeners = new ArrayList<PluginListener>();

    public static void addListener(PluginListener listener) {
        listeners.add(listener);
    }

    // Runs at once on the main thread, so a nested call keeps its order; other threads post.
    public static void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            // Posted work runs only when the main looper drains its queue, which in the tests
            // happens at idle().
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (PluginListener listener : listeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }

    public static void onDestroy() {
        for (PluginListener listener : listeners) {
            listener.onDestroy();
        }
    }
}
