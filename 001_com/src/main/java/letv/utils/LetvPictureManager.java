/*
 * Holds integer codes for 3D layouts and aspect ratios, plus static helpers that switch 3D output
 * through LetvThreeDimensionManager.change3D, passing 1 to turn it on and 0 to turn it off.
 */
package letv.utils;

public class LetvPictureManager {

	public static final int TD_NONE = 0;
	
	public static final int TD_SIDE_BY_SIDE_HALF = 1;
	
	public static final int TD_TOP_BOTTOM = 2;
	
	 private static final String TAG = "LetvPictureManager";
	/**
	 * Automatic aspect ratio.
	 */
	public static final int PM_ASPECT_RATIO_AUTO = 1;
	/**
	 * For 4:3 only aspect mode.
	 */
	public static final int PM_ASPECT_RATIO_4x3 = 2;
	/**
	 * For 16:9 only aspect mode.
	 */
	public static final int PM_ASPECT_RATIO_16x9 = 3;
	
	public static String getLetvDimensions()
    {
        return "3D";
    }

    public static void set3dOn()
    {
        // In change3D, 1 selects left/right output with HDMI config "3dlr", so this never picks
        // top/bottom.
        LetvThreeDimensionManager.change3D(1);
    }

    public static void set3dOff()
    {
    	LetvThreeDimensionManager.change3D(0);
    }
	
	
}
