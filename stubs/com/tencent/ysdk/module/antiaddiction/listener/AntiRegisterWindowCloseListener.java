// Stand-in for YSDK's register window listener (outside code no registry serves).
package com.tencent.ysdk.module.antiaddiction.listener;

public interface AntiRegisterWindowCloseListener {
    void onWindowClose();
}
