// Stand-in for the Alipay face-verification SDK: the verification's result.
package com.alipay.face.api;

public class ZIMResponse {
    public int code;
    public String reason;
}
