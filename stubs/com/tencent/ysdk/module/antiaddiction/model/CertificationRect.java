// Stand-in for YSDK's certification query answer (outside code no registry serves).
package com.tencent.ysdk.module.antiaddiction.model;

public class CertificationRect {
    public final int code;
    public final String msg;

    public CertificationRect(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
