/*
 * Turns a transition linear layout's transitions on or off from a flag.
 */
package ir.galnemex.daal.components.views.binding;

import ir.galnemex.daal.components.views.transitionViews.TransitionLinearLayout;

public class TransitionBinder {

	public void setTransitions(TransitionLinearLayout layout, boolean apply) {
		layout.setTransitionsEnabled(apply);
	}
}
