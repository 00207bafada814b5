// Stand-in for YSDK's user listener (outside code no registry serves).
package com.tencent.ysdk.module.user;

public interface UserListener extends UserRelationListener {
    void OnLoginNotify(UserLoginRet ret);

    void OnWakeupNotify(WakeupRet ret);
}
