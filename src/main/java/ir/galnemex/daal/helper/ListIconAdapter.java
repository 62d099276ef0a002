/*
 * Adapts two parallel arrays, titles and icon resource ids, into list rows that show an icon
 * beside a title.
 */
package ir.galnemex.daal.helper;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ir.galratix.app.R;

public class ListIconAdapter extends BaseAdapter {

    private Activity activity;
    private String[] titles;
    private int[] icons;

    public ListIconAdapter(Activity activity, String[] titles, int[] icons) {
        this.titles = titles;
        this.icons = icons;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The row count comes from titles alone, so icons needs at least as many entries or
        // getView throws on the missing index.
        return titles.length;
    }

    @Override
    public Object getItem(int i) {
        // Rows expose no item object; callers use the position, which getItemId also returns.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View itemView;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and the recycled view argument is not reused.
        // Passing false keeps the parent from attaching the row, since the list attaches it
        // itself.
        itemView = inflater.inflate(R.layout.layout_listview, viewGroup, false);
        ImageView imgIcon = (ImageView) itemView.findViewById(R.id.imgIcon);
        TextView txtTitle = (TextView) itemView.findViewById(R.id.txtTitle);

        txtTitle.setText(titles[i]);
        imgIcon.setImageResource(icons[i]);

        return itemView;
    }
}
