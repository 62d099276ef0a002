/*
 * Binds event sub type names to RecyclerView rows and keeps only names that have both a drawable
 * and a "sub_"-prefixed title string in EventsDialogFragment. Each bind builds a
 * SubEventItemViewModel that carries the row position. It also attaches the shared
 * AddEventsViewModel to the binding and sets the row background from that view model's selection
 * pairs. AddEventsViewModel.onItemClick later uses the row index held by the item view model to
 * look up the matching pair.
 */
package ir.galnemex.daal.screens.dashboard.dialog.events.adapter;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ir.galratix.app.R;
import ir.galnemex.daal.databinding.AddEventsBinding;
import ir.galnemex.daal.helper.ui.base.BaseActivity;
import ir.galnemex.daal.screens.dashboard.dialog.events.EventsDialogFragment;
import ir.galnemex.daal.screens.dashboard.dialog.events.subEvents.AddEventsViewModel;
import ir.galnemex.daal.screens.dashboard.dialog.events.subEvents.SubEventItemViewModel;
import ir.galnemex.navigation.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class SubEventAdapter extends RecyclerView.Adapter<SubEventAdapter.SubEventHolder> {
    private List<String> subTypes;
    private BaseActivity activity;
    private AddEventsViewModel viewModel;

    public SubEventAdapter(BaseActivity baseActivity, List<String> subTypes, AddEventsViewModel viewModel) {
        this.activity = baseActivity;
        this.viewModel = viewModel;
        loadSubTypes(subTypes);
    }

    /**
     * Copies into a new list, so the caller's list is left unchanged. A name is dropped when
     * either id is zero or negative; for example, a name with a drawable but no "sub_" string is
     * skipped.
     */
    private void loadSubTypes(List<String> subTypes) {
        this.subTypes = new ArrayList<>();
        for (String type : subTypes) {
            int typeDrawable = EventsDialogFragment.getEventDrawableId(activity, type);
            int typeTitleRes = subTypeTitleRes(activity, type);
            if (typeDrawable > 0 && typeTitleRes > 0) {
                this.subTypes.add(type);
            }
        }
    }

    @Override
    public SubEventHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_events_sub, parent, false);
        return new SubEventHolder(view);
    }

    @Override
    public void onBindViewHolder(SubEventHolder holder, int position) {
        final String subType = subTypes.get(position);
        holder.bindViewModel(new SubEventItemViewModel(position, subType, new SubEventItemViewModel.SubTypeInfoProvider() {
            @Override
            public int countOf(String subType) {
                return EventsDialogFragment.getEventDrawableId(activity, subType);
            }

            @Override
            public String titleOf(String subType) {
                // Looks up the prefixed name, so sub type "x" reads the string found for "sub_x".
                return activity.getResources().getString(
                        EventsDialogFragment.getEventStringId(activity, "sub_" + subType));
            }
        }));
        // An empty selection list means nothing has been loaded yet, so every row gets the plain
        // divider. Otherwise the pair at the same position decides whether the selected divider is
        // used.
        List<Pair<String, Boolean>> subTypeItems = viewModel.getSubTypeItems();
        if (subTypeItems.size() > 0 && subTypeItems.get(position).getSecond()) {
            holder.mainLayout.setBackgroundResource(R.drawable.divider_selected);
        } else
            holder.mainLayout.setBackgroundResource(R.drawable.divider);
    }

    @Override
    public int getItemCount() {
        return subTypes.size();
    }

    /**
     * Shared lookup of a sub type's title string id, using the same "sub_" prefix as titleOf in
     * onBindViewHolder.
     */
    public static int subTypeTitleRes(Activity activity, String subType) {
        return EventsDialogFragment.getEventStringId(activity, "sub_" + subType);
    }

    class SubEventHolder extends RecyclerView.ViewHolder {
        AddEventsBinding binding;
        LinearLayout mainLayout;

        SubEventHolder(View itemView) {
            super(itemView);
            ensureBinding();
            // The root LinearLayout is kept so onBindViewHolder can switch its background without
            // going through the binding.
            mainLayout = (LinearLayout) itemView.findViewById(R.id.ll_main);
        }

        void ensureBinding() {
            if (binding == null) {
                binding = DataBindingUtil.bind(itemView);
            }
        }

        void bindViewModel(SubEventItemViewModel viewModel) {
            if (binding != null) {
                binding.setAddEventsItem(viewModel);
                binding.setAddEventsViewModel(SubEventAdapter.this.viewModel);
            }
        }
    }
}
