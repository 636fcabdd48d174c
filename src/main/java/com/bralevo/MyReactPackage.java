/*
 * Each createNativeModules call builds a fresh MyNativeModule bound to the given context and
 * returns it as the only element. The list from singletonList cannot be changed.
 */
package com.bralevo;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

/**【把 MyNativeModule 交给 RN 宿主】*/
public class MyReactPackage implements ReactPackage {

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Collections.singletonList(new MyNativeModule(reactContext));
  }
}
