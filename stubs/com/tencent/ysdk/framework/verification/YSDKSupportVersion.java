// Stand-in for YSDK's YSDKSupportVersion annotation (outside code no registry serves).
package com.tencent.ysdk.framework.verification;

public @interface YSDKSupportVersion {
    String value();
}
