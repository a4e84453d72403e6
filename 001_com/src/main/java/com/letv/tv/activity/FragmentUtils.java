/*
 * Wraps Activity FragmentManager transactions: replacing, adding, hiding-then-adding and removing
 * fragments, finding them by tag, and popping the back stack. Each transaction tags the fragment
 * with its class name, and the add paths also use that name for the back stack entry, so
 * findFragment and finishFragement can address fragments by class name. Commits use
 * commitAllowingStateLoss, so they do not throw after the Activity has saved its state, but such
 * changes can be lost on restore.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.letv.tv.R;

public class FragmentUtils {
	/**
	 * Milliseconds of the latest startFragmentByHide call with a non-null activity, whether it
	 * committed or was skipped; static, so shared by every Activity.
	 */
	private static long time = 0;

	public static void startFragmentByReplace(Activity activity, int id,
			Fragment newFragment, Bundle bundle, boolean addToBackStack) {
		FragmentManager manager = activity.getFragmentManager();
		FragmentTransaction mFragmentTransaction = manager.beginTransaction();
		mFragmentTransaction.replace(id, newFragment, newFragment.getClass()
				.getName());
		if (null != bundle) {
			newFragment.setArguments(bundle);
		}
		if (addToBackStack) {
			// A null name cannot be matched by finishFragement(titles); only a plain
			// popBackStack() removes this entry.
			mFragmentTransaction.addToBackStack(null);
		}
		mFragmentTransaction.commitAllowingStateLoss();
	}

	public static void startFragmentByReplace(Activity activity, int id,
			Fragment newFragment) {
		startFragmentByReplace(activity, id, newFragment, null, false);
	}

	public static void addFragment(Activity activity, int id, Fragment newFragment){
		startFragmentByAdd(activity, id, newFragment, null);
	}

	/**
	 * 隐藏当前的Fragment，显示新的Fragment，并加入回退栈
	 * 
	 * @param activity
	 *            基于Activity
	 * @param currentFragment
	 *            当前需要隐藏的Fragment
	 * @param newFragment
	 *            新的需要显示的Fragment
	 * @param bundle
	 *            传给新Fragment的参数
	 * @param addToBackStack
	 *            未使用，始终加入堆栈
	 */
	public static void startFragmentByHide(Activity activity,
			Fragment currentFragment, Fragment newFragment, Bundle bundle,
			boolean addToBackStack) {
		if (activity != null) {
			// A call whose bundle has the extrallaunch key within 1000 ms of the previous call is
			// dropped but still moves the timestamp. Example: previous at 5000, this at 5600 gives
			// 600 < 1000, so nothing is shown and time becomes 5600; a third at 6400 is also
			// dropped.
			if (bundle != null && bundle.containsKey("extrallaunch")
					&& System.currentTimeMillis() - time < 1000) {// 拦截重复跳转
				time = System.currentTimeMillis();
			} else {
				FragmentManager fragmentManager = activity
						.getFragmentManager();
				FragmentTransaction mFragmentTransaction = fragmentManager
						.beginTransaction();
				if (null != bundle) {
					newFragment.setArguments(bundle);
				}
				// Before hiding, the focused view inside the current fragment is stored through
				// setLastFocusView; hide keeps the fragment and its views alive, unlike replace.
				if (currentFragment != null) {
					if (((BaseActivity) currentFragment).getView() != null) {
						((BaseActivity) currentFragment)
								.setLastFocusView(((BaseActivity) currentFragment)
										.getView().findFocus());
					}
					mFragmentTransaction.hide(currentFragment);
				}
				// The container is always R.id.content_details, whatever the caller uses
				// elsewhere, so the activity must contain that view.
				mFragmentTransaction.add(R.id.content_details, newFragment,
						newFragment.getClass().getName());
				mFragmentTransaction.addToBackStack(newFragment.getClass()
						.getName());
				mFragmentTransaction.commitAllowingStateLoss();
				time = System.currentTimeMillis();
			}
		}
	}

	public static void startFragmentByHide(Activity activity,
			Fragment currentFragment, Fragment newFragment,
			boolean addToBackStack) {
		startFragmentByHide(activity, currentFragment, newFragment, null,
				addToBackStack);
	}

	public static void startFragmentByAdd(Activity activity, int id,
			Fragment newFragment, Bundle bundle) {
		FragmentManager manager = activity.getFragmentManager();
		FragmentTransaction mFragmentTransaction = manager.beginTransaction();
		if (null != bundle) {
			newFragment.setArguments(bundle);
		}
		mFragmentTransaction.add(id, newFragment, newFragment.getClass()
				.getName());
		mFragmentTransaction.addToBackStack(newFragment.getClass().getName());
		mFragmentTransaction.commitAllowingStateLoss();
	}

	/**
	 * 基于FragmentManager进行覆盖
	 * 
	 * @param activity
	 * @param id
	 * @param newFragment
	 */
	public static void replaceFragment(Activity activity, int id,
			Fragment newFragment) {
		FragmentManager manager = activity.getFragmentManager();
		FragmentTransaction mFragmentTransaction = manager.beginTransaction();
		mFragmentTransaction.replace(id, newFragment, newFragment.getClass()
				.getName());
		mFragmentTransaction.commitAllowingStateLoss();
	}

	public static void removeFragment(Activity activity, Fragment newFragment) {
		FragmentManager manager = activity.getFragmentManager();
		FragmentTransaction mFragmentTransaction = manager.beginTransaction();
		mFragmentTransaction.remove(newFragment);
		mFragmentTransaction.commitAllowingStateLoss();
	}

	/**
	 * 跟据Activity与tag查找相应的Fragment
	 * 
	 * @param activity
	 *            基于Activity
	 * @param tag
	 *            Fragment的标签
	 * @return null or Fragment
	 */
	public static Fragment findFragment(Activity activity, String tag) {
		Fragment mFragment = null;
		if (activity == null) {
			return mFragment;
		}
		FragmentManager manager = activity.getFragmentManager();
		if (manager == null) {
			return mFragment;
		}
		return manager.findFragmentByTag(tag);
	}

	/**
	 * FragmentManager基于back返回
	 * 
	 * @param activity
	 * @param titles
	 */
	public static void finishFragement(final Activity activity,
			String... titles) {
		final FragmentManager manager = activity.getFragmentManager();
		int count = manager.getBackStackEntryCount();// 当前堆栈的数量
		int len = titles.length;// 需要退栈的数量
		// With no titles this is one back step: if only one entry remains, the Activity is
		// finished instead of popping to an empty container.
		if (len == 0) {
			if (count == 1) {
				activity.finish();// 堆栈中只剩当前Fragment时结束Activity
			} else {
				manager.popBackStack();
			}
		} else {
			for (int i = 0; i < len; i++) {
				String title = titles[i];
				// Each name pops its entry and all above it; a name not on the stack pops nothing.
				manager.popBackStack(title, FragmentManager.POP_BACK_STACK_INCLUSIVE);
			}
			// popBackStack only enqueues pops, so the count is read in a Runnable posted to the
			// decor view, which runs after this call returns; an empty stack then finishes the
			// Activity.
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

	/** The older player's form: adds into the container; the back stack flag is not read. */
	public static void addFragment(Activity activity, int id, Fragment newFragment, Bundle bundle,
			boolean addToBackStack) {
		startFragmentByAdd(activity, id, newFragment, bundle);
	}
}
