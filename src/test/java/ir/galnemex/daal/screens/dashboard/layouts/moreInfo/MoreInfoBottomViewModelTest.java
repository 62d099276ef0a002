/*
 * Shows two items on MoreInfoBottomViewModel, then checks that clicking one clears the list and
 * hides the sheet.
 */
package ir.galnemex.daal.screens.dashboard.layouts.moreInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/** More-info sheet: showing items opens it, tapping any item closes it. */
public class MoreInfoBottomViewModelTest {

    @Test
    public void tappingAnItemClearsAndHidesTheSheet() {
        MoreInfoBottomViewModel viewModel = new MoreInfoBottomViewModel();
        // Items are anonymous subclasses with empty bodies. The click behaviour tested comes from
        // MoreInfoItem and the view model.
        MoreInfoItem share = new MoreInfoItem(1, "share") {
        };
        viewModel.showItems("Azadi Square", Arrays.asList(share, new MoreInfoItem(2, "save") {
        }));
        assertTrue(viewModel.isVisible.get());
        assertEquals("Azadi Square", viewModel.title.get());

        share.onClick();

        assertFalse(viewModel.isVisible.get());
        assertTrue(viewModel.getInfoItems().isEmpty());
        // Once the sheet is hidden, back returns false, meaning the sheet no longer handles it.
        assertFalse(viewModel.onBackPressed());
    }
}
