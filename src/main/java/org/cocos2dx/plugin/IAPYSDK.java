/*
 * Starts a YSDK recharge for a product and holds the sign-in details a pay answer needs in static
 * fields shared by all instances. Each constructor replaces the static activity and mAdapter, so
 * the newest instance is the one pay results name.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Context;

import com.tencent.ysdk.api.YSDKApi;

import java.util.Hashtable;

public class IAPYSDK implements InterfaceIAP {

    // Set by YSDKCallback.OnLoginNotify and read back into the pay success JSON.
    public static String payToken = null;
    public static String pf = null;
    public static String pf_key = null;
    public static String open_id = null;
    public static InterfaceIAP mAdapter = null;
    private static Activity mContext = null;

    public IAPYSDK(Context context) {
        mContext = (Activity) context;
        mAdapter = this;
    }

    /**
     * goodsToken is passed as recharge's amount; a missing key yields null.
     */
    @Override
    public void payForProduct(Hashtable<String, String> info) {
        // The result comes back later through YSDKCallback.OnPayNotify.
        YSDKApi.recharge(info.get("goodsId"), info.get("goodsToken"), false, null, info.get("params"),
                new YSDKCallback());
    }
}
