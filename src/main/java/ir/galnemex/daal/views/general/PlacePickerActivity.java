/*
 * Base activity for screens that hand a picked place back to their caller. finishWithResult packs
 * type, title, summary and coordinates into the result Intent, or sends an empty Intent when no
 * location is given, and the close button takes that empty path. Subclasses call setupCloseMode to
 * set the page title and optionally reveal the close button.
 */
package ir.galnemex.daal.views.general;

import android.content.Intent;
import android.view.View;

import ir.galratix.app.R;
import ir.galnemex.daal.helper.ui.base.BaseActivity;
import ir.galnemex.daal.models.location.LatLng;

public class PlacePickerActivity extends BaseActivity {
    /**
     * Type codes written into the "type" result extra.
     */
    public static int TYPE_NONE = 0;
    public static int TYPE_SOURCE = 1;
    public static int TYPE_DESTINATION = 2;
    public static int REQUEST_PICK_PLACE = 1234;
    public static int REQUEST_PICK_ROUTE = 12345;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled, and for other results super is skipped too. A
        // REQUEST_PICK_PLACE result is passed on to this activity's caller unchanged before
        // finishing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_PICK_PLACE) {
                setResult(RESULT_OK, data);
                finish();
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // Setup close button mode
    protected void setupCloseMode(int title, boolean visible) {
        this.setPageTitle(title);
        if (visible) {
            this.showCloseButton();
        }
    }

    // Show and setup close button
    protected void showCloseButton() {
        // show close button
        findViewById(R.id.close_button_layout).setVisibility(View.VISIBLE);
        // setup close button
        findViewById(R.id.close_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithResult(null, null, null, TYPE_NONE);
            }
        });
    }

    protected void finishWithResult(String title, String summary, LatLng location, int type) {
        // Finish with OK status and nothing more
        if (location == null) {
            // A null location still reports RESULT_OK, so callers must check for the extras rather
            // than the result code to tell a cancel from a pick.
            setResult(RESULT_OK, new Intent());
            finish();
        }
        // Save data and send them back
        else {
            setResult(RESULT_OK, new Intent()
                    .putExtra("type", type)
                    .putExtra("title", title)
                    .putExtra("summary", summary)
                    .putExtra("latitude", location.getLatitude())
                    .putExtra("longitude", location.getLongitude()));
            finish();
        }
    }
}
