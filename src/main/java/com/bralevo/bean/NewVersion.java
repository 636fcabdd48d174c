/*
 * Holds a version string and a download url, but only url can be read back.
 */
package com.bralevo.bean;

/** 新版本 */
public class NewVersion {

  private String version;
  private String url;

  public void setVersion(String version) {
    this.version = version;
  }

  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }
}
