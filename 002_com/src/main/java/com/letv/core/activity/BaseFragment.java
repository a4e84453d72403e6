package com.letv.core.activity;

import android.app.Fragment;

/**
 * Base of the plugin's fragments (detail source switch, error handling, voice scenes); they are
 * placed with the activity's android.app FragmentManager.
 */
public class BaseFragment extends Fragment {
}
