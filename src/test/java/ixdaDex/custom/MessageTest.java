/*
 * Checks that Message.Start shows exactly four toasts and that the last one carries the credit
 * text, using Robolectric's toast shadow, which records every toast shown during the test.
 */
package ixdaDex.custom;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Test
    public void startShowsFourCreditToasts() {
        Message.Start(Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals("MOD By: ModMaker\n\nforum.example", ShadowToast.getTextOfLatestToast());
    }
}
