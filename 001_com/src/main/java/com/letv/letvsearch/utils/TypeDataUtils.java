/*
 * Holds the search categories from the server in a lazily created singleton. Two parallel arrays
 * pair each server type name with its display (Chinese) name by index, and a map keys each server
 * type name to its list of TypeData sub-types. setTypeNameSize must run before addTypeName and
 * addCTypeName. Lookups by display name go from display name to index, to server name, to map
 * entry, and the getters then read a sub-type's values, ids or category id from that list.
 */
package com.letv.letvsearch.utils;

import android.text.TextUtils;

import com.letv.letvsearch.model.TypeData;
import com.letv.letvsearch.model.TypeValue;

import java.util.ArrayList;
import java.util.HashMap;

public class TypeDataUtils {
	
	/**
	 * Created on the first getInstance call and then shared by every caller.
	 */
	private static TypeDataUtils typeDataUtils = null;
	private String[] typeName;// 搜索后台的搜索类型名称
	private String[] typeCName;// 搜索类型中文名称

	/**
	 * Keys are server type names (typeName entries); values are that category's sub-types.
	 */
	private final HashMap<String, ArrayList<TypeData>> hashMap = new HashMap<String, ArrayList<TypeData>>();
	
	public static TypeDataUtils getInstance(){
		if(typeDataUtils == null){
			typeDataUtils = new TypeDataUtils();
		}
		return typeDataUtils;
	}
	
	public void addType(String key, ArrayList<TypeData> list){
		hashMap.put(key, list);
	}
	
	/**
	 * Replaces both arrays with new, empty ones of equal length, so names added earlier are lost.
	 * Index i in one array matches index i in the other.
	 */
	public void setTypeNameSize(int size){
		typeName = new String[size];
		typeCName = new String[size];
	}
	
	public void addTypeName(int i, String name){
		typeName[i] = name;
	}
	
	public void addCTypeName(int i, String name){
		typeCName[i] = name;
	}
	
	public String[] getCTypeName(){
		return typeCName;
	}
	
	/**
	 * Returns null while the map is empty. When no display name matches, key stays null and the
	 * result is whatever was stored under a null key, if anything.
	 */
	public ArrayList<TypeData> getDataBySearchTypeName(String name){
		if(hashMap.size() > 0){
			String key = null;
			for (int i = 0; i < typeCName.length; i++) {
				// A typeCName slot that is still null never matches.
				if(TextUtils.equals(typeCName[i], name)){
					key = typeName[i];
					break;
				}
			}
			return hashMap.get(key);
		}else{
			return null;
		}
	}
	
	/**
	 * @Title: getStringByTypeName
	 * @Description: 获取类型数据
	 * @param searchTypeName
	 * @param typeName
	 * @return String[]
	 */
	public String[] getStringByTypeName(String searchTypeName, String typeName){
		if (TextUtils.isEmpty(searchTypeName) || TextUtils.isEmpty(typeName)) {
			return null;
		} else {
			ArrayList<TypeData> typeDatas = getDataBySearchTypeName(searchTypeName);
			if (typeDatas != null) {
				for (int i = 0; i < typeDatas.size(); i++) {
					TypeData data = typeDatas.get(i);
					// The first sub-type whose name equals typeName wins.
					if (data.name.equals(typeName)) {
						return typeDatas.get(i).getValues();
					}
				}
			}
			return null;
		}
	}

	/**
	 * 一级类型转二级类型
	 */
	public ArrayList<TypeData> getSubCategoryByTypeName(String searchTypeName) {
		if (TextUtils.isEmpty(searchTypeName)) {
			return null;
		} else {
			ArrayList<TypeData> typeData = getDataBySearchTypeName(searchTypeName);
			if (typeData == null) {
				return null;
			}
			return typeData;
		}
	}

	public String getCategoryIdByCategory(String categoryName){
		String id = null;
		if(!TextUtils.isEmpty(categoryName)){
			ArrayList<TypeData> typeDatas = getDataBySearchTypeName(categoryName);
			if(typeDatas != null){
				// Uses the categoryId of the first sub-type in the list.
				id = typeDatas.get(0).categoryId;
			}
		}
		return id;
	}
	
	/**
	 * A two-step lookup: find the sub-type named typeName within the category, then the value
	 * whose name equals indexName. Returns that value's value field, or null when either step
	 * finds nothing.
	 */
	public String getIdByTypeName(String searchTypeName, String typeName, String indexName){
		if(TextUtils.isEmpty(searchTypeName) || TextUtils.isEmpty(typeName) || TextUtils.isEmpty(indexName)){
			return null;
		}else{
			ArrayList<TypeData> typeDatas = getDataBySearchTypeName(searchTypeName);
			ArrayList<TypeValue> typeValues = null;
			if(typeDatas != null){
				for (int i = 0; i < typeDatas.size(); i++) {
					TypeData data = typeDatas.get(i);
					if(data.name.equals(typeName)){
						typeValues = typeDatas.get(i).searchTypeValueResponses;
						break;
					}
				}
			}
			if(typeValues != null){
				for (int i = 0; i < typeValues.size(); i++) {
					TypeValue value = typeValues.get(i);
					if(indexName.equals(value.name)){
						return value.value;
					}
				}
			}
			return null;
		}
	}
	
	public boolean isEmpty(){
		return hashMap.isEmpty();
	}
	
	public int getDataSize(){
		return hashMap.size();
	}
	
	/**
	 * @Title: getIdByTypeName
	 * @Description: 没有具体指定搜索上级类型，只指定了类型名获取对应Id，暂时找到第一个有效Id
	 * @param indexName
	 * @return String
	 */
	public String getIdByTypeName(String indexName){
		// Unlike the three-argument overload, searches every category in typeName order and
		// returns the first matching value. A name shared by several categories resolves to the
		// earliest one.
		String result = null;
		if(!TextUtils.isEmpty(indexName)){
			//获取所有类型值集合
			ArrayList<TypeData> typeDatas  = new ArrayList<TypeData>();
			for (int i = 0; i < typeName.length; i++) {
				ArrayList<TypeData> data = hashMap.get(typeName[i]);
				if(data != null){
					typeDatas.addAll(data);
				}
			}
			
			//获取所有对应id集合
			ArrayList<TypeValue> typeValues = new ArrayList<TypeValue>();
			for (int i = 0; i < typeDatas.size(); i++) {
				TypeData data = typeDatas.get(i);
				ArrayList<TypeValue> _value = data.searchTypeValueResponses;
				if(_value != null){
					typeValues.addAll(_value);
				}
			}
			
			//找到第一个与搜索名称相同的Id并退出
			for (int i = 0; i < typeValues.size(); i++) {
				TypeValue value = typeValues.get(i);
				if(indexName.equals(value.name)){
					return value.value;
				}
			}
		}
		return result;
	}

	/** The categories in the server's order, for the result tabs: each one's id and (Chinese) name. */
	public ArrayList<com.letv.letvsearch.model.SearchTypeData> getSearchTypes() {
		ArrayList<com.letv.letvsearch.model.SearchTypeData> types = new ArrayList<com.letv.letvsearch.model.SearchTypeData>();
		if (typeCName != null) {
			for (String name : typeCName) {
				// Null or empty display names are skipped, so the result can be shorter than the
				// array.
				if (TextUtils.isEmpty(name)) {
					continue;
				}
				com.letv.letvsearch.model.SearchTypeData type = new com.letv.letvsearch.model.SearchTypeData();
				type.categoryName = name;
				String id = getCategoryIdByCategory(name);
				// TextUtils.isDigitsOnly returns true for an empty string, so the isEmpty check is
				// what turns a null or empty id into 0. For example, "12" becomes 12 and "a1"
				// becomes 0.
				type.categoryId = TextUtils.isDigitsOnly(id == null ? "" : id) && !TextUtils.isEmpty(id) ? Integer.parseInt(id) : 0;
				types.add(type);
			}
		}
		return types;
	}
}
