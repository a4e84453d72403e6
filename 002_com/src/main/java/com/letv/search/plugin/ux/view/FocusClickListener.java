package com.letv.search.plugin.ux.view;

import android.view.View;

/**
 * 焦点和点击事件跟随
 */
public interface FocusClickListener extends View.OnClickListener,View.OnFocusChangeListener{

}
