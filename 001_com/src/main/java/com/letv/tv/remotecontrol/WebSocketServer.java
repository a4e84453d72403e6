package com.letv.tv.remotecontrol;

/**
 * [功能说明] 用于websocket保活
 */
public class WebSocketServer {

    public static boolean isWebSocketAlive = false;

    private final int mPort;

    public WebSocketServer(int port) {
        mPort = port;
    }

    public void run() {
        isWebSocketAlive = true;
    }
}
