/*
 * Exercises the points provider through the ContentResolver the way another app would: a query
 * yields the stored points as text, and an update carries an encoded number that the provider
 * clamps or rejects.
 */
package jp.co.velsavex.VelsavexPoints;

import static jp.co.velsavex.VelsavexPoints.VelsavexPointsProvider.CONTENT_URI;
import static org.junit.Assert.*;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Another app's reads and updates through the ContentResolver. */
@RunWith(RobolectricTestRunner.class)
public class VelsavexPointsProviderTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    private final Uri other = Uri.parse("content://jp.co.velsavex.ProUnicycle.VelsavexPoints.provider/other");

    /** Sends points encoded as the company's apps do: each UTF-8 byte XOR-ed with the app name's, in Base64. */
    private int update(Uri uri, String points) {
        byte[] data = points.getBytes(StandardCharsets.UTF_8);
        byte[] key = "ProUnicycle".getBytes(StandardCharsets.UTF_8);
        for (int i = 0; i < data.length; i++) {
            data[i] ^= key[i % key.length];
        }
        ContentValues values = new ContentValues();
        // DEFAULT encoding ends with a newline, which Base64 decoding skips.
        values.put("value", Base64.encodeToString(data, Base64.DEFAULT));
        return resolver.update(uri, values, null, null);
    }

    private String points() {
        Cursor cursor = resolver.query(CONTENT_URI, null, null, null, null);
        // The points live in the first row.
        cursor.moveToFirst();
        return cursor.getString(cursor.getColumnIndex("value"));
    }

    @Test
    public void updatedPointsAreReadBack() {
        assertEquals("0", points());
        // The return value is the count of updated rows.
        assertEquals(1, update(CONTENT_URI, "120"));
        assertEquals("120", points());
    }

    @Test
    public void pointsAreClampedAndOtherUrisIgnored() {
        update(CONTENT_URI, "12000");
        // Out-of-range values are clamped to 9999 or 0, not rejected.
        assertEquals("9999", points());
        update(CONTENT_URI, "-5");
        assertEquals("0", points());
        try {
            // The provider lets the NumberFormatException from a non-numeric value reach the
            // caller.
            update(CONTENT_URI, "12a");
            fail();
        } catch (NumberFormatException expected) {
        }
        // Paths the provider does not serve give a null cursor and zero updated rows.
        assertNull(resolver.query(other, null, null, null, null));
        assertEquals(0, update(other, "5"));
    }
}
