/*
 * Turns remote-control keys and orientation sensor readings into view changes on a panoramic video
 * renderer. A key press sends one step and the key's release sends a zero step. Sensor callbacks
 * forward scaled gyroscope values through changeXYZ and a gravity tilt angle through changedG. The
 * gyroscope listener keeps a baseline and a latched flag across events, so its output depends on
 * earlier readings.
 */
package com.letv.tv.player.core.panoramic;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.KeyEvent;

import com.letv.component.player.panoramic.PanoramicVideoRenderer;

public class PanoramicVideoHelper {
	private Context mContext;

	private SensorManager mSensorManager;
	private PanoramicVideoRenderer mPanoramicRender;
	private Sensor mOrentationSensor;
	private Sensor mOrentationSensorG;

	private final float angle = 1.5f;
	public boolean isGyrosensorOpen = false;
	/**
	 * The X or Y reading must move more than this from its baseline before the gyroscope path
	 * switches on.
	 */
	private float marginIndex = 1;
	private float oldDataX = 0;
	private float oldDataY = 0;
	private float oldDataZ = 0;

	private final SensorEventListener mSensorListener = new SensorEventListener() {

		@Override
		public void onSensorChanged(SensorEvent event) {
			float dataX = event.values[SensorManager.DATA_X];
			float dataY = event.values[SensorManager.DATA_Y];
			float dataZ = event.values[SensorManager.DATA_Z];

			// An all-zero baseline counts as unset, so the first reading becomes the baseline, and
			// the baseline is never updated afterwards.
			if (oldDataX == 0 && oldDataY == 0 && oldDataZ == 0) {
				oldDataX = dataX;
				oldDataY = dataY;
				oldDataZ = dataZ;
			}

			if (Math.abs(oldDataX - dataX) > marginIndex
					|| Math.abs(oldDataY - dataY) > marginIndex) {
				// This flag is latched, and nothing in this class sets it back to false.
				isGyrosensorOpen = true;
			}
			if (isGyrosensorOpen) {
				// Example: dataX 2 and dataZ 1 send 0.2, 0.3 and 1.
				mPanoramicRender.changeXYZ(0.2f * dataZ, dataX * 0.15f, dataZ);
			} else {
				// Before the latch only the Z reading is passed on, and the first two values are
				// zero.
				mPanoramicRender.changeXYZ(0, dataX * 0f, dataZ);
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	private final SensorEventListener mSensorGListener = new SensorEventListener() {

		@Override
		public void onSensorChanged(SensorEvent event) {
			float aa = 0;
			if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {
				float dataX = event.values[0];
				float dataY = event.values[1];
				float dataZ = event.values[2];
				// angle of the gravity vector in the x/y plane, in degrees
				if (dataY <= 0) {
					if (dataX > 0) {
						aa = -180 - (float) (Math.asin(dataY / Math.sqrt(dataY
								* dataY + dataX * dataX)) * 180 / Math.PI);
					} else {
						aa = (float) (Math.asin(dataY
								/ Math.sqrt(dataX * dataX + dataY * dataY))
								* 180 / Math.PI);
					}
				} else if (dataY > 0) {
					if (dataX > 0) {
						aa = 180 - (float) (Math.asin(dataY / Math.sqrt(dataY
								* dataY + dataX * dataX)) * 180 / Math.PI);
					} else {
						aa = (float) (Math.asin(dataY
								/ Math.sqrt(dataX * dataX + dataY * dataY))
								* 180 / Math.PI);
					}

				}
				mPanoramicRender.changedG(aa, dataZ, dataX);
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	/**
	 * With a null context nothing is set up, and that includes the renderer.
	 */
	public PanoramicVideoHelper(Context context, PanoramicVideoRenderer renderer) {
		if (context != null) {
			mPanoramicRender = renderer;
			mContext = context;
			mSensorManager = (SensorManager) mContext
					.getSystemService(Context.SENSOR_SERVICE);
			this.init();
		}
	}

	public void init() {
		mOrentationSensor = mSensorManager
				.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
		mOrentationSensorG = mSensorManager
				.getDefaultSensor(Sensor.TYPE_GRAVITY);
	}

	public void registerSensorListener() {
	}

	public void unRegisterSensorListener() {
	}

	public boolean handleOnKeyDown(KeyEvent event, int keyCode) {
		float dx = 0;
		float dy = 0;
		float dz = 0;
		boolean ret = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
			dy = -angle;
			break;
		case KeyEvent.KEYCODE_DPAD_DOWN:
			dy = angle;
			break;
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_MEDIA_REWIND:
			dx = angle;
			break;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
			dx = -angle;
			break;
		default:
			ret = false;
			break;
		}
		if (ret) {
			// Repeats of a held key return true without sending another change, so the renderer
			// gets one step per press.
			if (event.getRepeatCount() == 0) {
				mPanoramicRender.changeXYZ(dx, dy, dz);
			}
		}
		return ret;
	}

	public boolean handleOnKeyUp(KeyEvent event, int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_MEDIA_REWIND:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_DPAD_UP:
			// Releasing any handled key sends a zero change, which undoes the step sent on press.
			mPanoramicRender.changeXYZ(0, 0, 0);
			return true;
		default:
			return false;
		}
	}

	/**
	 * Sends the same zero change as a key release.
	 */
	public void stopSwitchVideoAngle() {
		mPanoramicRender.changeXYZ(0, 0, 0);
	}
}
