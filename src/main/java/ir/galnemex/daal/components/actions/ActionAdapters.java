/*
 * Builds the polymorphic JSON type adapters for action models. One RuntimeTypeAdapterFactory maps
 * type labels to Action subclasses and another maps labels to AdAction subclasses, and
 * createActionFactory returns both in a list for the caller to register.
 */
package ir.galnemex.daal.components.actions;

import ir.galnemex.daal.api.adapter.RuntimeTypeAdapterFactory;
import ir.galnemex.daal.models.action.Action;
import ir.galnemex.daal.models.action.DeepLinkAction;
import ir.galnemex.daal.models.action.DialogAction;
import ir.galnemex.daal.models.action.LinkAction;
import ir.galnemex.daal.models.action.PointAction;
import ir.galnemex.daal.models.ads.action.AdAction;
import ir.galnemex.daal.models.ads.action.AdAddToFavoriteAction;
import ir.galnemex.daal.models.ads.action.AdCallAction;
import ir.galnemex.daal.models.ads.action.AdDownloadAppAction;
import ir.galnemex.daal.models.ads.action.AdDriveThereAction;
import ir.galnemex.daal.models.ads.action.AdSeeInfoAction;
import ir.galnemex.daal.models.ads.action.AdVisitSiteAction;

import java.util.ArrayList;
import java.util.List;

public class ActionAdapters {

    /**
     * Returns a new list on each call, with the Action factory first and the AdAction factory
     * second. Each factory only resolves subtypes of its own base type, so both are needed to read
     * both kinds of action.
     */
    public static List<RuntimeTypeAdapterFactory> createActionFactory(){
        List<RuntimeTypeAdapterFactory> actionFactories = new ArrayList<>();
        actionFactories.add(createAdFactory());
        actionFactories.add(createAdsFactory());
        return actionFactories;
    }

    /**
     * Despite the method name, this factory covers the general Action hierarchy. The string given
     * with each subtype is the label that selects that subtype.
     */
    private static RuntimeTypeAdapterFactory createAdFactory(){
        RuntimeTypeAdapterFactory<Action> basePublisherChange = RuntimeTypeAdapterFactory
                .of(Action.class)
                .registerSubtype(PointAction.class, "point")
                .registerSubtype(DeepLinkAction.class, "deep_link")
                .registerSubtype(LinkAction.class, "external_link")
                .registerSubtype(DialogAction.class, "app_dialog");

        return basePublisherChange;
    }

    /**
     * Builds the factory for the AdAction hierarchy. Adding a new ad action type needs a
     * registerSubtype line here with its own label.
     */
    private static RuntimeTypeAdapterFactory createAdsFactory() {
        RuntimeTypeAdapterFactory<AdAction> baseChange = RuntimeTypeAdapterFactory
                .of(AdAction.class)
                .registerSubtype(AdVisitSiteAction.class, "visit_site")
                .registerSubtype(AdAddToFavoriteAction.class, "favorite_brand_name")
                .registerSubtype(AdDriveThereAction.class, "drive_there")
                .registerSubtype(AdDownloadAppAction.class, "download_app")
                .registerSubtype(AdSeeInfoAction.class, "see_info_page")
                .registerSubtype(AdCallAction.class, "call_now");

        return baseChange;
    }
}
