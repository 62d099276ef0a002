/*
 * Builds a new CalendarProvider with no inputs, for StateFactory to supply.
 */
package ir.galnemex.daal.di.state;

import ir.galnemex.daal.components.time.CalendarProvider;

public class StateModule {
    static CalendarProvider createState(){
        return new CalendarProvider();
    }
}
