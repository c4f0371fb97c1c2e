/*
 * Checks how LyToast builds its toast from a String and from a ready-made Spanned text, and which
 * duration each variant sets. The first call runs on a worker thread, so its toast appears only
 * after the main looper has run. The second call runs on the test thread, which Robolectric treats
 * as the main thread, so its toast can be read at once with no drain. The String is rendered as
 * HTML, while the SpannableString keeps its raw tags as plain characters.
 */
package com.brirator.widget.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The toast shows HTML-rendered text. */
@RunWith(RobolectricTestRunner.class)
public class LyToastTest {

    @Test
    public void stringIsRenderedAsHtml_spannedIsShownAsGiven() throws InterruptedException {
        final Context context = RuntimeEnvironment.getApplication();
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                LyToast.showShortTimeToast(context, "<b>Level</b> up &amp; away");
            }
        });
        worker.start();
        // join makes sure the worker's call has returned before the check, so the missing toast
        // proves the show was queued on the main looper rather than done directly.
        worker.join();
        assertNull(ShadowToast.getLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        TextView view = (TextView) toast.getView();
        assertEquals("Level up & away", view.getText().toString());
        // Characters 0 to 5 are "Level", the text inside the b tag, so exactly one StyleSpan must
        // cover that range of the rendered text.
        assertEquals(1, ((Spanned) view.getText()).getSpans(0, 5, StyleSpan.class).length);
        assertEquals(Toast.LENGTH_SHORT, toast.getDuration());
        assertNotNull(view.getBackground());

        // No looper drain is needed here, because the call is already on the main thread.
        LyToast.showLongTimeToast(context, new SpannableString("<b>as is</b>"));
        toast = ShadowToast.getLatestToast();
        assertEquals("<b>as is</b>", ((TextView) toast.getView()).getText().toString());
        assertEquals(Toast.LENGTH_LONG, toast.getDuration());
    }
}
