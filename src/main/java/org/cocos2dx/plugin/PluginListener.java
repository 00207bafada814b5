/*
 * Activity events as plugins receive them; PluginWrapper forwards only onActivityResult and
 * onDestroy, calls every listener in the order added, and drops the boolean returned by
 * onActivityResult.
 */
package org.cocos2dx.plugin;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Lifecycle and input events of the game's activity, handed on by PluginWrapper to each plugin
 * that listens.
 */
public interface PluginListener {

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    void onNewIntent();

    void onRestart();

    void dispatchTouchEvent(MotionEvent ev);

    void onBackPressed();

    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean onKeyUp(int keyCode, KeyEvent event);
}
