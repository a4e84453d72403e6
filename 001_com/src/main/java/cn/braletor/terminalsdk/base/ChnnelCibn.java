/*
 * Resolves the hosting app's package name, caches it in shared preferences under CIBN_PACKAGENAME,
 * and maps it to a numeric channel id. getChannelId and isDataPath both go through setPackageName.
 * setPackageName also writes the resolved name into CibnBase.packageName.
 */
package cn.braletor.terminalsdk.base;

import android.util.Log;

import cn.braletor.terminalsdk.base.config.SystemConfig;
import cn.braletor.terminalsdk.base.utils.DeviceUtils;
import cn.braletor.terminalsdk.base.utils.SharePrefUtils;

public class ChnnelCibn {
    /**
     * Last computed id, left unchanged when the package name resolves to null.
     */
    private static long channelId = 10100;

    public static long getChannelId() {
        String packageName = ChnnelCibn.setPackageName();
        Log.i("cibn_packageName", "cibn_packageName:" + packageName);
        if (packageName != null) {
            // Known names get fixed ids; for example, cn.braletor.ott gives 10006. Any other
            // non-null name gets 10100.
            if (packageName.equals("cn.braletor.ott")) {
                channelId = 10006;
            } else if (packageName.equals("cn.krcom.tv")) {
                channelId = 10005;
            } else if (packageName.equals("net.myvst.v2")) {
                channelId = 10004;
            } else if (packageName.equals("com.cibn.tv")) {
                channelId = 10003;
            } else if (packageName.equals("cn.jmake.karaoke.box")) {
                channelId = 10002;
            } else if (packageName.equals("net.braletor.ott.sk")) {
                channelId = 10010;
            } else if (packageName.equals("cn.cibn.terminaldemo") || packageName.equals("cn.braletor.terminal")) {
                channelId = 10009;
            }else if (packageName.equals("cn.braletor.paysdk")) {
                channelId = 10008;
            } else if (packageName.equals("com.cibnhealth.ott")) {
                channelId = 10053;
            }else {
                channelId = 10100;
            }
        }
        return channelId;
    }


    public static boolean isDataPath() {
        if (setPackageName().equals("com.huawei.himovie.tv")) {
            return true;
        }
        return false;
    }

    /**
     * For a name in the local list, the preference is only seeded when empty, and the current name
     * is returned. Otherwise a stored preference wins over the device lookup, so the first name
     * saved sticks on later calls.
     */
    public static String setPackageName() {
        // true when the current package is one of the local package names
        boolean isBuild = false;
        String[] localCbnPackageName = {"cn.braletor.paysdk"};
        if (CibnBase.packageName != null) {
            for (int i = 0; i < localCbnPackageName.length; i++) {
                if (CibnBase.packageName.equals(localCbnPackageName[i])) {
                    isBuild = true;
                }
            }
        }

        String cibnPackageName = SharePrefUtils.getString("CIBN_PACKAGENAME", null);
        if (isBuild) {
            if (cibnPackageName == null) {
                SharePrefUtils.saveString("CIBN_PACKAGENAME", CibnBase.packageName);
            }
        } else {
            if (cibnPackageName != null) {
                CibnBase.packageName = cibnPackageName;
            } else {
                // Reached only when nothing is stored yet. The name read through SystemConfig's
                // context is saved so later calls reuse it.
                CibnBase.packageName = DeviceUtils.getInstance().getPackageName(SystemConfig.getContext());
                SharePrefUtils.saveString("CIBN_PACKAGENAME", CibnBase.packageName);
            }
        }
        return CibnBase.packageName;
    }
}
