// Stand-in for YSDK's YSDKDescription annotation (outside code no registry serves).
package com.tencent.ysdk.framework.verification;

public @interface YSDKDescription {
    String value();
}
