package ir.galnemex.daal.helper.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;

import ir.galratix.app.R;
import ir.galnemex.daal.components.log.LogManager;

import java.util.ArrayList;

/**
 * FragmentHelper helps switching between fragments inside the containers
 * of the fragment manager it is attached to.
 */
public class FragmentHelper{

    private String currentTag;
    private boolean priorityUsed = false;
	private FragmentManager fragmentManager;
    /**
     * Maps each container id to the tag last placed in it. navigate uses this to find the fragment
     * it replaces.
     */
    private SparseArray<String> fragmentTags = new SparseArray<>();

    public FragmentHelper(FragmentManager fragmentManager){
        this.fragmentManager = fragmentManager;
    }

    /**
     * Does nothing without a fragment manager. The container's tag is recorded before the
     * transaction is committed.
     */
    private void addFragment(Fragment fragment, String tag, int container, boolean addToBackStack, boolean withAnim){
        if(fragmentManager != null){
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if(withAnim)
            	fragmentTransaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_left);
            Fragment currentFragment = findFragment(fragmentTags.get(container));
            if(currentFragment != null) fragmentTransaction.hide(currentFragment);
            fragmentTransaction.add(container, fragment, tag);
            if(addToBackStack) fragmentTransaction.addToBackStack((String) null);
            fragmentTags.put(container, tag);
            fragmentTransaction.commit();
        }
    }

    /**
     * use this method to navigate between fragments.
     *
     * @param classObject the Fragment class (or subclass) to show.
     * @param tag tag of wanted fragment.
     * @param container your Fragment container.
     * @param addToBackStack whether this switch is added to the back stack.
     */
    public void navigate(Class<?> classObject, String tag, int container, boolean addToBackStack)
    {
    	navigate(classObject,tag,container,addToBackStack,false,null);
    }
    
    public void navigate(Class<?> classObject, String tag, int container, boolean addToBackStack,boolean withAnim)
    {
    	navigate(classObject,tag,container,addToBackStack,withAnim,null);
    }

    /**
     * use this method to navigate between fragments.
     *
     * @param classObject the Fragment class (or subclass) to show.
     * @param tag tag of wanted fragment.
     * @param container your Fragment container.
     * @param addToBackStack whether this switch is added to the back stack.
     */
    public void navigate(Class<?> classObject, String tag, int container, boolean addToBackStack,boolean withAnim,Bundle args)
    {

        // A fragment already registered under this tag is reused. Its arguments are replaced, and
        // it goes to switchFragment together with the container's previous fragment. withAnim is
        // ignored on this path.
        Fragment targetFragment = findFragment(tag);
        if(targetFragment!=null){
            targetFragment.setArguments(args);
            Fragment currentFragment = findFragment(fragmentTags.get(container));
            fragmentTags.put(container, tag);
            switchFragment(currentFragment, targetFragment, addToBackStack);
        }else{
            try {
                // Class.newInstance needs an accessible no-argument constructor. On failure the
                // error is only logged, and nothing is shown.
                targetFragment = (Fragment) classObject.newInstance();
                targetFragment.setArguments(args);
                addFragment(targetFragment, tag, container, addToBackStack,withAnim);
            } catch (InstantiationException e) {
                com.crashlytics.android.Crashlytics.logException(e);
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                com.crashlytics.android.Crashlytics.logException(e);
                e.printStackTrace();
            }
        }
    }

    /**
     * find a fragment base on it's tag.
     *
     * @param tag tag of wanted fragment.
     * @return found fragment.
     */
    public Fragment findFragment(String tag){
        // Returns null for a missing manager or a null or empty tag, without asking the manager.
        return ((fragmentManager!=null) && (tag!=null) && (!tag.equals(""))) ? fragmentManager.findFragmentByTag(tag) : null;
    }

    private void switchFragment(Fragment currentFragment, Fragment targetFragment, boolean addToBackStack){
        if(fragmentManager != null){
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if(currentFragment != null) fragmentTransaction.hide(currentFragment);
            fragmentTransaction.show(targetFragment);
            if(addToBackStack) fragmentTransaction.addToBackStack((String) null);
            fragmentTransaction.commit();
        }
    }

    public void saveState(Bundle outState) {
        for (Fragment fragment : fragmentManager.getFragments())
            fragmentManager.saveFragmentInstanceState(fragment);

        // Keys and tags go into two parallel lists in the same order. restoreState pairs them back
        // by index.
        ArrayList<Integer> list1 = new ArrayList<>();
        ArrayList<String> list2 = new ArrayList<>();

        for (int i = 0; i < fragmentTags.size(); i++) {
            int key = fragmentTags.keyAt(i);
            list1.add(key);
            list2.add(fragmentTags.get(key));
        }

        // These keys must match the ones read in restoreState.
        outState.putIntegerArrayList("FragmentHelperStackKey",list1);
        outState.putStringArrayList("FragmentHelperStackValues",list2);
        outState.putBoolean("incomingPriorityAlreadyUsed",priorityUsed);
    }

    public boolean restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null)
            return false;

        ArrayList<Integer> list1 = savedInstanceState.getIntegerArrayList("FragmentHelperStackKey");
        // Without the key list nothing is restored, not even the priority flag. If only the tag
        // list is missing, the current tags stay but the flag is still restored.
        if(list1 == null) return false;

        ArrayList<String> list2 = savedInstanceState.getStringArrayList("FragmentHelperStackValues");
        if(list2 != null) {
            fragmentTags = new SparseArray<>();
            for (int i=0; i<list1.size();i++) {
                fragmentTags.put(list1.get(i),list2.get(i));
            }
        }
        // Restoring the flag keeps getCurrentTag returning null after recreation once the priority
        // was used.
        priorityUsed = savedInstanceState.getBoolean("incomingPriorityAlreadyUsed");
        return true;
    }

    /**
     * @return the current tag, or null once the priority has been marked as used
     */
    public String getCurrentTag() {
        return priorityUsed ? null : currentTag;
    }

    /**
     * @param tag the tag of the newly displayed fragment
     */
    public void setCurrentTag(String tag) {
        currentTag = tag;
    }

    /**
     * Marks the priority as used, so {@link #getCurrentTag()} returns null afterwards.
     */
    public void markPriorityUsed() {
        priorityUsed = true;
    }
    
    /**
     * Reuses the fragment registered under the tag if there is one, otherwise creates one from the
     * class. A failed instantiation or cast is logged and then thrown as IllegalAccessException.
     */
    public static Fragment attachFragment(FragmentManager fragmentManager, Class<?> clazz, int container, String tag, boolean backStack) throws IllegalAccessException {
    	FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Fragment mFragment = fragmentManager.findFragmentByTag(tag);
        if (mFragment == null) {
        	try {
        		mFragment = (Fragment) clazz.newInstance();
        	} catch (Exception e) {
        		LogManager.logErrorWithError("", e);
				com.crashlytics.android.Crashlytics.logException(e);
        	}
            if (mFragment == null)
                throw new IllegalAccessException(clazz.toString() + "is not a support.v4.Fragment");
            fragmentTransaction.add(container, mFragment, tag);
        } else
            fragmentTransaction.show(mFragment);
        if (backStack) fragmentTransaction.addToBackStack((String) null);
        fragmentTransaction.setTransition(4099); // FragmentTransaction.TRANSIT_FRAGMENT_FADE
        fragmentTransaction.commit();
        return mFragment;
    }
}
