/*
 * Stands in for the game and the phone's gallery under Robolectric. pick registers a listener that
 * records what it receives in got, starts the picker, builds the started AndroidGoodiesActivity
 * from the launched Intent and feeds it a picker result. The run test takes the picture, size and
 * format from system properties and prints the outcome.
 */
package com.teldania;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import ixdaDex.custom.Message;
import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Plays the game (Unity's C# side) and the phone's gallery, which are not here:
 * mvn test -Dtest=GameExample -Dimage=PATH -Dsize=N -Dformat=F
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    /** What the game's listener got. */
    static String got;

    @Test
    public void run() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        Message.Start(game);
        // Reports how many toasts Message.Start showed and the text of the last one, read from
        // Robolectric's toast shadow.
        System.out.println("toasts: " + ShadowToast.shownToastCount() + ", last: " + ShadowToast.getTextOfLatestToast());
        String image = System.getProperty("image");
        pick(game, image == null ? null : Uri.fromFile(new File(image)), Integer.getInteger("size", 0), Integer.getInteger("format", 0));
        System.out.println(got);
    }

    /** The game asks for a picture; the gallery answers with uri, or cancels when it is null. */
    static AndroidGoodiesActivity pick(Activity game, Uri uri, int size, int format) {
        // Cleared first because got is static and shared by every call and test.
        got = "";
        AndroidGoodiesActivity.pickImage(game, new OnTextureReceivedListener() {
            public void onTextureDataReceived(AndroidGoodiesActivity.ReadData imageData, String imageName) {
                byte[] data = imageData.data;
                Bitmap b = BitmapFactory.decodeByteArray(data, 0, data.length);
                // A JPEG stream begins with byte 0xFF and a PNG stream does not, so the first byte
                // tells the two formats apart.
                got += "picked " + imageName + ": " + data.length + " bytes, " + (data[0] == (byte) 0xFF ? "JPEG" : "PNG")
                        + ", " + b.getWidth() + "x" + b.getHeight();
            }

            public void onCancel() {
                got += "cancelled";
            }
        }, size, format);
        AndroidGoodiesActivity picker = Robolectric.buildActivity(AndroidGoodiesActivity.class,
                shadowOf(game).getNextStartedActivity()).setup().get();
        // Answers the picker's own pending request; a null uri becomes RESULT_CANCELED, and the
        // Intent is still delivered, with no data.
        shadowOf(picker).receiveResult(shadowOf(picker).peekNextStartedActivityForResult().intent,
                uri == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, new Intent().setData(uri));
        return picker;
    }
}
