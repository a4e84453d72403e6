/*
 * Binds one data item of type T onto the View it is given.
 */
package com.letv.search.plugin.callback;

import android.view.View;

public interface ViewBinder<T> {
	public void bind(View v, T t);
}
