/*
 * Builds channel-wall parameters from a vnum value and a parent channel id. It also adds a
 * supportStream flag string that describes the device's 3D, Dolby and 4K abilities, queried each
 * time combineParams runs.
 */
package com.letv.tv.http.parameter;

import com.letv.core.http.impl.HttpCommonParameter;
import com.letv.core.http.impl.LetvBaseCommonParameter;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.DevicesUtils;

public class ChannelWallParameter extends HttpCommonParameter {
    private static final long serialVersionUID = 1384621938904044197L;

    private static final String VNUM_KEY = "vnum";
    private static final String PARENT_CHANNELID = "parentChannelId";
    private static final String SUPPORT_3D_KEY = "support3D";
    private static final String SUPPORT_3D_TRUE = "1";
    private static final String SUPPORT_3D_FALSE = "0";

    /**
     * Leaves mSupport3D at its initial "1".
     */
    public ChannelWallParameter(String vnumValue, String parentChannelId) {
        this.vnumValue = vnumValue;
        this.parentChannelId = parentChannelId;
    }

    /**
     * Turns the boolean into the "1" or "0" string constants.
     */
    public ChannelWallParameter(String vnumValue, String parentChannelId, boolean isSupport3D) {
        this.vnumValue = vnumValue;
        this.parentChannelId = parentChannelId;

        if (isSupport3D) {
            mSupport3D = SUPPORT_3D_TRUE;
        } else {
            mSupport3D = SUPPORT_3D_FALSE;
        }
    }


    private final String vnumValue;
    private final String parentChannelId;
    /**
     * Initial value used when the two-argument constructor is chosen.
     */
    private String mSupport3D = SUPPORT_3D_TRUE;

    @Override
    public LetvBaseCommonParameter combineParams() {
        LetvBaseCommonParameter params = super.combineParams();
        params.put(VNUM_KEY, vnumValue);
        params.put(PARENT_CHANNELID, parentChannelId);
        // Device abilities are read here rather than in the constructor, so each build reflects
        // the current device.
        params.put("supportStream", getCurrentDeviceProperty());
        return params;
    }

    /**
     * -获取本机organvideo属性<br>
     * 1_0_1 是否支持3d—是否支持杜比—是否支持4k
     */
    private String getCurrentDeviceProperty() {
        // Each flag becomes 1 or 0, joined by underscores in the order 3D, Dolby, 4K. A device
        // with only Dolby yields "0_1_0".
        StringBuilder result = new StringBuilder();
        boolean isSupport3D = DevicesUtils.isSupport3D();
        boolean isDBSupport = DevicesUtils.isSupportDB();
        boolean isSupport4k = isCurrentSupport4K();
        result.append(isSupport3D ? 1 : 0).append("_").append(isDBSupport ? 1 : 0).append("_").append(isSupport4k ? 1 : 0);
        return result.toString();
    }

    /**
     * -获取本机4K能力<br>
     */
    private boolean isCurrentSupport4K() {
        // 4K support needs the application context, taken from ContextProvider.
        return DevicesUtils.isSupport4K(ContextProvider.getApplicationContext());
    }
}
