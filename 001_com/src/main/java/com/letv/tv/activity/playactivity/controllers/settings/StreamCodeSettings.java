/*
 * Wraps one stream entry of the playing video as a selectable setting value with an optional VIP
 * prompt icon, and supplies the resolver that lists the available streams, restores the current
 * one and saves a chosen one as the default. The resolver reads the stream list from the play
 * response through PlayUtil and builds each value through fromStreamCode, so each value built
 * there gets its icon from getVipPromptIcon. Values compare by their wrapped stream, not by the
 * icon.
 */
package com.letv.tv.activity.playactivity.controllers.settings;

import android.content.res.Resources;
import android.support.annotation.NonNull;

import com.letv.core.http.bean.BaseStreamInfo;
import com.letv.core.http.bean.StreamCode;
import com.letv.core.utils.ContextProvider;
import com.letv.sdk.component.model.VideoPlayResponse;
import com.letv.tv.R;
import com.letv.tv.activity.playactivity.controllers.core.ControllerManager;
import com.letv.core.player.LePlaySettingManager;
import com.letv.tv.utils.PlayUtil;
import com.letv.tv.utils.StreamCodeUtils;

import java.util.ArrayList;
import java.util.List;

public class StreamCodeSettings<T extends BaseStreamInfo> implements ISettingsValue {
    private final T mStreamCode;
    /**
     * Drawable resource id shown next to the name, or 0 for no icon; fixed at construction.
     */
    private final int mPromptIcon;

    /**
     * Private, so outside code gets instances through fromStreamCode, which computes the icon.
     */
    private StreamCodeSettings(T streamCode, int promptIcon) {
        mStreamCode = streamCode;
        mPromptIcon = promptIcon;
    }

    @Override
    public SettingKey getKey() {
        return SettingKey.STREAM_CODE;
    }

    @Override
    public String getName(Resources resources) {
        return mStreamCode.getName();
    }

    @Override
    public int getPromptIcon() {
        return mPromptIcon;
    }

    public T getStreamCode() {
        return mStreamCode;
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (o != null) {
            // A bare StreamCode is accepted as well as another wrapper, delegating to the stream's
            // own equals, so a settings value can be matched directly against a raw stream entry.
            if (o instanceof StreamCode) {
                result = mStreamCode.equals(o);
            } else if (o instanceof StreamCodeSettings) {
                StreamCodeSettings another = (StreamCodeSettings) o;
                result = mStreamCode.equals(another.mStreamCode);
            }
        }
        return result;
    }

    public static <E extends BaseStreamInfo> StreamCodeSettings fromStreamCode(
            @NonNull E streamInfo, ControllerManager manager) {
        return new StreamCodeSettings<>(streamInfo, getVipPromptIcon(streamInfo, manager));
    }

    /**
     * Get every available streamCode.
     */
    public static final ISettingResolver VIDEO_RESOLVER = new ISettingResolver() {
        @Override
        public boolean isAvailable(ControllerManager manager) {
            // Builds the full value array just to test its length, so availability needs a play
            // response with at least one available stream.
            return getAvailableValues(manager).length != 0;
        }

        @Override
        public ISettingsValue[] getAvailableValues(ControllerManager manager) {
            StreamCodeSettings[] values;
            VideoPlayResponse response = manager.getPlayingContext().getPlayInfo()
                    .getPlayResponse();
            if (response != null) {
                List<StreamCode> streamCodeList = PlayUtil.getAvailableStreamList(response);
                List<StreamCodeSettings> result = new ArrayList<>();
                for (StreamCode streamCode : streamCodeList) {
                    result.add(fromStreamCode(streamCode, manager));
                }
                values = new StreamCodeSettings[result.size()];
                result.toArray(values);
            } else {
                // With no play response the menu gets an empty array, which makes isAvailable
                // false.
                values = new StreamCodeSettings[0];
            }
            return values;
        }

        @Override
        public ISettingsValue load(ControllerManager manager) {
            StreamCodeSettings settings = null;
            VideoPlayResponse response = manager.getPlayingContext().getPlayInfo()
                    .getPlayResponse();
            if (response != null) {
                List<StreamCode> streamCodeList = PlayUtil.getAvailableStreamList(response);
                for (StreamCode streamCode : streamCodeList) {
                    // The first available stream whose code equals the response's current stream
                    // is selected.
                    if (streamCode.getCode().equals(response.getCurrentStream())) {
                        settings = fromStreamCode(streamCode, manager);
                        break;
                    }
                }
                // Falls back to the first available stream when the current code is not in the
                // list; for example list [A, B] with current stream C selects A. Returns null when
                // there is no response or the list is empty.
                if (settings == null && streamCodeList.size() != 0) {
                    settings = new StreamCodeSettings(streamCodeList.get(0),
                            getVipPromptIcon(streamCodeList.get(0), manager));
                }
            }
            return settings;
        }

        @Override
        public void save(ISettingsValue value) {
            if (value instanceof StreamCodeSettings) {
                BaseStreamInfo streamCode = ((StreamCodeSettings) value).getStreamCode();
                // Only StreamCode entries that StreamCodeUtils does not flag as particular are
                // stored as the default; other stream types and flagged streams are applied
                // without being persisted.
                if ((streamCode instanceof StreamCode)
                        && !StreamCodeUtils.isParticularStream(ContextProvider
                        .getApplicationContext(), streamCode.getCode())) {
                    LePlaySettingManager.setDefStreamCode(streamCode.getName(), streamCode
                            .getCode());
                }
            }
        }
    };

    @Override
    public String toString() {
        // Debug form is the name followed by the code in brackets.
        return mStreamCode.getName() + "(" + mStreamCode.getCode() + ")";
    }

    /**
     * Returns the VIP icon only when the entry's charge flag is exactly "1" and the configuration
     * requires payment for premium content; a charge flag of "0" or null yields 0, because
     * "1".equals tolerates null.
     */
    static <E extends BaseStreamInfo> int getVipPromptIcon(E streamInfo,
                                                                  ControllerManager manager) {
        return "1".equals(streamInfo.getIfCharge()) && manager.getConfiguration()
                .shouldPayForPremiumContent() ? R.drawable.detail_btn_icon_vip : 0;
    }
}
