// Stand-in for YSDK's PayItem (outside code no registry serves).
package com.tencent.ysdk.module.pay;

public class PayItem {
}
