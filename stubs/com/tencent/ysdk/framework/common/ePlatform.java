// Stand-in for YSDK's platform enum (outside code no registry serves).
package com.tencent.ysdk.framework.common;

public enum ePlatform {
    Guest, QQ, WX
}
