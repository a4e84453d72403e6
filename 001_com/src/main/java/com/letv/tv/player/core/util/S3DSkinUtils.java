package com.letv.tv.player.core.util;

import com.tvos.common.TvManager;
import com.tvos.common.exception.TvCommonException;
import com.tvos.common.vo.TvOsType;

/**
 * The 3D display format of TvOS sets (the S50 player view): reads and switches it through the
 * firmware's 3D manager.
 */
public class S3DSkinUtils {

	/**
	 * The format the firmware reports now; errors from its 3D manager reach the caller as
	 * TvCommonException.
	 */
	public static TvOsType.Enum3dType getType() throws TvCommonException {
		return TvManager.getThreeDimensionManager().getCurrent3dFormat();
	}

	public static void setDisplayFormatSIDE_BY_SIDE_HALF() throws TvCommonException {
		TvManager.getThreeDimensionManager().setDisplayFormat(TvOsType.Enum3dType.EN_3D_SIDE_BY_SIDE_HALF);
	}

	/**
	 * Turning 3D off is a format of its own, EN_3D_NONE, not a separate switch.
	 */
	public static void setDisplayFormatNONE() throws TvCommonException {
		TvManager.getThreeDimensionManager().setDisplayFormat(TvOsType.Enum3dType.EN_3D_NONE);
	}
}
