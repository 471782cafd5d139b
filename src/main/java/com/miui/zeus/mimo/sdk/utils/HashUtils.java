/*
 * Static hashing helpers: a non-negative 32-bit MurmurHash3 over a byte prefix, MD5 and SHA
 * digests of strings, byte arrays and files, hex formatting, and URL-safe Base64 of SHA-256. File
 * digests stream the file through a MessageDigest in fixed-size buffers. Results are then
 * formatted either by toHexString (lowercase, via toHex) or by String.format (uppercase,
 * zero-padded). Failures are logged or swallowed and come back as null or an empty string instead
 * of being thrown. The only fields are constants, so no state is shared between calls.
 */
package com.miui.zeus.mimo.sdk.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.miui.zeus.mimo.sdk.utils.io.FileHelper;
import com.miui.zeus.mimo.sdk.utils.io.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtils {
    public static final int SEED = 131;
    public static final String TAG = "HashUtils";
    public static final String[] HEX_DIGITS = {
            "0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
            "a", "b", "c", "d", "e", "f"
    };

    /**
     * Hashes only the first length bytes of data, so length must not exceed data.length. For
     * example, length 7 gives one 4-byte block (bytes 0 to 3) and a 3-byte tail (bytes 4 to 6).
     */
    public static int murmurHash3(byte[] data, int length, int seed) {
        final int mixConst1 = 0xCC9E2D51;
        final int mixConst2 = 0x1B873593;
        int h1 = seed;
        int roundedEnd = length & 0xFFFFFFFC;  //向下对齐
        //4字节分批
        for (int i = 0; i < roundedEnd; i += 4) {
            // The top byte needs no 0xFF mask, because shifting left by 24 pushes its
            // sign-extension bits out of the int.
            int k1 = (data[i] & 0xFF) | ((data[i + 1] & 0xFF) << 8)
                    | ((data[i + 2] & 0xFF) << 16) | (data[i + 3] << 24);//小端
            k1 *= mixConst1;
            // Rotates k1 left by 15 bits.
            k1 = (k1 >>> 17) | (k1 << 15);
            k1 *= mixConst2;

            h1 ^= k1;
            // Rotates h1 left by 13 bits.
            h1 = (h1 >>> 19) | (h1 << 13);
            h1 = h1 * 5 + 0xE6546B64;
        }
        // tail（最后一步）
        int k1 = 0;
        // Each case falls through to the next one, so a 3-byte tail also adds bytes 2 and 1. A
        // remainder of 0 skips the tail mixing entirely.
        switch (length & 0x03) { //表示与3位（0011）相与，只取最后两位，即可得到余数。
            case 3:
                k1 = (data[roundedEnd + 2] & 0xFF) << 16;//第三个字节
            // fall through
            case 2:
                k1 |= (data[roundedEnd + 1] & 0xFF) << 8;//第二个字节
            // fall through
            case 1:
                k1 |= (data[roundedEnd] & 0xFF);
                k1 *= mixConst1;
                k1 = (k1 >>> 17) | (k1 << 15);
                k1 *= mixConst2;
                h1 ^= k1;
        }
        // finalization
        h1 ^= length;
        // fmix(h1)
        h1 ^= h1 >>> 16;
        h1 *= 0x85EBCA6B;
        h1 ^= h1 >>> 13;
        h1 *= 0xC2B2AE35;
        h1 ^= h1 >>> 16;
        // Clearing the sign bit keeps the result in 0..Integer.MAX_VALUE.
        return h1 & 0x7FFFFFFF;
    }

    public static String toHex(byte b) {
        int n = b;
        if (n < 0) {
            // Maps a signed byte to 0..255; for example, -1 becomes 255, which is written as "ff".
            n = 256 + n;
        }
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }

    // Upper-case MD5 hex of the file contents, or null if the file is unusable or reading fails
    public static String getMd5(File file) {
        String result = null;
        if (!FileHelper.isFileAvailable(file)) {
            return result;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] buffer = new byte[4096];
            MessageDigest digester = MessageDigest.getInstance("MD5");
            int len;
            // read returns -1 at end of file, and a zero-length read just loops again.
            while ((len = in.read(buffer)) >= 0) {
                digester.update(buffer, 0, len);
            }
            // BigInteger(1, ...) reads the digest as positive and drops its leading zero bytes, so
            // %032X pads the result back to 32 uppercase digits.
            result = String.format("%1$032X", new BigInteger(1, digester.digest()));
        } catch (Exception e) {
            LogUtils.error(TAG, "getMd5 Exception:", e);
        } finally {
            StreamUtils.closeQuietly(in);
        }
        return result;
    }

    /**
     * Returns a lowercase hex digest, or null if the file can't be opened, the algorithm is
     * unknown or reading fails.
     */
    public static final String digestFile(File f, String algorithm) {
        InputStream in = null;
        try {
            in = new FileInputStream(f);
            byte[] b = new byte[1024];
            MessageDigest digester = MessageDigest.getInstance(algorithm);
            int len = 0;
            while ((len = in.read(b)) > 0) {
                digester.update(b, 0, len);
            }
            return toHexString(digester.digest());
        } catch (FileNotFoundException e) {
            LogUtils.error(TAG, "encodeFile", e);
        } catch (NoSuchAlgorithmException e) {
            LogUtils.error(TAG, "encodeFile", e);
        } catch (IOException e) {
            LogUtils.error(TAG, "encodeFile", e);
        } finally {
            StreamUtils.closeQuietly(in);
        }
        return null;
    }

    public static String md5(String content) {
        if (content == null) {
            content = "";
        }
        // A null input hashes the same as an empty string. getBytes uses the platform default
        // charset.
        return md5(content.getBytes());
    }

    public static String md5(byte[] content) {
        String result = "";
        try {
            MessageDigest digester = MessageDigest.getInstance("MD5");
            digester.update(content);
            result = String.format("%1$032X", new BigInteger(1, digester.digest()));
        } catch (Exception e) {
        }
        // If the digest fails, the result is an empty string rather than null.
        return result.toLowerCase();
    }

    public static final String sha1File(File f) {
        // "SHA" is the standard JCA alias for SHA-1.
        return digestFile(f, "SHA");
    }

    public static final String md5File(File f) {
        return digestFile(f, "MD5");
    }

    public static final String md5OrNull(String inputString) {
        // Unlike md5(String), null or empty input returns null here instead of a hash.
        if (TextUtils.isEmpty(inputString)) return null;
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        messageDigest.update(inputString.getBytes());
        return toHexString(messageDigest.digest());
    }

    public static String toHexString(byte[] bytes) {
        StringBuffer strBuf = new StringBuffer();
        for (int i = 0; i < bytes.length; ++i) {
            strBuf.append(toHex(bytes[i]));
        }
        return strBuf.toString();
    }

    public static String sha256Base64(String inputString) {
        String digestBase64 = null;
        try {
            MessageDigest digester = MessageDigest.getInstance("SHA-256");
            // Encodes as UTF-8 explicitly, whereas the MD5 string helpers use the default charset.
            digester.update(inputString.getBytes("utf-8"));
            byte[] digest = digester.digest();
            // URL-safe Base64 without padding. A null input throws inside the try
            // and returns null.
            digestBase64 = Base64.encodeToString(digest, Base64.URL_SAFE | Base64.NO_PADDING);
        } catch (Exception e) {
            LogUtils.error(TAG, "getSha256 Exception:", e);
        }
        return digestBase64;
    }
}
