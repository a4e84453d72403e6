/*
 * Maps the current entry source, read fresh from LesoCommonJumpUtils.getFromType() on every call,
 * to yes/no checks and to the request-from string sent with searches. The RESOURCE_* ints are the
 * source codes and the REQUEST_FROM_* strings are the values getRequestFromType reports for them.
 * The class keeps no state of its own, so every answer follows whatever source type is current at
 * the moment of the call.
 */
package com.letv.leso.common.tools;

import com.letv.leso.common.jump.LesoCommonJumpUtils;

public class ResourceManager {

	/**
	 * 默认
	 */
	public static final int RESOURCE_DEFAULT = 0;

	/**
	 * 乐事来源的tag
	 */
    public static final int RESOURCE_LESO = 5;
    /**
     * 发现搜索 
     */
    public static final int RESOURCE_DESK_SEARCH = 1;
    /**
     * 换肤来源的tag
     */
    public static final int RESOURCE_LETV = 2;
    /**
     * 视频桌面搜索 
     */
    public static final int RESOURCE_DESK_VIDEO = 3;
    /**
     * 电视首页 
     */
    public static final int RESOURCE_TV_HOME = 4;
    /**
     * 桌面轮播 
     */
    public static final int RESOURCE_DESK_CAROUSEL = 6;
    /**
     * 云之声语音输入
     */
    public static final int RESOURCE_VOICE_SEARCH_GARDARIO = 7;
    /**
     * 乐乐语音搜索
     */
    public static final int RESOURCE_VOICE_SEARCH_LELE = 8;
    /**
     * 乐视儿童来源的tag
     */
    public static final int RESOURCE_LECHILD = 9;
    /**
     * 电视直播插件搜索
     */
	public static final int RESOURCE_TV_LIVE_PLUGIN = 10;
	/**
	 * 乐迪
	 */
	public static final int RESOURCE_LEVIDI = 11;
	/**
	 * 乐视视频
	 */
	public static final int RESOURCE_LE = 12;
	/**
     * 直播泰捷
     */
	public static final int RESOURCE_TV_LIVE_APP = 13;
	
	/**
	 * 乐视视界搜索
	 */
	public static final int RESOURCE_PANOSEARCH = 14;
    

    /**
     * Also the fallback of getRequestFromType for any type without its own case, including
     * RESOURCE_DEFAULT (0) and RESOURCE_LESO (5).
     */
    public static String REQUEST_FROM_LESO = "tv_01"; // 乐视电视搜索
    public static String REQUEST_FROM_LETV = "tv_02"; // 电视换肤搜索
    public static String REQUEST_FROM_DESK_SEARCH = "tv_03"; // 电视发现搜索
    /**
     * The strings do not follow the int codes: for example RESOURCE_DESK_VIDEO (3) is reported as
     * "tv_leview19" and RESOURCE_PANOSEARCH (14) as "tv_super15".
     */
    public static String REQUEST_FROM_VIDEO = "tv_leview19"; // 电视视频搜索
    public static String REQUEST_FROM_TV_HOME = "tv_04"; // 电视首页搜索
    public static String REQUEST_FROM_DESK_CAROUSEL = "tv_06"; // 电视桌面轮播-桌面搜索
    public static String REQUEST_FROM_VOICE_SEARCH_GARDARIO = "tv_clvoice10"; // 语音搜索-电视语音搜索
    public static String REQUEST_FROM_VOICE_SEARCH_LELE = "tv_levoice11"; // 语音搜索-电视语音搜索
    public static String REQUEST_FROM_LECHILD = "tv_lechild12"; // 乐视儿童搜索
    public static String REQUEST_FROM_TV_LIVE_PLUGIN = "tv_live13"; // 电视直播插件搜索  
    public static String REQUEST_FROM_TV_LIVE_APP = "tv_live14"; // 电视直播atv搜索 
    public static String REQUEST_FROM_LEVIDI = "tv_levidi16"; // 乐迪搜索
    public static String REQUEST_FROM_LE = "tv_le20";//乐视视频搜索
    public static String REQUEST_FROM_PANOSEARCH = "tv_super15";//全景搜索
  
    /**
     * Each is* check compares one code with the current source. All RESOURCE_* values are
     * distinct, so at most one of these checks is true at a time.
     */
    public static boolean isLechildSearch(){
    	return ResourceManager.RESOURCE_LECHILD == LesoCommonJumpUtils.getFromType();
    }
    
    public static boolean isTvLivePluginSearch(){
    	return ResourceManager.RESOURCE_TV_LIVE_PLUGIN == LesoCommonJumpUtils.getFromType();
    }
    
    public static boolean isTvLiveAppSearch(){
    	return ResourceManager.RESOURCE_TV_LIVE_APP == LesoCommonJumpUtils.getFromType();
    }
    
    /**
     * 判断是否是电视搜索
     * @return
     */
    public static boolean isLetvSearch(){
    	return ResourceManager.RESOURCE_LETV == LesoCommonJumpUtils.getFromType();
    }
    
    /**
     * 判断是否是乐事搜索
     * @return
     */
    public static boolean isLesoSearch(){
    	return ResourceManager.RESOURCE_LESO == LesoCommonJumpUtils.getFromType();
    }
    
    /**
     * 判断是否是桌面进入
     * @return
     */
    public static boolean isSearchDeskSearch(){
    	return ResourceManager.RESOURCE_DESK_SEARCH == LesoCommonJumpUtils.getFromType();
    }
    
    /**
     * 判断是否是视频搜索
     * @return
     */
    public static boolean isVideoDeskSearch(){
    	return ResourceManager.RESOURCE_DESK_VIDEO == LesoCommonJumpUtils.getFromType();
    }
    
    /**
     * 判断是否从电视首页进入的
     * @return
     */
    public static boolean isTVHomeSearch(){
    	return ResourceManager.RESOURCE_TV_HOME == LesoCommonJumpUtils.getFromType();
    }
    
    /**
     * 判断是否是桌面轮播进入
     * @return
     */
    public static boolean isCarouselSearch(){
    	return ResourceManager.RESOURCE_DESK_CAROUSEL == LesoCommonJumpUtils.getFromType();
    }
    
    /**
     * 判断是否是云知声语音搜索
     * @return
     */
    public static boolean isGardarioSearch(){
    	return ResourceManager.RESOURCE_VOICE_SEARCH_GARDARIO == LesoCommonJumpUtils.getFromType();
    }
    /**
     * 判断是否是乐乐语音搜索
     * @return
     */
    public static boolean isLeleVoiceSearch(){
    	return ResourceManager.RESOURCE_VOICE_SEARCH_LELE == LesoCommonJumpUtils.getFromType();
    }
    
    /**
     * 判断是否是乐迪搜索
     * @return
     */
    public static boolean isLevidiSearch(){
    	return ResourceManager.RESOURCE_LEVIDI == LesoCommonJumpUtils.getFromType();
    }
    
    /**
     * 判断是否是乐视视频搜索
     * @return
     */
    public static boolean isLeSearch(){
    	return ResourceManager.RESOURCE_LE == LesoCommonJumpUtils.getFromType();
    }
    
    /**
     * True unless the source is one of six in-house codes: LETV 2, LESO 5, LECHILD 9, LEVIDI 11,
     * LE 12 or TV_LIVE_APP 13. For example, type 10 (TV_LIVE_PLUGIN) gives true, type 13 gives
     * false, and the default 0 also gives true. It may read the source up to six times.
     */
    public static boolean isFromExternalApp(){
    	return !isLetvSearch() && !isLesoSearch() && !isLevidiSearch() && !isLeSearch() && !isTvLiveAppSearch() && !isLechildSearch();
    }
    
    /**
     * 获取来源
     * @return
     */
    public static String getRequestFromType(){
    	
    	// Read once, so that every case is matched against the same value.
    	int type = LesoCommonJumpUtils.getFromType();
    	String requestFrom;
    	// Example: type 7 gives "tv_clvoice10", and type 3 gives "tv_leview19".
    	switch(type){
    	case RESOURCE_LETV:
    		requestFrom = REQUEST_FROM_LETV;
    		break;
    	case RESOURCE_DESK_SEARCH:
    		requestFrom = REQUEST_FROM_DESK_SEARCH;
    		break;
    	case RESOURCE_DESK_VIDEO:
    		requestFrom = REQUEST_FROM_VIDEO;
    		break;
    	case RESOURCE_TV_HOME:
    		requestFrom = REQUEST_FROM_TV_HOME;
    		break;
    	case RESOURCE_DESK_CAROUSEL:
    		requestFrom = REQUEST_FROM_DESK_CAROUSEL;
    		break;
    	case RESOURCE_VOICE_SEARCH_GARDARIO:
    		requestFrom = REQUEST_FROM_VOICE_SEARCH_GARDARIO;
    		break;
    	case RESOURCE_VOICE_SEARCH_LELE:
    		requestFrom = REQUEST_FROM_VOICE_SEARCH_LELE;
    		break;
    	case RESOURCE_LECHILD:
    		requestFrom = REQUEST_FROM_LECHILD;
    		break;
    	case RESOURCE_TV_LIVE_PLUGIN:
    		requestFrom = REQUEST_FROM_TV_LIVE_PLUGIN;
    		break;
    	case RESOURCE_LEVIDI:
    		requestFrom = REQUEST_FROM_LEVIDI;
    		break;
    	case RESOURCE_LE:
    		requestFrom = REQUEST_FROM_LE;
    		break;
    	case RESOURCE_TV_LIVE_APP:
    		requestFrom = REQUEST_FROM_TV_LIVE_APP;
    		break;
    	case RESOURCE_PANOSEARCH:
    		requestFrom = REQUEST_FROM_PANOSEARCH;
    		break;
    	// Reached for RESOURCE_LESO, RESOURCE_DEFAULT and any unknown value, all of which give
    	// "tv_01".
    	default:
    		requestFrom = REQUEST_FROM_LESO;
    		break;
    	}
    	return requestFrom;
    }
}
