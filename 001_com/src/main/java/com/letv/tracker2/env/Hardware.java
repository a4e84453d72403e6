/*
 * Gathers a device's hardware description. The constructor creates the CPU, storage, vendor,
 * battery and version parts once, and callers fill them in through the getters rather than
 * replacing them. Screens are appended one at a time, and the device type set through setType
 * decides what isPhone and isRouter return.
 */
package com.letv.tracker2.env;

import com.letv.tracker2.agnes.addition.Version;

import java.util.ArrayList;
import java.util.List;

public class Hardware {
    private Type mType;
    private String mModel;
    /**
     * Starts as an empty string, so getSerialNo gives "" rather than null until a serial number is
     * set.
     */
    private String mSerialno="";

    private List<Screen> mScreenList;
    private Cpu mCpu;
    private Storage mStorage;
    private Vendor mVendor;
    private Battery mBattery;
    private Version mVersion;

    public Hardware() {
        mScreenList = new ArrayList<>();
        mVendor = new Vendor();
        mVersion = new Version();
        mCpu = new Cpu();
        mStorage = new Storage();
        mBattery = new Battery();
    }

    public Cpu getCpu() {
		return mCpu;
	}

    public Storage getStorage() {
        return mStorage;
    }

    public Vendor getVendor() {
        return mVendor;
    }

    public Battery getBattery() { return mBattery; }

    public String getModel() {
        return mModel;
    }

    public void setModel(final String Model) {
        mModel = Model;
    }

    public void setType(final Type type) {
        mType = type;
    }

    public Version getVersion() {
        return mVersion;
    }

    /**
     * Returns false while no type has been set, because a null type matches neither constant;
     * isRouter behaves the same way.
     */
    public boolean isPhone() {
        return mType == Type.Phone;
    }

    public boolean isRouter(){
        return mType == Type.Router;
    }

    public void addScreenList(Screen screen) {
        mScreenList.add(screen);
    }

    /**
     * Returns the live list, so anything added through it counts as an added screen.
     */
    public List<Screen> getScreenList() {
        return mScreenList;
    }

    public String getSerialNo() {
        return mSerialno;
    }

    public void setSerialNo(final String serialNo) {
        mSerialno = serialNo;
    }

    public enum Type {Phone, Router}
}
