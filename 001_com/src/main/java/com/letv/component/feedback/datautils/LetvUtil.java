package com.letv.component.feedback.datautils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;

/**
 * The device facts a feedback request carries; each gives "" when the device doesn't tell.
 */
public class LetvUtil {

	public static String getOSVersionName() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * Android id, else the serial number.
	 */
	public static String generateDeviceId(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		// ANDROID_ID can be null. The serial number is used then.
		return id != null ? id : Build.SERIAL;
	}

	public static String getBrandName() {
		return Build.BRAND;
	}

	public static String getDeviceName() {
		return Build.MODEL;
	}

	/**
	 * The wireless interface's MAC address.
	 */
	public static String getMacAddress(Context context) {
		// Reads the interface named wlan0. A device without it gives "".
		return interfaceMac("wlan0");
	}

	/**
	 * The wired interface's MAC address, from the system's file for eth0.
	 */
	public static String getEthMAC() {
		try (BufferedReader reader = new BufferedReader(new FileReader("/sys/class/net/eth0/address"))) {
			String line = reader.readLine();
			// An empty file gives "". Otherwise the line is trimmed of spaces and line ends.
			return line == null ? "" : line.trim();
		} catch (IOException e) {
			return "";
		}
	}

	/**
	 * Screen size in pixels, e.g. "1920*1080".
	 */
	public static String getResolution(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Width first, in the current orientation, e.g. "1920*1080" on a landscape screen.
		return metrics.widthPixels + "*" + metrics.heightPixels;
	}

	public static String getIMEI(Context context) {
		try {
			TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = telephony == null ? null : telephony.getDeviceId();
			return imei == null ? "" : imei;
		} catch (SecurityException e) {
			return "";
		}
	}

	private static String interfaceMac(String name) {
		try {
			NetworkInterface network = NetworkInterface.getByName(name);
			byte[] mac = network == null ? null : network.getHardwareAddress();
			if (mac == null) {
				return "";
			}
			StringBuilder sb = new StringBuilder();
			for (byte b : mac) {
				// Each byte becomes two lower-case hex digits, joined by colons. Negative bytes
				// print unsigned: {0x0a, (byte) 0xff} gives "0a:ff".
				sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			return "";
		}
	}
}
