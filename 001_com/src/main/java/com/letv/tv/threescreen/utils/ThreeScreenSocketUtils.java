/*
 * Socket and JSON helpers for the multi-screen link. connectDispatchServer connects to the
 * dispatch host with a 3-second timeout and sends a load-balance request. SocketConnectInit
 * connects to a given address. readMessage and readMessageInit poll the input stream once a second
 * before reading one line. The init and loadbalance request strings are built by concatenation,
 * and getMessageFromJson pulls single fields out of received JSON text.
 */
package com.letv.tv.threescreen.utils;

import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.StringUtils;
import com.letv.tv.threescreen.iostream.ClientInputStream;
import com.letv.tv.threescreen.iostream.ClientOutputStream;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;

import org.json.JSONException;
import org.json.JSONObject;

public class ThreeScreenSocketUtils {
	private static final int TIME_OUT = 3000;
	private static final String ACT = "loadbalance";
	private static final int DISPATCH_PORT = 8080;
	private static final String HOST_NAME = "duoping.example";

	/**
	 * 连接分配服务器，并发送负载均衡请求
	 * 
	 * @param socket
	 * @param userId
	 * @return 请求是否发送成功
	 */
	public static boolean connectDispatchServer(Socket socket, String userId) {
		// Returns true only if both the connect and the write of the request line succeed; connect
		// failures are caught and give false.
		boolean connecResult = false;
		SocketAddress socketAddress = new InetSocketAddress(HOST_NAME,
				DISPATCH_PORT);
		String requsetServerMsg = null;
		try {
			socket.connect(socketAddress, TIME_OUT);// 连接分配服务器
			requsetServerMsg = buildRequestServerJson(
					DevicesUtils.getTerminalSeries(), userId);
			connecResult = SClientInit(requsetServerMsg, socket);
		} catch (IOException e) {

			e.printStackTrace();
		}

		return connecResult;
	}

	/**
	 * Example: a missing key or a blank value returns defaultValue.
	 */
	public static String getMessageFromJson(String json, String key,
			String defaultValue) {
		String messageFromJson = getMessageFromJson(json, key);
		return StringUtils.isBlank(messageFromJson) ? defaultValue
				: messageFromJson;
	}

	public static String getMessageFromJson(String json, String key) {
		String result = null;
		try {
			if (json != null) {
				// get throws JSONException for a missing key, which is caught, so the result stays
				// null.
				Object obj = new JSONObject(json).get(key);
				// Long类型需要特殊处理
				if (obj instanceof Long) {
					result = obj.toString();
				} else if (obj instanceof String) {
					result = new JSONObject(json).getString(key);
				} else if (obj instanceof Integer) {
					result = new JSONObject(json).getString(key);
				}
			}
		} catch (JSONException e) {

		}
		// Only Long, String and Integer values yield text; booleans, doubles, nested objects and
		// JSON null give null.
		return result;
	}

	public static boolean SClientInit(String reqMsg, Socket socket) {
		boolean sendResult = false;
		// Nothing is written unless the socket is already connected, and write errors are
		// swallowed, returning false.
		if (socket != null && socket.isConnected()) {
			ClientOutputStream clientOutputStream = null;
			try {
				clientOutputStream = new ClientOutputStream(
						socket.getOutputStream());
				clientOutputStream.writeLine(reqMsg);
				socket.getOutputStream().flush();
				sendResult = true;
			} catch (IOException e) {

			}
		}

		return sendResult;
	}

	/**
	 * Polls available() every second with no time limit, so this blocks until data arrives or the
	 * stream throws.
	 */
	public static String readMessage(Socket socket) throws IOException {
		while (true) {
			if (socket.getInputStream().available() != 0) {
				break;
			} else {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {

					e.printStackTrace();
				}
			}
		}
		ClientInputStream clientInputStream = new ClientInputStream(socket
				.getInputStream());
		return clientInputStream.readLine();
	}

	/**
	 * Waits up to five one-second sleeps for data. It returns null on timeout or when the socket
	 * closes, and otherwise returns the first line read.
	 */
	public static String readMessageInit(Socket socket) throws IOException {
		int time = 1000;
		int timeInterval = 0;
		String msg = null;
		while (timeInterval < 5000) {
			if (!socket.isClosed()) {
				if (socket.isClosed() || socket.getInputStream().available() == 0) {
					try {
						Thread.sleep(time);
						timeInterval += time;
					} catch (InterruptedException e) {

						e.printStackTrace();
					}
				} else {
					ClientInputStream clientInputStream = new ClientInputStream(
							socket.getInputStream());
					msg=clientInputStream.readLine();
					return msg;
				}
			}
			else{
				break;
			}
		}
		return msg;
	}

	public static String init(String seq, String userId, int deviceType,
			String deviceName, String brandCode, String seriesCode, String mac,
			String hardDrives) {
		// Builds JSON-like text with single quotes, which org.json accepts when parsing. Every
		// value, including the numeric deviceType, is quoted as a string, and the values are not
		// escaped.
		String jsonEx = "{'seq':'" + seq + "'"
				+ ",'act': 'init','userId':'" + userId + "','deviceType':'"
				+ deviceType + "','deviceName':'" + deviceName + "',"
				+ "'brandCode':'" + brandCode + "','seriesCode':'" + seriesCode
				+ "','mac':'" + mac + "','hardDrives':'" + hardDrives + "'}";
		return jsonEx;
	}

	private static String buildRequestServerJson(String seq,String userId) {
		String jsonEx = "{'seq':'" + seq
				+ "','act': 'loadbalance','userId':'" + userId + "'}";
		return jsonEx;
	}

	/**
	 * A bad address or a port out of range makes InetSocketAddress throw IllegalArgumentException
	 * outside the try, so only connect failures turn into false.
	 */
	public static boolean SocketConnectInit(String address, int port,
			Socket socket) {
		boolean connectResult = false;
		SocketAddress socketAddress;
		socketAddress = new InetSocketAddress(address, port);
		try {
			socket.connect(socketAddress, TIME_OUT);
			connectResult = true;
		} catch (IOException e) {
		} catch (IllegalArgumentException e) {
		}
		return connectResult;
	}

}
