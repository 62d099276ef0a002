/*
 * Checks how the generated DataBinderMapperImpl turns view tags into layout ids and bindings.
 * getLayoutId maps a tag to its layout, getDataBinder refuses a tag that names another layout, and
 * DataBindingUtil refuses a view whose tag matches no binding layout.
 */
package ir.galnemex.daal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.databinding.DataBindingUtil;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ir.galnemex.daal.components.views.binding.ViewBindingComponent;
import ir.galratix.app.R;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    private static View tagged(Object tag) {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setTag(tag);
        return view;
    }

    @Test
    public void bothVariantTagsNameTheOneLayout() {
        // The portrait tag and the "layout-land" tag both resolve to the same layout id, and an
        // unknown tag resolves to 0.
        assertEquals(R.layout.fragment_eco, mapper.getLayoutId("layout/fragment_eco_0"));
        assertEquals(R.layout.fragment_eco, mapper.getLayoutId("layout-land/fragment_eco_0"));
        assertEquals(0, mapper.getLayoutId("layout/no_such_layout_0"));
    }

    @Test
    public void tagOfAnotherLayoutIsRejected() {
        try {
            // The tag names the hud layout while the id asks for the eco layout, so the mismatch
            // must raise IllegalArgumentException.
            mapper.getDataBinder(new ViewBindingComponent(), tagged("layout/fragment_hud_0"), R.layout.fragment_eco);
            fail();
        } catch (IllegalArgumentException e) {
            assertTrue(e.getMessage().startsWith("The tag for fragment_eco is invalid"));
        }
    }

    @Test
    public void layoutWithoutBindingGetsNone() {
        // Layout id 0 matches no binding, so the mapper returns null instead of throwing, even
        // though the tag is null.
        assertNull(mapper.getDataBinder(new ViewBindingComponent(), tagged(null), 0));
    }

    @Test
    public void dataBindingUtilRefusesAViewOfNoBindingLayout() {
        try {
            DataBindingUtil.bind(tagged("layout/no_such_layout_0"));
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("View is not a binding layout", e.getMessage());
        }
    }
}
