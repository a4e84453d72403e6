/*
 * Groups World Cup match records into eight lists, a through h, each of WorldCupDetailBean
 * entries, alongside a list of live-page URL strings. It has no logic: every setter stores the
 * reference it receives and every getter returns that same list, so a change a caller makes to a
 * returned list is seen by every other holder of the bean.
 */
package com.letv.search.plugin.detail.model;

import java.util.ArrayList;
import java.util.List;

public class WorldCupBean {
    private List<WorldCupDetailBean> a;
    private List<WorldCupDetailBean> b;
    private List<WorldCupDetailBean> c;
    private List<WorldCupDetailBean> d;
    private List<WorldCupDetailBean> e;
    private List<WorldCupDetailBean> f;
    private List<WorldCupDetailBean> g;
    private List<WorldCupDetailBean> h;
    /**
     * Typed as ArrayList rather than List, so callers of the setter must pass that concrete class;
     * any list left unset reads back as null.
     */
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
