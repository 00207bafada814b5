// Stand-in for YSDK's anti-addiction notice (outside code no registry serves).
package com.tencent.ysdk.module.antiaddiction.model;

public class AntiAddictRet {
    public int ret;
    public String ruleFamily;
    public String title;
    public String content;
}
