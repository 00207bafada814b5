/*
 * User-plugin contract; login results reach the game later through UserWrapper, while the getters
 * answer directly.
 */
package org.cocos2dx.plugin;

import java.util.Hashtable;

/**
 * A user plugin as the game sees it: sign-in, sign-out and the plugin's details.
 */
public interface InterfaceUser {

    void configDeveloperInfo(Hashtable<String, String> devInfo);

    void login();

    void logout();

    String getSessionID();

    boolean isLogined();

    void setDebugMode(boolean debug);

    String getPluginVersion();

    String getSDKVersion();
}
