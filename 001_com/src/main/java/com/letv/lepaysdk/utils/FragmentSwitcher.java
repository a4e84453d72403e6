/*
 * Swaps fragments into a container view, either statically with a given fragment or through an
 * instance that maps integer keys to fragments. On the instance, putFragment needs initSwitcher
 * first, because the key map is created there. Replacing by key does nothing before init or when
 * the key is unknown.
 */
package com.letv.lepaysdk.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;

/**
 * Fragment Switch tools
 */
public class FragmentSwitcher {

    private FragmentManager fm;
    private SparseArray<Fragment> fragmentMap;
    private int containerID;

    public static void replaceFragment(FragmentManager fm, int containerId,Fragment fr) {
    	fm.beginTransaction().replace(containerId, fr).commit();
    }

	public static void replaceFragment(FragmentManager fm, int containerId,Fragment fr,boolean addToStack) {
		FragmentTransaction transaction = fm.beginTransaction();
		if(addToStack){
			// Adds the change to the back stack under a null name, so Back restores the fragment
			// that was replaced.
			transaction.replace(containerId, fr).addToBackStack(null).commit();
		} else {
			transaction.replace(containerId, fr).commit();
		}
	}


    public void initSwitcher(FragmentManager fm, int containerID) {
        this.fm = fm;
        this.containerID = containerID;
        this.fragmentMap = new SparseArray<Fragment>();
    }

    public void putFragment(int resId,Fragment fr) {
        fragmentMap.put(resId, fr);
    }

    /**
     * replace Fragment in container
     * @param fragID key given to putFragment
     */
    public void replaceFragment(int fragID) {
    	
    	if (fm == null)
    		return;
    	if(fragmentMap.get(fragID) == null)
    		return;
        // commit is asynchronous, so the swap takes effect on a later pass of the main loop.
        fm.beginTransaction().replace(containerID, fragmentMap.get(fragID)).commit();
    }
    
    /**
     * Returns true when the back stack is empty and false otherwise, not a count.
     */
    public static boolean getFragmentStackSize(FragmentManager fm){
    	int count = fm.getBackStackEntryCount();
		LOG.logD("count: "+count);
		return count == 0;
    }

}
