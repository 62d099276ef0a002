/*
 * Shows a ranking list in a RecyclerView, one row per UserRank, in the order of the given list.
 * onCreateViewHolder and onBindViewHolder pass to createHolder and bindHolder, which fill each row
 * with the user's title, a rank number and the points.
 */
package ir.galnemex.daal.helper.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import ir.galratix.app.R;
import ir.galnemex.daal.models.score.UserRank;

import java.util.List;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.RankHolder> {

	private Activity activity;
	private List<UserRank> ranks;
	private RankHolder holder;

	public RankingAdapter(Activity activity, List<UserRank> ranks) {
		this.activity = activity;
		this.ranks = ranks;
	}

	@Override
	public void onBindViewHolder(RankHolder holder, int position) {
		bindHolder(holder, position);
	}

	@Override
	public RankHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createHolder(parent, viewType);
	}

	public RankHolder createHolder(ViewGroup parent, int viewType) {
		View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_scoreboard_ranking, parent, false);
		holder = new RankHolder(itemView);
		return holder;
	}

	public void bindHolder(RankHolder holder, int position) {
		UserRank ranking = getRank(position);
		holder.nicknameText.setText(ranking.getUser().getTitle());
		// The rank comes from the row's position, not from the UserRank, so the list must already
		// be sorted. Position 0 shows "1".
		holder.rankText.setText("" + (position + 1));
		holder.pointsText.setText("" + ranking.getPoints());

	}

	@Override
	public int getItemCount() {
		return ranks.size();
	}

	public class RankHolder extends RecyclerView.ViewHolder {

		private LinearLayout container;
		private TextView pointsText, nicknameText, rankText;

		public RankHolder(View v) {
			super(v);
			container = (LinearLayout) v.findViewById(R.id.ll_main);
			pointsText = (TextView) v.findViewById(R.id.txt_point);
			nicknameText = (TextView) v.findViewById(R.id.txt_nickname);
			rankText = (TextView) v.findViewById(R.id.txt_rank);
		}

	}

	/**
	 * Any position outside the bounds of the list gives null.
	 */
	public UserRank getRank(int position) {
		if (position >= 0 && position < ranks.size())
			return ranks.get(position);
		return null;
	}
}
