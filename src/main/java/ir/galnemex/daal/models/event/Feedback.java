/*
 * Gson model for one feedback item: comment and score are read and written, location is only
 * written, and uid, publishDate and publisher are only read. These one-way rules apply only when
 * Gson is built to honour @Expose.
 */
package ir.galnemex.daal.models.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import ir.galnemex.geo.GeoPoint;
import ir.galnemex.geo.Publisher;

public class Feedback {

	/**
	 * Read from JSON but left out when serializing.
	 */
	@Expose(serialize = false)
	@SerializedName("uid")
	private String uid;
	@Expose
	@SerializedName("comment")
	private String comment;
	@Expose
	@SerializedName("score")
	private Integer score;
	/**
	 * Written on serialization but skipped on deserialization, so an item parsed from JSON has a
	 * null location.
	 */
	@Expose(deserialize = false)
	@SerializedName("location")
	private GeoPoint location;
	/**
	 * Primitive, so it reads 0 when the JSON has no publishDate.
	 */
	@Expose(serialize = false)
	@SerializedName("publishDate")
	private long publishDate;
	@Expose(serialize = false)
	@SerializedName("publisher")
	private Publisher publisher;

	/**
	 * No args constructor for use in serialization
	 */
	public Feedback() {
	}

	/**
	 * Builds an outgoing item; uid, publishDate and publisher stay unset.
	 */
	public Feedback(String comment, Integer score, GeoPoint location) {
		this.comment = comment;
		this.score = score;
		this.location = location;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Integer getScore() {
		return score;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

	public long getPublishDate() {
		return publishDate;
	}

	public void setPublishDate(long publishDate) {
		this.publishDate = publishDate;
	}

	public Publisher getPublisher() {
		return publisher;
	}

	public void setPublisher(Publisher publisher) {
		this.publisher = publisher;
	}
}
