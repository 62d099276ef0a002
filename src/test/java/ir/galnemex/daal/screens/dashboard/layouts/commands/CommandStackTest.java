package ir.galnemex.daal.screens.dashboard.layouts.commands;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The commands panel shows the most urgent card; 4 means no card. */
public class CommandStackTest {

    @Test
    public void theLowestTypeIsShownAndRemovingItUncoversTheNext() {
        CommandStack stack = new CommandStack();
        stack.push(3); // parking offer
        stack.push(2); // event alert
        stack.push(0); // alternative route
        assertEquals(0, stack.getTopValue());
        assertEquals(Integer.valueOf(0), stack.getTop().get());

        stack.remove(0);
        assertEquals(2, stack.getTopValue());
        stack.remove(2);
        stack.remove(3);
        assertEquals(4, stack.getTopValue());
    }
}
