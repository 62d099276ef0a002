/*
 * Static setters that write the three protected dependency fields of UserSpecifiedPage. They must
 * run before the page's onCreate, which reads userSession while building the menu.
 */
package ir.galnemex.daal.views.about;

import ir.galnemex.daal.api.endpoints.AuthApi;
import ir.galnemex.daal.components.analytics.AnalyticsTracker;
import ir.galnemex.daal.components.account.UserStore;

public final class UserSpecifiedPageInjector {

    public static void injectInviteApi(UserSpecifiedPage page, AuthApi inviteApi) {
        page.inviteApi = inviteApi;
    }

    public static void injectUserSession(UserSpecifiedPage page, UserStore userSession) {
        page.userSession = userSession;
    }

    public static void injectAnalytics(UserSpecifiedPage page, AnalyticsTracker analytics) {
        page.analyticsTracker = analytics;
    }
}
