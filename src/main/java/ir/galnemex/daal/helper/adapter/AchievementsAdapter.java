/*
 * Shows a list of achievements in a RecyclerView, one row per entry of the achievements list.
 * RecyclerView calls onCreateViewHolder and onBindViewHolder, and these pass straight to
 * createHolder and bindHolder. Binding reads the entry at that position and checks it against the
 * achieved keys to choose the row's icon and badge text.
 */
package ir.galnemex.daal.helper.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.models.score.Achievement;
import ir.galnemex.daal.models.score.Achievements;

public class AchievementsAdapter extends RecyclerView.Adapter<AchievementsAdapter.AchievementHolder> {

	private Activity activity;
	private Achievements achievements;
	private AchievementHolder holder;

	public AchievementsAdapter(Activity activity, Achievements achievements) {
		this.activity = activity;
		this.achievements = achievements;
	}

	@Override
	public void onBindViewHolder(AchievementsAdapter.AchievementHolder holder, int position) {
		bindHolder(holder, position);
	}

	@Override
	public AchievementsAdapter.AchievementHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	public AchievementHolder createHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_scoreboard_points, parent, false);
		holder = new AchievementHolder(itemView);
		return holder;
	}

	public void bindHolder(AchievementHolder holder, int position) {
		Achievement achievement = getAchievement(position);
		// The points text gets a plus prefix, so an entry worth 5 points shows "+5".
		holder.pointsText.setText("+" + achievement.getPoints());
		holder.titleText.setText(achievement.getTitle());
		// Achieved rows get the disabled candy icon and an empty badge. Other rows get back the
		// icon the layout was inflated with, because a recycled holder may still show the disabled
		// icon from an earlier row.
		if (isAchieved(position)) {
			holder.icon.setImageResource(R.drawable.candy_disable);
			holder.imagePointsText.setText("");
		} else {
			holder.icon.setImageDrawable(holder.defaultIcon);
			holder.imagePointsText.setText("" + achievement.getPoints());
		}
	}

	@Override
	public int getItemCount() {
		return achievements.getAchievements().size();
	}

	public class AchievementHolder extends RecyclerView.ViewHolder {

		private TextView pointsText, titleText, imagePointsText;
		private ImageView icon;
		private Drawable defaultIcon;

		public AchievementHolder(View v) {
			super(v);
			pointsText = (TextView) v.findViewById(R.id.txt_point);
			titleText = (TextView) v.findViewById(R.id.txt_description);
			imagePointsText = (TextView) v.findViewById(R.id.txt_img_point);
			icon = (ImageView) v.findViewById(R.id.img_ic);
			// The layout's own icon is kept here so bindHolder can restore it after the holder has
			// been used for an achieved entry.
			defaultIcon = icon.getDrawable();
		}

	}

	/**
	 * Any position outside the list gives null instead of an exception.
	 */
	public Achievement getAchievement(int position) {
		if (position >= 0 && position < achievements.getAchievements().size())
			return achievements.getAchievements().get(position);
		return null;
	}
	
	/**
	 * An entry counts as achieved when its key contains any achieved key as a substring, so an
	 * achieved key "run" matches an entry keyed "run_5k". The loop returns at the first match.
	 */
	private boolean isAchieved(int pos){
		for(String key : achievements.getAchieved())
			if(achievements.getAchievements().get(pos).getKey().contains(key))
				return true;
		return false;
	}
}
