package ir.galnemex.daal.screens.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import ir.galnemex.daal.models.location.LatLng;

/**
 * The row rule the search view model builds its results with: a place row (as placeToSearchResult
 * builds it) shows its distance in km rounded to one decimal; a row without a distance (the
 * favorites button, the more-results row, distance -1) hides it.
 */
public class SearchResultTest {

    @Test
    public void placeRowShowsRoundedDistanceAndKeepsTitleApartFromAddress() {
        SearchResult row = new SearchResult(6, null, null, "http://x/list.png", "http://x/map.png",
                "Azadi Tower", "Azadi Sq.", 1530 / 1000d, new LatLng(35.6997, 51.3380));

        assertEquals("1.5", row.getDistanceText());
        assertTrue(row.getDistanceVisible().get());
        assertEquals("Azadi Tower", row.getTitle());
        assertEquals("Azadi Sq.", row.getSubtitle());
    }

    @Test
    public void rowWithoutDistanceHidesIt() {
        SearchResult row = new SearchResult(1, 0, 0, "Favorites", null, -1.0);

        assertNull(row.getDistanceText());
        assertFalse(row.getDistanceVisible().get());
        assertNull(row.getLocation());
    }
}
