/*
 * Assigns the activity's protected collaborators from outside. Each call must happen before
 * onCreate, because initViewModel reads viewModelFactory and the listener callbacks use
 * permissionHelper and analytics.
 */
package ir.galnemex.daal.screens.satisfier;

import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.permissions.PermissionManager;
import ir.galnemex.daal.helper.ViewModelFactory;

public final class RequirementSatisfierInjector {

    public static void injectPermissions(RequirementSatisfierActivity rootActivity,
                                         PermissionManager permissionHelper) {
        rootActivity.permissionHelper = permissionHelper;
    }

    public static void injectAnalytics(RequirementSatisfierActivity rootActivity,
                                       AnalyticsTracker analytics) {
        rootActivity.analytics = analytics;
    }

    public static void injectFactory(RequirementSatisfierActivity rootActivity,
                                     ViewModelFactory factory) {
        rootActivity.viewModelFactory = factory;
    }
}
