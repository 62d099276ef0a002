/*
 * Opens a page or a plain Activity host through Robolectric and checks what a web page, a custom
 * toast and a list adapter put into their views: the page's loaded address and JavaScript setting,
 * the toast's text, and a row's label and icon.
 */
package ir.galnemex.daal.layouts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.helper.ListIconAdapter;
import ir.galnemex.daal.helper.MessageUtils;
import ir.galnemex.daal.views.settings.VerifySessionPage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Opens the screens, toasts and list rows of the plain layouts whose classes compile, and finds
 * the views their code looks up. pending-tests/ holds the rest until their classes compile.
 */
@RunWith(RobolectricTestRunner.class)
public class PlainLayoutsTest {

    @Test
    public void verifySessionPageLoadsTheVerifyPageWithJavaScript() {
        // setupActivity runs create, start and resume, so whatever the page loads during its
        // lifecycle has already happened.
        VerifySessionPage page = Robolectric.setupActivity(VerifySessionPage.class);

        WebView webView = page.findViewById(R.id.webView1);
        // Robolectric's WebView shadow records the last loaded URL instead of fetching it.
        assertEquals("https://verify.example/LBS/verify", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void customToastShowsTheMessageInItsLayout() {
        Activity activity = Robolectric.setupActivity(Activity.class);

        MessageUtils.showToast(activity, "saved");

        // getLatestToast returns the most recently shown toast. Its custom view must contain the
        // text_view that the message is written into.
        TextView text = ShadowToast.getLatestToast().getView().findViewById(R.id.text_view);
        assertEquals("saved", text.getText().toString());
    }

    @Test
    public void aboutListRowShowsItsLabelAndIcon() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Labels and icon ids are parallel arrays, and position 0 pairs the first entry of each.
        ListIconAdapter adapter = new ListIconAdapter(activity, new String[]{"www.site.example"},
                new int[]{android.R.drawable.ic_menu_info_details});

        // A null convertView makes the adapter inflate a fresh row.
        View row = adapter.getView(0, null, new ListView(activity));

        assertEquals("www.site.example", ((TextView) row.findViewById(R.id.txtTitle)).getText().toString());
        // A non-null drawable shows that the icon id reached the ImageView.
        assertNotNull(((ImageView) row.findViewById(R.id.imgIcon)).getDrawable());
    }
}
