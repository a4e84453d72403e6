/*
 * Holds a vendor name, stored in upper case, and a Version created along with the object.
 */
package com.letv.tracker2.env;

import com.letv.tracker2.agnes.addition.Version;

public class Vendor {
    private String mName;
    private Version mVersion;

    public Vendor() {
        mVersion = new Version();
    }

    public String getName() {
        return mName;
    }

    public void setName(final String name) {
        // A null name throws NullPointerException from toUpperCase.
        mName = name.toUpperCase();
    }

    public Version getVersion() {
        return mVersion;
    }

    /**
     * Requires a name to be set; only for the one name tested here must the version also have its
     * required fields. Because setName upper-cases its input, any casing of that name matches.
     */
    public boolean hasRequiredFields() {
        return mName != null && (!mName.equals("LETV") || mVersion.hasRequiredFields());
    }
}
