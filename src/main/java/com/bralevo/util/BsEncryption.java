/*
 * Encrypts text with AES in ECB mode with PKCS5 padding under a fixed key and returns Base64
 * without line breaks. UTF-8 is named for both key and text, so the bytes do not depend on the
 * platform's default charset.
 */
package com.bralevo.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/** 订单加密：AES，结果为 Base64 文本 */
public class BsEncryption {

  private static final String KEY = "YOUR_ORDER_ENCRYPT_KEY";

  public static String encrypt(String text) throws UnsupportedEncodingException, IllegalBlockSizeException,
          InvalidKeyException, BadPaddingException, NoSuchAlgorithmException, NoSuchPaddingException {
    Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
    // AES takes a 16-byte key: the key's UTF-8 bytes, cut or padded with zeros.
    cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(KEY.getBytes("UTF-8"), 16), "AES"));
    // Padding always adds 1 to 16 bytes. A 5-byte text becomes 16 bytes, or 24 Base64 characters,
    // and a 16-byte text becomes 32 bytes, or 44 characters.
    return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
  }
}
