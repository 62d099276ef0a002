/*
 * Keeps a stack of activity class names for back navigation, and its queries fall back to the
 * dashboard activity name when the stack is empty, holds only the requirement satisfier screen, or
 * has a null top.
 */
package ir.galnemex.daal.components.backstack;

import ir.galnemex.daal.screens.satisfier.RequirementSatisfierActivity;
import ir.galnemex.daal.utils.AppUtils;

import java.util.Stack;

public class ScreenStack {

    private Stack<String> screens = new Stack<>();

    public void pushScreen(String className) {
        screens.push(className);
    }

    /**
     * Removes the first matching name counting from the bottom of the stack, so with duplicates
     * only the oldest entry goes; names not on the stack are ignored.
     */
    public void removeScreen(String className) {
        if (screens.isEmpty() || screens.search(className) == -1)
            return;

        screens.remove(className);
    }

    public String currentScreen(){
        if(screens.isEmpty()) {
            return AppUtils.getDashboardActivityName();
        }

        String screen = screens.peek();

        // a lone requirement satisfier screen falls back to the dashboard
        if (screens.size() == 1 && RequirementSatisfierActivity.class.getName().equals(screen))
            return AppUtils.getDashboardActivityName();

        if (screen == null) {
            return AppUtils.getDashboardActivityName();
        }

        return screen;
    }

    /**
     * Never pops the last entry: with one or no screens it returns the dashboard name and leaves
     * the stack unchanged. Otherwise it drops the top and reports the new top through
     * currentScreen, e.g. [A, B] pops B and returns A.
     */
    public String popScreen() {
        if (screens.size() <= 1) {
            return AppUtils.getDashboardActivityName();
        }

        screens.pop();

        return currentScreen();
    }

}
