/*
 * Backs a ListView with a mutable list of SideMenuItem, inflating one row layout per item and
 * binding the item to the row as its view model through data binding. The constructor keeps the
 * caller's list itself, so insertItem, addItems, clearItems and removeItem change that same list.
 * None of them call notifyDataSetChanged, so the list view redraws only when that is called
 * separately. updateListViewHeight measures one row to size a ListView so every row fits without
 * scrolling.
 */
package ir.galnemex.daal.screens.dashboard.layouts.sideMenu;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.crashlytics.android.Crashlytics;

import ir.galratix.app.R;
import ir.galnemex.daal.databinding.SideMenuItemBindingBase;

import java.util.List;

public class SideMenuAdapter extends BaseAdapter {
    private List<SideMenuItem> items;

    public SideMenuAdapter(List<SideMenuItem> items) {
        super();
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // An empty list gives null instead of throwing, but a non-empty list with an out-of-range
        // position still throws from List.get.
        if (items.size() > 0) {
            return items.get(position);
        } else {
            return null;
        }
    }

    public void insertItem(int position, SideMenuItem item) {
        items.add(position, item);
    }

    public void addItems(List<SideMenuItem> items) {
        this.items.addAll(items);
    }

    public void clearItems() {
        this.items.clear();
    }

    public void removeItem(int position) {
        // A position at or past the end is reported to Crashlytics and ignored instead of thrown;
        // negative positions are not checked here.
        if (position >= items.size()) {
            Crashlytics.logException(new IllegalArgumentException(position + " is Bigger or equal to sideMenuItems size: " + items.size()));
            return;
        }
        items.remove(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is, and DataBindingUtil.bind is still called on it so its
        // binding gets the item for the new position.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            convertView = inflater.inflate(R.layout.layout_sidebar_item_container, parent, false);
        }
        final SideMenuItemBindingBase binding = DataBindingUtil.bind(convertView);
        binding.setViewModel((SideMenuItem) getItem(position));
        return convertView;
    }


    public void updateListViewHeight(ListView myListView) {
        SideMenuAdapter myListAdapter = (SideMenuAdapter) myListView.getAdapter();
        if (myListAdapter == null) {
            return;
        }
        // Sizes the list to fit all items, assuming each is as tall as the first one
        int totalHeight = myListView.getPaddingTop() + myListView.getPaddingBottom();
        // Measure specs of 0 mean UNSPECIFIED, so row 0 reports its natural height. With no items,
        // row 0 is bound to null and the count of zero leaves only the padding.
        View listItem = this.getView(0, null, myListView);
        listItem.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        listItem.measure(0, 0);
        totalHeight += listItem.getMeasuredHeight() * myListAdapter.getCount();
        ViewGroup.LayoutParams params = myListView.getLayoutParams();
        // Example: three 48px rows, 1px dividers and 8px padding at top and bottom give 8 + 8 + 3
        // * 48 = 160, plus 2 dividers, for 162.
        params.height = totalHeight + (myListView.getDividerHeight() * Math.max(0, myListAdapter.getCount() - 1));
        myListView.setLayoutParams(params);
    }
}
