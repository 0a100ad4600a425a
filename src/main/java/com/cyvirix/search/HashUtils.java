/*
 * Helpers for hex-encoding a message digest and for a file download passed through to HttpUtils.
 */
package com.cyvirix.search;

import com.cyvirix.support.HttpUtils;
import com.cyvirix.support.ProgressListener;

import java.io.File;
import java.io.IOException;
import java.security.MessageDigest;

public class HashUtils {
    /**
     * Calling digest() finishes and resets m. Each byte becomes two lowercase hex digits, so 0x0A
     * is written as "0a".
     */
    public static String toHex(MessageDigest m) {
        byte[] mdbytes = m.digest();
        StringBuilder hexString = new StringBuilder();
        for (int i = 0; i < mdbytes.length; i++) {
            if ((0xFF & mdbytes[i]) <= 0xF) {
                hexString.append("0");
            }
            hexString.append(Integer.toHexString(0xFF & mdbytes[i]));
        }
        return hexString.toString();

    }

    /**
     * Returns whatever HttpUtils.downloadToFile returns. No hash is checked here.
     */
    public static boolean verifyFile(File localFile, String url, ProgressListener callback) throws IOException {
        return HttpUtils.downloadToFile(localFile, url, callback);
    }
}
