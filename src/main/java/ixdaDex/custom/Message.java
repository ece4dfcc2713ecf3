/*
 * Builds HTML-styled credit text and shows it as long toasts; the Start entry points chain down to
 * one method that queues four toasts in turn.
 */
package ixdaDex.custom;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.widget.Toast;

public class Message {
    
    /**
     * Start, Start2 and Start3 only forward to ixdaDexCustomMessage, so calling any of them shows
     * the same toasts.
     */
    public static void Start(final Context context) {
        Start2(context);
    }

    public static void Start2(final Context context) {
        Start3(context);
    }


    public static void Start3(final Context context) {
        ixdaDexCustomMessage(context);
    }


    /**
     * Needs a usable Context to make toasts; the system queues the four toasts, so they appear one
     * after another.
     */
    public static void ixdaDexCustomMessage(final Context context) {
        // Html.fromHtml turns the bold, font and underline tags into spans, so the toast shows
        // styled text.
        Spanned Text = Html.fromHtml("<b>MOD By: <font color=yellow>ModMaker</font></b><br/><br/><font color=#BEE84E><u>forum.example</u></font>");
        Toast.makeText(context, Text, Toast.LENGTH_LONG).show();
 

        // Differs from the first text only in the name color; the next two repeat this same text.
        Spanned Text1 = Html.fromHtml("<b>MOD By: <font color=red>ModMaker</font></b><br/><br/><font color=#BEE84E><u>forum.example</u></font>");
        Toast.makeText(context, Text1, Toast.LENGTH_LONG).show();

        Spanned Text2 = Html.fromHtml("<b>MOD By: <font color=red>ModMaker</font></b><br/><br/><font color=#BEE84E><u>forum.example</u></font>");
        Toast.makeText(context, Text2, Toast.LENGTH_LONG).show();

        Spanned Text3 = Html.fromHtml("<b>MOD By: <font color=red>ModMaker</font></b><br/><br/><font color=#BEE84E><u>forum.example</u></font>");
        Toast.makeText(context, Text3, Toast.LENGTH_LONG).show();

    }
    
}
