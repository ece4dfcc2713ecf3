/*
 * Drives the picker through GameExample.pick under Robolectric and checks the bytes, format, size
 * and name the listener receives, as well as the cancel paths and the name lookup through a
 * content provider.
 */
package com.teldania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidGoodiesActivityTest {

    private final Activity game = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Writes a 400x300 PNG to a temp file and returns its file URI, so the decode path reads a
     * real image.
     */
    private static Uri picture() throws IOException {
        File file = File.createTempFile("pic", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void pickGivesScaledJpegAndName() throws IOException {
        Uri uri = picture();
        // With finalSize 100 and format 1, the 400x300 image is scaled so its longer side is 100
        // and the 4:3 ratio is kept, which gives the 100x75 JPEG asserted below; for a file URI
        // the reported name is its last path segment.
        AndroidGoodiesActivity picker = GameExample.pick(game, uri, 100, 1);
        assertTrue(picker.isFinishing());
        assertTrue(shadowOf(picker).peekNextStartedActivityForResult().intent
                .filterEquals(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)));
        assertTrue(GameExample.got.matches("picked " + uri.getLastPathSegment() + ": \\d+ bytes, JPEG, 100x75"));
    }

    @Test
    public void fullSizeUnlessLargerPngUnlessFormatOneAndCancel() throws IOException {
        Uri uri = picture();
        // Size 0 leaves the image at 400x300 and format 0 gives PNG; size 500 is larger than both
        // sides, so the image stays 400x300, this time as JPEG.
        GameExample.pick(game, uri, 0, 0);
        assertTrue(GameExample.got.endsWith(" bytes, PNG, 400x300"));
        GameExample.pick(game, uri, 500, 1);
        assertTrue(GameExample.got.endsWith(" bytes, JPEG, 400x300"));
        // A null uri makes pick answer with RESULT_CANCELED, so no decode happens and onCancel
        // runs.
        assertTrue(GameExample.pick(game, null, 100, 1).isFinishing());
        assertEquals("cancelled", GameExample.got);
        // A file URI that does not exist makes decodeUri throw FileNotFoundException; it is
        // caught, bitmap stays null and the result is a cancel.
        GameExample.pick(game, Uri.fromFile(new File("missing.png")), 100, 1);
        assertEquals("cancelled", GameExample.got);
    }

    @Test
    public void contentUriTakesProviderDisplayName() {
        Robolectric.setupContentProvider(NameProvider.class, "pictures");
        assertEquals("shown.png", BitmapUtils.getImageFileName(game, Uri.parse("content://pictures/images/7")));
    }

    public static class NameProvider extends ContentProvider {
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Each row holds one value, so this works only if getImageFileName queries with a
            // one-column projection; MatrixCursor rejects a row whose length differs from the
            // column count.
            cursor.addRow(new Object[] {"shown.png"});
            return cursor;
        }

        public boolean onCreate() {
            return true;
        }

        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
