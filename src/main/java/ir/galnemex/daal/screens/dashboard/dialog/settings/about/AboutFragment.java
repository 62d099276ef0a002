/*
 * Shows the about screen: a list of four contact entries, each with an icon. A tap on an entry
 * logs an analytics event under that entry's key and then opens the entry's target. The support
 * entry goes through SupportLauncher. Every other entry opens its URL with a view intent. The
 * analytics field is set from outside the fragment, and it must be set before the first tap.
 */
package ir.galnemex.daal.screens.dashboard.dialog.settings.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import dagger.android.support.DaggerFragment;

import ir.galratix.app.R;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.support.SupportLauncher;
import ir.galnemex.daal.helper.ListIconAdapter;

public class AboutFragment extends DaggerFragment {
    protected AnalyticsTracker analytics;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.about_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupConnectionList();
    }

    /**
     * Called from onViewCreated, after onCreateView has inflated the layout, so getView() already
     * returns the inflated root here.
     */
    private void setupConnectionList() {
        // keys, urls, labels and the icon array are parallel by position. The click position i
        // indexes keys and urls, so all four must keep the same length and order.
        String[] keys = {"about_web", "about_email", "about_channel", "about_support"};
        String[] urls = {"http://site.example", "mailto:info@site.example", "http://t.me/examplechannel", "http://t.me/ExampleHelp"};
        String[] labels = {"www.site.example", "info@site.example", "@ExampleChannel", "@ExampleHelp"};
        ListIconAdapter adapter = new ListIconAdapter(getActivity(), labels, new int[]{R.drawable.web, R.drawable.email, R.drawable.telegram, R.drawable.support});
        ListView connectionList = (ListView) getView().findViewById(R.id.connection_list);
        connectionList.setAdapter(adapter);
        connectionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Each tap sends the same key to both analytics services, and it does so before
                // any navigation starts.
                analytics.logFirebaseEvent(keys[i]);
                analytics.logAmplitudeEvent(keys[i]);

                // The support entry is found by comparing its URL text. If that entry in urls
                // changes without this literal, the tap falls through to a plain view intent
                // instead of SupportLauncher.
                if (urls[i].equals("http://t.me/ExampleHelp")) {
                    SupportLauncher.openSupport(getActivity());
                } else {
                    Intent openUrl = new Intent(Intent.ACTION_VIEW);
                    openUrl.setData(Uri.parse(urls[i]));
                    startActivity(openUrl);
                }
            }
        });
    }
}
