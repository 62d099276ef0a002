/*
 * Binds a list of event types to RecyclerView rows through data binding. Each bind builds a fresh
 * EventTypeItemViewModel whose title and count come from EventsDialogFragment lookups made through
 * the adapter's activity. The binding also receives the shared EventsViewModel, so row actions can
 * reach it. A holder creates its binding in its constructor and again on attach only if it holds
 * none, and it unbinds when its row leaves the window.
 */
package ir.galnemex.daal.screens.dashboard.dialog.events.adapter;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.galratix.app.R;
import ir.galnemex.daal.databinding.EventsBinding2;
import ir.galnemex.daal.helper.ui.base.BaseActivity;
import ir.galnemex.daal.models.event.Type;
import ir.galnemex.daal.screens.dashboard.dialog.events.EventsDialogFragment;
import ir.galnemex.daal.screens.dashboard.dialog.events.mainEvents.EventTypeItemViewModel;
import ir.galnemex.daal.screens.dashboard.dialog.events.mainEvents.EventsViewModel;

import java.util.List;

public class EventTypeAdapter extends RecyclerView.Adapter<EventTypeAdapter.EventTypeHolder> {
    /**
     * The list is held by reference, so getItemCount and each bind read whatever it holds at that
     * moment.
     */
    private List<Type> types;
    private BaseActivity activity;
    private EventsViewModel viewModel;

    public EventTypeAdapter(List<Type> types, BaseActivity baseActivity, EventsViewModel viewModel) {
        this.types = types;
        this.activity = baseActivity;
        this.viewModel = viewModel;
    }

    @Override
    public EventTypeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_events, parent, false);
        return new EventTypeHolder(view);
    }

    @Override
    public void onBindViewHolder(EventTypeHolder holder, int position) {
        final Type type = getType(position);
        // A new item view model is built on every bind, and its constructor resolves the count and
        // title at once through the provider below.
        holder.bindViewModel(new EventTypeItemViewModel(type, new EventTypeItemViewModel.TypeInfoProvider() {
            @Override
            public int countOf(Type t) {
                // The count given to the item is the drawable resource id that
                // EventsDialogFragment returns for the type.
                return EventsDialogFragment.getEventDrawableIdForType(activity, t);
            }

            @Override
            public String titleOf(Type t) {
                // The title is the string resource id for the type, resolved to text through the
                // activity's resources.
                return activity.getResources().getString(
                        EventsDialogFragment.getEventStringIdForType(activity, t));
            }
        }));
    }

    @Override
    public void onViewAttachedToWindow(EventTypeHolder holder) {
        super.onViewAttachedToWindow(holder);
        holder.ensureBinding();
    }

    @Override
    public void onViewDetachedFromWindow(EventTypeHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.unbind();
    }

    @Override
    public int getItemCount() {
        return types.size();
    }

    private Type getType(int index) {
        return types.get(index);
    }

    class EventTypeHolder extends RecyclerView.ViewHolder {
        EventsBinding2 binding;

        EventTypeHolder(View itemView) {
            super(itemView);
            ensureBinding();
        }

        void ensureBinding() {
            // A binding is created only when none is held, so a later attach reuses the one made
            // in the constructor.
            if (binding == null) {
                binding = DataBindingUtil.bind(itemView);
            }
        }

        void unbind() {
            if (binding != null) {
                binding.unbind();
            }
        }

        void bindViewModel(EventTypeItemViewModel viewModel) {
            // When there is no binding, the row keeps whatever it showed before.
            if (binding != null) {
                binding.setEventsItem(viewModel);
                binding.setEventsViewModel(EventTypeAdapter.this.viewModel);
            }
        }
    }
}
