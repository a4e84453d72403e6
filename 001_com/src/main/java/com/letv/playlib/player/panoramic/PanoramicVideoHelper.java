/*
 * Turns remote-control keys and motion-sensor readings into view-direction changes on a
 * PanoramicVideoRenderer. On the first press, a key sends a change of 1.5 on one axis, and
 * releasing any of those keys sends zeros. Two sensor listeners map gyroscope-style and gravity
 * readings to renderer calls. The renderer is stored only when a non-null context is given; with a
 * null context it stays null.
 */
package com.letv.playlib.player.panoramic;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.KeyEvent;
import com.letv.component.player.panoramic.PanoramicVideoRenderer;

/**
 * 此工具类中提供陀螺仪的现实
 */
public class PanoramicVideoHelper {
	private final float angle = 1.5f;// 天空盒旋转角度
	public boolean isGyrosensorOpen = false;// 陀螺仪使用标识
	private final float marginIndex = 1;// 视角判定基准
	private float oldDataX = 0;// 陀螺仪前一个点坐标X
	private float oldDataY = 0;// 陀螺仪前一个点坐标Y
	private float oldDataZ = 0;// 陀螺仪前一个点坐标Z

	private PanoramicVideoRenderer mPanoramicRender;// 全景视频渲染器
	private Context mContext;// 上下文

	public PanoramicVideoHelper(Context context, PanoramicVideoRenderer renderer) {
		if (context != null) {
			mPanoramicRender = renderer;
			mContext = context;
			init();
		}
	}

	/**
	 * 全景视频工具类的初始化
	 * 
	 */
	public void init() {
	}

	/**
	 * 注册陀螺仪监听
	 */
	public void registerSensorListener() {

	}

	/**
	 * 取消注册陀螺仪监听
	 */
	public void unRegisterSensorListener() {

	}

	/**
	 * 陀螺仪监听器实例
	 */

	private final SensorEventListener mSensorListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			float dataX = event.values[0];
			float dataY = event.values[1];
			float dataZ = event.values[2];
			// The first reading becomes the baseline, and so does any reading that is exactly zero
			// on all three axes. Otherwise the baseline is not updated afterwards.
			if (oldDataX == 0 && oldDataY == 0 && oldDataZ == 0) {
				oldDataX = dataX;
				oldDataY = dataY;
				oldDataZ = dataZ;
			}
			// Once X or Y differs from the baseline by more than 1 the flag is set, and nothing
			// here clears it.
			if (Math.abs(oldDataX - dataX) > marginIndex
					|| Math.abs(oldDataY - dataY) > marginIndex) {
				isGyrosensorOpen = true;
			}
			if (isGyrosensorOpen == true) {
				// For example, X 2 and Z 1 send 0.2, 0.3 and 1. Before the flag is set, only Z is
				// passed through.
				mPanoramicRender.changeXYZ(0.2f * dataZ, 0.15f * dataX, dataZ);//刷新视图
			} else {
				mPanoramicRender.changeXYZ(0.f, 0.f * dataX, dataZ);
			}

		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}
	};

	private final SensorEventListener mSensorGListener = new SensorEventListener() {

		@Override
		public void onSensorChanged(SensorEvent event) {
			if (event.sensor.getType() != Sensor.TYPE_GRAVITY) {
				return;
			} else {
				float dataX = event.values[0];
				float dataY = event.values[1];
				float dataZ = event.values[2];
				// This local shadows the 1.5 step field. The four branches place the X-Y direction
				// of gravity on a -180 to 180 degree scale. X 0 and Y -9.8 give -90, X -9.8 and Y
				// 0 give 0, and X 9.8 and Y 0 give -180. Positive Y with negative X falls between
				// 0 and 90. With X and Y both zero the division yields NaN.
				float angle = 0.0f;
				if (dataY <= 0) {
					if (dataX <= 0) {
						angle = (float) (Math.asin(dataY
								/ (Math.sqrt(dataX * dataX + dataY * dataY)))
								* 180.0f / Math.PI);
					} else {
						angle = -180
								- (float) (Math
										.asin((dataY / (Math.sqrt(dataY * dataY
												+ dataX * dataX))))
										* 180.0f / Math.PI);
					}
				} else if (dataY > 0) {
					if (dataX <= 0) {
						angle = (float) (Math.asin(dataY
								/ (Math.sqrt(dataX * dataX + dataY * dataY)))
								* 180.0f / Math.PI);
					} else {
						angle = 180
								- (float) (Math
										.asin((dataY / (Math.sqrt(dataY * dataY
												+ dataX * dataX))))
										* 180.0f / Math.PI);
					}
				}
				mPanoramicRender.changedG(angle, dataZ, dataX);
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}
	};

	public boolean handleOnKeyDown(KeyEvent event, int keyCode) {
		boolean handled = false;
		float[] data = new float[3];
		switch (keyCode) {
		// 方向键左 天空球向右转动
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_MEDIA_REWIND:
			handled = true;
			data[0] = angle;
			break;
		// 方向键右 天空球向左转动
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
			handled = true;
			data[0] = -angle;
			break;
		// 方向键上 天空球向下转动
		case KeyEvent.KEYCODE_DPAD_UP:
			handled = true;
			data[1] = -angle;
			break;
		// 方向键下 天空球向上转动
		case KeyEvent.KEYCODE_DPAD_DOWN:
			handled = true;
			data[1] = angle;
			break;
		default:
			break;
		}
		// Only the initial press reaches the renderer; auto-repeat events are still reported as
		// handled but send nothing.
		if (handled && event.getRepeatCount() == 0) {
			mPanoramicRender.changeXYZ(data[0], data[1], data[2]);// 对天空球方向改变
		}
		return handled;
	}

	public boolean handleOnKeyUp(KeyEvent event, int keyCode) {
		boolean handled = false;
		switch (keyCode) {
		// 方向键左 天空球向右转动
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_MEDIA_REWIND:
			// 方向键右 天空球向左转动
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
			// 方向键上 天空球向下转动
		case KeyEvent.KEYCODE_DPAD_UP:
			// 方向键下 天空球向上转动
		case KeyEvent.KEYCODE_DPAD_DOWN:
			handled = true;
			break;
		default:
			break;
		}
		// Releasing any of the six keys resets all three values to zero.
		if (handled == true) {
			mPanoramicRender.changeXYZ(0, 0, 0);// 恢复默认方向
		}
		return handled;
	}

	public void stopSwitchVideoAngle() {
		mPanoramicRender.changeXYZ(0, 0, 0);
	}

}
