/*
 * A LayoutInflater factory that builds views named by a fully qualified class name, calling their
 * (Context, AttributeSet) constructor through reflection. Constructors are cached by name in a
 * static map shared by every instance. Each instance reuses one two-slot argument array and
 * restores its context slot after each call. A short name such as TextView returns null, so the
 * inflater's own logic creates that view. Every reflective failure is wrapped in an
 * InflateException carrying the attribute position and the cause.
 */
package com.letv.b.a.factory;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;

import java.lang.reflect.Constructor;
import java.util.HashMap;

public final class LayoutFactory implements LayoutInflater.Factory2
{
	/**
	 * Keyed by class name. Because it is static, a constructor found once is reused by every
	 * factory.
	 */
	private static final HashMap<String, Constructor<? extends View>> CONSTRUCTOR_CACHE = new HashMap<String, Constructor<? extends View>>();

	/**
	 * Slot 0 holds the context and slot 1 the attributes. The array is reused across calls instead
	 * of being allocated each time.
	 */
	final Object[] constructorArgs = new Object[2];
	static final Class<?>[] CONSTRUCTOR_SIGNATURE = new Class[] {
			Context.class, AttributeSet.class
	};
	private LayoutInflater.Filter filter;
	private HashMap<String, Boolean> filterCache;

	private static void throwNotAllowed(String name, AttributeSet attrs)
	{
		throw new InflateException(attrs.getPositionDescription() + ": Class not allowed to be inflated " + name);
	}

	@SuppressLint("NewApi")
	@Override
	public final View onCreateView(View parent, String name, Context context, AttributeSet attrs)
	{
		View view = null;
		// A "view" tag names its real class in the class attribute.
		if (name.equals("view"))
			name = attrs.getAttributeValue(null, "class");
		// only fully qualified class names are handled here
		if (-1 == name.indexOf('.'))
			return null;
		Constructor<? extends View> constructor = CONSTRUCTOR_CACHE.get(name);
		// Saved here and restored in finally, so an inflation nested inside a constructor leaves
		// the outer call's context intact.
		Context previousContext = (Context) this.constructorArgs[0];
		this.constructorArgs[0] = context;
		Class<? extends View> clazz = null;
		try
		{
			if (null != constructor)
			{
				if (null != filter)
				{
					Boolean allowed = this.filterCache.get(name);
					if (null == allowed)
					{
						clazz = context.getClassLoader().loadClass(name).asSubclass(View.class);
						boolean isAllowed = (clazz != null) && (filter.onLoadClass(clazz));
						this.filterCache.put(name, Boolean.valueOf(isAllowed));
						if (!isAllowed)
							throwNotAllowed(name, attrs);
					}
					else if (allowed.equals(Boolean.FALSE))
					{
						throwNotAllowed(name, attrs);
					}
				}
			}
			else
			{
				// asSubclass throws ClassCastException for a class that is not a View, reported
				// below as "Class is not a View".
				clazz = context.getClassLoader().loadClass(name).asSubclass(View.class);
				if ((null != filter) && (clazz != null) && (!filter.onLoadClass(clazz)))
					throwNotAllowed(name, attrs);
				// Only the public (Context, AttributeSet) constructor is looked up. A class
				// lacking it ends in NoSuchMethodException.
				constructor = clazz.getConstructor(CONSTRUCTOR_SIGNATURE);
				CONSTRUCTOR_CACHE.put(name, constructor);
			}
			Object[] args = this.constructorArgs;
			args[1] = attrs;
			constructor.setAccessible(true);
			view = constructor.newInstance(args);
			// A ViewStub gets an inflater for the same context, so it can inflate its own layout
			// later.
			if (view instanceof ViewStub)
				((ViewStub) view).setLayoutInflater(LayoutInflater.from((Context) args[0]));
		}
		catch (NoSuchMethodException e)
		{
			e.printStackTrace();
			InflateException inflateException = new InflateException(attrs.getPositionDescription() + ": Error inflating class " + name);
			inflateException.initCause(e);
			throw inflateException;
		}
		catch (ClassCastException e)
		{
			e.printStackTrace();
			InflateException inflateException = new InflateException(attrs.getPositionDescription() + ": Class is not a View " + name);
			inflateException.initCause(e);
			throw inflateException;
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
			InflateException inflateException = new InflateException(attrs.getPositionDescription() + ": Class not found " + name);
			inflateException.initCause(e);
			throw inflateException;
		}
		catch (Exception e)
		{
			// Catch-all for constructor failures such as InvocationTargetException. The message
			// names the loaded class, or <unknown> when the constructor came from the cache.
			e.printStackTrace();
			InflateException inflateException = new InflateException(attrs.getPositionDescription() + ": Error inflating class " + (clazz == null ? "<unknown>" : clazz.getName()));
			inflateException.initCause(e);
			throw inflateException;
		}
		finally
		{
			// Slot 1 is cleared so the array keeps no reference to the attributes after the call.
			this.constructorArgs[0] = previousContext;
			this.constructorArgs[1] = null;
		}
		return view;
	}

	@Override
	public final View onCreateView(String name, Context context, AttributeSet attributeSet)
	{
		// Factory2's older entry point, handled as a call with no parent.
		return onCreateView(null, name, context, attributeSet);
	}
}
