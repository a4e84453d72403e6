/*
 * Turns remote-control keys and motion sensor readings into view-angle changes on the
 * PanoramicVideoRenderer passed to the constructor. A key press sends a fixed step once per press
 * and the key release sends zero. The two sensor listeners convert raw readings and gravity into
 * rotation values for the same renderer.
 */
package com.letv.sdk.videoview.panoramic;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.view.KeyEvent;
import com.letv.component.player.panoramic.PanoramicVideoRenderer;

public class PanoramicVideoHelper{
	private Context mContext;
	private PanoramicVideoRenderer mPanoramicRender;
    /**
     * Step sent on one axis per key press, positive or negative by direction.
     */
    private final float angle = 1.5f;
	public boolean isGyrosensorOpen = false;
    private final float marginIndex = 1;
    private float oldDataX=0, oldDataY=0, oldDataZ=0;

	/**
	 * With a null context the renderer is never stored, so the key and stop methods must not be
	 * called on such an instance.
	 */
	public PanoramicVideoHelper(Context context,PanoramicVideoRenderer render) {
		
		if(context!=null){
			mPanoramicRender = render;
			mContext = context;
			init();
		}
	}

	public void init() {
	}

	public void registerSensorListener() {
	}

	public void unRegisterSensorListener() {
	}

	/**
	 * 处理方向键及快进快退键按下，转动全景视角
	 * @param event 按键事件
	 * @param keyCode 按键码
	 * @return 是否已处理
	 */
	public boolean handleOnKeyDown(KeyEvent event, int keyCode) {
		boolean handled = false;
		float[] movement = new float[]{0,0,0};
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_MEDIA_REWIND: {
			movement[0]+=angle;
			handled = true;
			break;
		}
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD: {
			movement[0]+=-angle;
			handled = true;
			break;
		}

		case KeyEvent.KEYCODE_DPAD_UP: {
			movement[1]+=-angle;
			handled = true;
			break;
		}

		case KeyEvent.KEYCODE_DPAD_DOWN:
		{
			movement[1]+=angle;
			handled = true;
			break;
		}

		default: {
			break;
		}
		}
		if (handled) {
			// Only the first event of a held key sends the step; auto-repeat events are still
			// reported as handled but send nothing, and the matching key-up sends zero.
			if (event.getRepeatCount() == 0) {
				mPanoramicRender.changeXYZ(movement[0], movement[1], movement[2]);
			}
			handled = true;
		}
		return handled;
	}

	/**
	 * 处理按键抬起，停止转动视角
	 * @param event 按键事件
	 * @param keyCode 按键码
	 * @return 是否已处理
	 */
	public boolean handleOnKeyUp(KeyEvent event, int keyCode) {
		boolean handled = false;
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_DPAD_DOWN:
        case KeyEvent.KEYCODE_MEDIA_REWIND:
        case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
	        mPanoramicRender.changeXYZ(0,0,0);
	        handled = true;
	        break;
        default:
                break;
		}
		return handled;
	}

	public void stopSwitchVideoAngle(){
		mPanoramicRender.changeXYZ(0,0,0);
	}

	private final SensorEventListener mSensorListener = new SensorEventListener(){
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
        @Override
        public void onSensorChanged(SensorEvent sensorevent) {
            float x = sensorevent.values[0];
            float y = sensorevent.values[1];
            float z = sensorevent.values[2];
                    
            //1.如果传感器数据变化超过阈值，就采用传感器数据
            //2.否则不转动视角
            if(oldDataX == 0 && oldDataY==0 && oldDataZ==0){
                    oldDataX = x;
                    oldDataY = y;
                    oldDataZ = z;                    
            }
            // Once x or y drifts more than 1 from the baseline, sensor steering latches on and
            // nothing here resets it. Example: baseline x 0.3, reading x 1.5 and z 2 give a drift
            // of 1.2, then changeXYZ(0.4, 0.225, 2).
            if(Math.abs(oldDataX - x)>marginIndex || Math.abs(oldDataY - y)>marginIndex){
            	isGyrosensorOpen = true;
            }
            if(isGyrosensorOpen){
                mPanoramicRender.changeXYZ(z * 0.2f, x * 0.15f, z);
            }
            else{
                mPanoramicRender.changeXYZ(0, x * 0.0f, z);
            }
        }
	};
	
	 private final SensorEventListener mSensorGListener = new SensorEventListener(){
	        @Override
	        public void onAccuracyChanged(Sensor sensor, int accuracy) {
	        }
	        @Override
	        public void onSensorChanged(SensorEvent sensorevent) {
	        	if(sensorevent.sensor.getType() == Sensor.TYPE_GRAVITY){
	        		float x = sensorevent.values[0];
	        		float y = sensorevent.values[1];
	        		float z = sensorevent.values[2];
	                float fAngle = 0;
	  		 	    // Computes the angle in degrees of the gravity vector in the x-y plane,
	  		 	    // matching Math.atan2(y, -x) except that y 0 with x positive yields -180.
	  		 	    // Examples: x 0, y 9.8 gives 90; x -9.8, y 0 gives 0; x and y both 0 give NaN.
	  		 	    if (y<=0)
	  		 	    {
	  		 	    	if(x<=0){
	  		 	    		fAngle = (float) (Math.asin(y/Math.sqrt(x*x+y*y))*180/Math.PI);
	  		 	    	}else{
	  		 	    		fAngle = -180 - (float) (Math.asin(y/Math.sqrt(y*y+x*x))*180/Math.PI);
	  		 	    	}  		 	    	
	  		 		}else if(y>0)
	  		 		{
	  		 			if(x<=0){
	  		 				fAngle = (float) (Math.asin(y/Math.sqrt(x*x+y*y))*180/Math.PI);
	  		 			}else{	  			 	    		
	  			 	        fAngle = 180 - (float) (Math.asin(y/Math.sqrt(y*y+x*x))*180/Math.PI);
	  			 	    	}
	  			 	}
	  		 	    
	  		 	    // The renderer receives the angle together with raw z and x; y only shapes the
	  		 	    // angle.
	  		 	    mPanoramicRender.changedG(fAngle,z,x);
	        	}
	        }
	};
}
