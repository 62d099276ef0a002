package ir.galnemex.daal.components.views.binding;

/**
 * Each getter builds a new adapter on every call, so no adapter instance, or any state kept in it,
 * is shared between calls. Nothing is cached here.
 */
public class ViewBindingComponent implements android.databinding.DataBindingComponent {

	@Override
	public ImageResourceSetter c() {
		return new ImageResourceSetter();
	}

	@Override
	public TranslationHelper k() {
		return new TranslationHelper();
	}

	@Override
	public ImageLoader b() {
		return new ImageLoader();
	}

	@Override
	public BottomSheetLockHelper a() {
		return new BottomSheetLockHelper();
	}

	@Override
	public EditorActionBinder m() {
		return new EditorActionBinder();
	}

	@Override
	public TextWatcherBinder l() {
		return new TextWatcherBinder();
	}

	@Override
	public FocusHelper h() {
		return new FocusHelper();
	}

	@Override
	public FocusListenerBinder d() {
		return new FocusListenerBinder();
	}

	@Override
	public ViewBindingAdapter i() {
		return new ViewBindingAdapter();
	}

	@Override
	public TransitionBinder e() {
		return new TransitionBinder();
	}

	@Override
	public ViewAlphaHelper n() {
		return new ViewAlphaHelper();
	}

	@Override
	public DateTextBinder j() {
		return new DateTextBinder();
	}

	@Override
	public TintHelper g() {
		return new TintHelper();
	}

	@Override
	public TextSizeHelper f() {
		return new TextSizeHelper();
	}
}
