/*
 * Parses the ad settings once per launch from the "AdConfig" preferences into the static json,
 * then refreshes the stored settings and the recommendation text from the network on a separate
 * thread. The getters read only the parsed snapshot, so fresh downloads affect the next launch,
 * and CheckRecomJson reads the same preferences through read.
 */
package jp.co.velsavex.Advertising;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import org.json.JSONException;
import org.json.JSONObject;

/** 広告設定のJSON。前回の起動でダウンロードしたものを使う。 */
public class CheckSplSpfJson {
    public static String jsonUrl = "http://localhost:8080/splspf.json";
    private static JSONObject json = new JSONObject();

    /** 保存済みの設定を読み、次回の起動のために新しい設定をダウンロードする */
    static void load(final Context context) {
        // Parsed before the thread starts, so this run never depends on network timing.
        json = read(context, "splspf");
        new Thread(new Runnable() {
            public void run() {
                download(context, "splspf", jsonUrl);
                download(context, "recom", CheckRecomJson.jsonUrl);
            }
        }).start();
    }

    private static void download(Context context, String key, String url) {
        try {
            InputStream in = new URL(url).openStream();
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token; an empty body throws.
            String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            in.close();
            context.getSharedPreferences("AdConfig", Context.MODE_PRIVATE).edit().putString(key, text).commit();
        } catch (Exception e) {
            // Any failure leaves the previously stored text as it was.
            Log.d("CheckSplSpfJson", "download failed: " + url, e);
        }
    }

    /** 保存済みのJSON。無いか壊れていれば空 */
    static JSONObject read(Context context, String key) {
        try {
            return new JSONObject(context.getSharedPreferences("AdConfig", Context.MODE_PRIVATE).getString(key, "{}"));
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** "2": On-Demand広告、"3": 半々、それ以外: おすすめ */
    public static String getNewsType() {
        return json.optString("newsType", "1");
    }

    /** P: AppliPromotion、C: adcrops、I: i-mobile、無ければnull */
    public static String getWallType() {
        return json.optString("wallType", null);
    }
}
