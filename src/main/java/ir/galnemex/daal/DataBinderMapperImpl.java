/*
 * Resolves Android data-binding objects for this app's layouts by turning a layout resource ID and
 * the root view's tag into a concrete ViewDataBinding. getDataBinder looks the resource ID up in
 * layoutIds to get a local index from 1 to 64, rejects a root view without a tag, and passes the
 * index to one of two switch-based factories split at 50. Each factory compares the tag against
 * the exact portrait ("layout/...") or landscape ("layout-land/...") string for that layout and
 * builds the matching binding, or throws IllegalArgumentException when the tag fits neither.
 * getLayoutId works the other way, mapping a tag string back to a resource ID through the lazily
 * built LayoutTagLookup map. collectDependencies supplies one further mapper from the data binding
 * library.
 */
package ir.galnemex.daal;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import ir.galnemex.daal.databinding.AddEventBindingImpl;
import ir.galnemex.daal.databinding.AddEventsOptionBinding;
import ir.galnemex.daal.databinding.AddEventsSelectBinding;
import ir.galnemex.daal.databinding.AddSubEventsBinding;
import ir.galnemex.daal.databinding.AdsBindingImpl;
import ir.galnemex.daal.databinding.AdsDialogBindingImpl;
import ir.galnemex.daal.databinding.BaseSettingsPagesBinding;
import ir.galnemex.daal.databinding.CommandItemBinding;
import ir.galnemex.daal.databinding.CommandsButtonsBinding;
import ir.galnemex.daal.databinding.CommandsContainerBinding;
import ir.galnemex.daal.databinding.CommandsItemBinding;
import ir.galnemex.daal.databinding.CommandsListBinding;
import ir.galnemex.daal.databinding.CompatButtonsBinding;
import ir.galnemex.daal.databinding.CompatOfferTextBinding;
import ir.galnemex.daal.databinding.CompatRestrictionTitleBinding;
import ir.galnemex.daal.databinding.DashboardActivityBinding;
import ir.galnemex.daal.databinding.DashboardBinding4;
import ir.galnemex.daal.databinding.DashboardBinding5;
import ir.galnemex.daal.databinding.DashboardCardBinding;
import ir.galnemex.daal.databinding.DashboardContentBinding;
import ir.galnemex.daal.databinding.DashboardFadingBinding;
import ir.galnemex.daal.databinding.DashboardGpsBinding;
import ir.galnemex.daal.databinding.EcoBindingImpl;
import ir.galnemex.daal.databinding.EcoBindingLandImpl;
import ir.galnemex.daal.databinding.EventsBinding;
import ir.galnemex.daal.databinding.EventsItemBinding;
import ir.galnemex.daal.databinding.EventsMediatorBindingImpl;
import ir.galnemex.daal.databinding.HudBindingImpl;
import ir.galnemex.daal.databinding.InfoDialogBinding;
import ir.galnemex.daal.databinding.LocationItemsBinding;
import ir.galnemex.daal.databinding.LocationItemsIconBinding;
import ir.galnemex.daal.databinding.LoginBindingImpl;
import ir.galnemex.daal.databinding.MainEventsBinding;
import ir.galnemex.daal.databinding.MoreInfoBottomSheetBinding;
import ir.galnemex.daal.databinding.MoreInfoItemBinding;
import ir.galnemex.daal.databinding.OfflineMapItemBinding;
import ir.galnemex.daal.databinding.PartnerRoutingBinding;
import ir.galnemex.daal.databinding.PlainButtonsBinding;
import ir.galnemex.daal.databinding.ProfileBindingImpl;
import ir.galnemex.daal.databinding.QuickSettingsBinding;
import ir.galnemex.daal.databinding.QuickSettingsBindingImpl;
import ir.galnemex.daal.databinding.QuickSettingsBindingLandImpl;
import ir.galnemex.daal.databinding.RecyclerBinding;
import ir.galnemex.daal.databinding.RequirementSatisfierBinding;
import ir.galnemex.daal.databinding.RequirementSatisfierCardBinding;
import ir.galnemex.daal.databinding.RoutesBindingImpl;
import ir.galnemex.daal.databinding.RoutesBinding2;
import ir.galnemex.daal.databinding.RoutingInfoBinding;
import ir.galnemex.daal.databinding.RoutingInfoBinding3;
import ir.galnemex.daal.databinding.RoutingInfoBinding4;
import ir.galnemex.daal.databinding.RoutingInfoLandscapeBinding;
import ir.galnemex.daal.databinding.SearchHeaderBindingImpl;
import ir.galnemex.daal.databinding.SearchBarBindingImpl;
import ir.galnemex.daal.databinding.SearchBindingImpl;
import ir.galnemex.daal.databinding.SearchFragmentBinding;
import ir.galnemex.daal.databinding.SearchItemBinding;
import ir.galnemex.daal.databinding.SearchScreenBinding;
import ir.galnemex.daal.databinding.SettingsBindingImpl;
import ir.galnemex.daal.databinding.SettingsIconItemBinding;
import ir.galnemex.daal.databinding.SettingsItemBinding;
import ir.galnemex.daal.databinding.SettingsItemTextBinding;
import ir.galnemex.daal.databinding.SettingsMoreButtonBinding;
import ir.galnemex.daal.databinding.SettingsRowBinding;
import ir.galnemex.daal.databinding.SettingsTitleBindingImpl;
import ir.galnemex.daal.databinding.SideMenuBindingImpl;
import ir.galnemex.daal.databinding.SideMenuHeaderBindingImpl;
import ir.galnemex.daal.databinding.SideMenuItemBindingImpl;
import ir.galnemex.daal.databinding.SpeedLayoutBinding;
import ir.galnemex.daal.databinding.SubEventsBinding;
import ir.galnemex.daal.databinding.SwappedCompatButtonsBinding;
import ir.galnemex.daal.databinding.SwitchSettingItemBinding;
import ir.galnemex.daal.databinding.TopSlidingCommandsBinding;
import ir.galnemex.daal.databinding.TopSlidingRestrictionTitleBinding;
import ir.galnemex.daal.databinding.TopSlidingTextsBinding;
import ir.galnemex.daal.databinding.UpdateDialogBinding;
import ir.galnemex.daal.databinding.UpdateDialogBindingLandImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Two static tables must stay in step: layoutIds (resource ID to index) and
 * LayoutTagLookup.tagToLayoutId (tag to resource ID). Every index in layoutIds needs a case in the
 * factory that covers its block. Every tag tested in a case is also a key in tagToLayoutId, so
 * getLayoutId and getDataBinder agree on which tags belong to which layout. The class has no
 * instance fields, so any instance behaves the same.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  // maps each layout resource to a local index (1..64) used by the binding factories
  private static final SparseIntArray layoutIds = new SparseIntArray(64);

  static {
    // Indices follow the alphabetical order of the layout names and run without gaps from 1. They
    // must stay above 0, because SparseIntArray.get returns 0 for a key that was never put, and
    // getDataBinder reads 0 as "not a layout of this mapper". The index also selects the factory:
    // 1 to 50 go to createBindingForLayoutsUpTo50, and 51 upward go to
    // createBindingForLayoutsFrom51.
    layoutIds.put(ir.galratix.app.R.layout.activity_dashboard, 1);
    layoutIds.put(ir.galratix.app.R.layout.activity_login, 2);
    layoutIds.put(ir.galratix.app.R.layout.activity_profile, 3);
    // activity_requirement_satisfier has a portrait and a landscape variant but only one index
    // here. The variant is chosen later from the view tag, not from this table. The same holds for
    // the other layouts with two tags, such as dialog_add_events, fragment_eco and
    // layout_overview.
    layoutIds.put(ir.galratix.app.R.layout.activity_requirement_satisfier, 4);
    layoutIds.put(ir.galratix.app.R.layout.advanced_setting_item, 5);
    layoutIds.put(ir.galratix.app.R.layout.app_bar_dashboard, 6);
    layoutIds.put(ir.galratix.app.R.layout.body_setting_item, 7);
    layoutIds.put(ir.galratix.app.R.layout.boolean_setting_item, 8);
    layoutIds.put(ir.galratix.app.R.layout.content_dashboard, 9);
    layoutIds.put(ir.galratix.app.R.layout.customizable_dialog_action, 10);
    layoutIds.put(ir.galratix.app.R.layout.dialog_add_events, 11);
    layoutIds.put(ir.galratix.app.R.layout.dialog_events, 12);
    layoutIds.put(ir.galratix.app.R.layout.dialog_events_view_flipper, 13);
    layoutIds.put(ir.galratix.app.R.layout.dialog_fragment_ads, 14);
    layoutIds.put(ir.galratix.app.R.layout.dialog_fragment_routes, 15);
    layoutIds.put(ir.galratix.app.R.layout.dynamic_setting_item, 16);
    layoutIds.put(ir.galratix.app.R.layout.fragment_eco, 17);
    layoutIds.put(ir.galratix.app.R.layout.fragment_hud, 18);
    layoutIds.put(ir.galratix.app.R.layout.fragment_search, 19);
    layoutIds.put(ir.galratix.app.R.layout.header_setting_item, 20);
    layoutIds.put(ir.galratix.app.R.layout.layout_ads, 21);
    layoutIds.put(ir.galratix.app.R.layout.layout_btn_add_event, 22);
    layoutIds.put(ir.galratix.app.R.layout.layout_btn_back, 23);
    layoutIds.put(ir.galratix.app.R.layout.layout_btn_current_location, 24);
    layoutIds.put(ir.galratix.app.R.layout.layout_btn_quick_settings, 25);
    layoutIds.put(ir.galratix.app.R.layout.layout_command, 26);
    layoutIds.put(ir.galratix.app.R.layout.layout_command_event_body, 27);
    layoutIds.put(ir.galratix.app.R.layout.layout_command_event_head, 28);
    layoutIds.put(ir.galratix.app.R.layout.layout_command_offer_alternative_route_body, 29);
    layoutIds.put(ir.galratix.app.R.layout.layout_command_offer_alternative_route_head, 30);
    layoutIds.put(ir.galratix.app.R.layout.layout_command_offer_body, 31);
    layoutIds.put(ir.galratix.app.R.layout.layout_command_offer_head, 32);
    layoutIds.put(ir.galratix.app.R.layout.layout_command_parking_spot_body, 33);
    layoutIds.put(ir.galratix.app.R.layout.layout_command_pop_up, 34);
    layoutIds.put(ir.galratix.app.R.layout.layout_commands, 35);
    layoutIds.put(ir.galratix.app.R.layout.layout_connectivity_info, 36);
    layoutIds.put(ir.galratix.app.R.layout.layout_current_command_container, 37);
    layoutIds.put(ir.galratix.app.R.layout.layout_current_speed, 38);
    layoutIds.put(ir.galratix.app.R.layout.layout_location_items, 39);
    layoutIds.put(ir.galratix.app.R.layout.layout_more_info, 40);
    layoutIds.put(ir.galratix.app.R.layout.layout_more_info_item, 41);
    layoutIds.put(ir.galratix.app.R.layout.layout_offline_map_province_item, 42);
    layoutIds.put(ir.galratix.app.R.layout.layout_overview, 43);
    layoutIds.put(ir.galratix.app.R.layout.layout_quick_setting_items, 44);
    layoutIds.put(ir.galratix.app.R.layout.layout_route_card, 45);
    layoutIds.put(ir.galratix.app.R.layout.layout_routing, 46);
    layoutIds.put(ir.galratix.app.R.layout.layout_routing_info, 47);
    layoutIds.put(ir.galratix.app.R.layout.layout_search_bar, 48);
    layoutIds.put(ir.galratix.app.R.layout.layout_search_input_page, 49);
    layoutIds.put(ir.galratix.app.R.layout.layout_search_result_item, 50);
    // layout_show_on_map_search has index 51, the first past the boundary, so (51 - 1) / 50 = 1
    // sends it to createBindingForLayoutsFrom51. layout_search_result_item, just above at 50,
    // gives 49 / 50 = 0 and stays with the first factory.
    layoutIds.put(ir.galratix.app.R.layout.layout_show_on_map_search, 51);
    layoutIds.put(ir.galratix.app.R.layout.layout_side_menu, 52);
    layoutIds.put(ir.galratix.app.R.layout.layout_sidebar_header, 53);
    layoutIds.put(ir.galratix.app.R.layout.layout_sidebar_item_container, 54);
    layoutIds.put(ir.galratix.app.R.layout.layout_specify_location, 55);
    layoutIds.put(ir.galratix.app.R.layout.layout_want_to_go_responsive_window, 56);
    layoutIds.put(ir.galratix.app.R.layout.listitem_events, 57);
    layoutIds.put(ir.galratix.app.R.layout.listitem_events_sub, 58);
    layoutIds.put(ir.galratix.app.R.layout.narrator_setting_item, 59);
    layoutIds.put(ir.galratix.app.R.layout.quick_setting_item, 60);
    layoutIds.put(ir.galratix.app.R.layout.select_setting_item, 61);
    layoutIds.put(ir.galratix.app.R.layout.settings_dialog_fragment, 62);
    layoutIds.put(ir.galratix.app.R.layout.settings_list, 63);
    // update_dialog_fragment closes the table at 64, which equals the initial capacity given to
    // the SparseIntArray. A new layout entered as 65 would give (65 - 1) / 50 = 1 and land in
    // createBindingForLayoutsFrom51, which would then need a case 65, or the lookup ends in null.
    layoutIds.put(ir.galratix.app.R.layout.update_dialog_fragment, 64);
  }

  /**
   * Builds the binding for local indices 1 to 50. Each case accepts only the exact tag string or
   * strings of its layout. The tag arrives non-null because getDataBinder rejects a null tag
   * before calling here. An index outside 1 to 50 matches no case, and the method returns null
   * instead of throwing.
   */
  private final ViewDataBinding createBindingForLayoutsUpTo50(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    switch(layoutId) {
      case 1: {
        // The string literal is the receiver of equals. A tag that is not a String, or a String
        // for a different layout, therefore compares false and reaches the throw below instead of
        // failing with a ClassCastException.
        if ("layout/activity_dashboard_0".equals(tag)) {
          return new DashboardActivityBinding(component, view);
        }
        // The message includes the tag the view actually carried, so the mismatch can be seen
        // directly when no variant of activity_dashboard fits.
        throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
      }
      case 2: {
        if ("layout/activity_login_0".equals(tag)) {
          return new LoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case 3: {
        if ("layout/activity_profile_0".equals(tag)) {
          return new ProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_profile is invalid. Received: " + tag);
      }
      case 4: {
        // With two variants, the portrait tag is tried first and the landscape tag second. The two
        // strings differ in their folder prefix and can never both match, so the order of the
        // checks does not change the result. Portrait builds RequirementSatisfierBinding and
        // landscape builds RequirementSatisfierCardBinding.
        if ("layout/activity_requirement_satisfier_0".equals(tag)) {
          return new RequirementSatisfierBinding(component, view);
        }
        if ("layout-land/activity_requirement_satisfier_0".equals(tag)) {
          return new RequirementSatisfierCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_requirement_satisfier is invalid. Received: " + tag);
      }
      case 5: {
        if ("layout/advanced_setting_item_0".equals(tag)) {
          // Binding class names here do not always echo the layout name. advanced_setting_item
          // builds SettingsItemBinding, and layout_btn_back builds DashboardFadingBinding. To find
          // which class serves a layout, follow these cases rather than the names.
          return new SettingsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for advanced_setting_item is invalid. Received: " + tag);
      }
      case 6: {
        if ("layout/app_bar_dashboard_0".equals(tag)) {
          return new DashboardBinding4(component, view);
        }
        throw new IllegalArgumentException("The tag for app_bar_dashboard is invalid. Received: " + tag);
      }
      case 7: {
        if ("layout/body_setting_item_0".equals(tag)) {
          return new SettingsItemTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for body_setting_item is invalid. Received: " + tag);
      }
      case 8: {
        if ("layout/boolean_setting_item_0".equals(tag)) {
          return new SwitchSettingItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for boolean_setting_item is invalid. Received: " + tag);
      }
      case 9: {
        if ("layout/content_dashboard_0".equals(tag)) {
          return new DashboardBinding5(component, view);
        }
        throw new IllegalArgumentException("The tag for content_dashboard is invalid. Received: " + tag);
      }
      case 10: {
        if ("layout/customizable_dialog_action_0".equals(tag)) {
          return new InfoDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for customizable_dialog_action is invalid. Received: " + tag);
      }
      case 11: {
        // For dialog_add_events, the portrait tag yields AddSubEventsBinding and the landscape tag
        // yields SubEventsBinding: two different classes for the same index 11. Code that receives
        // the result cannot rely on one concrete type across orientations. dialog_events below
        // follows the same pattern with MainEventsBinding and EventsBinding.
        if ("layout/dialog_add_events_0".equals(tag)) {
          return new AddSubEventsBinding(component, view);
        }
        if ("layout-land/dialog_add_events_0".equals(tag)) {
          return new SubEventsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_add_events is invalid. Received: " + tag);
      }
      case 12: {
        if ("layout/dialog_events_0".equals(tag)) {
          return new MainEventsBinding(component, view);
        }
        if ("layout-land/dialog_events_0".equals(tag)) {
          return new EventsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_events is invalid. Received: " + tag);
      }
      case 13: {
        if ("layout/dialog_events_view_flipper_0".equals(tag)) {
          return new EventsMediatorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_events_view_flipper is invalid. Received: " + tag);
      }
      case 14: {
        if ("layout/dialog_fragment_ads_0".equals(tag)) {
          return new AdsDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_ads is invalid. Received: " + tag);
      }
      case 15: {
        if ("layout/dialog_fragment_routes_0".equals(tag)) {
          return new RoutesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_routes is invalid. Received: " + tag);
      }
      case 16: {
        if ("layout/dynamic_setting_item_0".equals(tag)) {
          return new SettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dynamic_setting_item is invalid. Received: " + tag);
      }
      case 17: {
        if ("layout/fragment_eco_0".equals(tag)) {
          // Worked example: a landscape screen that inflates fragment_eco has the root tag
          // "layout-land/fragment_eco_0". The first check fails, the second matches, and
          // EcoBindingLandImpl is returned. A tag with any other folder prefix matches neither
          // check and throws.
          return new EcoBindingImpl(component, view);
        }
        if ("layout-land/fragment_eco_0".equals(tag)) {
          return new EcoBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_eco is invalid. Received: " + tag);
      }
      case 18: {
        if ("layout/fragment_hud_0".equals(tag)) {
          return new HudBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hud is invalid. Received: " + tag);
      }
      case 19: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new SearchScreenBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case 20: {
        if ("layout/header_setting_item_0".equals(tag)) {
          return new SettingsTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_setting_item is invalid. Received: " + tag);
      }
      case 21: {
        if ("layout/layout_ads_0".equals(tag)) {
          return new AdsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ads is invalid. Received: " + tag);
      }
      case 22: {
        if ("layout/layout_btn_add_event_0".equals(tag)) {
          return new AddEventBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_btn_add_event is invalid. Received: " + tag);
      }
      case 23: {
        if ("layout/layout_btn_back_0".equals(tag)) {
          return new DashboardFadingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_btn_back is invalid. Received: " + tag);
      }
      case 24: {
        if ("layout/layout_btn_current_location_0".equals(tag)) {
          return new DashboardContentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_btn_current_location is invalid. Received: " + tag);
      }
      case 25: {
        if ("layout/layout_btn_quick_settings_0".equals(tag)) {
          return new QuickSettingsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_btn_quick_settings is invalid. Received: " + tag);
      }
      case 26: {
        if ("layout/layout_command_0".equals(tag)) {
          return new CommandItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_command is invalid. Received: " + tag);
      }
      case 27: {
        if ("layout/layout_command_event_body_0".equals(tag)) {
          return new CommandsButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_command_event_body is invalid. Received: " + tag);
      }
      case 28: {
        if ("layout/layout_command_event_head_0".equals(tag)) {
          // layout_command_event_head builds TopSlidingCommandsBinding for the portrait tag and
          // TopSlidingTextsBinding for the landscape tag. Both are returned as ViewDataBinding, so
          // the caller decides how to treat the concrete type.
          return new TopSlidingCommandsBinding(component, view);
        }
        if ("layout-land/layout_command_event_head_0".equals(tag)) {
          return new TopSlidingTextsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_command_event_head is invalid. Received: " + tag);
      }
      case 29: {
        if ("layout/layout_command_offer_alternative_route_body_0".equals(tag)) {
          return new CompatButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_command_offer_alternative_route_body is invalid. Received: " + tag);
      }
      case 30: {
        if ("layout/layout_command_offer_alternative_route_head_0".equals(tag)) {
          return new CompatOfferTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_command_offer_alternative_route_head is invalid. Received: " + tag);
      }
      case 31: {
        if ("layout/layout_command_offer_body_0".equals(tag)) {
          return new PlainButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_command_offer_body is invalid. Received: " + tag);
      }
      case 32: {
        // Here the landscape tag is tested before the portrait one, the reverse of most
        // two-variant cases. At most one of them can equal the tag, so either order returns the
        // same binding. The same reversed order appears for layout_location_items and
        // layout_routing.
        if ("layout-land/layout_command_offer_head_0".equals(tag)) {
          return new TopSlidingRestrictionTitleBinding(component, view);
        }
        if ("layout/layout_command_offer_head_0".equals(tag)) {
          return new CompatRestrictionTitleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_command_offer_head is invalid. Received: " + tag);
      }
      case 33: {
        if ("layout/layout_command_parking_spot_body_0".equals(tag)) {
          return new SwappedCompatButtonsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_command_parking_spot_body is invalid. Received: " + tag);
      }
      case 34: {
        if ("layout/layout_command_pop_up_0".equals(tag)) {
          return new CommandsListBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_command_pop_up is invalid. Received: " + tag);
      }
      case 35: {
        if ("layout/layout_commands_0".equals(tag)) {
          return new CommandsContainerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_commands is invalid. Received: " + tag);
      }
      case 36: {
        if ("layout/layout_connectivity_info_0".equals(tag)) {
          return new DashboardGpsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_connectivity_info is invalid. Received: " + tag);
      }
      case 37: {
        if ("layout/layout_current_command_container_0".equals(tag)) {
          return new CommandsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_current_command_container is invalid. Received: " + tag);
      }
      case 38: {
        if ("layout/layout_current_speed_0".equals(tag)) {
          return new SpeedLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_current_speed is invalid. Received: " + tag);
      }
      case 39: {
        if ("layout-land/layout_location_items_0".equals(tag)) {
          return new LocationItemsIconBinding(component, view);
        }
        if ("layout/layout_location_items_0".equals(tag)) {
          return new LocationItemsBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_location_items is invalid. Received: " + tag);
      }
      case 40: {
        if ("layout/layout_more_info_0".equals(tag)) {
          return new MoreInfoBottomSheetBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_more_info is invalid. Received: " + tag);
      }
      case 41: {
        if ("layout/layout_more_info_item_0".equals(tag)) {
          return new MoreInfoItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_more_info_item is invalid. Received: " + tag);
      }
      case 42: {
        if ("layout/layout_offline_map_province_item_0".equals(tag)) {
          return new OfflineMapItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_offline_map_province_item is invalid. Received: " + tag);
      }
      case 43: {
        if ("layout/layout_overview_0".equals(tag)) {
          // layout_overview builds RoutingInfoBinding in portrait and RoutingInfoLandscapeBinding
          // in landscape. layout_routing builds RoutingInfoBinding3 and RoutingInfoBinding4, and
          // layout_routing_info builds PartnerRoutingBinding. Similar class names belong to
          // different layouts, so check the index before editing one of them.
          return new RoutingInfoBinding(component, view);
        }
        if ("layout-land/layout_overview_0".equals(tag)) {
          return new RoutingInfoLandscapeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_overview is invalid. Received: " + tag);
      }
      case 44: {
        if ("layout/layout_quick_setting_items_0".equals(tag)) {
          // layout_quick_setting_items (index 44) builds QuickSettingsBindingImpl or
          // QuickSettingsBindingLandImpl. The similarly named QuickSettingsBinding is built for
          // layout_btn_quick_settings at index 25.
          return new QuickSettingsBindingImpl(component, view);
        }
        if ("layout-land/layout_quick_setting_items_0".equals(tag)) {
          return new QuickSettingsBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_quick_setting_items is invalid. Received: " + tag);
      }
      case 45: {
        if ("layout/layout_route_card_0".equals(tag)) {
          return new RoutesBinding2(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_route_card is invalid. Received: " + tag);
      }
      case 46: {
        if ("layout-land/layout_routing_0".equals(tag)) {
          return new RoutingInfoBinding4(component, view);
        }
        if ("layout/layout_routing_0".equals(tag)) {
          return new RoutingInfoBinding3(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_routing is invalid. Received: " + tag);
      }
      case 47: {
        if ("layout/layout_routing_info_0".equals(tag)) {
          return new PartnerRoutingBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_routing_info is invalid. Received: " + tag);
      }
      case 48: {
        if ("layout/layout_search_bar_0".equals(tag)) {
          return new SearchBarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_bar is invalid. Received: " + tag);
      }
      case 49: {
        if ("layout/layout_search_input_page_0".equals(tag)) {
          return new SearchFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_input_page is invalid. Received: " + tag);
      }
      case 50: {
        if ("layout/layout_search_result_item_0".equals(tag)) {
          return new SearchItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_search_result_item is invalid. Received: " + tag);
      }
    }
    // Reached only for an index with no case in this switch. getDataBinder passes only indices 1
    // to 50 here, and each of those has a case, so this null appears only if layoutIds gains an
    // index in that range without a matching case.
    return null;
  }

  /**
   * Builds bindings for indices 51 to 64 with the same tag-checking scheme as
   * createBindingForLayoutsUpTo50. getDataBinder routes indices 51 through 100 here, since (100 -
   * 1) / 50 = 1. Indices 65 to 100 have no case and return null.
   */
  private final ViewDataBinding createBindingForLayoutsFrom51(DataBindingComponent component, View view,
      int layoutId, Object tag) {
    switch(layoutId) {
      case 51: {
        if ("layout/layout_show_on_map_search_0".equals(tag)) {
          // layout_show_on_map_search builds SearchBindingImpl. SearchBarBindingImpl belongs to
          // layout_search_bar at 48, and SearchHeaderBindingImpl belongs to
          // layout_specify_location at 55.
          return new SearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_show_on_map_search is invalid. Received: " + tag);
      }
      case 52: {
        if ("layout/layout_side_menu_0".equals(tag)) {
          return new SideMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_side_menu is invalid. Received: " + tag);
      }
      case 53: {
        if ("layout/layout_sidebar_header_0".equals(tag)) {
          return new SideMenuHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sidebar_header is invalid. Received: " + tag);
      }
      case 54: {
        if ("layout/layout_sidebar_item_container_0".equals(tag)) {
          return new SideMenuItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_sidebar_item_container is invalid. Received: " + tag);
      }
      case 55: {
        if ("layout/layout_specify_location_0".equals(tag)) {
          return new SearchHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_specify_location is invalid. Received: " + tag);
      }
      case 56: {
        if ("layout/layout_want_to_go_responsive_window_0".equals(tag)) {
          return new DashboardCardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_want_to_go_responsive_window is invalid. Received: " + tag);
      }
      case 57: {
        if ("layout/listitem_events_0".equals(tag)) {
          return new EventsItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_events is invalid. Received: " + tag);
      }
      case 58: {
        if ("layout/listitem_events_sub_0".equals(tag)) {
          // listitem_events_sub is one of the two layouts in this block with a landscape variant.
          // Portrait builds AddEventsOptionBinding and landscape builds AddEventsSelectBinding.
          return new AddEventsOptionBinding(component, view);
        }
        if ("layout-land/listitem_events_sub_0".equals(tag)) {
          return new AddEventsSelectBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for listitem_events_sub is invalid. Received: " + tag);
      }
      case 59: {
        if ("layout/narrator_setting_item_0".equals(tag)) {
          return new SettingsRowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for narrator_setting_item is invalid. Received: " + tag);
      }
      case 60: {
        if ("layout/quick_setting_item_0".equals(tag)) {
          return new SettingsMoreButtonBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for quick_setting_item is invalid. Received: " + tag);
      }
      case 61: {
        if ("layout/select_setting_item_0".equals(tag)) {
          return new SettingsIconItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for select_setting_item is invalid. Received: " + tag);
      }
      case 62: {
        if ("layout/settings_dialog_fragment_0".equals(tag)) {
          return new BaseSettingsPagesBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_dialog_fragment is invalid. Received: " + tag);
      }
      case 63: {
        if ("layout/settings_list_0".equals(tag)) {
          return new RecyclerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for settings_list is invalid. Received: " + tag);
      }
      case 64: {
        if ("layout/update_dialog_fragment_0".equals(tag)) {
          return new UpdateDialogBinding(component, view);
        }
        // update_dialog_fragment is the last layout with a layout-land variant. The default tag
        // builds UpdateDialogBinding and the landscape tag builds UpdateDialogBindingLandImpl.
        if ("layout-land/update_dialog_fragment_0".equals(tag)) {
          return new UpdateDialogBindingLandImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for update_dialog_fragment is invalid. Received: " + tag);
      }
    }
    // Same outcome as in the first factory: an index routed here with no case ends in null, which
    // getDataBinder passes on unchanged.
    return null;
  }

  /**
   * Main entry point for a single root view. The steps run in a fixed order: table lookup, then
   * the tag check, then dispatch. A view of an unknown layout therefore returns null without its
   * tag being read, while a known layout with no tag fails before any binding is constructed.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An ID absent from layoutIds yields 0 here, which is why no real layout is given index 0.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the root view's tag is read, and the factories choose between portrait and landscape
      // from this one value.
      Object tag = view.getTag();
      if(tag == null) {
        // A missing tag is reported as a plain RuntimeException, unlike a wrong tag, which the
        // factories report as IllegalArgumentException.
        throw new RuntimeException("view must have a tag");
      }
      // local indices are handled by one factory per block of 50
      switch((localizedLayoutId - 1) / 50) {
        // Worked example: layout_search_bar has index 48, and (48 - 1) / 50 = 0, so this case
        // calls the first factory, which returns SearchBarBindingImpl for the tag
        // "layout/layout_search_bar_0". Subtracting 1 keeps index 50 in this block: 49 / 50 = 0,
        // whereas 50 / 50 would be 1.
        case 0:  {
          return createBindingForLayoutsUpTo50(component, view, localizedLayoutId, tag);
        }
        // Indices 51 to 64 reach here. For example, settings_list at 63 gives 62 / 50 = 1, and the
        // second factory returns RecyclerBinding for the tag "layout/settings_list_0".
        case 1:  {
          return createBindingForLayoutsFrom51(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for a resource ID missing from layoutIds and for any index whose quotient is
    // neither 0 nor 1. Callers must therefore treat null as meaning this mapper does not handle
    // the layout.
    return null;
  }

  /**
   * Array form, for a layout whose root consists of several views. Every exit returns null unless
   * the tag check throws, so this mapper never yields a binding from an array of views.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted, so views[0] below is only
    // read when at least one element exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // no merged layouts are bound here; only the tag of a known layout is checked
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the tag of views[0] is examined; the other views in the array are not inspected.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a tag string to a layout resource ID. Both variants of a layout map to the
   * same ID: "layout/fragment_eco_0" and "layout-land/fragment_eco_0" each give
   * R.layout.fragment_eco. Its index 17 then lets the factory pick the variant from the tag again.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning 0 here before the map is touched also means a null tag never triggers
    // initialization of LayoutTagLookup.
    if (tag == null) {
      return 0;
    }
    // The first access to LayoutTagLookup runs its static initializer. The 76-entry map is
    // therefore built on the first non-null lookup rather than when this class loads.
    Integer tmpVal = LayoutTagLookup.tagToLayoutId.get(tag);
    // An unknown tag leaves tmpVal null. Checking for null before returning avoids the
    // NullPointerException that unboxing a null Integer into int would throw, and reports 0
    // instead.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the mappers this one depends on: a single mapper from the data binding library's
   * baseAdapters package. A new list is created on each call, sized for that one entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the tag table. As a static nested class it is initialized on first use, so if
   * getLayoutId is never called with a non-null tag, the map is never built.
   */
  private static class LayoutTagLookup {
    /**
     * Holds 76 keys: one per layout, plus a second for each of the twelve layouts with a landscape
     * variant (64 + 12). HashMap rounds the initial capacity 76 up to a table of 128 slots, and
     * with the default 0.75 load factor that holds all 76 keys without resizing.
     */
    final static HashMap<String, Integer> tagToLayoutId = new HashMap<>(76);

    static {
      // Keys must match, character for character, the strings the factories compare against. A key
      // spelled differently makes getLayoutId return 0 for a tag that getDataBinder would accept.
      tagToLayoutId.put("layout/activity_dashboard_0", ir.galratix.app.R.layout.activity_dashboard);
      tagToLayoutId.put("layout/activity_login_0", ir.galratix.app.R.layout.activity_login);
      tagToLayoutId.put("layout/activity_profile_0", ir.galratix.app.R.layout.activity_profile);
      tagToLayoutId.put("layout/activity_requirement_satisfier_0", ir.galratix.app.R.layout.activity_requirement_satisfier);
      // Portrait and landscape keys share one value, so this map cannot tell the variants apart;
      // only the tag checks in the factories can.
      tagToLayoutId.put("layout-land/activity_requirement_satisfier_0", ir.galratix.app.R.layout.activity_requirement_satisfier);
      tagToLayoutId.put("layout/advanced_setting_item_0", ir.galratix.app.R.layout.advanced_setting_item);
      tagToLayoutId.put("layout/app_bar_dashboard_0", ir.galratix.app.R.layout.app_bar_dashboard);
      tagToLayoutId.put("layout/body_setting_item_0", ir.galratix.app.R.layout.body_setting_item);
      tagToLayoutId.put("layout/boolean_setting_item_0", ir.galratix.app.R.layout.boolean_setting_item);
      tagToLayoutId.put("layout/content_dashboard_0", ir.galratix.app.R.layout.content_dashboard);
      tagToLayoutId.put("layout/customizable_dialog_action_0", ir.galratix.app.R.layout.customizable_dialog_action);
      tagToLayoutId.put("layout/dialog_add_events_0", ir.galratix.app.R.layout.dialog_add_events);
      tagToLayoutId.put("layout-land/dialog_add_events_0", ir.galratix.app.R.layout.dialog_add_events);
      tagToLayoutId.put("layout/dialog_events_0", ir.galratix.app.R.layout.dialog_events);
      tagToLayoutId.put("layout-land/dialog_events_0", ir.galratix.app.R.layout.dialog_events);
      tagToLayoutId.put("layout/dialog_events_view_flipper_0", ir.galratix.app.R.layout.dialog_events_view_flipper);
      tagToLayoutId.put("layout/dialog_fragment_ads_0", ir.galratix.app.R.layout.dialog_fragment_ads);
      tagToLayoutId.put("layout/dialog_fragment_routes_0", ir.galratix.app.R.layout.dialog_fragment_routes);
      tagToLayoutId.put("layout/dynamic_setting_item_0", ir.galratix.app.R.layout.dynamic_setting_item);
      tagToLayoutId.put("layout/fragment_eco_0", ir.galratix.app.R.layout.fragment_eco);
      tagToLayoutId.put("layout-land/fragment_eco_0", ir.galratix.app.R.layout.fragment_eco);
      tagToLayoutId.put("layout/fragment_hud_0", ir.galratix.app.R.layout.fragment_hud);
      tagToLayoutId.put("layout/fragment_search_0", ir.galratix.app.R.layout.fragment_search);
      tagToLayoutId.put("layout/header_setting_item_0", ir.galratix.app.R.layout.header_setting_item);
      tagToLayoutId.put("layout/layout_ads_0", ir.galratix.app.R.layout.layout_ads);
      tagToLayoutId.put("layout/layout_btn_add_event_0", ir.galratix.app.R.layout.layout_btn_add_event);
      tagToLayoutId.put("layout/layout_btn_back_0", ir.galratix.app.R.layout.layout_btn_back);
      tagToLayoutId.put("layout/layout_btn_current_location_0", ir.galratix.app.R.layout.layout_btn_current_location);
      tagToLayoutId.put("layout/layout_btn_quick_settings_0", ir.galratix.app.R.layout.layout_btn_quick_settings);
      tagToLayoutId.put("layout/layout_command_0", ir.galratix.app.R.layout.layout_command);
      tagToLayoutId.put("layout/layout_command_event_body_0", ir.galratix.app.R.layout.layout_command_event_body);
      tagToLayoutId.put("layout/layout_command_event_head_0", ir.galratix.app.R.layout.layout_command_event_head);
      tagToLayoutId.put("layout-land/layout_command_event_head_0", ir.galratix.app.R.layout.layout_command_event_head);
      tagToLayoutId.put("layout/layout_command_offer_alternative_route_body_0", ir.galratix.app.R.layout.layout_command_offer_alternative_route_body);
      tagToLayoutId.put("layout/layout_command_offer_alternative_route_head_0", ir.galratix.app.R.layout.layout_command_offer_alternative_route_head);
      tagToLayoutId.put("layout/layout_command_offer_body_0", ir.galratix.app.R.layout.layout_command_offer_body);
      // Insertion order has no effect on lookups here. The landscape key for
      // layout_command_offer_head comes before the portrait one, matching the check order in its
      // factory case, but swapping them would change nothing.
      tagToLayoutId.put("layout-land/layout_command_offer_head_0", ir.galratix.app.R.layout.layout_command_offer_head);
      tagToLayoutId.put("layout/layout_command_offer_head_0", ir.galratix.app.R.layout.layout_command_offer_head);
      tagToLayoutId.put("layout/layout_command_parking_spot_body_0", ir.galratix.app.R.layout.layout_command_parking_spot_body);
      tagToLayoutId.put("layout/layout_command_pop_up_0", ir.galratix.app.R.layout.layout_command_pop_up);
      tagToLayoutId.put("layout/layout_commands_0", ir.galratix.app.R.layout.layout_commands);
      tagToLayoutId.put("layout/layout_connectivity_info_0", ir.galratix.app.R.layout.layout_connectivity_info);
      tagToLayoutId.put("layout/layout_current_command_container_0", ir.galratix.app.R.layout.layout_current_command_container);
      tagToLayoutId.put("layout/layout_current_speed_0", ir.galratix.app.R.layout.layout_current_speed);
      tagToLayoutId.put("layout-land/layout_location_items_0", ir.galratix.app.R.layout.layout_location_items);
      tagToLayoutId.put("layout/layout_location_items_0", ir.galratix.app.R.layout.layout_location_items);
      tagToLayoutId.put("layout/layout_more_info_0", ir.galratix.app.R.layout.layout_more_info);
      tagToLayoutId.put("layout/layout_more_info_item_0", ir.galratix.app.R.layout.layout_more_info_item);
      tagToLayoutId.put("layout/layout_offline_map_province_item_0", ir.galratix.app.R.layout.layout_offline_map_province_item);
      tagToLayoutId.put("layout/layout_overview_0", ir.galratix.app.R.layout.layout_overview);
      tagToLayoutId.put("layout-land/layout_overview_0", ir.galratix.app.R.layout.layout_overview);
      tagToLayoutId.put("layout/layout_quick_setting_items_0", ir.galratix.app.R.layout.layout_quick_setting_items);
      tagToLayoutId.put("layout-land/layout_quick_setting_items_0", ir.galratix.app.R.layout.layout_quick_setting_items);
      tagToLayoutId.put("layout/layout_route_card_0", ir.galratix.app.R.layout.layout_route_card);
      tagToLayoutId.put("layout-land/layout_routing_0", ir.galratix.app.R.layout.layout_routing);
      tagToLayoutId.put("layout/layout_routing_0", ir.galratix.app.R.layout.layout_routing);
      tagToLayoutId.put("layout/layout_routing_info_0", ir.galratix.app.R.layout.layout_routing_info);
      tagToLayoutId.put("layout/layout_search_bar_0", ir.galratix.app.R.layout.layout_search_bar);
      tagToLayoutId.put("layout/layout_search_input_page_0", ir.galratix.app.R.layout.layout_search_input_page);
      tagToLayoutId.put("layout/layout_search_result_item_0", ir.galratix.app.R.layout.layout_search_result_item);
      tagToLayoutId.put("layout/layout_show_on_map_search_0", ir.galratix.app.R.layout.layout_show_on_map_search);
      tagToLayoutId.put("layout/layout_side_menu_0", ir.galratix.app.R.layout.layout_side_menu);
      tagToLayoutId.put("layout/layout_sidebar_header_0", ir.galratix.app.R.layout.layout_sidebar_header);
      tagToLayoutId.put("layout/layout_sidebar_item_container_0", ir.galratix.app.R.layout.layout_sidebar_item_container);
      tagToLayoutId.put("layout/layout_specify_location_0", ir.galratix.app.R.layout.layout_specify_location);
      tagToLayoutId.put("layout/layout_want_to_go_responsive_window_0", ir.galratix.app.R.layout.layout_want_to_go_responsive_window);
      tagToLayoutId.put("layout/listitem_events_0", ir.galratix.app.R.layout.listitem_events);
      tagToLayoutId.put("layout/listitem_events_sub_0", ir.galratix.app.R.layout.listitem_events_sub);
      tagToLayoutId.put("layout-land/listitem_events_sub_0", ir.galratix.app.R.layout.listitem_events_sub);
      tagToLayoutId.put("layout/narrator_setting_item_0", ir.galratix.app.R.layout.narrator_setting_item);
      tagToLayoutId.put("layout/quick_setting_item_0", ir.galratix.app.R.layout.quick_setting_item);
      tagToLayoutId.put("layout/select_setting_item_0", ir.galratix.app.R.layout.select_setting_item);
      tagToLayoutId.put("layout/settings_dialog_fragment_0", ir.galratix.app.R.layout.settings_dialog_fragment);
      tagToLayoutId.put("layout/settings_list_0", ir.galratix.app.R.layout.settings_list);
      tagToLayoutId.put("layout/update_dialog_fragment_0", ir.galratix.app.R.layout.update_dialog_fragment);
      tagToLayoutId.put("layout-land/update_dialog_fragment_0", ir.galratix.app.R.layout.update_dialog_fragment);
    }
  }
}
