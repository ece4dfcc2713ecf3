/*
 * Loads an image from a content Uri into a Bitmap, optionally shrinking it so its longer side fits
 * a target size, re-encodes bitmaps to JPEG or PNG bytes, and finds a display name for a picked
 * image. decodeUri opens and fully decodes the stream first, then hands the result to the private
 * scaler, while the byte and name helpers stand alone.
 */
package com.teldania;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

class BitmapUtils {

    static Bitmap decodeUri(Uri selectedImage, ContentResolver cr, int finalSize)
            throws FileNotFoundException {
        Bitmap b = getBitmapWithoutScaling(selectedImage, cr);
        // A finalSize of zero means the decoded size is kept.
        if (finalSize != 0) {
            b = getBitmapScaled(b, finalSize);
        }
        return b;
    }

    private static Bitmap getBitmapScaled(Bitmap realImage, int finalSize)
            throws FileNotFoundException {
        // Scaling our bitmap to correct size
        // Images already smaller than finalSize on both sides are returned unscaled, never
        // enlarged.
        if (realImage.getWidth() < finalSize && realImage.getHeight() < finalSize) return realImage;
        float widthRatio = (float) finalSize / realImage.getWidth();
        float heightRatio = (float) finalSize / realImage.getHeight();
        // Taking the smaller ratio keeps the aspect ratio and fits both sides: a 4000x2000 image
        // with finalSize 1000 gets ratios 0.25 and 0.5, so 0.25 yields 1000x500.
        float finalRatio = Math.min(widthRatio, heightRatio);

        int newScaledWidth = Math.round(realImage.getWidth() * finalRatio);
        int newScaledHeight = Math.round(realImage.getHeight() * finalRatio);

        return Bitmap.createScaledBitmap(realImage, newScaledWidth, newScaledHeight, false);
    }

    private static Bitmap getBitmapWithoutScaling(Uri selectedImage, ContentResolver cr)
            throws FileNotFoundException {
        InputStream imStream = null;

        try {
            imStream = cr.openInputStream(selectedImage);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            throw e;
        }

        // The whole image decodes at full resolution before any scaling happens.
        Bitmap b = BitmapFactory.decodeStream(imStream);
        try {
            imStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return b;
    }

    static byte[] getBytesFromBitmap(Bitmap bitmap, int format) {
        final Bitmap.CompressFormat imageFormat;
        // Only format 1 selects JPEG; every other value falls back to PNG.
        if (format == 1) imageFormat = Bitmap.CompressFormat.JPEG;
        else imageFormat = Bitmap.CompressFormat.PNG;

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 100 is the highest setting, and PNG ignores it since it is lossless.
        bitmap.compress(imageFormat, 100, stream);
        return stream.toByteArray();
    }

    static String getImageFileName(Context context, Uri uri) {
        final String path = uri.getPath();
        // The last path segment is the fallback name, used for non-content Uris or when the query
        // yields no name.
        String fileName = new File(path).getName();
        final String[] projection = {MediaStore.Images.Media.DISPLAY_NAME};

        if (uri.toString().startsWith("content://")) {

            Cursor cursor;
            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                assert cursor != null;
                cursor.moveToFirst();
                try {
                    final String photoName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME));
                    // A null display name keeps the path-based fallback.
                    if (photoName != null) fileName = photoName;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return fileName;
    }
}
