/*
 * Sugar-persisted event type that Gson also fills. Sugar skips subtypes because of @Ignore, so the
 * list is stored as the joined string subtypesList and split back out on read.
 */
package ir.galnemex.daal.models.event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;
import com.orm.dsl.Ignore;

import java.util.Arrays;
import java.util.List;

public class Type extends SugarRecord {

	@Ignore
	@Expose(serialize = false, deserialize = false)
	private static final String LIST_SEPARATOR = ", ";

	@Expose
	@Ignore
	@SerializedName("subtypes")
	private List<String> subtypes;

	@Expose
	@SerializedName("title")
	private String title;

	@Expose(serialize = false)
	@SerializedName("interactive")
	private boolean interactive;

	// Stored form of subtypes, joined with LIST_SEPARATOR
	@Expose(serialize = false, deserialize = false)
	private String subtypesList;

	/**
	 * Lowercases using the default locale; the stored title keeps its original case.
	 */
	public String getTitle() {
		if (title != null)
			return title.toLowerCase();
		else
			return null;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public List<String> getSubtypes() {
		parseSubtypes();
		return subtypes;
	}

	public void setSubtypes(List<String> subtypes) {
		this.subtypes = subtypes;
		// Joins right away, so a null list throws NullPointerException from the loop in
		// getSubTypesList.
		this.subtypesList = getSubTypesList();
	}

	public boolean isInteractive() {
		return interactive;
	}

	public void setInteractive(boolean interactive) {
		this.interactive = interactive;
	}

	@Override
	public long save() {
		// Gson sets subtypes directly and bypasses setSubtypes, so the join is redone here before
		// storing.
		if (subtypes != null)
			subtypesList = getSubTypesList();
		return super.save();
	}
	
	private String getSubTypesList() {
		StringBuilder stringBuilder = new StringBuilder();
		for (String subtype : subtypes) {
			if (stringBuilder.length() > 0)
				stringBuilder.append(LIST_SEPARATOR);
			stringBuilder.append(subtype);
		}
		return stringBuilder.toString();
	}
	
	/**
	 * Splits on the regex ", " and replaces subtypes whenever a stored string exists. For example,
	 * ["a","b"] joins to "a, b" and splits back, but a subtype that contains ", " comes back as
	 * two entries.
	 */
	private void parseSubtypes() {
		if (subtypesList != null)
			subtypes = Arrays.asList(subtypesList.split(LIST_SEPARATOR));
	}
}
