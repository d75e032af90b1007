/*
 * Decodes points text; XOR undoes itself, so the same key loop run over plain bytes also encodes.
 */
package jp.co.velsavex.VelsavexPoints;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * アプリ間でやり取りするポイントの符号: Base64(テキストのUTF-8をkeyのバイトで順にXOR)
 */
public class VelsavexPointsCrypto {
    public static String decode(String key, String text) {
        byte[] data = Base64.decode(text, Base64.DEFAULT);
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < data.length; i++) {
            // The key repeats: 15 data bytes with a 10-byte key use key bytes 0 to 9, then 0 to 4.
            data[i] ^= keyBytes[i % keyBytes.length];
        }
        return new String(data, StandardCharsets.UTF_8);
    }
}
