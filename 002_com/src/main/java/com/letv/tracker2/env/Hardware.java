/*
 * Gathers a device's hardware description: model, serial number, screens, vendor, version, CPU,
 * storage and battery. The sub-objects are created with each instance and handed out by reference.
 * Callers fill them in through the getters, since no setters exist to replace them.
 */
package com.letv.tracker2.env;

import com.letv.tracker2.agnes.addition.Version;

import java.util.ArrayList;
import java.util.List;

public class Hardware {
    private Battery mBattery = new Battery();
    private Cpu mCpu = new Cpu();
    private String mModel;
    /**
     * Starts as an empty string rather than null, so getSerialNo returns "" until setSerialNo is
     * called.
     */
    private String mSerialno = "";
    private List<Screen> mScreenList = new ArrayList();
    private Storage mStorage = new Storage();
    /**
     * Stays null until setType runs, so both isPhone and isRouter return false before then.
     */
    private Hardware$Type mType;
    private Vendor mVendor = new Vendor();
    private Version mVersion = new Version();

    public void addScreenList(Screen screenList) {
        this.mScreenList.add(screenList);
    }

    public String getModel() {
        return this.mModel;
    }

    public void setModel(String model) {
        this.mModel = model;
    }

    public String getSerialNo() {
        return this.mSerialno;
    }

    public void setSerialNo(String serialno) {
        this.mSerialno = serialno;
    }

    /**
     * Returns the same live list that addScreenList appends to, so callers see later additions.
     */
    public List<Screen> getScreenList() {
        return this.mScreenList;
    }

    public Vendor getVendor() {
        return this.mVendor;
    }

    public Version getVersion() {
        return this.mVersion;
    }

    public boolean isPhone() {
        return this.mType == Hardware$Type.Phone;
    }

    public boolean isRouter() {
        return this.mType == Hardware$Type.Router;
    }

    public void setType(Hardware$Type type) {
        this.mType = type;
    }

    public Cpu getCpu() {
        return this.mCpu;
    }

    public Storage getStorage() {
        return this.mStorage;
    }

    public Battery getBattery() {
        return this.mBattery;
    }
}
