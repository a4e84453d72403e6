/*
 * Holds eight lists of WordCupDetailBean under the fields a through h, plus a list of URL strings.
 * Every getter and setter passes the stored reference with no copying and no null checks.
 */
package com.letv.letvsearch.model;

import java.util.ArrayList;
import java.util.List;

public class WordCupBean {
	/**
	 * The eight list fields share one element type and differ only by name; each stays null until
	 * its setter runs.
	 */
	private List<WordCupDetailBean> a ;

	private List<WordCupDetailBean> b;

	private List<WordCupDetailBean> c;

	private List<WordCupDetailBean> d;

	private List<WordCupDetailBean> e;

	private List<WordCupDetailBean> f;

	private List<WordCupDetailBean> g;

	private List<WordCupDetailBean> h;

	/**
	 * Unlike the lists above, this field is typed as ArrayList, so its setter accepts only that
	 * class.
	 */
	private ArrayList<String> worldCupLiveUrlList;
	
	public List<WordCupDetailBean> getA() {
		return a;
	}

	public List<WordCupDetailBean> getB() {
		return b;
	}

	public List<WordCupDetailBean> getC() {
		return c;
	}

	public List<WordCupDetailBean> getD() {
		return d;
	}

	public List<WordCupDetailBean> getE() {
		return e;
	}

	public List<WordCupDetailBean> getF() {
		return f;
	}

	public List<WordCupDetailBean> getG() {
		return g;
	}

	public List<WordCupDetailBean> getH() {
		return h;
	}

	public ArrayList<String> getWorldCupLiveUrlList() {
		return worldCupLiveUrlList;
	}

	public void setA(List<WordCupDetailBean> a) {
		this.a = a;
	}

	public void setB(List<WordCupDetailBean> b) {
		this.b = b;
	}

	public void setC(List<WordCupDetailBean> c) {
		this.c = c;
	}

	public void setD(List<WordCupDetailBean> d) {
		this.d = d;
	}

	public void setE(List<WordCupDetailBean> e) {
		this.e = e;
	}

	public void setF(List<WordCupDetailBean> f) {
		this.f = f;
	}

	public void setG(List<WordCupDetailBean> g) {
		this.g = g;
	}

	public void setH(List<WordCupDetailBean> h) {
		this.h = h;
	}

	public void setWorldCupLiveUrlList(ArrayList<String> worldCupLiveUrlList) {
		this.worldCupLiveUrlList = worldCupLiveUrlList;
	}
	
	
	
}
