/*
 * Holds four nested bindings of a search screen, plus the SearchViewModel that a subclass binds
 * through setViewModel. The constructor stores each nested binding in its public field and at once
 * registers it with setContainedBinding, which links it to this outer binding.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.view.View;

import ir.galnemex.daal.screens.search.SearchViewModel;

public abstract class SearchBinding extends ViewDataBinding {

    public final SearchBindingBase searchBar;
    public final SearchHeaderBindingBase searchFilter;
    public final SearchBarBinding searchResults;
    public final SearchBinding2 searchEmpty;
    protected SearchViewModel searchViewModel;

    /**
     * Argument order is bar, results, empty, filter, which differs from the field order above, so
     * callers must follow the parameter list.
     */
    protected SearchBinding(android.databinding.DataBindingComponent itemComponent, View view, int fieldCount
            , SearchBindingBase searchBar, SearchBarBinding searchResults, SearchBinding2 searchEmpty, SearchHeaderBindingBase searchFilter

    ) {

        super(itemComponent, view, fieldCount);

        this.searchBar = searchBar;
        this.setContainedBinding(this.searchBar);
        this.searchResults = searchResults;
        this.setContainedBinding(this.searchResults);
        this.searchEmpty = searchEmpty;
        this.setContainedBinding(this.searchEmpty);
        this.searchFilter = searchFilter;
        this.setContainedBinding(this.searchFilter);
    }

    public abstract void setViewModel(SearchViewModel searchViewModel);
}
