/*
 * Stand-in for the hidden firmware class android.os.storage.ExtraInfo (not in android-all): what
 * the mount service tells of one mounted volume.
 */
package android.os.storage;

public class ExtraInfo {
    public String mMountPoint;
    public String mDevType;

    public ExtraInfo(String mountPoint, String devType) {
        mMountPoint = mountPoint;
        mDevType = devType;
    }
}
