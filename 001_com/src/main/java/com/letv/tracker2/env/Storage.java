/*
 * Groups a device's storage: one memory and one inner storage, both created up front, plus a list
 * of external volumes that are added one at a time.
 */
package com.letv.tracker2.env;

import java.util.ArrayList;
import java.util.List;

public class Storage {

    private List<ExternalStorage> mStorageList;
    private Memory mMemory;
    private InnerStorage mInnerStorage;

    /**
     * The constructor is package-private, so only classes in this package, such as Hardware, can
     * create a Storage.
     */
    Storage() {
        mStorageList = new ArrayList<>();
        mMemory = new Memory();
        mInnerStorage = new InnerStorage();
    }

    public InnerStorage getInnerStorage() {
        return mInnerStorage;
    }

    public Memory getMemory() {
        return mMemory;
    }

    public void addExternalStorage(ExternalStorage storage) {
        mStorageList.add(storage);
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<ExternalStorage> getExternalStorage() {
        return mStorageList;
    }
}
