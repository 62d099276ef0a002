package ir.galnemex.daal.helper.activity;

import ir.galnemex.daal.models.location.activity.LastActivity;

/**
 * Sets the last activity of an
 * {@link ir.galnemex.daal.helper.activity.ActivityRecognizedService} from outside the service.
 */
public final class LastActivitySetter {

	/**
	 * Assigns the field directly. Nothing else in the service is called.
	 */
	public static void setLastActivity(ActivityRecognizedService service, LastActivity lastActivity) {
		service.lastActivity = lastActivity;
	}
}
