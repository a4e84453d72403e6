package com.letv.pay.model;

/**
 * Constants of the pay module: order states reported to PayTaskCallBack, the pay and version
 * types, and the pay modes with the channel ids the cashier lists.
 */
public class PayConstants {
    public static final int ORDER_STATUS_UNPAYED = 0;
    public static final int ORDER_STATUS_PAYED = 1;
    /**
     * The value is negative, so it cannot be taken for either pay state.
     */
    public static final int ORDER_STATUS_ERROR_NO_LOGIN = -1;

    /** What is bought: a VIP package or a single product. */
    public enum PayType {
        PAY_VIP, PAY
    }

    /** Which app runs the pay module; the live SDK pays without a login. */
    public enum VersionType {
        NORMAL, LIVE_SDK
    }

    /** A pay mode and the payment channel id the cashier server gives it. */
    public enum PayMode {
        ALI_PAY(46), WEIXIN_PAY(56);

        private final int payChannelId;

        PayMode(int payChannelId) {
            this.payChannelId = payChannelId;
        }

        public int getPayChannelId() {
            return payChannelId;
        }

        /** The pay modes of the given channel ids, in their order; unknown ids are skipped. */
        public static PayMode[] getPayModeArray(int[] payChannelIds) {
            // An id that matches no mode is skipped, and a repeated id gives its mode again: {56,
            // 0, 46, 56} gives WEIXIN_PAY, ALI_PAY, WEIXIN_PAY.
            java.util.List<PayMode> modes = new java.util.ArrayList<PayMode>();
            // A null array throws a NullPointerException.
            for (int id : payChannelIds) {
                for (PayMode mode : values()) {
                    if (mode.payChannelId == id) {
                        modes.add(mode);
                    }
                }
            }
            return modes.toArray(new PayMode[modes.size()]);
        }
    }
}
