/*
 * Holds the library version as constants, code 80 and name "0.8.0", with static getters.
 */
package eui.lighthttp;

public class Version {

    public static final int VERSION_CODE = 80;
    public static final String VERSION_NAME = "0.8.0";

    public static int getVersionCode() {
        return VERSION_CODE;
    }

    public static String getVersionName() {
        return VERSION_NAME;
    }
}
