/*
 * Serves a single points value through a content provider backed by a local SQLite helper. Only
 * the one registered URI is handled: query returns the row whose key is goodiapoints, and update
 * decodes the incoming value with the app name, clamps it to 0..9999 and writes it back as text.
 * Insert, delete and getType change nothing, so the row must already exist for an update to have
 * effect.
 */
package jp.co.velsavex.VelsavexPoints;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

public class VelsavexPointsProvider extends ContentProvider {
	//URI設定
    private static final String	uri			= "content://jp.co.velsavex.ProUnicycle.VelsavexPoints.provider/goodiapoints";
    private static final String	authority	= "jp.co.velsavex.ProUnicycle.VelsavexPoints.provider";
    public static final Uri		CONTENT_URI	= Uri.parse(uri);
    //定数
    private static final String appName = "ProUnicycle";
    //SQL用
    public static final String SELECTION = null;
	public static final String[] SELECTION_ARGS = null;
    public static final String SORT_ORDER = null;

    /**
     * Match code for the goodiapoints path; any other URI gives NO_MATCH, so query returns null
     * and update writes nothing.
     */
    private static int GOODIAPOINT_ID = 1;
    private static final UriMatcher uriMatcher;
    //ロガーのタグ(VelsavexPointsProvider)
	private String TAG = VelsavexPointsProvider.class.getSimpleName();
	//SQLiteオープンヘルパー
    private VelsavexPointsSQLite db = null;

	static{
		uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
		uriMatcher.addURI(
            authority,
            "goodiapoints",
            GOODIAPOINT_ID
        );
	} 

	@Override
	public boolean onCreate() {
		Log.v(TAG , "onCreate");
		//SQLiteを読み込み
		db = new VelsavexPointsSQLite(getContext());
		return true;
	}
	
	/**
	 * VelsavexPointの取得
	 */
	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		Log.v(TAG , "query()");
		Cursor c = null;
		if (uriMatcher.match(uri) == GOODIAPOINT_ID) {
			// The caller's projection, selection and sort order are ignored; the fixed projection
			// and key filter always apply.
			String where = "key='goodiapoints'";
			SQLiteDatabase sqldb = db.getWritableDatabase();
			c = sqldb.query(
                "goodiapoints",
                VelsavexPointsSQLite.PROJECTION_GOODIAPOINTS,
                where,
                null,
                null,
                null,
                null
             );
		}
		return c;
	}
	
	/**
	 * VelsavexPointの保存・更新
	 */
	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		Log.v(TAG , "update()");
		int cont = 0;
		//受け取った値を復号して数値型に変換/制限値をかける
		String decode = VelsavexPointsCrypto.decode(appName,values.getAsString("value"));
		// Decoding and parsing run before the URI check, so a value that does not decode to a
		// decimal integer throws NumberFormatException even for a non-matching URI.
		int velsavexPoints = Integer.parseInt(decode);
		velsavexPoints = limitedVelsavexPoints(velsavexPoints);
		//保存用の値を作成
		ContentValues newvalues = new ContentValues();
		newvalues.put("value", "" + velsavexPoints);
		if (uriMatcher.match(uri) == GOODIAPOINT_ID) {
			String where = "key='goodiapoints'";
			SQLiteDatabase sqldb = db.getWritableDatabase();
			// Returns the number of rows changed; with no goodiapoints row present nothing is
			// inserted and 0 is returned.
			cont = sqldb.update("goodiapoints",newvalues,where,null);
		}
		return cont;
	}
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		Log.v(TAG , "delete()");
		return 0;
	
	}
	@Override
	public String getType(Uri uri) {
		Log.v(TAG , "getType()");
		return null;
	}
	@Override
	public Uri insert(Uri uri, ContentValues values) {
		Log.v(TAG , "insert()");
		return null;
	}
	/**
	 * Clamps to 0..9999 inclusive: -5 becomes 0, 9999 stays, and 12000 becomes 9999, saved as
	 * "9999".
	 */
	private int limitedVelsavexPoints(int points) { 
		if (points >= 9999) { 
			points = 9999; 
		} else if(points <= 0){
			points = 0;
		}
		return points;
	}
}
