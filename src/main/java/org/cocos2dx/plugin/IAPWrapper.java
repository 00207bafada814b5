/*
 * Relays pay results from payment plugins to one game listener held in a static field; a later
 * setPayResultListener replaces it, and results that arrive with no listener set are dropped.
 */
package org.cocos2dx.plugin;

/**
 * Hands the payment plugins' results to the game, which registers one listener for them.
 */
public class IAPWrapper {

    public interface PayResultListener {
        void onPayResult(InterfaceIAP plugin, int code, String msg);
    }

    private static PayResultListener mListener = null;

    public static void setPayResultListener(PayResultListener listener) {
        mListener = listener;
    }

    public static void onPayResult(InterfaceIAP plugin, int code, String msg) {
        if (mListener != null) {
            mListener.onPayResult(plugin, code, msg);
        }
    }
}
