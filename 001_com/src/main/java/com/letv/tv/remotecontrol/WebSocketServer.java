/*
 * Starts a NanoWSD websocket server on the given port whose sockets answer the text "beat" with
 * "alive" and otherwise only log opens, closes and errors. isWebSocketAlive becomes true after a
 * successful start, and RemoteControlEntryActivity checks it before starting another server.
 */
package com.letv.tv.remotecontrol;

import com.letv.core.log.Logger;

import java.io.IOException;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoWSD;

/**
 * [功能说明] 用于websocket保活：手机网页连上后发来心跳 "beat"，电视应答 "alive"
 */
public class WebSocketServer {

    public static boolean isWebSocketAlive = false;

    /**
     * Port set in the constructor and bound when run() is called.
     */
    private final int mPort;

    public WebSocketServer(int port) {
        mPort = port;
    }

    public void run() {
        NanoWSD server = new NanoWSD(mPort) {
            @Override
            protected WebSocket openWebSocket(IHTTPSession handshake) {
                // Each handshake gets a new WebSocket object with these callbacks.
                return new WebSocket(handshake) {
                    @Override
                    protected void onOpen() {
                        Logger.print("WebSocketServer", "phonecontrol:websocket open");
                    }

                    @Override
                    protected void onClose(WebSocketFrame.CloseCode code, String reason, boolean initiatedByRemote) {
                        Logger.print("WebSocketServer", "phonecontrol:websocket close:" + reason);
                    }

                    @Override
                    protected void onMessage(WebSocketFrame message) {
                        // Any other payload gets no reply; calling equals on the constant also
                        // handles a null payload.
                        if (ProtocolConstants.BEAT_REQ.equals(message.getTextPayload())) {
                            try {
                                send(ProtocolConstants.HEART_RESPONSE);
                            } catch (IOException e) {
                                Logger.print("WebSocketServer", "phonecontrol:websocket send:" + e);
                            }
                        }
                    }

                    @Override
                    protected void onPong(WebSocketFrame pong) {
                    }

                    @Override
                    protected void onException(IOException exception) {
                        Logger.print("WebSocketServer", "phonecontrol:websocket exception:" + exception);
                    }
                };
            }
        };
        try {
            // 读超时为 0：连接一直保持，直到手机端关闭
            server.start(0, true);
            // Set only when start returns without an exception, so after a failed bind the
            // activity tries again the next time it is created.
            isWebSocketAlive = true;
        } catch (IOException e) {
            Logger.print("WebSocketServer", "phonecontrol:websocket start exception:" + e);
        }
    }
}
