package ir.galnemex.daal.models.configuration.voice;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.orm.SugarRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.ArrayUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Represents the information needed for a specific voice download or show to the
 * user
 */
@SuppressWarnings("serial")
public class VoiceDetail extends SugarRecord implements Serializable {

	/**
	 * Changing this value makes VoiceDetail instances serialized earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 6999269116007072916L;

	@Expose
	@SerializedName("key")
	private String key;
	@Expose
	@SerializedName("title")
	private String title;
	@Expose
	@SerializedName("version")
	private int version;
	@Expose
	@SerializedName("boundary")
	private List<String> boundary = new ArrayList<>();
	@Expose
	@SerializedName("voicesFileAddress")
	private String voicesFileAddress;
	/**
	 * This field is not exposed to Gson, so it stays -1 after JSON parsing. sync and equals both
	 * leave it out.
	 */
	private int downloadedVersion = -1;

	/**
	 * No args constructor for use in serialization
	 * 
	 */
	public VoiceDetail() {
	}

	/**
	 * boundary is kept by reference, not copied.
	 */
	public VoiceDetail(String key, String title, int version,
			List<String> boundary, String voicesFileAddress) {
		this.key = key;
		this.title = title;
		this.version = version;
		this.boundary = boundary;
		this.voicesFileAddress = voicesFileAddress;
	}

	/**
	 * 
	 * @return The key
	 */
	public String getKey() {
		return key;
	}

	/**
	 * 
	 * @param key
	 *            The key
	 */
	public void setKey(String key) {
		this.key = key;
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
	 * @return The version
	 */
	public int getVersion() {
		return version;
	}

	/**
	 * 
	 * @param version
	 *            The version
	 */
	public void setVersion(int version) {
		this.version = version;
	}

	/**
	 * 
	 * @return The boundary
	 */
	public List<String> getBoundary() {
		return boundary;
	}

	/**
	 * 
	 * @param boundary
	 *            The boundary
	 */
	public void setBoundary(List<String> boundary) {
		this.boundary = boundary;
	}

	/**
	 * 
	 * @return The voicesFileAddress
	 */
	public String getVoicesFileAddress() {
		return voicesFileAddress;
	}

	/**
	 * 
	 * @param voicesFileAddress
	 *            The voicesFileAddress
	 */
	public void setVoicesFileAddress(String voicesFileAddress) {
		this.voicesFileAddress = voicesFileAddress;
	}

	/**
	 * Title, version, boundary and voices file address are acquired from
	 * anotherVoiceDetail object, then stored into DB.
	 * 
	 * @param anotherVoiceDetail
	 *            the VoiceDetail object to copy from
	 * @throws IllegalArgumentException
	 *             if key is not same as current object
	 */
	public void sync(VoiceDetail anotherVoiceDetail) {
		// The key check runs before any field changes, so a mismatch leaves this object untouched.
		if (!StringUtils.equals(getKey(), anotherVoiceDetail.getKey()))
			throw new IllegalArgumentException(
					"anotherVoiceDetail key is not same as current object");
		setTitle(anotherVoiceDetail.getTitle());
		setVersion(anotherVoiceDetail.getVersion());
		// After this, both objects share the same boundary list.
		setBoundary(anotherVoiceDetail.getBoundary());
		setVoicesFileAddress(anotherVoiceDetail.getVoicesFileAddress());
		// Writes the copied fields to the database right away. downloadedVersion is saved with its
		// current value.
		save();
	}

	/**
	 * Compares key, title, voices file address, version and boundary.
	 */
	@Override
	public boolean equals(Object o) {
		// null is not an instance of VoiceDetail, so equals(null) returns false.
		if (!(o instanceof VoiceDetail))
			return false;
		VoiceDetail vd = (VoiceDetail) o;
		return StringUtils.equals(this.getKey(), vd.getKey())
				&& StringUtils.equals(this.getTitle(), vd.getTitle())
				&& StringUtils.equals(this.getVoicesFileAddress(), vd.getVoicesFileAddress())
				&& this.getVersion() == vd.getVersion()
				&& ArrayUtils.isEquals(this.getBoundary(), vd.getBoundary());
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder().append(getKey()).append(getTitle())
				.append(getVoicesFileAddress()).append(getVersion())
				.append(getBoundary()).toHashCode();
	}

	public static List<VoiceDetail> loadAll() {
		// A null where clause with no arguments selects every stored row.
		return find(VoiceDetail.class, null, (String[]) null);
	}

	/**
	 * @return the downloadedVersion
	 */
	public int getDownloadedVersion() {
		return downloadedVersion;
	}

	/**
	 * @param downloadedVersion
	 *            the downloadedVersion to set
	 */
	public void setDownloadedVersion(int downloadedVersion) {
		this.downloadedVersion = downloadedVersion;
	}

	@Override
	public String toString() {
		return new ToStringBuilder(this).append("key", key).append("title", title)
				.append("version", version).append("boundary", boundary)
				.append("downloadedVersion", downloadedVersion).append("id", getId())
				.toString();
	}
}
