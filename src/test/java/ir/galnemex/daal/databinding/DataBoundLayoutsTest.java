/*
 * Inflates each data-bound layout listed in a table under an orientation qualifier, checks that
 * DataBindingUtil returns the expected binding class, and reflects over that binding's fields to
 * confirm every held view or included binding sits inside the inflated tree. Two more tests bind
 * real items or an overridden ads view model, run executePendingBindings and read text, visibility
 * or a click count back from the bound views. Every test first installs ViewBindingComponent as
 * DataBindingUtil's default component, because that setting is static and each test must also work
 * when run alone. Orientation is changed through Robolectric qualifiers before any context or
 * inflater is made.
 */
package ir.galnemex.daal.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ir.galratix.app.R;
import ir.galnemex.daal.components.views.binding.ViewBindingComponent;
import ir.galnemex.daal.screens.dashboard.dialog.settings.RadioSettingItem;
import ir.galnemex.daal.screens.dashboard.layouts.ads.AdsViewModel;
import ir.galnemex.daal.screens.dashboard.dialog.settings.item.HeaderSettingItem;

/**
 * Inflates every data-bound layout through DataBindingUtil, so through DataBinderMapperImpl, in the
 * orientation that picks each binding variant, and checks the binding class and its bound views.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBoundLayoutsTest {

    /**
     * Each row is {layout resource id, orientation qualifier, expected binding class}. A layout
     * with separate portrait and landscape resources appears once per orientation, because each
     * resource variant generates its own binding class: fragment_eco gives EcoBindingImpl under
     * port and EcoBindingLandImpl under land. Every row sets its own qualifier, so row order does
     * not matter.
     */
    private static final Object[][] LAYOUTS = {
                {R.layout.activity_dashboard, "port", DashboardActivityBinding.class},
                {R.layout.activity_login, "port", LoginBindingImpl.class},
                {R.layout.activity_profile, "port", ProfileBindingImpl.class},
                {R.layout.activity_requirement_satisfier, "port", RequirementSatisfierBinding.class},
                {R.layout.activity_requirement_satisfier, "land", RequirementSatisfierCardBinding.class},
                {R.layout.advanced_setting_item, "port", SettingsItemBinding.class},
                {R.layout.app_bar_dashboard, "port", DashboardBinding4.class},
                {R.layout.body_setting_item, "port", SettingsItemTextBinding.class},
                {R.layout.boolean_setting_item, "port", SwitchSettingItemBinding.class},
                {R.layout.content_dashboard, "port", DashboardBinding5.class},
                {R.layout.customizable_dialog_action, "port", InfoDialogBinding.class},
                {R.layout.dialog_add_events, "port", AddSubEventsBinding.class},
                {R.layout.dialog_add_events, "land", SubEventsBinding.class},
                {R.layout.dialog_events, "port", MainEventsBinding.class},
                {R.layout.dialog_events, "land", EventsBinding.class},
                {R.layout.dialog_events_view_flipper, "port", EventsMediatorBindingImpl.class},
                {R.layout.dialog_fragment_ads, "port", AdsDialogBindingImpl.class},
                {R.layout.dialog_fragment_routes, "port", RoutesBindingImpl.class},
                {R.layout.dynamic_setting_item, "port", SettingsBindingImpl.class},
                {R.layout.fragment_eco, "port", EcoBindingImpl.class},
                {R.layout.fragment_eco, "land", EcoBindingLandImpl.class},
                {R.layout.fragment_hud, "port", HudBindingImpl.class},
                {R.layout.fragment_search, "port", SearchScreenBinding.class},
                {R.layout.header_setting_item, "port", SettingsTitleBindingImpl.class},
                {R.layout.layout_ads, "port", AdsBindingImpl.class},
                {R.layout.layout_btn_add_event, "port", AddEventBindingImpl.class},
                {R.layout.layout_btn_back, "port", DashboardFadingBinding.class},
                {R.layout.layout_btn_current_location, "port", DashboardContentBinding.class},
                {R.layout.layout_btn_quick_settings, "port", QuickSettingsBinding.class},
                {R.layout.layout_command, "port", CommandItemBinding.class},
                {R.layout.layout_command_event_body, "port", CommandsButtonsBinding.class},
                {R.layout.layout_command_event_head, "port", TopSlidingCommandsBinding.class},
                {R.layout.layout_command_event_head, "land", TopSlidingTextsBinding.class},
                {R.layout.layout_command_offer_alternative_route_body, "port", CompatButtonsBinding.class},
                {R.layout.layout_command_offer_alternative_route_head, "port", CompatOfferTextBinding.class},
                {R.layout.layout_command_offer_body, "port", PlainButtonsBinding.class},
                {R.layout.layout_command_offer_head, "land", TopSlidingRestrictionTitleBinding.class},
                {R.layout.layout_command_offer_head, "port", CompatRestrictionTitleBinding.class},
                {R.layout.layout_command_parking_spot_body, "port", SwappedCompatButtonsBinding.class},
                {R.layout.layout_command_pop_up, "port", CommandsListBinding.class},
                {R.layout.layout_commands, "port", CommandsContainerBinding.class},
                {R.layout.layout_connectivity_info, "port", DashboardGpsBinding.class},
                {R.layout.layout_current_command_container, "port", CommandsItemBinding.class},
                {R.layout.layout_current_speed, "port", SpeedLayoutBinding.class},
                {R.layout.layout_location_items, "land", LocationItemsIconBinding.class},
                {R.layout.layout_location_items, "port", LocationItemsBinding.class},
                {R.layout.layout_more_info, "port", MoreInfoBottomSheetBinding.class},
                {R.layout.layout_more_info_item, "port", MoreInfoItemBinding.class},
                {R.layout.layout_offline_map_province_item, "port", OfflineMapItemBinding.class},
                {R.layout.layout_overview, "port", RoutingInfoBinding.class},
                {R.layout.layout_overview, "land", RoutingInfoLandscapeBinding.class},
                {R.layout.layout_quick_setting_items, "port", QuickSettingsBindingImpl.class},
                {R.layout.layout_quick_setting_items, "land", QuickSettingsBindingLandImpl.class},
                {R.layout.layout_route_card, "port", RoutesBinding2.class},
                {R.layout.layout_routing, "land", RoutingInfoBinding4.class},
                {R.layout.layout_routing, "port", RoutingInfoBinding3.class},
                {R.layout.layout_routing_info, "port", PartnerRoutingBinding.class},
                {R.layout.layout_search_bar, "port", SearchBarBindingImpl.class},
                {R.layout.layout_search_input_page, "port", SearchFragmentBinding.class},
                {R.layout.layout_search_result_item, "port", SearchItemBinding.class},
                {R.layout.layout_show_on_map_search, "port", SearchBindingImpl.class},
                {R.layout.layout_side_menu, "port", SideMenuBindingImpl.class},
                {R.layout.layout_sidebar_header, "port", SideMenuHeaderBindingImpl.class},
                {R.layout.layout_sidebar_item_container, "port", SideMenuItemBindingImpl.class},
                {R.layout.layout_specify_location, "port", SearchHeaderBindingImpl.class},
                {R.layout.layout_want_to_go_responsive_window, "port", DashboardCardBinding.class},
                {R.layout.listitem_events, "port", EventsItemBinding.class},
                {R.layout.listitem_events_sub, "port", AddEventsOptionBinding.class},
                {R.layout.listitem_events_sub, "land", AddEventsSelectBinding.class},
                {R.layout.narrator_setting_item, "port", SettingsRowBinding.class},
                {R.layout.quick_setting_item, "port", SettingsMoreButtonBinding.class},
                {R.layout.select_setting_item, "port", SettingsIconItemBinding.class},
                {R.layout.settings_dialog_fragment, "port", BaseSettingsPagesBinding.class},
                {R.layout.settings_list, "port", RecyclerBinding.class},
                {R.layout.update_dialog_fragment, "port", UpdateDialogBinding.class},
                {R.layout.update_dialog_fragment, "land", UpdateDialogBindingLandImpl.class},
    };

    @Test
    public void everyDataBoundLayoutInflatesIntoItsBinding() throws Exception {
        // Static state on DataBindingUtil: bindings inflated without an explicit component use
        // this one for their binding adapters.
        DataBindingUtil.setDefaultComponent(new ViewBindingComponent());
        for (Object[] row : LAYOUTS) {
            // The id is stored boxed in the Object row, so it is unboxed here.
            int layout = (Integer) row[0];
            // Assertion label such as "fragment_eco (land)", so a failure names both the layout
            // and the orientation.
            String name = RuntimeEnvironment.getApplication().getResources().getResourceEntryName(layout)
                    + " (" + row[1] + ")";
            // The leading + adds the qualifier on top of the current configuration and replaces
            // only the orientation. It must run before inflation so that the matching layout
            // variant is resolved.
            RuntimeEnvironment.setQualifiers("+" + row[1]);
            // Wrapping the application in an AppCompat theme gives the layouts' theme attributes
            // and AppCompat widgets something to resolve against.
            Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                    R.style.Theme_AppCompat_Light_NoActionBar);
            // The FrameLayout parent lets the root's layout parameters be read. attachToRoot false
            // keeps the root detached, so any parent chain walked from a bound view ends at the
            // root.
            ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), layout,
                    new FrameLayout(context), false);

            assertNotNull(name, binding);
            // This is an exact class match, so a subclass or the other orientation's binding fails
            // here.
            assertEquals(name, row[2], binding.getClass());
            // A positive count shows the binding holds at least one view or included binding found
            // by the field walk.
            assertTrue(name + " holds no bound view", checkBoundViews(name, binding) > 0);
        }
    }

    @Test
    public void boundItemsReachTheirViews() {
        DataBindingUtil.setDefaultComponent(new ViewBindingComponent());
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                R.style.Theme_AppCompat_Light_NoActionBar);
        LayoutInflater inflater = LayoutInflater.from(context);

        // The generic return type is inferred from the assignment, so a different binding class
        // for this layout fails with a ClassCastException here.
        SettingsTitleBinding header = DataBindingUtil.inflate(inflater, R.layout.header_setting_item, null, false);
        header.setSettingsItem(new HeaderSettingItem(R.string.app_name));
        // Bindings are otherwise applied on a later frame. executePendingBindings applies them now
        // so the text can be read straight away.
        header.executePendingBindings();
        // The header item carries a string resource id, and the title view must show the resolved
        // text, not the number.
        assertEquals(context.getString(R.string.app_name), header.titleView.getText().toString());

        // Per the asserts below, the first constructor argument ends up in the subtitle view and
        // the second in the title view.
        RadioSettingItem item = new RadioSettingItem("Voice", "Downloaded", "voice", true);
        SettingsRowBinding row = DataBindingUtil.inflate(inflater, R.layout.narrator_setting_item, null, false);
        row.setSettingsItem(item);
        row.executePendingBindings();
        assertEquals("Voice", row.subtitle.getText().toString());
        assertEquals("Downloaded", row.title.getText().toString());

        // getSubtitle returns an observable holder that feeds the title view. Setting it to null
        // marks the binding dirty, and the next pass hides the title with View.GONE.
        item.getSubtitle().set(null);
        row.executePendingBindings();
        assertEquals(View.GONE, row.title.getVisibility());

        // The routing card's first pass dims and wires its image buttons in both orientations.
        for (String orientation : new String[] {"port", "land"}) {
            RuntimeEnvironment.setQualifiers("+" + orientation);
            // There is no assertion here. The loop passes as long as the first binding pass in
            // each orientation completes without throwing.
            DataBindingUtil.inflate(LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                    R.style.Theme_AppCompat_Light_NoActionBar)), R.layout.layout_routing, null, false)
                    .executePendingBindings();
        }
    }

    @Test
    public void tappingTheAdsInfoLayoutOpensTheInfo() {
        DataBindingUtil.setDefaultComponent(new ViewBindingComponent());
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                R.style.Theme_AppCompat_Light_NoActionBar);
        // This is a one-element array because the anonymous subclass below can capture only an
        // effectively final local and still needs to count.
        final int[] infoClicks = {0};
        AdsBinding ads = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_ads, null, false);
        // AdsViewModel is built with null and only onInfoClick is overridden, so the counter
        // records nothing but info clicks.
        ads.setAdsViewModel(new AdsViewModel(null) {
            @Override
            public void onInfoClick() {
                infoClicks[0]++;
            }
        });
        // The listeners come from the binding pass, so without this call the click below would
        // find none.
        ads.executePendingBindings();

        // The info layout (the root's first child) carries its own listener, so it gets the tap.
        ((ViewGroup) ads.getRoot()).getChildAt(0).performClick();
        // Exactly one call is expected for one tap.
        assertEquals(1, infoClicks[0]);
    }

    /** Counts the views and included bindings the binding holds, checking each lies in its layout. */
    private static int checkBoundViews(String name, ViewDataBinding binding) throws IllegalAccessException {
        // Every held view is compared against this root. The root itself is counted only if a
        // field declared below ViewDataBinding refers to it.
        View root = binding.getRoot();
        int held = 0;
        // Walks from the concrete binding class up to, but not including, ViewDataBinding. Fields
        // of both the generated Impl class and its abstract binding parent are counted, while
        // ViewDataBinding's own fields are skipped.
        for (Class<?> type = binding.getClass(); type != ViewDataBinding.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                // Without this, private fields would make field.get throw IllegalAccessException.
                field.setAccessible(true);
                // Static fields are read as null, so they fall through both branches uncounted. A
                // null instance field is skipped the same way.
                Object value = Modifier.isStatic(field.getModifiers()) ? null : field.get(binding);
                if (value instanceof View) {
                    assertTrue(name + "." + field.getName() + " is outside the layout", isWithin((View) value, root));
                    held++;
                } else if (value instanceof ViewDataBinding) {
                    assertTrue(name + "." + field.getName() + " is outside the layout",
                            isWithin(((ViewDataBinding) value).getRoot(), root));
                    held++;
                }
            }
        }
        // For a binding that holds two views and one included binding, this returns 3.
        return held;
    }

    /**
     * Returns true when root is reached by walking up from view. This includes the case where view
     * is root itself, and then the loop never runs.
     */
    private static boolean isWithin(View view, View root) {
        // The update step re-reads the parent of the view just moved to. The first parent is read
        // before the first check.
        for (ViewParent v = view.getParent(); view != root; v = view.getParent()) {
            // A null parent at the top of a detached tree, or any non-View parent, ends the walk
            // before root was met.
            if (!(v instanceof View)) {
                return false;
            }
            view = (View) v;
        }
        return true;
    }
}
