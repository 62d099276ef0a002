/*
 * Gson model for a set of feedback: the "items" JSON array maps to feedbackList, and totalScore is
 * a plain int alongside it.
 */
package ir.galnemex.daal.models.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FeedbackEvents {

	@Expose
	@SerializedName("items")
	private List<Feedback> feedbackList = null;
	@Expose
	@SerializedName("totalScore")
	private int totalScore;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public FeedbackEvents() {
	}

	public FeedbackEvents(int totalScore, List<Feedback> feedbackList) {
		this.totalScore = totalScore;
		this.feedbackList = feedbackList;
	}

	/**
	 * Boxes the stored int, so it never returns null.
	 */
	public Integer getTotalScore() {
		return totalScore;
	}

	/**
	 * Unboxes its argument, so passing null throws NullPointerException.
	 */
	public void setTotalScore(Integer totalScore) {
		this.totalScore = totalScore;
	}

	public List<Feedback> getFeedbackList() {
		return feedbackList;
	}

	public void setFeedbackList(List<Feedback> feedbackList) {
		this.feedbackList = feedbackList;
	}

}
