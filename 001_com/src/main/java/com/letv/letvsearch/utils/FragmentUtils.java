/*
 * Wraps Fragment transactions for an activity: replacing or adding fragments in a container,
 * hiding the current fragment behind a new one, and popping or finishing through the back stack.
 * Fragments are tagged with their class name. The hide-based and add methods also use that name
 * for the back-stack entry, which popFragmentPrevious and finishFragement look up. Every
 * transaction is committed with commitAllowingStateLoss, so it does not throw after the activity
 * has saved its state, but the change can be lost if the activity is recreated.
 */
package com.letv.letvsearch.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.letv.letvsearch.BaseFragment;

@SuppressLint("NewApi")
public class FragmentUtils {
	/**
	 * Replaces whatever is in viewId with newFragment. The back-stack entry, when requested, has
	 * no name, so it cannot be popped by name.
	 */
	public static void startFragmentByReplace(Activity activity, int viewId,
			Fragment newFragment, Bundle data, boolean addToBackStack) {
		FragmentTransaction mFragmentTransaction = activity.getFragmentManager()
				.beginTransaction();
		mFragmentTransaction.replace(viewId, newFragment,
				newFragment.getClass().getName());
		if (data != null) {
			newFragment.setArguments(data);
		}
		if (addToBackStack) {
			mFragmentTransaction.addToBackStack(null);
		}
		mFragmentTransaction.commitAllowingStateLoss();
	}

	public static void startFragmentByReplace(Activity activity, int viewId,
			Fragment newFragment) {
		startFragmentByReplace(activity, viewId, newFragment, null, false);
	}
	
	
	

	/**
	 * Both fragments must be BaseFragment instances, because they are cast. The new fragment goes
	 * into the container of beforeFragment, or into its own container when there is no previous
	 * fragment. Does nothing for a null activity.
	 */
	public static void startFragmentByHide(Activity activity,
			Fragment beforeFragment, Fragment newFragment, Bundle data,
			boolean addToBackStack) {
		if (activity != null) {
			FragmentManager mManager = activity.getFragmentManager();
			FragmentTransaction mFragmentTransaction = mManager
					.beginTransaction();
			int viewId = 0;
			if (data != null) {
				newFragment.setArguments(data);
			}

			if (beforeFragment != null) {
				BaseFragment fragment = (BaseFragment) beforeFragment;
				if (fragment.getView() != null) {
					// Records the view focused in the fragment about to be hidden, if that
					// fragment has a view.
					fragment.setFocusView(fragment.getView().findFocus());
				}
				mFragmentTransaction.hide(beforeFragment);
				viewId = fragment.getContainerId();
			} else {
				BaseFragment fragment = (BaseFragment) newFragment;
				viewId = fragment.getContainerId();
			}
			mFragmentTransaction.add(viewId, newFragment, newFragment.getClass()
					.getName());
			if (addToBackStack) {
				mFragmentTransaction.addToBackStack(newFragment.getClass()
						.getName());
			}
			mFragmentTransaction.commitAllowingStateLoss();
		}
	}

	public static void startFragmentByHide(Activity activity,
			Fragment beforeFragment, Fragment newFragment, boolean addToBackStack) {
		startFragmentByHide(activity, beforeFragment, newFragment, null, addToBackStack);
	}

	/**
	 * Removes currFragment and pops back to the entry named previousFragmntName; the flag 0 keeps
	 * that named entry on the stack.
	 */
	public static void popFragmentPrevious(Activity activity,
			String previousFragmntName, Fragment currFragment) {
		if (activity != null) {
			FragmentManager mManager = activity.getFragmentManager();
			FragmentTransaction mFragmentTransaction = mManager
					.beginTransaction();
			if (currFragment != null) {
				mFragmentTransaction.remove(currFragment);
			}

			// The pop is asynchronous and is queued before the removal is committed.
			mManager.popBackStack(previousFragmntName, 0);
			mFragmentTransaction.commitAllowingStateLoss();
		}
	}

	/**
	 * With no names, finishes the activity when the back stack holds exactly one entry and
	 * otherwise pops the top entry. With names, pops each named entry together with every entry
	 * above it.
	 */
	public static void finishFragement(final Activity activity,
			final String... names) {
		final FragmentManager manager = activity.getFragmentManager();
		int count = manager.getBackStackEntryCount();
		int length = names.length;
		if (length == 0) {
			if (count == 1) {
				activity.finish();
			} else {
				manager.popBackStack();
			}
		} else {
			for (int i = 0; i < length; i++) {
				String name = names[i];
				manager.popBackStack(name, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			}
			// Pops run later, so the stack is checked again in a posted task, and the activity
			// finishes only if the stack is then empty.
			activity.getWindow().getDecorView().post(new Runnable() {
				@Override
				public void run() {
					int count = manager.getBackStackEntryCount();
					if (count == 0) {
						activity.finish();
					}
				}
			});
		}
	}

	/**
	 * Adds the fragment without removing what is already in the container, and records a
	 * back-stack entry named by its class.
	 */
	public static void addFragment(Activity activity, int containerViewId,
			Fragment fragment) {
		FragmentTransaction mFragmentTransaction = activity.getFragmentManager()
				.beginTransaction();
		mFragmentTransaction.add(containerViewId, fragment, fragment.getClass()
				.getName());
		mFragmentTransaction.addToBackStack(fragment.getClass().getName());
		mFragmentTransaction.commitAllowingStateLoss();
	}

	/**
	 * Unlike startFragmentByReplace, never adds a back-stack entry.
	 */
	public static void replaceFragment(Activity activity, int containerViewId,
			Fragment fragment) {
		FragmentTransaction mFragmentTransaction = activity.getFragmentManager()
				.beginTransaction();
		mFragmentTransaction.replace(containerViewId, fragment, fragment
				.getClass().getName());
		mFragmentTransaction.commitAllowingStateLoss();
	}

	public static void removeFragment(Activity activity, Fragment fragment) {
		FragmentTransaction mFragmentTransaction = activity.getFragmentManager()
				.beginTransaction();
		mFragmentTransaction.remove(fragment);
		mFragmentTransaction.commitAllowingStateLoss();
	}

}
