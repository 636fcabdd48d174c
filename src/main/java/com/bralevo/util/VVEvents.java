/*
 * Plain event classes with public fields. EventBus chooses subscribers by event class, so each
 * event is its own type even where the fields match, as with the three K-line refresh events.
 */
package com.bralevo.util;

import com.bralevo.bean.OrderPushData;

/** EventBus 事件 */
public class VVEvents {

  /** 更新k线图 */
  public static class RefreshKLine {
    public String mSymbol;
    public int type;
  }

  /** 更新K线图弹窗 */
  public static class RefreshKLinePopupWindow {
    public String mSymbol;
    public int type;
  }

  /** 更新国际k线 */
  public static class RefreshVSKLine {
    public String mSymbol;
    public int type;
  }

  /** 显示全屏k线 */
  public static class QuoteMarketRN {
    public String mSymbol;
  }

  /** 订单push */
  public static class OrderPush {
    public OrderPushData orderPushData;
  }
}
