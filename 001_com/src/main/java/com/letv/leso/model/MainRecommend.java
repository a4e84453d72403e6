/*
 * Serializable container for recommendation cards: count and update strings, a list of
 * MainRecommendObj cards, and a second list of Recommend entries. Both element types implement
 * Serializable, so the whole object graph can be written with Java serialization.
 */
package com.letv.leso.model;

import java.io.Serializable;
import java.util.ArrayList;

public class MainRecommend implements Serializable{

	/**
	 * Changing this value makes previously serialized MainRecommend data fail to read back, with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 4639233536385170130L;
	/**
	 * Counts are kept as strings, so parse them before any arithmetic.
	 */
	private String card_total_count;
	private String card_count;
	private String update;
	ArrayList<MainRecommendObj> card_data_list;
	
	public String getCard_count() {
		return card_count;
	}
	public ArrayList<MainRecommendObj> getCard_data_list() {
		return card_data_list;
	}
	public String getCard_total_count() {
		return card_total_count;
	}
	public String getUpdate() {
		return update;
	}
	public void setCard_count(String card_count) {
		this.card_count = card_count;
	}
	public void setCard_data_list(ArrayList<MainRecommendObj> card_data_list) {
		this.card_data_list = card_data_list;
	}
	public void setCard_total_count(String card_total_count) {
		this.card_total_count = card_total_count;
	}
	public void setUpdate(String update) {
		this.update = update;
	}
	
	

	/**
	 * The recommended words of a card, as the search board's recommend request reads each card.
	 */
	private ArrayList<Recommend> data_list;

	public ArrayList<Recommend> getDataList() {
		return data_list;
	}

	public void setDataList(ArrayList<Recommend> data_list) {
		this.data_list = data_list;
	}
}
