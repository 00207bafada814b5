/*
 * Relays user-plugin results to one game listener held in a static field; a later
 * setActionListener replaces it, and results that arrive with no listener set are dropped.
 */
package org.cocos2dx.plugin;

/**
 * Hands the user plugins' results to the game, which registers one listener for them.
 */
public class UserWrapper {

    public interface ActionListener {
        void onActionResult(InterfaceUser plugin, int code, String msg);
    }

    private static ActionListener mListener = null;

    public static void setActionListener(ActionListener listener) {
        mListener = listener;
    }

    public static void onActionResult(InterfaceUser plugin, int code, String msg) {
        if (mListener != null) {
            mListener.onActionResult(plugin, code, msg);
        }
    }
}
