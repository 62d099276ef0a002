/*
 * Holds a user's profile, stored as a Sugar ORM record and also mapped from JSON keys that match
 * the field names. isEqual compares two users by their six string fields through the null-tolerant
 * compareStrings. UserUpdateCallback hands an updated User to whoever registered it.
 */
package ir.galnemex.daal.models.user;

import com.orm.SugarRecord;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class User extends SugarRecord {

    @SerializedName(value = "uid")
    @Expose
    private String uid;
    @SerializedName(value = "phoneNumber")
    @Expose
    private String phoneNumber;
    @SerializedName(value = "email")
    @Expose
    private String email;
    @SerializedName(value = "username")
    @Expose
    private String username;
    @SerializedName(value = "fullName")
    @Expose
    private String fullName;
    @SerializedName(value = "avatarHash")
    @Expose
    private String avatarHash;

    public User() {
    }

    /**
     * Returns false for a null argument, then stops at the first field that differs. The record id
     * kept by SugarRecord is not compared, so two rows with the same profile count as equal.
     */
    public boolean isEqual(User user){
        return user != null
                && compareStrings(this.getAvatarHash(), user.getAvatarHash())
                && compareStrings(this.getEmail(), user.getEmail())
                && compareStrings(this.getFullName(), user.getFullName())
                && compareStrings(this.getPhoneNumber(), user.getPhoneNumber())
                && compareStrings(this.getUid(), user.getUid())
                && compareStrings(this.getUsername(), user.getUsername())
                ;
    }

    /**
     * Two nulls match, but a single null does not: a null s1 fails both clauses, and a null s2
     * makes s1.equals return false. For example, ("a","a") gives true, while (null,"a") and
     * ("a",null) give false.
     */
    private boolean compareStrings(String s1, String s2){
        return (s1 == null && s2 == null) || (s1 != null && s1.equals(s2));
    }

    public User(String uid, String phoneNumber, String email, String username, String fullName, String avatarHash) {
        this.uid = uid;
        this.phoneNumber = phoneNumber;
        this.email = email;
        this.username = username;
        this.fullName = fullName;
        this.avatarHash = avatarHash;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getAvatarHash() {
        return avatarHash;
    }

    public void setAvatarHash(String avatarHash) {
        this.avatarHash = avatarHash;
    }

    public interface UserUpdateCallback {
        void onUserUpdated(User updatedUser);
    }

}
