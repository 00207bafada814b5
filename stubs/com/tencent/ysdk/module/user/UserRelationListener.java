// Stand-in for YSDK's relation query listener (outside code no registry serves).
package com.tencent.ysdk.module.user;

public interface UserRelationListener {
    void OnRelationNotify(UserRelationRet relationRet);
}
