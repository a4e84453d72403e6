/*
 * Groups match records into eight fixed lists, a through h, plus a list of live URL strings. Each
 * group has its own getter and setter, and no accessor iterates over all groups. Code that walks
 * every group must call the eight getters itself and skip any that return null.
 */
package com.letv.leso.common.detail.model;

import java.util.ArrayList;
import java.util.List;

public class WorldCupBean {
    /**
     * Nothing checks that a record in a list carries a matching groups value; membership is
     * decided only by which setter received the list.
     */
    private List<WorldCupDetailBean> a;// A组
    private List<WorldCupDetailBean> b;// B组
    private List<WorldCupDetailBean> c;// C组
    private List<WorldCupDetailBean> d;// D组
    private List<WorldCupDetailBean> e;// E组
    private List<WorldCupDetailBean> f;// F组
    private List<WorldCupDetailBean> g;// G组
    private List<WorldCupDetailBean> h;// H组
    /**
     * Kept apart from the per-match liveUrl fields; this class neither fills one from the other
     * nor compares them.
     */
    private ArrayList<String> worldCupLiveUrlList;
    
    public List<WorldCupDetailBean> getG() {
        return g;
    }

    public void setG(List<WorldCupDetailBean> g) {
        this.g = g;
    }

    public List<WorldCupDetailBean> getA() {
        return a;
    }

    public void setA(List<WorldCupDetailBean> a) {
        this.a = a;
    }

    public List<WorldCupDetailBean> getB() {
        return b;
    }

    public void setB(List<WorldCupDetailBean> b) {
        this.b = b;
    }

    public List<WorldCupDetailBean> getC() {
        return c;
    }

    public void setC(List<WorldCupDetailBean> c) {
        this.c = c;
    }

    public List<WorldCupDetailBean> getF() {
        return f;
    }

    public void setF(List<WorldCupDetailBean> f) {
        this.f = f;
    }

    public List<WorldCupDetailBean> getD() {
        return d;
    }

    public void setD(List<WorldCupDetailBean> d) {
        this.d = d;
    }

    public List<WorldCupDetailBean> getE() {
        return e;
    }

    public void setE(List<WorldCupDetailBean> e) {
        this.e = e;
    }

    public List<WorldCupDetailBean> getH() {
        return h;
    }

    public void setH(List<WorldCupDetailBean> h) {
        this.h = h;
    }

    public ArrayList<String> getWorldCupLiveUrlList() {
        return worldCupLiveUrlList;
    }

    public void setWorldCupLiveUrlList(ArrayList<String> worldCupLiveUrlList) {
        this.worldCupLiveUrlList = worldCupLiveUrlList;
    }
}
