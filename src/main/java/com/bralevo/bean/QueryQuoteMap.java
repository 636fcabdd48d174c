/*
 * data maps a contract code such as USDCNH to its Info. code and msg have setters but no getters.
 */
package com.bralevo.bean;

import java.util.Map;

/** 行情：品种代码 -> 行情 */
public class QueryQuoteMap {

  private int code;
  private String msg;
  private Map<String, Info> data;

  public void setCode(int code) {
    this.code = code;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public Map<String, Info> getData() {
    return data;
  }

  public void setData(Map<String, Info> data) {
    this.data = data;
  }
}
