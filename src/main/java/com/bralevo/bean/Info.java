/*
 * Quote for one instrument, stored as the value type of QueryQuoteMap.data. Example's quote JSON
 * shows one in full, keyed by its contract code. Prices are floats, while dates, spreads and
 * colours are kept as text exactly as received.
 */
package com.bralevo.bean;

/** 品种行情 */
public class Info {

  private String contract;
  private String createDate;
  /**
   * high, low, open and preClose are floats with about seven significant digits, which is enough
   * for a price like 6.8765.
   */
  private float high;
  private float low;
  private String newDate;
  private float open;
  private float preClose;
  private String productName;
  /**
   * quote carries the price that Example varies between its two updates, 6.8700 then 6.8765.
   */
  private float quote;
  private float yQuote;
  private String priceSpace;
  private String priceSpaceRate;
  private String priceColor;
  private String changePriceColor;
  private String org;
  /**
   * closeDate and openDate have getters but no setters. Only parsing that writes fields directly
   * can fill them; otherwise they stay null.
   */
  private String closeDate;
  private String openDate;

  public String getContract() {
    return contract;
  }

  public void setContract(String contract) {
    this.contract = contract;
  }

  public String getCreateDate() {
    return createDate;
  }

  public void setCreateDate(String createDate) {
    this.createDate = createDate;
  }

  public float getHigh() {
    return high;
  }

  public void setHigh(float high) {
    this.high = high;
  }

  public float getLow() {
    return low;
  }

  public void setLow(float low) {
    this.low = low;
  }

  public String getNewDate() {
    return newDate;
  }

  public void setNewDate(String newDate) {
    this.newDate = newDate;
  }

  public float getOpen() {
    return open;
  }

  public void setOpen(float open) {
    this.open = open;
  }

  public float getPreClose() {
    return preClose;
  }

  public void setPreClose(float preClose) {
    this.preClose = preClose;
  }

  public String getProductName() {
    return productName;
  }

  public void setProductName(String productName) {
    this.productName = productName;
  }

  public float getQuote() {
    return quote;
  }

  public void setQuote(float quote) {
    this.quote = quote;
  }

  public float getyQuote() {
    return yQuote;
  }

  public void setyQuote(float yQuote) {
    this.yQuote = yQuote;
  }

  public String getPriceSpace() {
    return priceSpace;
  }

  public void setPriceSpace(String priceSpace) {
    this.priceSpace = priceSpace;
  }

  public String getPriceSpaceRate() {
    return priceSpaceRate;
  }

  public void setPriceSpaceRate(String priceSpaceRate) {
    this.priceSpaceRate = priceSpaceRate;
  }

  public String getPriceColor() {
    return priceColor;
  }

  public void setPriceColor(String priceColor) {
    this.priceColor = priceColor;
  }

  public String getChangePriceColor() {
    return changePriceColor;
  }

  public void setChangePriceColor(String changePriceColor) {
    this.changePriceColor = changePriceColor;
  }

  public String getOrg() {
    return org;
  }

  public void setOrg(String org) {
    this.org = org;
  }

  public String getCloseDate() {
    return closeDate;
  }

  public String getOpenDate() {
    return openDate;
  }
}
