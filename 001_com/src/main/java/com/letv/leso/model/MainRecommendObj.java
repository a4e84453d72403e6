/*
 * One card: an id, a name and its list of Recommend entries. All of them are Serializable, so a
 * card can be serialized inside MainRecommend.
 */
package com.letv.leso.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MainRecommendObj implements Serializable{

	/**
	 * Keep this value fixed; changing it stops cards serialized earlier from reading back.
	 */
	private static final long serialVersionUID = -8548119531017550105L;
	private String card_id;
	private String card_name;
	ArrayList<Recommend> data_list;

	public String getCard_id() {
		return card_id;
	}

	public String getCard_name() {
		return card_name;
	}

	public ArrayList<Recommend> getData_list() {
		return data_list;
	}

	public void setCard_id(String card_id) {
		this.card_id = card_id;
	}

	public void setCard_name(String card_name) {
		this.card_name = card_name;
	}

	public void setData_list(ArrayList<Recommend> data_list) {
		this.data_list = data_list;
	}

}
