// Stand-in for YSDK's screen capturer type (outside code no registry serves).
package com.tencent.ysdk.module.share.impl;

public interface IScreenImageCapturer {
}
