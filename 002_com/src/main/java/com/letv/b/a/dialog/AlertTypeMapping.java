/*
 * Table that turns each one-based DialogType value into the case number used by AlertPresenter's
 * switches.
 */
package com.letv.b.a.dialog;

import com.letv.download.client.dialog.DialogType;

// Maps each alert type to the case number used by AlertPresenter's switches
final class AlertTypeMapping
{
	/**
	 * One slot per DialogType value, all 0 until filled. Since 0 matches no case, unlisted types
	 * take the default branches.
	 */
	static final int[] cases = new int[DialogType.values().length];

	static
	{
		// Each entry sits in its own try, so a missing constant leaves only that slot at 0 instead
		// of failing the static setup.
		try
		{
			cases[DialogType.INSTALL_SUCCESS - 1] = 1;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			cases[DialogType.NO_SPACE - 1] = 2;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			cases[DialogType.INSTALL_FAILED - 1] = 3;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			cases[DialogType.CANCEL_CONFIRM - 1] = 4;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			cases[DialogType.WAITING_FOR_NETWORK - 1] = 5;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			cases[DialogType.DOWNLOAD_FAILED - 1] = 6;
		}
		catch (NoSuchFieldError e)
		{
		}
	}
}
