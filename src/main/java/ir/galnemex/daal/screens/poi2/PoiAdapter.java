/*
 * Fills a list with PoiItem rows from the poi_item layout, each showing a title and an icon loaded
 * at a fixed square size. Each inflated row keeps a PoiViewHolder in its tag, so a recycled row
 * skips the findViewById lookups.
 */
package ir.galnemex.daal.screens.poi2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.components.views.binding.ImageLoader;
import ir.galnemex.daal.screens.poi.PoiItem;

import java.util.List;

public class PoiAdapter extends ArrayAdapter<PoiItem> {

    /**
     * The same list passed to ArrayAdapter; getView reads from it by position.
     */
    private List<PoiItem> items;

    public PoiAdapter(List<PoiItem> poiItems, Context context) {
        super(context, R.layout.poi_item, poiItems);
        items = poiItems;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PoiItem searchResultItem = items.get(position);
        PoiViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new PoiViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // attachToRoot is false: the parent supplies layout params, and the list view adds the
            // row itself.
            convertView = inflater.inflate(R.layout.poi_item, parent, false);
            viewHolder.title = (TextView) convertView.findViewById(R.id.poi_title);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.poiIcon);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row must have been built by this method, or its tag is not a
            // PoiViewHolder and the cast fails.
            viewHolder = (PoiViewHolder) convertView.getTag();
        }

        viewHolder.title.setText(searchResultItem.getTitle());

        // One dimension is used for width and height, so icons load as squares.
        int imageSize = convertView.getResources().getDimensionPixelSize(R.dimen.poi_dialog_item_icon_size);
        ImageLoader imageLoader = new ImageLoader();
        imageLoader.loadImage(viewHolder.icon, searchResultItem.getIconUrl(), imageSize, imageSize);

        return convertView;
    }
}
