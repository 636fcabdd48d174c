/*
 * Order push payload with a single field, userName, filled only by field-level parsing.
 */
package com.bralevo.bean;

/** 订单push 数据 */
public class OrderPushData {

  private String userName;

  public String getUserName() {
    return userName;
  }
}
