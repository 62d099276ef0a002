/*
 * Shows search results as rows bound with data binding, each row getting its result and the shared
 * SearchViewModel. Rows drop their binding when detached from the window and recreate it when
 * reattached, reapplying the last result they were given. setResults replaces the adapter's own
 * copy of the list but does not notify, so callers must call notifyDataSetChanged.
 */
package ir.galnemex.daal.screens.search;

import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ir.galratix.app.R;
import ir.galnemex.daal.databinding.SearchItemBaseBinding;

import java.util.ArrayList;
import java.util.List;

public class SearchResultsAdapter extends RecyclerView.Adapter<SearchResultsAdapter.SearchResultViewHolder> {

    private SearchViewModel viewModel;

    /**
     * The adapter's own list, never null, so getItemCount works before any results arrive.
     */
    private List<SearchResult> results = new ArrayList<>();

    public SearchResultsAdapter(SearchViewModel viewModel) {
        if (viewModel == null) {
            throw new IllegalArgumentException("Search view model should not be null");
        }
        this.viewModel = viewModel;
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_search_result_item, parent, false);
        return new SearchResultViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, int position) {
        holder.bindItem(results.get(position));
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    @Override
    public void onViewAttachedToWindow(SearchResultViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Rebinds a row whose binding was released on detach.
        holder.initBinding();
    }

    @Override
    public void onViewDetachedFromWindow(SearchResultViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.releaseBinding();
    }

    /**
     * Copies the entries, so later changes to the caller's list are not seen; null returns early
     * and keeps the old rows.
     */
    public void setResults(List<SearchResult> results) {
        if (results == null) return;

        this.results.clear();
        this.results.addAll(results);
    }

    class SearchResultViewHolder extends RecyclerView.ViewHolder {

        SearchItemBaseBinding binding;

        SearchResult item;

        SearchResultViewHolder(View itemView) {
            super(itemView);
            // Created at once so a fresh holder can be bound before it is attached.
            initBinding();
        }


        /**
         * Acts only when no binding exists; an item stored by an earlier bindItem is applied to
         * the new binding.
         */
        void initBinding() {
            if (binding == null) {
                binding = DataBindingUtil.bind(itemView);
                if (item != null) {
                    bindItem(item);
                }
            }
        }

        /**
         * Nulling the binding after unbind lets initBinding build a new one.
         */
        void releaseBinding() {
            if (binding != null) {
                binding.unbind();
                binding = null;
            }
        }

        void bindItem(SearchResult result) {
            // Stored even without a binding, so initBinding can apply it later.
            item = result;
            if (binding != null) {
                binding.setItem(result);
                binding.setViewModel(viewModel);
            }
        }
    }
}
