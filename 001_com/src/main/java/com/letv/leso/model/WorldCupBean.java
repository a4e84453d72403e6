/*
 * Holds eight lists of match records, one per field from a to h, plus a list of live stream URL
 * strings. The getters and setters store and return the given references as they are, with no null
 * checks, so a caller that changes a list it passed in also changes what this bean returns.
 */
package com.letv.leso.model;

import java.util.ArrayList;
import java.util.List;

public class WorldCupBean {
	/**
	 * Each list stays null until its setter runs, so any reader must check for null before
	 * iterating.
	 */
	private List<WorldCupDetailBean> a, b, c, d, e, f, g, h;
	private ArrayList<String> worldCupLiveUrlList;

	public List<WorldCupDetailBean> getA() {
		return a;
	}

	public List<WorldCupDetailBean> getB() {
		return b;
	}

	public List<WorldCupDetailBean> getC() {
		return c;
	}

	public List<WorldCupDetailBean> getD() {
		return d;
	}
	public List<WorldCupDetailBean> getE() {
		return e;
	}
	public List<WorldCupDetailBean> getF() {
		return f;
	}
	public List<WorldCupDetailBean> getG() {
		return g;
	}
	public List<WorldCupDetailBean> getH() {
		return h;
	}

	public ArrayList<String> getWorldCupLiveUrlList() {
		return worldCupLiveUrlList;
	}

	public void setA(List<WorldCupDetailBean> a) {
		this.a = a;
	}

	public void setB(List<WorldCupDetailBean> b) {
		this.b = b;
	}

	public void setC(List<WorldCupDetailBean> c) {
		this.c = c;
	}

	public void setD(List<WorldCupDetailBean> d) {
		this.d = d;
	}

	public void setE(List<WorldCupDetailBean> e) {
		this.e = e;
	}

	public void setF(List<WorldCupDetailBean> f) {
		this.f = f;
	}

	public void setG(List<WorldCupDetailBean> g) {
		this.g = g;
	}

	public void setH(List<WorldCupDetailBean> h) {
		this.h = h;
	}

	public void setWorldCupLiveUrlList(ArrayList<String> worldCupLiveUrlList) {
		this.worldCupLiveUrlList = worldCupLiveUrlList;
	}
}
