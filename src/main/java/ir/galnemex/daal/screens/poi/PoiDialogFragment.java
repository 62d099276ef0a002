/*
 * Shows a frameless list of point-of-interest types and reports the one the user taps to the host
 * activity. poiRepository and analyticsTracker are set through PoiDialogInjector. onCreateView
 * fills items from poiRepository and passes that same list to PoiAdapter, so a tapped position
 * indexes both. A tap logs two analytics events, passes the type to the host's PoiDialogListener
 * and closes the dialog.
 */
package ir.galnemex.daal.screens.poi;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import dagger.android.support.DaggerDialogFragment;

import ir.galratix.app.R;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.configuration.PoiManager;
import ir.galnemex.daal.models.configuration.poi.PoiType;
import ir.galnemex.daal.screens.poi2.PoiAdapter;

import java.util.ArrayList;
import java.util.List;

public class PoiDialogFragment extends DaggerDialogFragment {
    protected PoiManager poiRepository;
    protected AnalyticsTracker analyticsTracker;

    /**
     * Set in onAttach and cleared in onDetach, so it is null while the fragment is detached.
     */
    private PoiDialogListener listener;
    private List<PoiItem> items = new ArrayList<>();

    public static PoiDialogFragment showDialog(FragmentManager manager) {
        PoiDialogFragment dialog = new PoiDialogFragment();
        dialog.show(manager, "ir.galnemex.daal.screens.poi.DialogFragment");

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();

        applyWindowAnimations();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host must implement PoiDialogListener, or attaching fails with a RuntimeException.
        // The check is made on the context, while the stored listener is the activity.
        if (!(context instanceof PoiDialogListener)) {
            throw new RuntimeException(context.toString()
                    + "must implement " + PoiDialogListener.class.getSimpleName());
        }

        this.listener = (PoiDialogListener) getActivity();
    }

    @Override
    public void onDetach() {
        this.listener = null;

        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_poi, parent, false);

        setupViews(view);

        return view;
    }

    private void applyWindowAnimations() {
        if (getDialog() == null) {
            return;
        }

        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }

        window.setWindowAnimations(R.style.dialog_animation_fade);
    }

    private void setupViews(View view) {
        loadPoiTypes();

        ListView listView = view.findViewById(R.id.poi_list_view);
        View.OnClickListener onClickListener = this::onBackClicked;

        setClickListener(view, R.id.ib_back, onClickListener);
        setClickListener(view, R.id.ib_close, onClickListener);

        listView.setAdapter(new PoiAdapter(items, getActivity()));
        listView.setOnItemClickListener(this::onPoiItemClicked);
    }

    private void onBackClicked(View view) {
        dismiss();
    }

    /**
     * position comes from the adapter built on items, so it indexes that list directly. Because
     * dismiss runs after onPoiSelected, the listener hears about the selection before onDismiss.
     */
    private void onPoiItemClicked(AdapterView<?> parent, View view, int position, long id) {
        PoiItem item = items.get(position);

        analyticsTracker.logFirebaseEvent("search_poi");
        analyticsTracker.logAmplitudeEventWithString("search_poi",
                "poi_type", item.getType());

        listener.onPoiSelected(item.getType());

        dismiss();
    }

    private void loadPoiTypes() {
        // Cleared first so that rebuilding the view, which calls this again, does not add a second
        // copy of every type.
        items.clear();
        for (PoiType poiType : poiRepository.getPoiTypes()) {
            items.add(new PoiItem(poiType.getTitle(), poiType.getListIcon(), poiType.getType()));
        }
    }

    private void setClickListener(View view, int id, View.OnClickListener clickListener) {
        view.findViewById(id).setOnClickListener(clickListener);
    }

    /**
     * Notifies the listener only while attached, then closes. The back, close and item handlers
     * all come through here.
     */
    @Override
    public void dismiss() {
        if (null != listener) {
            listener.onDismiss();
        }

        super.dismiss();
    }

    public interface PoiDialogListener {
        void onPoiSelected(String poiType);

        void onDismiss();
    }
}
