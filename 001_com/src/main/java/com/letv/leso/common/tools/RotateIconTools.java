/*
 * Decides which corner badge a search result gets and applies it to a RotateTextView.
 * getRotateIconType runs the is* checks in a fixed priority order and returns the first match, or
 * null when nothing matches. getBackGroundByType and getTextByType turn a type into drawable and
 * string resource ids, and setRotateViewByType uses them to show or hide the view. A lechild
 * search source, read through ResourceManager, both forces TYPE_LECHID during classification and
 * hides the badge when it is applied.
 */
package com.letv.leso.common.tools;

import android.content.Context;
import android.view.View;

import com.letv.core.log.Logger;
import com.letv.leso.common.R;
import com.letv.leso.common.utils.PlatformCheckUtils;
import com.letv.search.core.tools.StringUtil;
import com.letv.leso.common.view.RotateTextView;

public class RotateIconTools {

	/**
	 * getRotateIconType never returns TYPE_NEW, but TYPE_NEW still has both a background and a
	 * text.
	 */
	public enum RotateIconType{
		TYPE_TRAILER,
		TYPE_GAG,
		TYPE_WEB,
		TYPE_VIP,
		TYPE_ORIGINAL,
		TYPE_NEW,
		TYPE_LECHID,
	}
	
	/**
	 * True either for category 1021 whose subCategory contains "542015" (as
	 * StringUtil.isContainsItem decides) or, for any item at all, while the current source is
	 * lechild search.
	 */
	public static boolean isCategoryLechild(int categoryId,String subCategory){
		if(categoryId == 1021 && StringUtil.isContainsItem(subCategory, "542015")){
			return true;
		}
		return ResourceManager.isLechildSearch();
	}
	
	/**
	 * isTrailer and isGag both need dataType 1 and differ only in the videoSrcType value.
	 * getRotateIconType passes its trailer argument to both.
	 */
	public static boolean isTrailer(int dataType,String videoSrcType){
		if(dataType == 1 && "180002".equals(videoSrcType)){
			return true;
		}
		return false;
	}
	
	public static boolean isGag(int dataType,String videoSrcType){
		if(dataType == 1 && "180003".equals(videoSrcType)){
			return true;
		}
		return false;
	}
	
	public static boolean isWeb(int dataType,String src){
		if(dataType == 1 && "2".equals(src)){
			return true;
		}
		return false;
	}
	
	/**
	 * Unlike the other checks, this one ignores dataType. It needs isPay equal to "1" and needs
	 * PlatformCheckUtils.hasPushFlag to find "141007" in platform.
	 */
	public static boolean isVip(String isPay,String platform){
		if("1".equals(isPay) && PlatformCheckUtils.hasPushFlag(platform, "141007")){
			return true;
		}
		return false;
	}
	
	public static boolean isOriginal(int dataType,String isHomemad){
		if(dataType == 1 && "1".equals(isHomemad)){
			return true;
		}
		return false;
	}
	
	/**
	 * The first match wins, so order matters. For example, dataType 1 with src "2" and isHomemad
	 * "1" gives TYPE_WEB, not TYPE_ORIGINAL. A null result means no badge, and setRotateViewByType
	 * hides the view in that case.
	 */
	public static RotateIconType getRotateIconType(int categoryId,String subCategory,int dataType,String src,String isPay,String payPlatform,String isHomemad,String trailer){
		Logger.print("RotateIconTools","categoryId: " + categoryId + "subCategory: " + subCategory + "dataType: " + dataType + ",src:" + src + ",ispay:" + isPay +",payPlatform:" + payPlatform + ",isHomemade:" + isHomemad + ",videoType:" + trailer);
		if(isCategoryLechild(categoryId,subCategory)){
			return RotateIconType.TYPE_LECHID;
		}else if(isWeb(dataType, src)){
			return RotateIconType.TYPE_WEB;
		}else if(isTrailer(dataType, trailer)){
			return RotateIconType.TYPE_TRAILER;
		}else if(isVip(isPay, payPlatform)){
			return RotateIconType.TYPE_VIP;
		}else if(isOriginal(dataType, isHomemad)){
			return RotateIconType.TYPE_ORIGINAL;
		}else if(isGag(dataType, trailer)){
			return RotateIconType.TYPE_GAG;
		}
		return null;
	}
	
	public static int getBackGroundByType(RotateIconType type){
		int resId = 0;
		// type must not be null, because switching on a null enum throws NullPointerException.
		// setRotateViewByType checks for null before calling this.
		switch (type) {
		case TYPE_GAG:
		case TYPE_TRAILER:
		case TYPE_WEB:
		case TYPE_ORIGINAL:
			// These four types share the blue background, so only their text tells them apart.
			resId = R.drawable.leso_icon_bg_blue;
			break;
		case TYPE_LECHID:
			resId = R.drawable.leso_icon_bg_green;
			break;
		case TYPE_NEW:
			resId = R.drawable.leso_icon_bg_red;
			break;
		case TYPE_VIP:
			resId = R.drawable.leso_icon_bg_orange;
			break;

		default:
			break;
		}
		return resId;
	}
	
	public static int getTextByType(RotateIconType type){
		int resId = 0;
		switch (type) {
		case TYPE_GAG:
			resId = R.string.leso_common_rotate_icon_gag;
			break;
		case TYPE_LECHID:
			resId = R.string.leso_common_rotate_icon_child;
			break;
		case TYPE_NEW:
			resId = R.string.leso_common_rotate_icon_new;
			break;
		case TYPE_ORIGINAL:
			resId = R.string.leso_common_rotate_icon_original;
			break;
		case TYPE_TRAILER:
			resId = R.string.leso_common_rotate_icon_trailer;
			break;
		case TYPE_VIP:
			resId = R.string.leso_common_rotate_icon_vip;
			break;
		case TYPE_WEB:
			resId = R.string.leso_common_rotate_icon_web;
			break;

		default:
			break;
		}
		return resId;
	}
	
	public static void setRotateViewByType(RotateTextView rotateView,RotateIconType type,Context mContext ){
		if(rotateView != null){
			if(type == null){
				//隐藏
				rotateView.setVisibility(View.GONE);
			}else{
				// A non-null type is still hidden under a lechild source. Because
				// isCategoryLechild is true for that source, the green lechild badge can only be
				// shown for category matches made from other sources.
				if (ResourceManager.isLechildSearch()) {
					//隐藏乐视儿童需求
					rotateView.setVisibility(View.GONE);
	            } else {
					rotateView.setBackgroundResource(getBackGroundByType(type));
					int resId = getTextByType(type);
					// resId 0 means the type has no text. With the current enum every value maps
					// to a string, so this branch only guards against values added later.
					if(resId != 0){
						String tip = mContext.getResources().getString(resId);
						rotateView.setText(tip);
						rotateView.setTextSizeByString(tip);
						rotateView.setVisibility(View.VISIBLE);
					}else{
						rotateView.setVisibility(View.GONE);
					}
				}
				
			}
		}
	}
	
}
