/*
 * Holds a country value, empty by default, and returns it as the country code.
 */
package com.letv.tv.http.model;

public class CountryInfoModel {
	public String country = "";
	
	public String getCountryCode() {
		return country;
	}
}
