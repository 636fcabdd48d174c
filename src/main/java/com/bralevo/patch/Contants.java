package com.bralevo.patch;

/** 增量更新的路径 */
public class Contants {

  /** 合并出的新 apk，在 App 的缓存目录里；MainApplication 启动时设置 */
  public static String NEW_APK_PATH;
}
