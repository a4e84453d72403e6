package com.le.bugreport;

import android.content.Context;
import android.support.annotation.NonNull;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Captures one crash as a snapshot: the constructor records app, device and network details at
 * crash time, Client adds configured overrides, the test flag, SDK version and shared metadata,
 * and toStream writes everything as one JSON object keyed by ReportField names.
 */
class Error implements JsonStream.Streamable {

    private final Context appContext;
    private final Throwable exception;

    private Integer versionCode;
    private String versionName;
    private String androidVersion;
    private String deviceModel;
    private String deviceBrand;
    private String ip;
    private String imei;
    private String mac;
    private String romVersion;
    /**
     * Milliseconds since the epoch, taken when the Error is constructed, not when it is written.
     */
    private Long crashTime;
    private boolean isTest;
    private String sdkVersion;

    private MetaData metaData;


    Error(@NonNull Context context, Throwable exception) {
        this.appContext = context;
        this.exception = exception;
        initData();
    }

    private void initData() {
        versionCode = Utils.getVersionCode(appContext);
        versionName = Utils.getVersionName(appContext);
        androidVersion = Utils.getAndroidVersion();
        deviceModel = Utils.getDeviceModel();
        ip = Utils.getLocalIpAddress();
        imei = Utils.getIMEI(appContext);
        deviceBrand = Utils.getDeviceBrand();
        crashTime = System.currentTimeMillis();
        mac = Utils.getMac(appContext);
    }


    @Override
    public void toStream(@NonNull JsonStream stream) throws IOException {
        // The stream does not serialize nulls, so any field left null, such as romVersion when not
        // configured, is dropped together with its name.
        stream.beginObject();
        stream.name(ReportField.CRASH_TIME.getName()).value(crashTime);
        stream.name(ReportField.SDK_VERSION.getName()).value(sdkVersion);
        stream.name(ReportField.APP_VERSION_NAME.getName()).value(versionName);
        stream.name(ReportField.APP_VERSION_CODE.getName()).value(versionCode);
        stream.name(ReportField.ANDROID_VERSION.getName()).value(androidVersion);
        stream.name(ReportField.DEVICE_MODEL.getName()).value(deviceModel);
        stream.name(ReportField.IP.getName()).value(ip);
        stream.name(ReportField.DEVICE_BRAND.getName()).value(deviceBrand);
        stream.name(ReportField.IMEI.getName()).value(imei);
        stream.name(ReportField.MAC.getName()).value(mac);
        stream.name(ReportField.ROM_VERSION.getName()).value(romVersion);
        stream.name(ReportField.EXCEPTION.getName()).value(getStackTrace(exception));
        stream.name(ReportField.IS_TEST.getName()).value(isTest);
        // The metadata is held by reference, so it is written with whatever tab entries it holds
        // at the moment toStream runs.
        stream.name(ReportField.USER_DEFINED.getName()).value(metaData);


        stream.endObject();
    }

    public void setMetaData(MetaData metaData) {
        this.metaData = metaData;
    }

    public void setTest(boolean test) {
        isTest = test;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    /**
     * Prints the throwable and then each cause in turn into one string. For an exception A caused
     * by B, the result is A's trace, which already ends with its Caused by section, followed by
     * B's own trace.
     */
    private String getStackTrace(Throwable th) {
        // A null throwable yields fixed placeholder text, so the exception field is never dropped.
        if (th == null) {
            return "no stack trace";
        } else {
            StringWriter sw = new StringWriter();
            PrintWriter printer = new PrintWriter(sw);
            for (Throwable next = th; next != null; next = next.getCause()) {
                next.printStackTrace(printer);
            }
            String value = sw.toString();
            printer.close();
            return value;
        }
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setRomVersion(String romVersion) {
        this.romVersion = romVersion;
    }
}
