/*
 * Exposes picture features as static calls: eye protection, screen-off, 2D/3D switching, maximum
 * resolution, 4K, HDR10 and isSupportDolbyVision. Each call picks LetvPictureManager when
 * DeviceUtil.isLetvDevice is true and ThirdPictureManager otherwise, and passes its arguments
 * through unchanged. Capability checks take two forms. isSupportEyeProtection and is4K return a
 * boolean directly, while screen-off, HDR10 and isSupportDolbyVision report through
 * PictureCallback.onResult, so their answer is not known when the call returns. The setters return
 * nothing, so this layer gives callers no confirmation.
 */
package eui.tv;

import android.content.Context;

import eui.tv.letv.LetvPictureManager;
import eui.tv.third.ThirdPictureManager;

/**
 * 图像控制相关接口类
 * @hide
 */
public class PictureManager {

    /**
     * 获取是否支持护眼模式
     *
     * @return true：支持，false：不支持
     */
    public static boolean isSupportEyeProtection() {
        return (DeviceUtil.isLetvDevice) ? LetvPictureManager.isSupportEyeProtection() : ThirdPictureManager.isSupportEyeProtection();
    }
    /**
     * 异步获取是否支持息屏
     *
     * @param context         调用此接口的上下文
     * @param pictureCallback 回调函数，结果通过其返回
     */
    public static void isSupportScreenOff(Context context, PictureCallback pictureCallback) {
        // The callback is handed to the chosen backend as is and is never invoked here, so that
        // backend decides when and on which thread onResult runs.
        if (DeviceUtil.isLetvDevice) {
            LetvPictureManager.isSupportScreenOff(context, pictureCallback);
        } else {
            ThirdPictureManager.isSupportScreenOff(context, pictureCallback);
        }
    }

    /**
     * 获取屏幕当前最大分辨率
     *
     * @return 返回当前最大分辨率
     */
    public static String getDimensions() {
        // Returns whatever string the backend builds; its format is not fixed here.
        return (DeviceUtil.isLetvDevice) ? LetvPictureManager.getDimensions() : ThirdPictureManager.getDimensions();
    }

    /**
     * 2D转3D
     *
     * @param context 调用此接口的上下文
     * @param degree  角度
     */
    public static void set3dOn(Context context, int degree) {
        // degree is forwarded without any range check, so any validation lies with the backend.
        if (DeviceUtil.isLetvDevice) {
            LetvPictureManager.set3dOn(context, degree);
        } else {
            ThirdPictureManager.set3dOn(context, degree);
        }
    }

    /**
     * 3D转2D
     *
     * @param context 调用此接口的上下文
     */
    public static void set3dOff(Context context) {
        if (DeviceUtil.isLetvDevice) {
            LetvPictureManager.set3dOff(context);
        } else {
            ThirdPictureManager.set3dOff(context);
        }
    }

    /**
     * 设置护眼模式
     *
     * @param context 调用此接口的上下文
     * @param degree  角度
     */
    public static void setEyeProtectionMode(Context context, int degree) {
        if (DeviceUtil.isLetvDevice) {
            LetvPictureManager.setEyeProtectionMode(context, degree);
        } else {
            ThirdPictureManager.setEyeProtectionMode(context, degree);
        }
    }

    /**
     * 判断是否为4K
     *
     * @return true：是，false：否
     */
    public static boolean is4K() {
        return (DeviceUtil.isLetvDevice) ? LetvPictureManager.is4K() : ThirdPictureManager.is4K();
    }

    /**
     * 异步获取是否支持hdr10
     * @param context    调用此接口的上下文
     * @param callback   回调函数，结果通过其返回
     */
    public static void isSupportHDR10(Context context, PictureCallback callback) {
        // Works like isSupportScreenOff: the answer arrives only through callback.onResult.
        if (DeviceUtil.isLetvDevice) {
            LetvPictureManager.isSupportHDR10(context, callback);
        } else {
            ThirdPictureManager.isSupportHDR10(context, callback);
        }
    }

    /**
     * 异步获取是否支持DV（dolby vision）
     * @param context      调用此接口的上下文
     * @param callback     回调函数，结果通过其返回
     */
    public  static void isSupportDolbyVision(Context context, PictureCallback callback) {
        if (DeviceUtil.isLetvDevice) {
            LetvPictureManager.isSupportDolbyVision(context, callback);
        } else {
            ThirdPictureManager.isSupportDolbyVision(context, callback);
        }
    }

    /**
     * 获取图像相关返回
     */
    public interface PictureCallback {
        /**
         * 异步操作结果
         * @param success 是否成功
         */
        public void onResult(boolean success);
    }
}
