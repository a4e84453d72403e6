/*
 * Common base for keyboard fragments: subclasses keep their inflated layout in rootView and send
 * key text through listener, which setListener must set before any key is pressed.
 */
package com.letv.search.plugin.ux.view;

import android.app.Fragment;
import android.view.View;

public abstract class BaseInputFragment extends Fragment {
    protected View rootView;            // 放置键盘的RootView
    protected KeywordCallback listener; // 点击事件的委托接口

    public abstract void requestDefaultFocus();

    public final void setListener(KeywordCallback listener) {
        this.listener = listener;
    }

    public abstract void restoreLayerView();
}
