package com.letv.b.a.dialog;

// Maps each alert type to the case number used by AlertPresenter's switches
final class AlertTypeMapping
{
	static final int[] cases = new int[AlertType.values().length];

	static
	{
		try
		{
			cases[AlertType.INSTALL_PROMPT - 1] = 1;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			cases[AlertType.EXIT_NOTICE - 1] = 2;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			cases[AlertType.RETRY_PROMPT - 1] = 3;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			cases[AlertType.CANCEL_CONFIRM - 1] = 4;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			cases[AlertType.NETWORK_ERROR - 1] = 5;
		}
		catch (NoSuchFieldError e)
		{
		}
		try
		{
			cases[AlertType.LOAD_FAILED - 1] = 6;
		}
		catch (NoSuchFieldError e)
		{
		}
	}
}
