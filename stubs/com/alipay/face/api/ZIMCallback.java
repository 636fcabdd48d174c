// Stand-in for the Alipay face-verification SDK: receives the verification's result.
package com.alipay.face.api;

public interface ZIMCallback {
    boolean response(ZIMResponse response);
}
