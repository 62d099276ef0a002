/*
 * Supplies data binding with the helper objects its generated code calls for custom attribute
 * setters. The getters match the DataBindingComponent interface that the data binding library
 * generates, one getter per class holding instance binding adapters, so adding or removing such a
 * class means adding or removing a getter here. Each getter builds a new helper on every call
 * rather than caching one.
 */
package ir.galnemex.daal.components.views.binding;

public class ViewBindingComponent implements android.databinding.DataBindingComponent {

	@Override
	public ImageResourceSetter getImageResourceSetter() {
		return new ImageResourceSetter();
	}

	@Override
	public TranslationHelper getTranslationHelper() {
		return new TranslationHelper();
	}

	@Override
	public ImageLoader getImageLoader() {
		// A new loader per call; it keeps no fields, so every instance behaves the same.
		return new ImageLoader();
	}

	@Override
	public BottomSheetLockHelper getBottomSheetLockHelper() {
		return new BottomSheetLockHelper();
	}

	@Override
	public EditorActionBinder getEditorActionBinder() {
		return new EditorActionBinder();
	}

	@Override
	public TextWatcherBinder getTextWatcherBinder() {
		return new TextWatcherBinder();
	}

	@Override
	public FocusHelper getFocusHelper() {
		return new FocusHelper();
	}

	@Override
	public FocusListenerBinder getFocusListenerBinder() {
		return new FocusListenerBinder();
	}

	@Override
	public ViewBindingAdapter getViewBindingAdapter() {
		return new ViewBindingAdapter();
	}

	@Override
	public TransitionBinder getTransitionBinder() {
		return new TransitionBinder();
	}

	@Override
	public ViewAlphaHelper getViewAlphaHelper() {
		return new ViewAlphaHelper();
	}

	@Override
	public DateTextBinder getDateTextBinder() {
		return new DateTextBinder();
	}

	@Override
	public TintHelper getTintHelper() {
		return new TintHelper();
	}

	@Override
	public TextSizeHelper getTextSizeHelper() {
		return new TextSizeHelper();
	}
}
