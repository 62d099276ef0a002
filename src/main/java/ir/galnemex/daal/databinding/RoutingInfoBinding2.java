/*
 * Abstract binding base for the routing info layout. It exposes the layout's resolved views as
 * public final fields and keeps the current RoutingInfoViewModel for a subclass to bind. The views
 * arrive through the constructor already located, and each is stored as given. The class itself
 * reads no observables and schedules no rebinds. PartnerRoutingBinding includes this layout and
 * pushes its view model in through setViewModel during its own executeBindings.
 */
package ir.galnemex.daal.databinding;

import android.databinding.ViewDataBinding;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.constraint.Guideline;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import ir.galnemex.daal.components.views.customViews.CustomProgressBar;
import ir.galnemex.daal.screens.dashboard.layouts.routing.RoutingInfoViewModel;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class RoutingInfoBinding2 extends ViewDataBinding {
    public final Group routeGroup;
    public final View headerDivider;
    public final TextView originText;
    public final View footerDivider;
    public final Group detailsGroup;
    public final Guideline splitGuideline;
    public final CardView routeCard;
    public final CustomProgressBar loadingBar;
    public final AppCompatRadioButton selectRadio;
    public final TextView destinationText;
    public final RadioGroup optionsGroup;
    public final TextView durationText;
    public final TextView distanceText;
    public final View firstSeparator;
    public final View secondSeparator;
    public final View thirdSeparator;
    public final ConstraintLayout routeLayout;
    public final MaterialProgressBar progressView;
    public final View fourthSeparator;
    public final View fifthSeparator;
    public final CardView summaryCard;
    public final TextView costText;
    public final TextView etaText;
    public final TextView statusText;
    public final View bottomSeparator;
    public final Guideline bottomGuideline;
    public final LinearLayout extraLayout;
    public final View sixthSeparator;
    public final View seventhSeparator;
    /**
     * Written by a subclass's setViewModel and protected so that subclass's executeBindings can
     * read it when filling the views.
     */
    protected RoutingInfoViewModel viewModel;

    /**
     * Views must be passed in exactly this parameter order. Many share types such as View,
     * TextView, Group and Guideline, so a swapped argument compiles yet binds the wrong view.
     * _localFieldCount sizes the base class's table of observable registrations.
     */
    protected RoutingInfoBinding2(android.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                  Group routeGroup, View headerDivider, TextView originText, View footerDivider, Group detailsGroup,
                                  Guideline splitGuideline, CardView routeCard, CustomProgressBar loadingBar, AppCompatRadioButton selectRadio,
                                  TextView destinationText, RadioGroup optionsGroup, TextView durationText, TextView distanceText,
                                  View firstSeparator, View secondSeparator, View thirdSeparator, ConstraintLayout routeLayout,
                                  MaterialProgressBar progressView, View fourthSeparator, View fifthSeparator, CardView summaryCard,
                                  TextView costText, TextView etaText, TextView statusText, View bottomSeparator, Guideline bottomGuideline,
                                  LinearLayout extraLayout, View sixthSeparator, View seventhSeparator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.routeGroup = routeGroup;
        this.headerDivider = headerDivider;
        this.originText = originText;
        this.footerDivider = footerDivider;
        this.detailsGroup = detailsGroup;
        this.splitGuideline = splitGuideline;
        this.routeCard = routeCard;
        this.loadingBar = loadingBar;
        this.selectRadio = selectRadio;
        this.destinationText = destinationText;
        this.optionsGroup = optionsGroup;
        this.durationText = durationText;
        this.distanceText = distanceText;
        this.firstSeparator = firstSeparator;
        this.secondSeparator = secondSeparator;
        this.thirdSeparator = thirdSeparator;
        this.routeLayout = routeLayout;
        this.progressView = progressView;
        this.fourthSeparator = fourthSeparator;
        this.fifthSeparator = fifthSeparator;
        this.summaryCard = summaryCard;
        this.costText = costText;
        this.etaText = etaText;
        this.statusText = statusText;
        this.bottomSeparator = bottomSeparator;
        this.bottomGuideline = bottomGuideline;
        this.extraLayout = extraLayout;
        this.sixthSeparator = sixthSeparator;
        this.seventhSeparator = seventhSeparator;
    }

    /**
     * The containing PartnerRoutingBinding calls this whenever its view model bit or
     * full-invalidation bit is set. A child can therefore receive the same view model repeatedly,
     * for example after each invalidateAll of the parent.
     */
    public abstract void setViewModel(RoutingInfoViewModel viewModel);

}
