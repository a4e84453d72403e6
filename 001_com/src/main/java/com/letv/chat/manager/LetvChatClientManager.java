/*
 * Public entry point of the chat SDK: it holds the result callback and passes connect, disconnect
 * and status checks to the shared ChatConnectServerHandler, always with group mode 0. The callback
 * set before startConnectServer is the one the connection reports to.
 */
package com.letv.chat.manager;

import com.letv.chat.Exception.IllegalArgException;
import com.letv.chat.callback.IChatIOCallback;
import com.letv.chat.constants.ChatConstant;
import com.letv.chat.handler.ChatConnectServerHandler;
import com.letv.chat.log.Level;

public class LetvChatClientManager implements ILetvChatClient {

    private IChatIOCallback chatIOCallback;

    private final String versionCode = "1.0.5";

    /**
     *
     * @param chat_callback 接收服务返回结果的回调
     */
    public LetvChatClientManager(IChatIOCallback chat_callback){
        this.chatIOCallback = chat_callback;
    }


     @Override
     public void registerCallback(IChatIOCallback chatIOCallback) throws IllegalArgException {
          ChatConstant.sLogger.i("registerCallback");
          // A null callback is rejected with IllegalArgException and the current one is kept.
          if(null == chatIOCallback){
            throw  new IllegalArgException("callback is null");
         }else {
             this.chatIOCallback = chatIOCallback;
         }
     }

    @Override
    public void unRegisterCallback() {
        ChatConstant.sLogger.i("unRegisterCallback");
        clean();
    }



    @Override
    public void startConnectServer(String hostURL, int port, String roomid, int cType, String cVersion) {
        ChatConstant.sLogger.i("startConnectServer:chatiosdk version:"+getVersion());
        // The handler stores this callback reference now, so registering a new callback afterwards
        // does not reach a connection that has already started.
        ChatConnectServerHandler.getInstance().startConnection(hostURL,port,cType,cVersion,roomid,chatIOCallback,0);
    }

    @Override
    public void disConnectServer() {
        ChatConstant.sLogger.i("disConnectServer");
        ChatConnectServerHandler.getInstance().disConnectServer();
    }


    @Override
    public boolean isConnected(){
        return ChatConnectServerHandler.getInstance().isConnected();
    }


    /**
     * DEBUG lets d() messages through on the shared logger; INFO drops them again.
     */
    public void enableDebugMode(boolean isDebug){
        if(isDebug){
            ChatConstant.sLogger.setLogLevel(Level.DEBUG);
        }else{
            ChatConstant.sLogger.setLogLevel(Level.INFO);
        }

    }


    public String getVersion(){
        return versionCode;
    }

    /**
     * Clears the callback here and in the handler, and discards the handler singleton; a
     * connection that is still open is not closed by this.
     */
    private void clean(){
        this.chatIOCallback = null;
        ChatConnectServerHandler.getInstance().clean();
    }
}
