/*
 * Relays account updates from AccountGetter to subscribers: each onAccountUpdated call posts a new
 * AccountChangedEvent on the default EventBus, then logs the current uid through the owning
 * application's logger.
 */
package com.letv.search.plugin;

import com.letv.search.core.account.AccountGetter;
import com.letv.search.plugin.detail.leanback.data.AccountChangedEvent;

import org.greenrobot.eventbus.EventBus;

final class AccountUpdateForwarder
  implements AccountGetter.UpdateListener
{
  final SearchPluginApplication application;

  AccountUpdateForwarder(SearchPluginApplication application)
  {
    this.application = application;
  }

  @Override
  public final void onAccountUpdated()
  {
    EventBus.getDefault().post(new AccountChangedEvent());
    application.logger.info("account info changed " + AccountGetter.getUid());
  }
}
