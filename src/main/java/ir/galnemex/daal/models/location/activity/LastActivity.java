/*
 * Holds the most recent detected activity as a readable label together with its confidence.
 * setActivity turns a Google Play Services DetectedActivity type code into a fixed name through
 * parseActivityTitle, and stores the confidence as given. Both getters return null until the first
 * setActivity call.
 */
package ir.galnemex.daal.models.location.activity;

import com.google.android.gms.location.DetectedActivity;

public class LastActivity {

    private String activity = null;
    private Integer activityConfidence = null;

    // -------------------------------------------------------------------------
    // Getters & Setters
    // -------------------------------------------------------------------------

    public String getActivityTitle() { return this.activity; }
    public Integer getActivityConfidence() { return this.activityConfidence; }

    public void setActivity(Integer activityType, Integer activityConfidence) {
        // Title and confidence are replaced together, so a null type clears the title but still
        // stores whatever confidence is passed.
        this.activity = parseActivityTitle(activityType);
        this.activityConfidence = activityConfidence;
    }

    private String parseActivityTitle(Integer activityType) {
        // Each comparison unboxes the Integer against an int constant, so matching is by value.
        // Null is handled first because unboxing it would throw a NullPointerException. A code
        // outside the list, for example 42, comes back as the string "42".
        if (activityType == null)
            return null;
        else if (activityType == DetectedActivity.IN_VEHICLE)
            return ACTIVITY_TITLE_IN_VEHICLE;
        else if (activityType == DetectedActivity.ON_BICYCLE)
            return ACTIVITY_TITLE_ON_BICYCLE;
        else if (activityType == DetectedActivity.ON_FOOT)
            return ACTIVITY_TITLE_ON_FOOT;
        else if (activityType == DetectedActivity.RUNNING)
            return ACTIVITY_TITLE_RUNNING;
        else if (activityType == DetectedActivity.STILL)
            return ACTIVITY_TITLE_STILL;
        else if (activityType == DetectedActivity.TILTING)
            return ACTIVITY_TITLE_TILTING;
        else if (activityType == DetectedActivity.UNKNOWN)
            return ACTIVITY_TITLE_UNKNOWN;
        else if (activityType == DetectedActivity.WALKING)
            return ACTIVITY_TITLE_WALKING;
        else
            return String.valueOf(activityType);
    }

    // -------------------------------------------------------------------------
    // Constants
    // -------------------------------------------------------------------------

    private static final String ACTIVITY_TITLE_IN_VEHICLE = "IN_VEHICLE";
    /**
     * Each label spells the name of its DetectedActivity constant, so reported titles read the
     * same as the platform codes.
     */
    private static final String ACTIVITY_TITLE_ON_BICYCLE = "ON_BICYCLE";
    private static final String ACTIVITY_TITLE_ON_FOOT = "ON_FOOT";
    private static final String ACTIVITY_TITLE_RUNNING = "RUNNING";
    private static final String ACTIVITY_TITLE_STILL = "STILL";
    private static final String ACTIVITY_TITLE_TILTING = "TILTING";
    private static final String ACTIVITY_TITLE_UNKNOWN = "UNKNOWN";
    private static final String ACTIVITY_TITLE_WALKING = "WALKING";

}
