/*
 * Hands out one LayoutInflater for the process, with LayoutFactory installed, built from the
 * Context of the first call. reset() lets the next call build a new one.
 */
package com.letv.b.a.inflater;

import android.content.Context;
import android.view.LayoutInflater;

import com.letv.b.a.factory.LayoutFactory;
import com.letv.core.log.Logger2;

public class InflaterProvider
{
	private static volatile LayoutInflater inflater = null;
	private static final String TAG = InflaterProvider.class.getSimpleName();

	public static LayoutInflater getInflater(Context context)
	{
		// Double-checked locking. volatile makes the published inflater visible to other threads.
		if (inflater == null)
			synchronized (InflaterProvider.class)
			{
				if (inflater == null)
				{
					LayoutInflater layoutInflater = LayoutInflater.from(context);
					Logger2.info(TAG, "inflater.getFactory2()=" + layoutInflater.getFactory2());
					// Installed only when absent, since a LayoutInflater accepts a Factory2 just
					// once.
					if (layoutInflater.getFactory2() == null)
						layoutInflater.setFactory2(new LayoutFactory());
					inflater = layoutInflater;
				}
			}
		return inflater;
	}

	public static void reset()
	{
		inflater = null;
	}
}
