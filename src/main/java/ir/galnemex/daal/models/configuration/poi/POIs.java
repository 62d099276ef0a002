/*
 * Holds the point-of-interest configuration: a list of PoiType entries, each pairing a display
 * title and type key with a map icon URL and a list icon URL, plus a list of type keys marked as
 * hot. Gson fills both lists from the "poiTypes" and "hotPois" JSON keys through the no-args
 * constructor, callers can pass them in, or loadDefaults replaces both with a built-in set. The
 * two lists are linked only by matching type strings, and both stay null until they are assigned
 * or loaded.
 */
package ir.galnemex.daal.models.configuration.poi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.builder.ToStringBuilder;

@SuppressWarnings("serial")
public class POIs implements Serializable {

	/**
	 * Null until Gson, the constructor or loadDefaults assigns it; getPoiTypes returns this same
	 * list, so changes made through it show up here.
	 */
	@Expose
	@SerializedName("poiTypes")
	private List<PoiType> poiTypes = null;
	/**
	 * Holds type keys, not PoiType objects; null until assigned.
	 */
	@Expose
	@SerializedName("hotPois")
	private List<String> hotPois = null;
	
	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public POIs() {
	}

	/**
	 * Keeps both lists as given without copying, so the caller and this object share them.
	 */
	public POIs(List<PoiType> poiTypes, List<String> hotPois) {
		this.poiTypes = poiTypes;
		this.hotPois = hotPois;
	}

	/**
	 * 
	 * @return
	 *     The poiTypes
	 */
	public List<PoiType> getPoiTypes() {
		return poiTypes;
	}

	/**
	 * 
	 * @param poiTypes
	 *     The poiTypes
	 */
	public void setPoiTypes(List<PoiType> poiTypes) {
		this.poiTypes = poiTypes;
	}

	/**
	 * 
	 * @return
	 *     The hotPois
	 */
	public List<String> getHotPois() {
		return hotPois;
	}

	/**
	 * 
	 * @param hotPois
	 *     The hotPois
	 */
	public void setHotPois(List<String> hotPois) {
		this.hotPois = hotPois;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("poiTypes", poiTypes).append("hotPois", hotPois)
				.toString();
	}

	private static final long serialVersionUID = 5207431583595257399L;

	/**
	 * Discards whatever Gson or a setter put in either list. Each icon URL is built at call time
	 * as the daal.server.url system property (or its fallback) followed by LBS/static/poi/ and a
	 * file name, so the property must be set before this runs and must end with a slash; a base of
	 * X/ gives X/LBS/static/poi/petrol_onMap.png.
	 */
	public void loadDefaults() {

		// A new ArrayList, so more types can still be added after loading; the thirteen entries
		// keep the order in which they are added below.
		poiTypes = new ArrayList<PoiType>();
		// Arguments are display title, type key, map icon URL and list icon URL; the icon file
		// prefix need not match the type key, as with petrol for PetrolStation.
		poiTypes.add(new PoiType("پمپ بنزین", "PetrolStation",
				System.getProperty("daal.server.url", "https://cdn.example/") + "LBS/static/poi/petrol_onMap.png",
				System.getProperty("daal.server.url", "https://cdn.example/") + "LBS/static/poi/petrol_list.png"));
		poiTypes.add(new PoiType("پارکینگ", "Parking",
				System.getProperty("daal.server.url", "https://cdn.example/") + "LBS/static/poi/parking_onMap.png",
				System.getProperty("daal.server.url", "https://cdn.example/") + "LBS/static/poi/parking_list.png"));
		poiTypes.add(new PoiType("رستوران", "Food",
				System.getProperty("daal.server.url", "https://cdn.example/") + "LBS/static/poi/food_onMap.png",
				System.getProperty("daal.server.url", "https://cdn.example/") + "LBS/static/poi/food_list.png"));
		poiTypes.add(new PoiType("کافه", "Coffee",
				System.getProperty("daal.server.url", "https://cdn.example/") + "LBS/static/poi/coffee_onMap.png",
				System.getProperty("daal.server.url", "https://cdn.example/") + "LBS/static/poi/coffee_list.png"));
		poiTypes.add(new PoiType("بیمارستان", "Hospital",
				System.getProperty("daal.server.url", "https://cdn.example/") + "LBS/static/poi/hospital_onMap.png",
				System.getProperty("daal.server.url", "https://cdn.example/") + "LBS/static/poi/hospital_list.png"));
		poiTypes.add(new PoiType("پارک", "OutdoorPark",
				System.getProperty("daal.server.url", "https://cdn.example/") + "LBS/static/poi/outdoorPark_onMap.png",
				System.getProperty("daal.server.url", "https://cdn.example/") + "LBS/static/poi/outdoorPark_list.png"));
		poiTypes.add(new PoiType("داروخانه", "Pharmacies",
				System.getProperty("daal.server.url", "https://cdn.example/") + "LBS/static/poi/pharmacies_onMap.png",
				System.getProperty("daal.server.url", "https://cdn.example/") + "LBS/static/poi/pharmacies_list.png"));
		poiTypes.add(new PoiType("مرکز خرید", "Mall",
				System.getProperty("daal.server.url", "https://cdn.example/") + "LBS/static/poi/mall_onMap.png",
				System.getProperty("daal.server.url", "https://cdn.example/") + "LBS/static/poi/mall_list.png"));
		poiTypes.add(new PoiType("مسجد", "Mosque",
				System.getProperty("daal.server.url", "https://cdn.example/") + "LBS/static/poi/mosque_onMap.png",
				System.getProperty("daal.server.url", "https://cdn.example/") + "LBS/static/poi/mosque_list.png"));
		poiTypes.add(new PoiType("بانک", "Bank",
				System.getProperty("daal.server.url", "https://cdn.example/") + "LBS/static/poi/bank_onMap.png",
				System.getProperty("daal.server.url", "https://cdn.example/") + "LBS/static/poi/bank_list.png"));
		poiTypes.add(new PoiType("پمپ گاز", "CNGStation",
				System.getProperty("daal.server.url", "https://cdn.example/") + "LBS/static/poi/cngStation_onMap.png",
				System.getProperty("daal.server.url", "https://cdn.example/") + "LBS/static/poi/cngStation_list.png"));
		poiTypes.add(new PoiType("خودپرداز", "ATM",
				System.getProperty("daal.server.url", "https://cdn.example/") + "LBS/static/poi/atm_onMap.png",
				System.getProperty("daal.server.url", "https://cdn.example/") + "LBS/static/poi/atm_list.png"));
		poiTypes.add(new PoiType("هتل", "HotelAndLodging",
				System.getProperty("daal.server.url", "https://cdn.example/") + "LBS/static/poi/hotel_onMap.png",
				System.getProperty("daal.server.url", "https://cdn.example/") + "LBS/static/poi/hotel_list.png"));
		// The four keys match the Parking, PetrolStation, Food and Coffee entries above.
		// Arrays.asList gives a fixed-size list, so add or remove on it throws
		// UnsupportedOperationException, unlike poiTypes.
		hotPois = Arrays.asList(new String[] { "Parking", "PetrolStation",
				"Food", "Coffee" });

	}

}
