/*
 * Checks that LatLngBounds.Builder keeps the lowest and highest latitude and longitude among all
 * points given and derives corners and centre from them. Building with no points must throw
 * IllegalStateException.
 */
package ir.galratix.map.geometry;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class LatLngBoundsTest {

    @Test
    public void builderKeepsTheExtremesAndCentresBetweenThem() {
        LatLngBounds bounds = new LatLngBounds.Builder()
                .includes(Arrays.asList(new LatLng(35.70, 51.30), new LatLng(35.80, 51.50)))
                .include(new LatLng(35.75, 51.40))
                .build();

        assertEquals(new LatLng(35.70, 51.30), bounds.getSouthWest());
        assertEquals(new LatLng(35.80, 51.50), bounds.getNorthEast());
        // South-east pairs the south latitude 35.70 with the east longitude 51.50.
        assertEquals(new LatLng(35.70, 51.50), bounds.getSouthEast());
        assertEquals(35.75, bounds.getCenter().getLatitude(), 1e-9);
        assertEquals(51.40, bounds.getCenter().getLongitude(), 1e-9);
    }

    @Test(expected = IllegalStateException.class)
    public void buildingWithoutPointsFails() {
        new LatLngBounds.Builder().build();
    }
}
