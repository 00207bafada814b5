/*
 * Payment contract; results return through IAPWrapper, not as return values.
 */
package org.cocos2dx.plugin;

import java.util.Hashtable;

/**
 * A payment plugin as the game sees it.
 */
public interface InterfaceIAP {

    void payForProduct(Hashtable<String, String> info);
}
