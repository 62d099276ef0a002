/*
 * Shows one row for home and one for work. Each row is either the stored place or a prompt to set
 * one when nothing is stored. Tapping either row finishes with RESULT_OK and a START_SEARCH_TAG
 * extra naming which place to set. The rows are rebuilt on create and on restart, and
 * homeWorkStore must be injected first.
 */
package ir.galnemex.daal.views.favorite;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.components.bookmarks.PlacesStore;
import ir.galnemex.daal.utils.ScreenUtils;
import ir.galnemex.daal.helper.ui.ViewUtils;
import ir.galnemex.daal.models.bookmarks.Labeled;
import ir.galnemex.daal.views.general.PlacePickerActivity;

public class HomeWorkPage extends PlacePickerActivity {

    protected PlacesStore homeWorkStore;

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_home_work);
        populateOptions();
    }

    /**
     * 2 means home and 3 means work, matching the values passed to createOptionItem. Any other
     * value does nothing.
     */
    private void handleChoice(int uiChoice) {
        switch (uiChoice) {
            case 2:
                setResult(RESULT_OK, new Intent().putExtra("START_SEARCH_TAG", "START_SEARCH_SET_HOME"));
                finish();
                break;
            case 3:
                setResult(RESULT_OK, new Intent().putExtra("START_SEARCH_TAG", "START_SEARCH_SET_WORK"));
                finish();
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Rebuilds after returning, so a newly stored home or work replaces its prompt row.
        populateOptions();
    }

    private void populateOptions() {
        setUpTitle(R.string.home_and_work);
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.main_layout);
        mainLayout.setBackgroundColor(Color.WHITE);
        // Clearing first prevents duplicate rows when populateOptions runs again on restart.
        mainLayout.removeAllViews();
        Labeled home = homeWorkStore.getHome();
        if (home != null)
            mainLayout.addView(createOptionItem(R.drawable.autocomplete_home, home.getTitle(), home.getDescription(), 2, false));
        else
            mainLayout.addView(createOptionItem(R.drawable.autocomplete_home, getString(R.string.set_home_address), null, 2, true));

        Labeled work = homeWorkStore.getWork();
        // A missing work place shows a prompt that, unlike home, also has a description line.
        if (work != null)
            mainLayout.addView(createOptionItem(R.drawable.autocomplete_work, work.getTitle(), work.getDescription(), 3, false));
        else
            mainLayout.addView(createOptionItem(R.drawable.autocomplete_work, getString(R.string.set_work_address), getString(R.string.set_work_address_description), 3, true));
    }

    /**
     * important marks a prompt row: its title and description are blue and the edit button stays
     * hidden. Otherwise the description is dark gray and the edit button is shown.
     */
    public View createOptionItem(int iconDrawable, String title, String description, final int uiChoice, final boolean important) {

        View view = ViewUtils.inflateView(this, R.layout.layout_home_work_item);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleChoice(uiChoice);
            }
        });
        ((ImageView) view.findViewById(R.id.icon_image_view)).setImageResource(iconDrawable);
        TextView titleTextView = (TextView) view.findViewById(R.id.title_text_view);
        if (important)
            titleTextView.setTextColor(ScreenUtils.getColor(getApplicationContext(), R.color.textColorBlue));
        titleTextView.setText(title);

        // A null description leaves the description view in its layout state; only a non-null one
        // is colored and shown.
        if (description != null) {
            TextView descriptionTextView = ((TextView) view.findViewById(R.id.description_text_view));
            if (important)
                descriptionTextView.setTextColor(ScreenUtils.getColor(getApplicationContext(), R.color.textColorBlue));
            else
                descriptionTextView.setTextColor(ScreenUtils.getColor(getApplicationContext(), R.color.textColorDarkGray));

            descriptionTextView.setVisibility(View.VISIBLE);
            descriptionTextView.setText(description);
        }

        if (!important)
            ((ImageView) view.findViewById(R.id.edit_button)).setVisibility(View.VISIBLE);

        return view;
    }

}
