/*
 * Plain holder of public string fields describing one country entry.
 */
package com.letv.lepaysdk.model;

public class NationCode {
	
	public String country_code;

	public String country_name_cn;
	
	public String ab;
	
	public String country_id;
	
	public String country_name_en;
	

}
