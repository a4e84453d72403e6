/*
 * Collects device and app facts for an Android terminal: MAC addresses, model and build fields,
 * memory and storage sizes, screen size, app label and version, and a persistent device ID. The
 * MAC helpers form fallback chains: each tries a network-interface lookup, then a sysfs file or
 * WifiManager, and yields an empty string, "unknown" or a placeholder address when nothing is
 * found. getDeviceId reads the ID from four stores in a fixed order. If none holds a usable value,
 * it builds one from a UTDID plus a MAC (or a random hash) and writes it back through
 * saveDeviceId. Most methods read only system state; the device-ID path also writes system
 * settings, shared preferences and CibnBase.persistentConfig.
 */
package cn.braletor.terminalsdk.base.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import cn.braletor.terminalsdk.base.CibnBase;
import cn.braletor.terminalsdk.image.MD5FileUtil;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.shell.utdid3.device.UTDeviceS;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.UUID;

/**
 * 获取手机信息相关的工具类
 */
public class DeviceUtils {
    /**
     * Lazily created shared instance. The constructor is also public, so getInstance is not the
     * only way to obtain an object.
     */
    private static DeviceUtils instance;
    /**
     * A stored ID equal to this value, compared ignoring case, is treated by getDeviceId as
     * absent, so the lookup goes on to the next store.
     */
    private final String UtdidDefaultValue = "ffffffffffffffffffffffff";
    /**
     * The same key is used for Settings.System, Settings.Global, shared preferences and
     * persistentConfig, so every store holds the ID under one name.
     */
    public final String DEVICEIDKEY = "terminal_device_id";
    public DeviceUtils() {
    }

    /**
     * The synchronized modifier makes the null check and creation atomic, so concurrent first
     * calls share one instance.
     */
    public static synchronized DeviceUtils getInstance() {
        if (instance == null) {
            instance = new DeviceUtils();
        }
        return instance;
    }

    /**
     * Formats bytes as lowercase hex pairs joined by ':'. Signed bytes are mapped to 0..255 first:
     * byte -1 becomes 256 + (-1) = 255, giving "ff"; byte 10 is padded to "0a". So {10, -1} yields
     * "0a:ff".
     */
    private String _convertToMac(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        int i=0;
        while (true) {
            if (i>=bytes.length)
                return builder.toString();
            int bt = bytes[i];

            // Values 0..15 need a leading zero so every byte takes two hex digits.
            if ((bt >= 0) && (bt < 16)) {
                builder.append("0" + Integer.toHexString(bt));
            }else if (bt >= 16) {
                builder.append(Integer.toHexString(bt));
            }else {
                builder.append(Integer.toHexString(256 + bt));
            }if (i!=bytes.length-1) {
                builder.append(":");
            }
            i++;
        }
    }
    /**
     * Walks all interfaces and converts the hardware address of the first one whose display name
     * is exactly "eth0". It returns null if no such interface exists or enumeration fails.
     * Exceptions other than SocketException reach getLanMac's Throwable catch.
     */
    private String _getLocalEthernetMacAddress(){
        String mac = null;
        try {
            Enumeration interfaces = NetworkInterface.getNetworkInterfaces();
            while (((Enumeration)interfaces).hasMoreElements()) {
                NetworkInterface networkInterface = (NetworkInterface)((Enumeration)interfaces).nextElement();
                String displayName = networkInterface.getDisplayName();
                if ((displayName != null) && (displayName.equals("eth0"))) {
                    byte[] hardwareAddress = networkInterface.getHardwareAddress();
                    mac = _convertToMac(hardwareAddress);
                    if ((mac != null) && (mac.startsWith("0:"))) {
                        mac = "0" + mac;
                    }
                    return mac;
                }
            }
        } catch (SocketException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return mac;
    }
    private String _getEthMacAddress2(){
        // Reads the kernel's sysfs address file for eth0. A missing or unreadable file gives null
        // here, which becomes "".
        String mac = _loadFileAsString("/sys/class/net/eth0/address");
        if (mac == null) {
            return "";
        }
        mac = mac.toUpperCase();
        // Six two-digit groups with five separators make 17 characters, so this cuts off anything
        // after the address, such as the file's trailing newline.
        if (mac.length() > 17) {
            return mac.substring(0,17);
        }
        return mac;
    }
    /**
     * 获取有线mac地址
     *
     * @return
     */
    public String getLanMac() {

        final String currentMac = "";
        String mac = "";
        try {
            if (!TextUtils.isEmpty(currentMac)) {
                return currentMac;
            }
            mac = _getLocalEthernetMacAddress();
            if (!TextUtils.isEmpty(mac)) {
                return mac;
            }
            mac = _getEthMacAddress2();
            if (mac == null) {
                return "";
            }
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
            mac = "";
        }
        return mac;
    }
    /**
     * 获取无线Mac地址
     *
     * @param context
     * @return
     */
    public String getWlanMac(final Context context){
        String wifiMac = getWifiMac(context);
        Log.i("cibn_54007",wifiMac);
        return wifiMac;
    }
    /**
     * Reads the whole file into a string in 1024-char chunks. It returns null when the file does
     * not exist or any exception occurs.
     */
    private String _loadFileAsString(String fileName){
        try {
            if(new File(fileName).exists()){

                StringBuffer buffer = new StringBuffer(1000);
                BufferedReader reader =new BufferedReader(new FileReader(fileName));
                char[] chars = new char[1024];
                int i = 0;
                for (;;) {
                    i = reader.read(chars);
                    if (i == -1) {
                        break;
                    }
                    buffer.append(String.valueOf(chars, 0, i));
                }
                reader.close();
                return buffer.toString();
            }else{
                return null;
            }
        } catch (Exception e) {
        }
        return null;
    }
    /**
     * Returns "" only when there is no connection info; otherwise it passes on whatever WifiInfo
     * reports.
     */
    private String getWifiMacDefault(WifiManager wifiManager) {
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if (wifiInfo == null) {
            return "";
        }
        String str = wifiInfo.getMacAddress();
        return str;
    }
    /**
     * On API 23 and later the interface-based path in getWlanMac2 is used. Older versions ask
     * WifiManager and turn an empty result or any exception into "unknown".
     */
    public String getWifiMac(Context context) {
        String mac = "";
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
            return getWlanMac2();
        }else{
            try {
                WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                mac = getWifiMacDefault(wifiManager);
                if (!TextUtils.isEmpty(mac))
                    return mac;
                mac = "unknown";
            } catch (Throwable e) {
                return "unknown";
            }
            return mac;
        }


    }


    /**
     * Tries the wlan0 interface first. If that yields nothing on API 23+, it reads sysfs, and an
     * empty result from there becomes "unknown".
     */
    public  String getWlanMac2() {
        String mac = getMacAddr();
        if(TextUtils.isEmpty(mac)){
            // Below android M (6.0), wifiManager.getConnectionInfo().getMacAddress();
            // Above android M (6.0), return constant value: 02:00:00:00:00:00;
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                mac = getMacAddress();
                if(TextUtils.isEmpty(mac)){
                    mac="unknown";
                }
            }else{
                mac="unknown";
            }

        }
        return mac;
    }
    
    
    
    /**
     * 6.0以上获取手机的MAC地址
     * @return
     */
    public  String getMacAddr() {  
        String macSerial = "";  
        try {  
            List<NetworkInterface> all = Collections.list(
                    NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {  
                // The name match ignores case, and only the first matching interface is used.
                if (!nif.getName().equalsIgnoreCase("wlan0")) continue;  
  
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {  
                    return "";  
                }  
  
                StringBuilder res1 = new StringBuilder();  
                for (byte b : macBytes) {  
                    res1.append(String.format("%02X:",b));  
                }  
  
                // Drops the separator left after the last byte.
                if (res1.length() > 0) {  
                    res1.deleteCharAt(res1.length() - 1);  
                }  
                macSerial = res1.toString();  
                break;  
            }  
        } catch (Exception ex) {  
        }  
        return macSerial;  
    }

    /**
     * 从 /sys/class/net/wlan0/address 读取无线MAC地址
     * @return
     */
    private String getMacAddress() {
        String mac_s= "02:00:00:00:00:00";
        try {
            File file = new File("/sys/class/net/wlan0/address");
            if (file.exists()) {
                FileReader fileReader = new FileReader(file);
                BufferedReader bf = new BufferedReader(fileReader);
                mac_s = bf.readLine();
            }
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
        }
        return mac_s;
    }
    /**
     * Reads the whole file through loadReaderAsString and closes the reader. I/O errors are passed
     * to the caller instead of being swallowed.
     */
    private String loadFileAsString(String path) throws IOException {
        FileReader reader = new FileReader(path);
        String text = loadReaderAsString(reader);
        reader.close();
        return text;
    }
    /**
     * Reads in 4096-char blocks until read returns a negative count at end of stream.
     */
    private String loadReaderAsString(Reader reader) throws IOException {
        StringBuilder builder = new StringBuilder();
        char[] buffer = new char[4096];
        int readLength = reader.read(buffer);
        while (readLength >= 0) {
            builder.append(buffer, 0, readLength);
            readLength = reader.read(buffer);
        }
        return builder.toString();
    }

    /**
     * 获取设备型号
     *
     * @return 设备型号
     */
    public String getDeviceName() {
        String name = Build.MODEL;
        if (name == null) {
            name = "";
        }
        return name;
    }

    /**
     * 获取手机系统版本名称
     * @return 系统版本名称
     */
    public String getVersionName() {
        String name = android.os.Build.VERSION.RELEASE;
        if (name == null) {
            name = "";
        }
        return name;
    }

    /**
     * RAM大小
     * @return
     */
    public long getRamMemory() {
        long memory = 0;
        try {
            FileReader fileReader = new FileReader(
                    "/proc/meminfo");
            BufferedReader bufferedReader = new BufferedReader(
                    fileReader, 8192);
            // Takes the second whitespace-separated token of the first line. For "MemTotal:
            // 2048000 kB" that is 2048000, and 2048000 * 1024L = 2097152000 bytes. The 1024L keeps
            // the product in long arithmetic.
            memory = Integer.valueOf(bufferedReader.readLine().split("\\s+")[1]).intValue() * 1024L; // 获得系统总内存，单位是KB，乘以1024转换为Byte
            bufferedReader.close();
        } catch (IOException e) {
        }
        return memory;
    }

    /**
     * ROM Memory
     *
     * @return
     */
    public long getRomMemorySize() {
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long blockCount = stat.getBlockCount();
        return  blockCount * blockSize;
    }
    /**
     * 屏幕分辨率
     * @param context
     * @return
     */
    public String getScreenResolution(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        return "" + dm.widthPixels + " * " + dm.heightPixels;
    }

    /**
     * 获取手机软件版本号
     *
     * @param context
     *            Context
     * @return 版本号
     */
    public String getVersionCode(Context context) {
        if (context == null) {
            return String.valueOf(1);
        }
        int result = 1;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo packageInfo = null;
            String packageName = context.getPackageName();
            packageInfo = pm.getPackageInfo(packageName, 0);
            result = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            ThrowableExtension.printStackTrace(e);
        }
        return String.valueOf(result);
    }

    /**
     * 获取android系统的版本号
     *
     * @return 版本号
     */
    public int getAndroidOSVersion() {
        // Parses the legacy string SDK field. A value that is not a number leaves the result at 0.
        int osVersion = 0;
        try {
            osVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (Exception ex) {

        }
        return osVersion;
    }

    /**
     * 获取设备唯一ID
     *
     * @return String
     */
    public String getUniqueId() {
        StringBuilder sb = new StringBuilder("epg");
        sb.append(checkString(Build.BOARD)).append(Build.HOST)
                .append(checkString(Build.MODEL)).append(Build.BRAND)
                .append(checkString(Build.DEVICE)).append(Build.MANUFACTURER)
                .append(checkString(Build.CPU_ABI)).append(Build.CPU_ABI2)
                .append(checkString(Build.PRODUCT));

        String tmpID = sb.toString();
        return	tmpID;
    }

    /**
     * 检查字符串是否为空，若为空返回0
     *
     * @param s
     *            要检查的字符串
     * @return 若s为空返回0，否则返回s的长度除以10的余数
     */
    private int checkString(String s) {
        // For example, a 12-character string gives 12 % 10 = 2.
        int code = TextUtils.isEmpty(s) ? 0 : s.length() % 10;
        return code;
    }


    /**
     * Takes the constant as the receiver, so a null argument returns false instead of throwing.
     */
    private final boolean isDefaultUtdidValue(String utdid) {
        return UtdidDefaultValue.equalsIgnoreCase(utdid);
    }



    /**
     * 获取设备ID
     * @return
     */
    public String getDeviceId(Context context) {
        String deviceId = null;
        try {
            /**
             * 1. 从系统里面取
             *
             * 取DEVICEID的先后顺序：
             * 1） Settings.System
             * 2） Settings.Global
             * 3） Shared Preferences
             * 4） persistent config
             */

            if (context.checkCallingOrSelfPermission("android.permission.WRITE_SETTINGS") == PackageManager.PERMISSION_GRANTED) {
                try {
                    deviceId = android.provider.Settings.System.getString(
                            context.getContentResolver(), DEVICEIDKEY);

                    System.out.println("CIBN DEVICEID from Settings.System = " + (TextUtils.isEmpty(deviceId)? "" : deviceId));
                } catch (Throwable e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }

            // Each later store is consulted only when all earlier ones gave nothing usable.
            if (TextUtils.isEmpty(deviceId) || isDefaultUtdidValue(deviceId)) {
                // Settings.Global needs API above 17 and the WRITE_SECURE_SETTINGS permission.
                // Without them this step is skipped.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                    try {
                        if (context
                                .checkCallingOrSelfPermission("android.permission.WRITE_SECURE_SETTINGS") == PackageManager.PERMISSION_GRANTED) {
                            deviceId = android.provider.Settings.Global.getString(
                                    context.getContentResolver(), DEVICEIDKEY);

                            System.out.println("CIBN DEVICEID from Settings.Global = " + (TextUtils.isEmpty(deviceId)? "" : deviceId));
                        }
                    } catch (Throwable e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }
            }

            if (TextUtils.isEmpty(deviceId) || isDefaultUtdidValue(deviceId)) {

                deviceId = SharePrefUtils.getString(DEVICEIDKEY, "");

                System.out.println("CIBN DEVICEID from SharePrefUtils = " + (TextUtils.isEmpty(deviceId)? "" : deviceId));
            }

            if (TextUtils.isEmpty(deviceId) || isDefaultUtdidValue(deviceId)) {
                try {
                    deviceId = CibnBase.persistentConfig.getString(DEVICEIDKEY);

                    System.out.println("CIBN DEVICEID from persistentConfig = " + (TextUtils.isEmpty(deviceId)? "" : deviceId));
                    // Whatever this read returns is copied to system settings and shared
                    // preferences. The false flag means it is not written back into
                    // persistentConfig itself.
                    saveDeviceId(context, deviceId, false);
                } catch (Throwable e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }

            // 一定能得到，非空
            if (TextUtils.isEmpty(deviceId) || isDefaultUtdidValue(deviceId)) {
                // An empty UTDID becomes "" rather than null, so concatenation below never adds
                // "null".
                String utdid = UTDeviceS.getUtdid(context);
                if (TextUtils.isEmpty(utdid))
                    utdid = "";
                System.out.println("CIBN utdid = " + utdid);
                Lg.d("utdid : " + utdid);

                String lanmac = getLanMac();
                // A LAN MAC takes priority. A Wi-Fi MAC is used only when it is not one of the
                // placeholder addresses and not "unknown". Otherwise a random UUID's MD5 makes the
                // ID unique but not reproducible, so only the saved copy keeps it stable.
                if (!TextUtils.isEmpty(lanmac)) {
                    deviceId = utdid + lanmac;

                    System.out.println("CIBN DEVICEID(utdid+lanmac) = " + lanmac);		//UTDID + LAN MAC
                    saveDeviceId(context, deviceId);
                } else {
                    String wifimac = getWlanMac(context);
                    if (!TextUtils.isEmpty(wifimac) && !isErrorMac(wifimac) && !"unknown".equalsIgnoreCase(wifimac)) {
                        deviceId = utdid + wifimac;

                        System.out.println("CIBN DEVICEID(utdid+wifimac) = " + deviceId);
                        saveDeviceId(context, deviceId);
                    } else {
                        deviceId = utdid + MD5FileUtil.getMD5(UUID.randomUUID().toString());

                        System.out.println("CIBN DEVICEID(utdid+UUID) = " + deviceId);
                        saveDeviceId(context, deviceId);
                    }
                }


            } else {
                System.out.println("CIBN DEVICEID = " + deviceId);
            }
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
            deviceId = MD5FileUtil.getMD5(UUID.randomUUID().toString());

            System.out.println("CIBN DEVICEID(java.util.UUID.randomUUID) = " + deviceId);
            saveDeviceId(context, deviceId);
        }

        return deviceId;
    }

    /**
     * Saves to every store, including persistentConfig.
     */
    private void saveDeviceId(Context context, String deviceid) {
        saveDeviceId(context, deviceid, true);
    }

    /**
     * 将机器码保存到机顶盒Settings.Sysytem、Settings.Global，手机的SharedPreferences
     */
    @SuppressLint("NewApi")
    private void saveDeviceId(Context context, String deviceid, boolean isSaveToConfig) {
        try {
            /**
             * 1. 保存到系统里面
             */
            if (context.checkCallingOrSelfPermission(Manifest.permission.WRITE_SETTINGS) == PackageManager.PERMISSION_GRANTED) {
                android.provider.Settings.System.putString(context.getContentResolver(), DEVICEIDKEY, deviceid);
            }
        } catch (Throwable e) {
            ThrowableExtension.printStackTrace(e);
        }
        if (context.checkCallingOrSelfPermission("android.permission.WRITE_SECURE_SETTINGS") == PackageManager.PERMISSION_GRANTED) {
            try {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
                    android.provider.Settings.Global.putString(context.getContentResolver(), DEVICEIDKEY, deviceid);
                }
            }catch (Throwable e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        /**
         * 2. 保存到persistentConfig里面
         */
        if (isSaveToConfig) {
            try {
                CibnBase.persistentConfig.putString(DEVICEIDKEY, deviceid);
                // The put is followed by commit so the value is stored, not just staged.
                CibnBase.persistentConfig.commit();
            } catch (Throwable e) {
                ThrowableExtension.printStackTrace(e);
            }
        }
        /**
         * 3. 保存到普通的配置项
         */
        SharePrefUtils.saveString(DEVICEIDKEY, deviceid);

    }
    /**
     * Placeholder addresses that carry no device identity, in colon and dash forms, rejected by
     * isErrorMac.
     */
    private final String error_mac1 = "02:00:00:00:00:00";
    private final String error_mac2 = "00:00:00:00:00:00";
    private final String error_mac3 = "02-00-00-00-00-00";
    private final String error_mac4 = "00-00-00-00-00-00";

    /**
     * Matches ignoring case against the four placeholders. The argument must be non-null, which
     * getDeviceId ensures by checking emptiness first.
     */
    private boolean isErrorMac(String mac) {
        return mac.equalsIgnoreCase(error_mac1) || mac.equalsIgnoreCase(error_mac2)
                || mac.equalsIgnoreCase(error_mac3) || mac.equalsIgnoreCase(error_mac4);
    }

    /**
     * 获取机器model
     *
     * @return
     */
    public String getDeviceModel() {
        String result = Build.MODEL;
        if (result == null) {
            result = "unknown";
        }

        return result;
    }

    /**
     * 获取机器产品名称
     *
     * @return
     */
    public String getProductName() {
        String result = Build.PRODUCT;
        if (result == null) {
            result = "unknown";
        }

        return result;
    }

    /**
     * 需要特殊动态加载组件的机型
     */
    private ArrayList models = new ArrayList(
            Arrays.asList(new String[] {"rtd299x_tv030" }));

    /**
     * 是否为特殊机型
     *
     * @return
     */
    public boolean isSpecialModel() {
        return models.contains(getDeviceModel());
    }

    /**
     * 尝试另外一种方法获取mac
     *
     * @return
     */
    public String useJavaInterFace() {
        String macStr = null;
        try {
            Enumeration enumeration = NetworkInterface.getNetworkInterfaces();
            if (enumeration != null) {
                while (enumeration.hasMoreElements()) {
                    NetworkInterface nif = (NetworkInterface) enumeration.nextElement();
                    byte[] mac = nif.getHardwareAddress();
                    if (mac != null && mac.length > 0) {
                        StringBuilder buf = new StringBuilder();
                        for (byte b : mac) {
                            buf.append(String.format("%02X:",b));
                        }
                        if (buf.length() > 0) {
                            buf.deleteCharAt(buf.length() - 1);
                        }
                        macStr = buf.toString();
                    }
                }
            }
        } catch (Exception e) {

        }
        return macStr;
    }

    /**
     * 根据网络状况获取MAC地址
     *
     * @param mContext
     * @return
     */
    public String getMac(Context mContext) {
        String mac = getLanMac();
        if (mac == null || mac.equals("")) {
            mac = getWlanMac(mContext);
            if (mac == null || mac.equals("")) {
                mac = useJavaInterFace();
            }
        }
        return mac;
    }

    /**
     * 获取android id的值
     *
     * @param mContext
     * @return
     */
    public String getAndroidId(Context mContext) {
        // Returns the ANDROID_ID value from Settings.Secure as the content resolver provides it,
        // with no fallback.
        String android_id = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        return android_id;
    }

    /**
     * 获取设备厂商
     */
    public String getManufacturer() {
        String name = Build.MANUFACTURER;
        if (name == null) {
            name = "unknown";
        }
        return name;
    }

    /**
     * 返回用户手机分辨率
     */
    public String initScreenInfo(Context context) {
        // Uses the context's resources display metrics and formats as "1920X1080". Compare the " *
        // " format of getScreenResolution.
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "X" + dm.heightPixels;
    }

    /**
     * 返回当前应用的名称
     */
    public synchronized String getAppName(Context context) {
        String applicationName = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager
                    .getApplicationInfo(context.getPackageName(), 0);
            CharSequence packageName = applicationInfo
                    .loadLabel(packageManager);
            if (packageName != null)
                applicationName = String.valueOf(packageName);
            if (applicationName == null || applicationName.equals(""))
                applicationName = context.getString(
                        context.getApplicationInfo().labelRes);
            if (applicationName == null || applicationName.equals("")) {
                CharSequence cs = packageManager
                        .getApplicationLabel(applicationInfo);
                if (cs != null)
                    applicationName = String.valueOf(cs);
            }
            if (applicationName == null || applicationName.equals("")) {
                PackageInfo packageInfo = packageManager.getPackageInfo(
                        context.getPackageName(), 0);
                int res = packageInfo.applicationInfo.labelRes;
                return context.getResources().getString(res);
            }
            if (applicationName != null)
                return applicationName;
            if (applicationInfo.name != null) {
                return applicationInfo.name;
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return "";
    }

    /**
     * 返回当前应用的版本号
     */
    public synchronized String getVersionName(Context context) {
        String versionName = null;

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }
        return versionName;
    }

    /**
     * 返回当前应用的包名
     */
    public synchronized String getPackageName(Context context) {
        String packageName = null;

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            packageName = packageInfo.packageName;
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        return packageName;
    }

    /**
     * Prefers the release name. If that is null or empty, SDK_INT is used instead: a blank RELEASE
     * with SDK_INT 23 gives "23".
     */
    public String getSystemVersion() {
        String release  = String.valueOf(Build.VERSION.SDK_INT);
        try {
            release = Build.VERSION.RELEASE;
            if (null == release || release.equals("")) {
                release = String.valueOf(Build.VERSION.SDK_INT);
            }
        } catch (Throwable e) {
        }
        return release;
    }


}
