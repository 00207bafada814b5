// Stand-in for YSDK's PayBuyGoodsPara (outside code no registry serves).
package com.tencent.ysdk.module.pay;

public class PayBuyGoodsPara {
}
