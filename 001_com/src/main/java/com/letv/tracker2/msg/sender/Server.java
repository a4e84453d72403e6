/*
 * Sends one tracking message to a server, either as an HTTP POST or over a raw TCP socket,
 * depending on the static sUseHttp flag. Subclasses supply the payload in two ways. writeMessage
 * writes the full binary header and body for TCP. writeBody writes only the body for HTTP, where
 * the header fields travel as request properties taken from getMsgType, getHwtype2, getExt and
 * getSize. The host is static and shared, and the constructor may replace it from the Agnes
 * operator setting. Every failure, whether connection, close or a rejected response, surfaces as a
 * TrackerException or one of its subclasses.
 */
package com.letv.tracker2.msg.sender;

import com.letv.core.utils.TimerUtils;
import com.letv.tracker2.agnes.Agnes;
import com.letv.tracker2.enums.CrOpr;
import com.letv.tracker2.enums.ServerResponse;
import com.letv.tracker2.error.TrackerException;
import com.letv.tracker2.error.TrackerFilterNameException;
import com.letv.tracker2.error.TrackerServerException;
import com.letv.tracker2.util.TrackerLog;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.UUID;

abstract class Server {
    private static final String TAG = "Server";

    private static final String CONN_ERROR = "Error occurs when connecting server";
    private static final String CLOSE_FAILED = "Error occurs when closing connection";
    private static final String TIMEOUT = "read sever timeout";
    private static final String RESPONSE_FAILED = "Get a failed response code from server, head info is : ";
    private static final String ERROR_TYPE = "; error type:";

    /**
     * Static, so one host serves all senders; each constructor overwrites it when Agnes reports a
     * non-null operator.
     */
    private static String sServerIp = "tracker.example";
    /**
     * False by default, which selects the TCP path in sendMessage.
     */
    public static boolean sUseHttp=false;
    private static int sServerPort = 80;
    /**
     * Extension byte written into the TCP header; subclasses must set it before calling
     * sendMessage.
     */
    protected byte mExt;

    Server() {
        CrOpr copr = Agnes.getInstance().getCopr();
        if (copr != null) {
            sServerIp = CrOpr.getUrl(copr);
        }
    }

    /**
     * Writes n as four bytes, most significant first; e.g. 258 becomes 0, 0, 1, 2.
     */
    protected void writeInt(OutputStream os, int n) throws IOException {
        os.write((n >>> 24) & 0xFF);
        os.write((n >>> 16) & 0xFF);
        os.write((n >>> 8) & 0xFF);
        os.write((n >>> 0) & 0xFF);
    }

    /**
     * Header prefix: 8 magic bytes, 8 version bytes, a 4-byte length, the app name bytes, then 4
     * terminator bytes. The length and the name both use getBytes() with the same default charset,
     * so they agree.
     */
    protected void writeHeaderIris(OutputStream os, String appName) throws IOException {
        TrackerLog.log(TAG, "writeHeaderIris appName = " + appName);
        for (byte b : "iris-sdk".getBytes()) {
            os.write(b);
        }
        for (byte b : "vers:1.0".getBytes()) {
            os.write(b);
        }
        writeInt(os, appName.getBytes().length);
        for (byte b : appName.getBytes()) {
            os.write(b);
        }
        for (byte b : "FFFF".getBytes()) {
            os.write(b);
        }
    }

    /**
     * Follows the prefix with one byte each of msgType, hardware type and mExt, then a 4-byte
     * size. For appName "ab" that is 8+8+4+2+4+1+1+1+4 = 33 header bytes before the body.
     */
    protected String writeHeader(OutputStream os, String appName, byte msgType, int size) throws IOException {

        writeHeaderIris(os, appName);

        os.write(msgType);
        os.write(getHwtype2());
        os.write(mExt);
        writeInt(os, size);

        // The returned text is only for logs and error messages and is never sent. Numbers appear
        // in decimal, not as the binary written above.
        StringBuffer sb = new StringBuffer();
        String s = sb.append("iris-sdk")
                .append("vers:1.0")
                .append(appName.getBytes().length)
                .append(appName)
                .append("FFFF")
                .append(msgType)
                .append(getHwtype2())
                .append(mExt)
                .append(size).toString();
        return s;
    }

    protected void sendMessage() {
        if(sUseHttp){
            sendMessageHttp();
        }else{
            sendMessageTcp();
        }
    }
     /** 发送一条消息到server */
    private void sendMessageHttp() {
        // HTTP path: metadata goes in request headers and only writeBody's bytes form the POST
        // body.
        BufferedOutputStream bos = null;
        HttpURLConnection conn = null;
        BufferedReader in = null;
        String headInfo = "";
        int responseCode=200;
        String result = "";

        try {
            // The URL is just host and port, with no path.
            String path = "http://" + sServerIp + ":" + sServerPort;
            TrackerLog.log("Server",path);
            URL realPath = new URL(path);
            conn = (HttpURLConnection) realPath.openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("connection", "Keep-Alive");
            conn.setRequestProperty("Content-Type","application/octet-stream");
            int msgType = getMsgType();
            byte hwtype = getHwtype2();
            int ext = getExt();
            int size = getSize();
            // Bit 0x80 of the message type flags compression; e.g. 0x85 gives true and 0x05 gives
            // false.
            boolean compress = (msgType & 0x80) > 0;
            conn.setRequestProperty("sdk_type",Integer.toString(msgType));
            // hwtype is a signed byte, so index values above 127 are sent as negative text.
            conn.setRequestProperty("sdk_did",Integer.toString(hwtype));
            conn.setRequestProperty("sdk_ext",Integer.toString(ext));
            conn.setRequestProperty("sdk_compress",Boolean.toString(compress));
            conn.setRequestProperty("sdk_encryption",Boolean.toString(false));
            // Content-Length comes from getSize, so it must match exactly the number of bytes
            // writeBody writes.
            conn.setRequestProperty("Content-Length", Integer.toString(size));

            headInfo = "msgtype:" + msgType + ", hwtype:" + hwtype
                    + ", ext:" + ext + ", compress:"
                    + compress + ", encryption:" + false
                    + ", size:" + size;

            TrackerLog.log(TAG, headInfo);

            conn.connect();

            OutputStream os = conn.getOutputStream();

            writeBody(os);

            os.flush();

             // getResponseCode completes the request and reads the status. For statuses of 400 and
             // above, getInputStream throws, so those land in the catch below as CONN_ERROR.
             responseCode = conn.getResponseCode(); // 判断运行结果
            TrackerLog.log(TAG, "response code is:" + responseCode);
            in = new BufferedReader(new InputStreamReader(
                    conn.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = in.readLine()) != null) {
                sb.append(line).append("\n");
            }
            // Removes the newline appended after the last line.
            if (sb.length() > 0) {
                sb.setLength(sb.length() - 1);
            }
            result = sb.toString();
            TrackerLog.log(TAG,"get result:"+result);
        } catch (Exception e) {
            throw new TrackerException(CONN_ERROR, e);
        } finally {
            try {
                if (bos != null) {
                    bos.close();
                }
                if (in != null) {
                    in.close();
                }
                if (conn != null) {
                    conn.disconnect();
                }
            } catch (IOException e) {
                throw new TrackerException(CLOSE_FAILED, e);
            }
        }
        String s="";
        // Success needs status 200 and a body whose text before the first "_" is "iris". For
        // example "iris_ok" passes, while "iris" with no underscore leaves s empty and fails.
        int index = result.indexOf("_");
        if(index >= 0){
            s=result.substring(0,index);
        }
        if (responseCode == 200&&s.equals("iris")) {
            return;
        } else {
            throw new TrackerException(RESPONSE_FAILED + headInfo);
        }
    }

    /** 发送一条消息到server */
    private void sendMessageTcp() {
        // TCP path: one socket per message, the full framed message is written, then a single
        // status byte is read back.
        Socket socket = null;
        OutputStream s = null;
        InputStream in = null;
        String headInfo = "";
        ServerResponse response;

        try {
            socket = new Socket(sServerIp, sServerPort);
            // This 20-second timeout bounds the blocking read of the status byte below.
            socket.setSoTimeout(20000);

            s = socket.getOutputStream();
            in = socket.getInputStream();

            headInfo = writeMessage(s);
            byte[] b = new byte[1];
            // read returns -1 if the server closes without replying, which is treated as ERROR.
            int resCode = in.read(b);
            TrackerLog.sdkLog(TAG,"resCode:"+resCode);
            if (resCode < 0) {
                response = ServerResponse.ERROR;
            } else {
                TrackerLog.sdkLog(TAG,"b[0]:"+b[0]);
                response = parseResCode(b[0]);
            }
        } catch (SocketTimeoutException e) {
            // Timeouts get their own message and must be caught before the general Exception
            // handler.
            throw new TrackerException(TIMEOUT, e);
        } catch (Exception e) {
            /**说明：SocketTimeoutException属于IOException的子类 ，故应该在catch IOException前进行SocketTimeoutException处理*/
            throw new TrackerException(CONN_ERROR, e);
        } finally {
            try {
                if (s != null) {
                    s.close();
                }
                if (in != null) {
                    in.close();
                }
                if (socket != null) {
                    socket.close();
                }
            } catch (Exception e) {
                throw new TrackerException(CLOSE_FAILED, e);
            }
        }

        // OK returns normally. FILTER_NAME raises its own exception type so callers can tell it
        // apart, and every other code raises TrackerServerException with the response id.
        if (response == ServerResponse.OK) {
            TrackerLog.sdkLog(TAG, "sendMessageTcp success");
            return;
        } else if(response == ServerResponse.FILTER_NAME){
            throw new TrackerFilterNameException(RESPONSE_FAILED + headInfo + ERROR_TYPE
                    + response.getId());
        }else {
            throw new TrackerServerException(RESPONSE_FAILED + headInfo + ERROR_TYPE
                    + response.getId());
        }
    }

    /**
     * The defaults below feed only the HTTP headers; subclasses override them to describe their
     * payload.
     */
    protected int getMsgType(){
        return 0;
    }

    protected byte getHwtype2(){

        // Casting to byte keeps only the low 8 bits of the index.
        return (byte) Agnes.getInstance().getHwtype().getIndex();
    }

    /**
     * The TCP header writes the mExt field directly, so this value matters only on the HTTP path
     * unless a subclass overrides it.
     */
    protected int getExt(){
        return 2;
    }

    protected int getSize(){
        return 0;
    }

    /**
     * The status byte arrives sign-extended, so codes 128 to 255 come in negative and, like any
     * value outside 0 to 3, map to ERROR.
     */
    private static ServerResponse parseResCode(int resCode) {
        switch (resCode) {
            case 0:
                return ServerResponse.OK;
            case 1:
                return ServerResponse.CHANNEL_EXP;
            case 2:
                return ServerResponse.IRIS_EXP;
            case 3:
                return ServerResponse.FILTER_NAME;
            default:
                return ServerResponse.ERROR;
        }
    }

    /**
     * Concatenates the device uuid, the current timer value and 32 random hex characters.
     */
    protected String newRequestId() {
        return new StringBuilder().append(Agnes.getInstance().getEnv().getPhone().getUuid())
                .append(Long.toString(TimerUtils.getCurrentTimer())).append(randomUuid()).toString();
    }

    /**
     * A random UUID with its dashes removed, giving 32 hex characters.
     */
    protected synchronized String randomUuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * writeMessage must return the header text it wrote so failures can be logged with it.
     */
    protected abstract String writeMessage(OutputStream os) throws IOException;
    protected abstract void writeBody(OutputStream os) throws IOException;
}
