package com.letv.tv.activity.playactivity.controllers.settings;

import android.view.KeyEvent;

import com.letv.core.log.Logger;
import com.letv.core.utils.HandlerUtils;
import com.letv.tv.activity.playactivity.controllers.core.BaseController;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.tv.activity.playactivity.controllers.core.IControllerView;
import com.letv.tv.activity.playactivity.controllers.core.IPlayingContext;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * The player's settings menu: the controllers' ISettingsManager service over the resolvers of a
 * BasePlayMenu. MENU shows the settings view (one column a setting), which hides after a while
 * without keys, on BACK or once a value is chosen. The values in force are those chosen during this
 * play, else what each resolver loads; a new play starts from the loaded ones again.
 */
public class SettingsManager extends BaseController implements ISettingsManager, OnRequestDismissListener {
    private static final String TAG = "SettingsManager";
    /**
     * Milliseconds: the menu hides 10 seconds after the last postponeAutoHide().
     */
    private static final int DELAY_AUTO_HIDE = 10 * 1000;

    private final BasePlayMenu mMenu;
    /**
     * Values chosen during this play only. A key that is absent falls back to its resolver's
     * load().
     */
    private final Map<SettingKey, ISettingsValue> mValues = new EnumMap<>(SettingKey.class);
    private final List<OnSettingsChangedListener> mListeners = new ArrayList<>();

    public SettingsManager(BasePlayMenu menu) {
        mMenu = menu;
    }

    @Override
    protected String getControllerName() {
        return TAG;
    }

    @Override
    public void onInit(ControllerManager manager) {
        super.onInit(manager);
        // Other controllers find the settings through this local service.
        manager.registerLocalService(ISettingsManager.class, this);
    }

    @Override
    public void onRelease() {
        // A pending auto-hide must not run after release.
        cancelAutoHide();
        getControllerManager().unregisterLocalService(ISettingsManager.class, this);
        super.onRelease();
    }

    @Override
    public void onStartingNewPlayback(IPlayingContext.IPlayingResource resource) {
        // Choices hold for one play; the next one starts from the loaded values.
        mValues.clear();
    }

    private ISettingResolver getResolver(SettingKey key) {
        // Null when the menu has no such setting.
        return mMenu.getSettingItem().get(key);
    }

    @Override
    public SettingKey[] getAvailableKeys() {
        List<SettingKey> keys = new ArrayList<>();
        for (SettingKey key : SettingKey.values()) {
            if (isAvailable(key)) {
                keys.add(key);
            }
        }
        return keys.toArray(new SettingKey[keys.size()]);
    }

    @Override
    public ISettingsValue[] getAvailableValues(SettingKey key) {
        ISettingResolver resolver = getResolver(key);
        return resolver == null ? new ISettingsValue[0] : resolver.getAvailableValues(getControllerManager());
    }

    @Override
    public boolean isAvailable(SettingKey key) {
        ISettingResolver resolver = getResolver(key);
        return resolver != null && resolver.isAvailable(getControllerManager());
    }

    @Override
    public ISettingsValue get(SettingKey key) {
        ISettingsValue value = mValues.get(key);
        // A value chosen in this play wins over the kept one.
        return value != null ? value : getPersistedValue(key);
    }

    @Override
    public ISettingsValue getPersistedValue(SettingKey key) {
        ISettingResolver resolver = getResolver(key);
        return resolver == null ? null : resolver.load(getControllerManager());
    }

    @Override
    public void set(SettingKey key, ISettingsValue value) {
        ISettingResolver resolver = getResolver(key);
        // A value of another setting, or a key this menu lacks, is logged and dropped.
        if (resolver == null || value == null || value.getKey() != key) {
            Logger.print(TAG, "set(): no such setting " + key + " for " + value);
            return;
        }
        // A copy, so listeners may add or remove themselves during these calls.
        List<OnSettingsChangedListener> listeners = new ArrayList<>(mListeners);
        for (OnSettingsChangedListener l : listeners) {
            // Every listener hears this even when the value turns out unchanged or is later
            // refused.
            l.onValueIsSetting(this, value);
        }
        ISettingsValue oldValue = get(key);
        // The same value again: nothing is saved and no one hears of a change.
        if (value.equals(oldValue)) {
            return;
        }
        for (OnSettingsChangedListener l : listeners) {
            // The first refusal stops the change. Listeners after it are not asked, and those
            // before it hear nothing more.
            if (!l.onValueIsChanging(this, value, oldValue)) {
                Logger.print(TAG, "set(): " + value + " refused");
                return;
            }
        }
        // Put in force for this play, then kept through the resolver, then announced.
        mValues.put(key, value);
        resolver.save(value);
        for (OnSettingsChangedListener l : listeners) {
            l.onValueChanged(this, value, oldValue);
        }
    }

    @Override
    public void addOnChangedListener(OnSettingsChangedListener listener) {
        // Null is ignored, and a listener added twice is held once.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    @Override
    public void removeOnChangedListener(OnSettingsChangedListener listener) {
        mListeners.remove(listener);
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        boolean shown = getViewManager().isViewShown(this, ISettingsView.class);
        int keyCode = event.getKeyCode();
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            // Acts on key up only, but the down is consumed too, so MENU never reaches anyone
            // else.
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (shown) {
                    requestDismiss();
                } else {
                    showSettings();
                }
            }
            return true;
        }
        // While the menu is hidden, every key except MENU is passed on.
        if (!shown) {
            return false;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_ESCAPE) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                requestDismiss();
            }
            return true;
        }
        // The menu takes no focus of its own: while it shows, it gets the remote's keys from here.
        ISettingsView view = getViewManager().getView(this, ISettingsView.class);
        if (view != null) {
            view.getView().dispatchKeyEvent(event);
        }
        // While the menu shows, every key is consumed, even when there is no view to pass it to.
        return true;
    }

    private boolean showSettings() {
        // With no available setting, nothing is shown.
        if (getAvailableKeys().length == 0) {
            return false;
        }
        ISettingsView view = getViewManager().getView(this, ISettingsView.class);
        if (view == null) {
            return false;
        }
        // The data is set before showing, with the first column selected.
        view.setDataSource(this, 0);
        boolean shown = getViewManager().showView(this, ISettingsView.class, view);
        if (shown) {
            // The hide timer starts only once the view is actually shown.
            postponeAutoHide();
        }
        return shown;
    }

    @Override
    public void onViewDismissed(Class viewClass, IControllerView view) {
        super.onViewDismissed(viewClass, view);
        // However the view went away, the pending hide is dropped with it.
        if (view instanceof ISettingsView) {
            cancelAutoHide();
        }
    }

    private final Runnable mAutoHide = new Runnable() {
        @Override
        public void run() {
            requestDismiss();
        }
    };

    private void cancelAutoHide() {
        HandlerUtils.getUiThreadHandler().removeCallbacks(mAutoHide);
    }

    @Override
    public void requestDismiss() {
        // The timer is cancelled first so it cannot fire again after this dismiss.
        cancelAutoHide();
        if (getViewManager().isViewShown(this, ISettingsView.class)) {
            getViewManager().dismissView(this, ISettingsView.class);
        }
    }

    @Override
    public void postponeAutoHide() {
        cancelAutoHide();
        // Removing first leaves at most one pending hide, due 10 seconds after the latest call.
        HandlerUtils.getUiThreadHandler().postDelayed(mAutoHide, DELAY_AUTO_HIDE);
    }

    @Override
    public void disableAutoHide() {
        // Nothing is reposted, so the menu stays until it is dismissed or postponeAutoHide() runs
        // again.
        cancelAutoHide();
    }
}
