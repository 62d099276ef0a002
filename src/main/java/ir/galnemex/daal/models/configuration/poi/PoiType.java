package ir.galnemex.daal.models.configuration.poi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * One POI category: a display title, a type code, and icon addresses for the map and for lists.
 */
@SuppressWarnings("serial")
public class PoiType implements Serializable {
	@Expose
	@SerializedName("title")
	private String title;
	/**
	 * Type of poi, e.g. PetrolStation
	 */
	@Expose
	@SerializedName("type")
	private String type;

	@Expose
	@SerializedName("mapIcon")
	private String mapIcon;
	@Expose
	@SerializedName("listIcon")
	private String listIcon;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public PoiType() {
	}

	/**
	 * The order is title, type, mapIcon, listIcon. All four are Strings, so swapping two of them
	 * still compiles.
	 */
	public PoiType(String title, String type, String mapIcon, String listIcon) {
		this.title = title;
		this.type = type;
		this.mapIcon = mapIcon;
		this.listIcon = listIcon;
	}

	/**
	 * 
	 * @return The title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * 
	 * @param title
	 *            The title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * 
	 * @return The type
	 */
	public String getType() {
		return type;
	}

	/**
	 * 
	 * @param type
	 *            The type
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * 
	 * @return The mapIcon
	 */
	public String getMapIcon() {
		return mapIcon;
	}

	/**
	 * 
	 * @param mapIcon
	 *            The mapIcon
	 */
	public void setMapIcon(String mapIcon) {
		this.mapIcon = mapIcon;
	}

	/**
	 * 
	 * @return The listIcon
	 */
	public String getListIcon() {
		return listIcon;
	}

	/**
	 * 
	 * @param listIcon
	 *            The listIcon
	 */
	public void setListIcon(String listIcon) {
		this.listIcon = listIcon;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("title", title).append("type", type)
				.append("mapIcon", mapIcon).append("listIcon", listIcon).toString();
	}

	/**
	 * Changing this value makes PoiType instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = -2687590381655364243L;

}
