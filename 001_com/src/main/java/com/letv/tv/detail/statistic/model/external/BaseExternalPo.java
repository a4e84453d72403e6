/*
 * Serializable base for parameters handed to the detail screen from outside. ResourceEnum records
 * where a request came from and defaults to RESOURCE_TV; the class also holds an id and a target
 * fragment type. The enum maps each source to an int code and back again, and isvalidID tells
 * callers whether the id can be used.
 */
package com.letv.tv.detail.statistic.model.external;

import java.io.Serializable;

public abstract class BaseExternalPo implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final String sMODEL = "model";

	public static final String sID = "id";

	public static final String sTYPE = "type";
	
	public static final String sPAYID = "payid";

	public static final String sRESOURCE = "resource";

	public static final String sVALUE = "value";

	public static final String sFROM = "from";

	/**
	 * The private codes here can be reached from other classes only through
	 * ResourceEnum.getResource().
	 */
	private static final int iRESOURCE_LAUNCH = 1;

	private static final int iRESOURCE_LESO = 2;

	private static final int iRESOURCE_PUSH = 3;
	
	public static final int iRESOURCE_EXTOTHER = 0;
	
	public static final int iRESOURCE_TV = -1;        
	
	public static final int iRESOURCE_CHILD_APP = 17;
	
	private static final int iRESOURCE_LETV_PUSH_EXTERNAL = 4;
	
	private static final int iRESOURCE_SMART_PUSH = 5;
	
	private static final int iRESOURCE_TVLIVE = 8; //来自电视直播
	
	private static final int iRESOURCE_CHILD_DESK = 9;//来自儿童桌面

	public static enum ResourceEnum {
		RESOURCE_LAUNCH(iRESOURCE_LAUNCH),//启动来源
		RESOURCE_LESO(iRESOURCE_LESO),//乐搜来源
		RESOURCE_PUSH(iRESOURCE_PUSH),//推送来源
		RESOURCE_EXTOTHER(iRESOURCE_EXTOTHER), //其他外部来源
		RESOURCE_TV(iRESOURCE_TV), // 当前应用操作来源，（默认）
		RESOURCE_LETV_PUSH_EXTERNAL(iRESOURCE_LETV_PUSH_EXTERNAL),
		RESOURCE_SMART_PUSH(iRESOURCE_SMART_PUSH),
		RESOURCE_LELIVE(iRESOURCE_TVLIVE), //来自电视直播
		RESOURCE_CHILD_DESK(iRESOURCE_CHILD_DESK);  //来自儿童桌面
		
		ResourceEnum(int iRESOURCE) {
			value = iRESOURCE;
		}

		int value = 0;

		public int getResource() {
			return value;
		}

		/**
		 * Scans every constant in order; an int with no matching constant, such as 6, falls back
		 * to RESOURCE_EXTOTHER instead of returning null.
		 */
		public static ResourceEnum getResourceId(int iRESOURCE) {
			for (ResourceEnum re : ResourceEnum.values()) {
				if (re.getResource() == iRESOURCE) {
					return re;
				}
			}
			return RESOURCE_EXTOTHER;
		}

	}

	private ResourceEnum resource = ResourceEnum.RESOURCE_TV;
	
	private String id;
	
	private int goToFragType = -1;
	
	public int getGoToFragType() {
		return goToFragType;
	}

	public void setGoToFragType(int goToFragType) {
		this.goToFragType = goToFragType;
	}

	public ResourceEnum getResource() {
		return resource;
	}

	/**
	 * A null argument is ignored, so resource never becomes null and keeps its RESOURCE_TV default
	 * until a real value arrives.
	 */
	public void setResource(ResourceEnum resource) {
		if (resource != null)
			this.resource = resource;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
	
	/**
	 * Rejects null, empty, "-1" and "0"; for example, "0" gives false and "123" gives true.
	 */
	public boolean isvalidID() {
		return id != null && id.length() != 0 && !id.equals("-1")&& !id.equals("0");
	}

	@Override
	public String toString() {
		return ", goToFragType="+goToFragType+
				", resource=" + resource + ", id=" + id;
	}
}
