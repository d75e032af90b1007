/*
 * Gives the recommended-app fields from a snapshot of the stored "recom" text taken at
 * construction, so a download that finishes later is seen only by a new instance.
 */
package jp.co.velsavex.Advertising;

import android.content.Context;

import org.json.JSONObject;

/** おすすめアプリのJSON。前回の起動でダウンロードしたものを使う。 */
public class CheckRecomJson {
    public static String jsonUrl = "http://localhost:8080/recom.json";
    private final JSONObject json;

    public CheckRecomJson(Context context) {
        json = CheckSplSpfJson.read(context, "recom");
    }

    public boolean checkFlg() {
        // False when the key is absent.
        return json.optBoolean("flg");
    }

    /** おすすめアプリのパッケージ名 */
    public String getScheme() {
        return json.optString("scheme", null);
    }

    /** 例: 新作「Foo」登場 */
    public String getTitle() {
        return json.optString("title", null);
    }

    public String getUrl() {
        return json.optString("url", null);
    }
}
