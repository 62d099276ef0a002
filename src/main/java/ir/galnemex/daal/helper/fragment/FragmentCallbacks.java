package ir.galnemex.daal.helper.fragment;

/**
 * Implemented by hosts that expose a FragmentHelper and take back-press and tab events.
 */
public interface FragmentCallbacks {

	/**
	 * @return the FragmentHelper used to manage this host's fragments
	 */
	FragmentHelper getFragmentHelper();


	/**
	 * Shows the host's loading view.
	 */
	void showLoading();

	void hideLoading();
}
