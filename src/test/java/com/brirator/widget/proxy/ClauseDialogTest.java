/*
 * Launches MainActivity directly, without TestSupport, after removing the stored acceptance key,
 * then steps through the consent dialog. The privacy link opens an in-app page that has a back
 * button. Cancel finishes the activity. Submit keeps the acceptance, so a later launch shows no
 * dialog.
 */
package com.brirator.widget.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.brirator.core.util.SharedPreferencesUtils;
import com.brirator.sdkcore.R;
import com.nordavo.anchor.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.StandInServer;

/** The consent notice: shown at start until accepted; refusing ends the activity. */
@RunWith(RobolectricTestRunner.class)
public class ClauseDialogTest {

    private static MainActivity launch() {
        // setup() takes the activity through create, start and resume, so the dialog is already
        // showing when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void shownUntilAccepted_linkOpensPage_refusalFinishes() {
        StandInServer.start();
        SharedPreferencesUtils.remove("userAllowProxys");
        MainActivity refused = launch();
        View decor = refused.getWindow().getDecorView();
        TextView message = decor.findViewById(R.id.clause_message);
        // Finds where the link text starts in the message and clicks the ClickableSpan covering
        // its first character.
        int at = message.getText().toString().indexOf("《隐私政策》");
        ((Spanned) message.getText()).getSpans(at, at + 1, ClickableSpan.class)[0].onClick(message);
        WebView page = decor.findViewById(R.id.clauseproxy_wv);
        assertEquals("http://127.0.0.1:18765/ly/agreement/private", shadowOf(page).getLastLoadedUrl());
        decor.findViewById(R.id.clauseproxy_back).performClick();
        // The back control removes the page view from the decor.
        assertNull(decor.findViewById(R.id.clauseproxy_wv));

        decor.findViewById(R.id.clause_cancle).performClick();
        assertTrue(refused.isFinishing());
        // Cancelling also removes the dialog's views.
        assertNull(decor.findViewById(R.id.clause_message));

        // a refusal asks again on the next start; an acceptance is kept
        MainActivity accepted = launch();
        accepted.getWindow().getDecorView().findViewById(R.id.clause_submit).performClick();
        assertFalse(accepted.isFinishing());
        // A third launch, after acceptance, shows no submit button.
        assertNull(launch().getWindow().getDecorView().findViewById(R.id.clause_submit));
    }
}
