// Stand-in for YSDK's YSDKDeprecatedVersion annotation (outside code no registry serves).
package com.tencent.ysdk.framework.verification;

public @interface YSDKDeprecatedVersion {
    String value();
}
