// Stand-in for YSDK's YSDKDeletedVersion annotation (outside code no registry serves).
package com.tencent.ysdk.framework.verification;

public @interface YSDKDeletedVersion {
    String value();
}
