/*
 * Declares fourteen getters, one for each adapter class imported above, and each returns the
 * instance whose methods the bindings call. An implementation must supply every adapter that any
 * layout's binding asks for.
 */
package android.databinding;

import ir.galnemex.daal.components.views.binding.BottomSheetLockHelper;
import ir.galnemex.daal.components.views.binding.DateTextBinder;
import ir.galnemex.daal.components.views.binding.EditorActionBinder;
import ir.galnemex.daal.components.views.binding.FocusHelper;
import ir.galnemex.daal.components.views.binding.FocusListenerBinder;
import ir.galnemex.daal.components.views.binding.ImageLoader;
import ir.galnemex.daal.components.views.binding.ImageResourceSetter;
import ir.galnemex.daal.components.views.binding.TextSizeHelper;
import ir.galnemex.daal.components.views.binding.TextWatcherBinder;
import ir.galnemex.daal.components.views.binding.TintHelper;
import ir.galnemex.daal.components.views.binding.TransitionBinder;
import ir.galnemex.daal.components.views.binding.TranslationHelper;
import ir.galnemex.daal.components.views.binding.ViewAlphaHelper;
import ir.galnemex.daal.components.views.binding.ViewBindingAdapter;

/**
 * The app's binding adapters that work on an instance: the bindings get each one from their
 * mBindingComponent. Data binding 1.x expects the app to hold this interface under this name;
 * ViewBindingComponent implements it.
 */
public interface DataBindingComponent {
    /**
     * An interface method without a body must be implemented by every implementing class. A new
     * adapter class with instance methods therefore needs a getter here and a matching one in each
     * implementation.
     */
    BottomSheetLockHelper getBottomSheetLockHelper();

    DateTextBinder getDateTextBinder();

    EditorActionBinder getEditorActionBinder();

    FocusHelper getFocusHelper();

    FocusListenerBinder getFocusListenerBinder();

    ImageLoader getImageLoader();

    ImageResourceSetter getImageResourceSetter();

    TextSizeHelper getTextSizeHelper();

    TextWatcherBinder getTextWatcherBinder();

    TintHelper getTintHelper();

    TransitionBinder getTransitionBinder();

    TranslationHelper getTranslationHelper();

    ViewAlphaHelper getViewAlphaHelper();

    /**
     * The adapter returned here sets the layout width by casting the bound float to int, which
     * drops the fraction, so 12.7 becomes 12 pixels.
     */
    ViewBindingAdapter getViewBindingAdapter();
}
