/*
 * Classifies resource IDs and reads values from the current theme through the Android resource
 * system. getResourceType maps a resource's type name to ResourceTypeEnum, and isAttr builds on
 * it. Each getAttr method obtains a one-slot TypedArray for the attribute from the context's
 * theme. It reads index 0 with a type-specific getter and default, then recycles the array before
 * returning.
 */
package com.letv.core.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

/**
 * 资源工具类，用于解析主题样式资源
 * */
public class ResourceUtils {
	
	//资源类型枚举
	public static enum ResourceTypeEnum {
		STRING("string"),
		DRAWABLE("drawable"),
		COLOR("color"),
		ATTR("attr"),//attr属性对应attr.xml属性集或者主题样式组中的item属性
		OTHERS("");
		
		private String typeName;
		
		private ResourceTypeEnum(String typeName) {
			this.typeName = typeName;
		}
		
		/**
		 * 根据typeName查找匹配的枚举值，找不到则返回OTHERS
		 * */
		public static ResourceTypeEnum getByTypeName(String typeName) {
			ResourceTypeEnum[] rtes = ResourceTypeEnum.values();
			for(ResourceTypeEnum rte : rtes) {
				// typeName is never null, so a null argument matches no constant and the method
				// returns OTHERS.
				if(rte.typeName.equals(typeName)) {
					return rte;
				}
			}
			
			return OTHERS;
		}
	}
	
	/**
	 * 此资源ID是否为attr属性(attr.xml或者主题样式组中的item属性)
	 * */
	public static boolean isAttr(Context context, int resourceId) {
		return getResourceType(context, resourceId) == ResourceTypeEnum.ATTR;
	}
	
	/**
	 * 获取资源ID的资源类型
	 * */
	public static ResourceTypeEnum getResourceType(Context context, int resourceId) {
		// getResourceTypeName yields the type part of the ID's name, such as "attr" for an
		// attribute, which maps to ATTR; an unknown ID throws instead of giving OTHERS.
		return ResourceTypeEnum.getByTypeName(context.getResources().getResourceTypeName(resourceId));
	}
	
	/**
	 * 解析attr或style中的对应attrId的String
	 * */
	public static String getAttrString(Context context, int attrId) {
		// The array has a single slot for attrId, so index 0 is the only index read.
		TypedArray typedArray = context.obtainStyledAttributes(new int[]{attrId});
		String value = typedArray.getString(0);
		// The value is read before recycling because the array must not be used once recycled.
		typedArray.recycle();
		
		return value;
	}
	
	/**
	 * 解析attr或style中的对应attrId的对应Drawable
	 * */
	public static Drawable getAttrDrawable(Context context, int attrId) {
		TypedArray typedArray = context.obtainStyledAttributes(new int[]{attrId});
		Drawable value = typedArray.getDrawable(0);
		typedArray.recycle();
		
		return value;
	}
	
	/**
	 * 解析attr或style中的对应attrId的对应资源Id
	 * */
	public static int getResourceIdByAttrId(Context context, int attrId) {
		TypedArray typedArray = context.obtainStyledAttributes(new int[]{attrId});
		// Gives 0 when the attribute is unset or isn't a reference, and 0 is no valid resource ID.
		int value = typedArray.getResourceId(0, 0);
		typedArray.recycle();
		
		return value;
	}
	
	/**
	 * 解析attr或style中的对应attrId的对应Color，解析不到时为黑色
	 * */
	public static int getAttrColor(Context context, int attrId) {
		TypedArray typedArray = context.obtainStyledAttributes(new int[]{attrId});
		int value = typedArray.getColor(0, Color.BLACK);
		typedArray.recycle();
		
		return value;
	}
	
	/**
	 * 解析attr或style中的对应attrId的对应尺寸(像素)，解析不到时为0
	 * */
	public static int getAttrDimension(Context context, int attrId) {
		TypedArray typedArray = context.obtainStyledAttributes(new int[]{attrId});
		// Converts to whole pixels for the display density; for example, 10dp at density 2.0 gives
		// 20.
		int value = typedArray.getDimensionPixelSize(0, 0);
		typedArray.recycle();
		
		return value;
	}
}
