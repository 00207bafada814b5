// Stand-in for YSDK's pay listener (outside code no registry serves).
package com.tencent.ysdk.module.pay;

public interface PayListener {
    void OnPayNotify(PayRet ret);
}
