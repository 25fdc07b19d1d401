/*
 * Computes the MD5 digest of text or bytes and renders it as 32 lowercase hex characters. md5
 * fixes the charset to UTF-8 and calls md5WithCharset, which encodes the string and hands the
 * bytes to md5Hex. All methods are static and share only the digit table.
 */
package com.garvinex.common.digest;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

/**
 * Md5摘要工具类,实现对String的md5，方法本身是无状态的
 */
public class Md5Util {
    /**
     * Index n, from 0 to 15, yields the lowercase hex character for a nibble of value n.
     */
    static final char HEX_DIGITS[] = {'0', '1', '2', '3', '4', '5',
            '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String md5(String src) {
        return md5WithCharset(src, "UTF-8");
    }

    public static String md5WithCharset(String src, String charset) {
        // Null or empty text and a null charset name are rejected before encoding. An unknown
        // charset name fails in getBytes and is rethrown below as IllegalArgumentException.
        if (null == src || src.length() == 0 || null == charset)
            throw new IllegalArgumentException(
                    "String or charset to encript cannot be null or zero length");
        try {
            byte bs[] = src.getBytes(charset);
            return md5Hex(bs);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String md5Hex(byte[] src) {
        // Any exception in this block, such as a missing MD5 provider, is rethrown wrapped in
        // IllegalArgumentException.
        try {
            MessageDigest md5Digest = MessageDigest.getInstance("MD5");
            md5Digest.update(src);
            byte[] digest = md5Digest.digest();
            char result[] = new char[32];
            int k = 0;
            // Each of the 16 digest bytes fills two slots, high nibble first. For byte 0xA5 (-91),
            // widening to int gives 0xFFFFFFA5, so the mask after >>> 4 is needed to get 0xA; the
            // output is 'a' then '5'.
            for (int i = 0; i < 16; i++) {
                byte b = digest[i];
                result[k++] = HEX_DIGITS[b >>> 4 & 0xf];
                result[k++] = HEX_DIGITS[b & 0xf];
            }
            return new String(result);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

}
