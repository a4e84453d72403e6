/*
 * Embedded NanoHTTPD server for the phone remote control that dispatches on the requestType query
 * parameter. "proxyReq" returns the control page, "operateReq" passes the "data" parameter to
 * FunctionUtils.handleMsg, and "beat" answers "alive". Any other or missing type gets an empty
 * body.
 */
package com.letv.tv.remotecontrol;

import com.letv.core.log.Logger;
import com.letv.core.utils.ContextProvider;
import com.letv.core.utils.FileUtils;
import com.letv.core.utils.StringUtils;

import fi.iki.elonen.NanoHTTPD;

import java.io.File;
import java.util.Map;

/**
 * [功能说明] HTTP 服务类，处理网页/状态码查询/控制指令
 */
public class HttpServer extends NanoHTTPD {

    /**
     * Static flag that RemoteControlEntryActivity checks before creating a server on the HTTP
     * port.
     */
    public static boolean isHttpSocketAlive = false;

    public HttpServer(int port) {
        super(port);
    }

    @Override
    public Response serve(IHTTPSession session) {
        String answer = "";
        Response response = null;

        // With a null session or parameter map, serve returns null instead of a response.
        if (session != null && session.getParms() != null) {
            Map<String, String> params = session.getParms();
            String requestType = params.get(ProtocolConstants.REQUEST_TYPE);
            Logger.print("HttpServer", "httpserver:request type>>" + requestType);

            if (requestType != null && requestType.equals(ProtocolConstants.PROXY_REQ)) {
                Logger.print("HttpServer", "phonecontrol:httpserver:request type is proxy");
                Logger.print("HttpServer", "doHttpProxy");
                answer = doHttpProxy();
            } else if (requestType != null && requestType.equals(ProtocolConstants.OPERATE_REQ)) {
                String strData = params.get(ProtocolConstants.OPERATE_DATA);
                Logger.print("HttpServer", "httpserver:operate data>>" + strData);

                // An operateReq without a data parameter gets an empty body.
                if(strData != null){
                    answer = FunctionUtils.handleMsg(strData);
                }
            } else if (requestType != null && requestType.equals(ProtocolConstants.BEAT_REQ)) {
                answer = ProtocolConstants.HEART_RESPONSE;
            }

            Logger.print("HttpServer", "httpserver:responsestring>>" + answer);
            // The body is sent as one fixed-length response, whichever branch produced it.
            response = newFixedLengthResponse(answer);
        }

        return response;
    }


    /**
     * 处理网页代理请求，返回网页
     */
    private static String doHttpProxy() {
        File filedir = new File(ContextProvider.getApplicationContext().getFilesDir(), ProtocolConstants.PAGE_FILE_NAME);
        String staticPageStr = FileUtils.read(filedir.getAbsolutePath());

        if (StringUtils.equalsNull(staticPageStr)) {
            // 数据不存在，请求服务器并存入本地
            Logger.print("HttpServer", "phonecontrol:httpserver:data not exist and get data from server");
            HttpProxy proxy = new HttpProxy();
            staticPageStr = proxy.getProxyResponse();
        }

        return staticPageStr;
    }
}
