/*
 * Checks GeoParsedPoint's toString: latitude "S35.7" is read as -35.7 and zoom "15" as 15, while a
 * null zoom text gives zoom -1.
 */
package ir.galnemex.daal.components.map;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GeoParsedPointTest {

    @Test
    public void zoomIsReadFromTheGeoTextAndMissingZoomIsMinusOne() {
        assertEquals("GeoParsedPoint [lat=-35.7, lon=51.4, zoom=15, label=null]",
                new GeoParsedPoint("S35.7", "E51.4", "15").toString());
        assertEquals("GeoParsedPoint [lat=35.7, lon=51.4, zoom=-1, label=null]",
                new GeoParsedPoint("35.7", "51.4", null).toString());
    }
}
