/*
 * Creates the points database at schema version 1, with one table of text key and value pairs
 * seeded on creation.
 */
package jp.co.velsavex.VelsavexPoints;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * goodiapointsテーブル。作成時にkey 'goodiapoints'の行を1つ持つ
 */
public class VelsavexPointsSQLite extends SQLiteOpenHelper {
    /**
     * Column order for reads of the goodiapoints table.
     */
    public static final String[] PROJECTION_GOODIAPOINTS = {"key", "value"};

    public VelsavexPointsSQLite(Context context) {
        super(context, "velsavexpoints.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE goodiapoints (key TEXT PRIMARY KEY, value TEXT)");
        // The seeded row holds "0" as text, so points are read back as strings.
        db.execSQL("INSERT INTO goodiapoints (key, value) VALUES (?, ?)", new Object[] {"goodiapoints", "0"});
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
