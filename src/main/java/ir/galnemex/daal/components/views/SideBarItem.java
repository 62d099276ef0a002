/*
 * A compound sidebar row built from layout_sidebar_item, with an icon, a title, an optional
 * description and an optional more button. The constructor inflates the layout, reads the icon,
 * title and description resources from XML and fills the views once. After that, the static
 * bindText and bindIcon replace the text and icon on a given item, and setOnMoreClick shows or
 * hides the more button. The description colour depends on whether a more listener is present when
 * text is bound, so setting the listener later does not recolour text already shown.
 */
package ir.galnemex.daal.components.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.utils.ScreenUtils;

public class SideBarItem extends LinearLayout {
    private View.OnClickListener onMoreClickListener;
    private int iconRes;
    private int titleRes = R.string.favorites;
    /**
     * These fields hold the last values passed to bindText.
     */
    private String title = "";
    /**
     * -1 means no description resource, which leaves the description view as the layout declares
     * it.
     */
    private int descriptionRes = -1;
    private String description = "";

    public SideBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconRes = R.drawable.list_icon_favorites;
        readAttributes(context, attrs);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Inflation must come first, because bindViews looks up children of this layout.
        inflate(getContext(), R.layout.layout_sidebar_item, this);

        TypedArray array = context.obtainStyledAttributes(attrs, ir.galratix.app.R.styleable
                .SideBarItem);

        // Missing attributes fall back to the favorites title and icon, and to no description.
        titleRes = array.getResourceId(R.styleable.SideBarItem_sidebar_title,
                                       R.string.favorites);
        iconRes = array.getResourceId(R.styleable.SideBarItem_sidebar_icon,
                                      R.drawable.list_icon_favorites);
        descriptionRes = array.getResourceId(
                R.styleable.SideBarItem_sidebar_description, -1);

        array.recycle();

        bindViews(context);
    }

    public static void bindText(SideBarItem sideBarItem, String title,
                                String description) {
        sideBarItem.title = title;
        ((TextView) sideBarItem.findViewById(R.id.title_text_view)).setText(
                sideBarItem.title);
        sideBarItem.description = description;
        TextView descriptionTextView =
                (TextView) sideBarItem.findViewById(
                        R.id.description_text_view);
        // A description equal to the title is treated like an empty one, so bindText does not show
        // the same text twice. Null and empty descriptions also hide the view.
        if (description != null && !description.isEmpty()
            && !description.equals(title)) {
            descriptionTextView.setVisibility(VISIBLE);
            descriptionTextView.setText(description);
            if (sideBarItem.onMoreClickListener != null) {
                descriptionTextView.setTextColor(ScreenUtils.getColor(
                        sideBarItem.getContext(),
                        R.color.textColorLightGray));
            } else {
                descriptionTextView.setTextColor(ScreenUtils.getColor(
                        sideBarItem.getContext(),
                        R.color.textColorBlue));
            }
        } else {
            descriptionTextView.setVisibility(GONE);
            // The text is cleared too, so no earlier description stays in the hidden view.
            descriptionTextView.setText("");
        }
    }

    /**
     * Replaces the icon that was set from XML at construction.
     */
    public static void bindIcon(SideBarItem sideBarItem, int iconRes) {
        sideBarItem.iconRes = iconRes;
        ImageView iconImageView =
                (ImageView) sideBarItem.findViewById(
                        R.id.icon_image_view);
        iconImageView.setImageResource(sideBarItem.iconRes);
    }

    private void bindViews(Context context) {
        ImageView iconImageView =
                (ImageView) this.findViewById(R.id.icon_image_view);
        iconImageView.setImageResource(iconRes);

        TextView titleTextView =
                (TextView) this.findViewById(R.id.title_text_view);
        titleTextView.setText(titleRes);

        TextView descriptionTextView =
                (TextView) this.findViewById(
                        R.id.description_text_view);
        if (descriptionRes != -1) {
            descriptionTextView.setVisibility(VISIBLE);
            descriptionTextView.setText(descriptionRes);
            if (onMoreClickListener != null) {
                descriptionTextView.setTextColor(ScreenUtils.getColor(
                        context, R.color.textColorLightGray));
            }
        }
        if (onMoreClickListener != null) {
            this.findViewById(R.id.more_button).setVisibility(VISIBLE);
            this.findViewById(R.id.more_button).setOnClickListener(
                    onMoreClickListener);
        }
    }

    /**
     * A null listener hides the button and clears its click handler, and a non-null one shows the
     * button. This does not change the colour of a description that is already bound.
     */
    public void setOnMoreClick(OnClickListener onMoreClickListener) {
        this.onMoreClickListener = onMoreClickListener;
        if (this.onMoreClickListener != null) {
            this.findViewById(R.id.more_button).setVisibility(VISIBLE);
        } else {
            this.findViewById(R.id.more_button).setVisibility(GONE);
        }
        this.findViewById(R.id.more_button).setOnClickListener(
                this.onMoreClickListener);
    }
}
