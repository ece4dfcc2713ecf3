/*
 * Lets a caller fetch one gallery picture as encoded bytes. pickImage keeps the listener in a
 * static field and starts this activity with the target size and format as extras. onCreate opens
 * the system picker at once, and onActivityResult decodes, encodes and reports the image, or
 * reports a cancel, before finishing. Because the listener is static, a second pickImage before
 * the result arrives replaces the first listener.
 */
package com.teldania;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.FileNotFoundException;

/**
 * Asks the gallery for a picture and hands its encoded bytes and file name to the game's listener.
 */
public class AndroidGoodiesActivity extends Activity {

    /**
     * Shared by all instances; pickImage sets it and onActivityResult reads it, so it must be set
     * before the picker returns.
     */
    private static OnTextureReceivedListener listener;

    public static class ReadData {
        public final byte[] data;

        ReadData(byte[] data) {
            this.data = data;
        }
    }

    public static void pickImage(Activity activity, OnTextureReceivedListener listener, int finalSize, int format) {
        AndroidGoodiesActivity.listener = listener;
        Intent intent = new Intent(activity, AndroidGoodiesActivity.class);
        intent.putExtra("finalSize", finalSize);
        intent.putExtra("format", format);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker may return no Intent, so a null data gives a null uri, which ends in
        // onCancel.
        final Uri uri = data == null ? null : data.getData();
        Bitmap bitmap = null;
        if (resultCode == RESULT_OK && uri != null) {
            try {
                bitmap = BitmapUtils.decodeUri(uri, getContentResolver(), getIntent().getIntExtra("finalSize", 0));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (bitmap != null) {
            byte[] bytes = BitmapUtils.getBytesFromBitmap(bitmap, getIntent().getIntExtra("format", 0));
            listener.onTextureDataReceived(new ReadData(bytes), BitmapUtils.getImageFileName(this, uri));
        } else {
            listener.onCancel();
        }
        finish();
    }
}
