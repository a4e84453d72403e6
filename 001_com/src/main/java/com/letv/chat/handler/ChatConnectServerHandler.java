/*
 * Owns the single TCP connection to the chat server and keeps reopening it. startConnection stores
 * the address, client type, version, room, callback and group mode. It then calls connectToServer,
 * which starts a one-thread scheduler that runs doConnection at once and again 30 seconds after
 * each run ends. Because doConnection blocks until the channel closes, a new attempt begins only
 * after the previous connection drops or fails. ChatClientHandler calls startHeartThread when the
 * channel becomes active, and disConnectServer stops the scheduler, closes the channel and reports
 * the exit to the callback.
 */
package com.letv.chat.handler;

import com.letv.chat.callback.IChatIOCallback;
import com.letv.chat.client.ChatClient;
import com.letv.chat.constants.ChatConstant;
import com.letv.chat.protocol.JoinChatAckModel;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.util.concurrent.ScheduledFuture;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ChatConnectServerHandler {

    private static ChatConnectServerHandler sInstance = null;

    /**
     * Lazily creates the shared instance; being synchronized, concurrent first calls get the same
     * object. After clean() nulls it, the next call builds a fresh instance with no stored
     * connection state.
     */
    public synchronized static ChatConnectServerHandler getInstance(){
        if(sInstance == null) {
            sInstance = new ChatConnectServerHandler();
        }

        return sInstance;
    }

    public Channel clientChannel;
    Bootstrap bootstrap;
    private EventLoopGroup eventLoopGroup;

    private String ip;
    private int port;

    /**
     * Guards connectToServer so only one reconnect scheduler is started until disConnectServer
     * clears the flag.
     */
    private boolean isConnecting = false;
   private ScheduledExecutorService executorService;

    private int cType;
    private String cVersion;
    public String chatRoomId;
    private int groupMode;

   public IChatIOCallback chatIOCallback;


    public void startConnection(String addr,int port,int ctype,String cversion,String roomid,IChatIOCallback callback,int group) {
        ChatConstant.sLogger.i("startConnection");
        initConnection(addr,port,ctype,cversion,roomid,callback,group);
        connectToServer();
    }

    public void initConnection(String addr,int port,int ctype,String cversion,String roomid,IChatIOCallback callback,int group){
        this.ip = addr;
        this.port = port;
        this.cType = ctype;
        this.cVersion = cversion;
        this.chatRoomId = roomid;
        this.chatIOCallback = callback;
        this.groupMode = group;
    }


    /**
     * The check-and-set is done under the lock so two callers cannot both pass it; the scheduler
     * setup after it runs outside the lock.
     */
    public void connectToServer() {
        synchronized (this){
            if(isConnecting){
                ChatConstant.sLogger.d("is in connecting");
                return;
            }else {
                isConnecting = true;
                ChatConstant.sLogger.d("start connect to server");
            }
        }

        if(executorService != null){
            executorService.shutdown();
        }
        executorService = Executors.newScheduledThreadPool(1);
        // The 30-second delay is measured from the end of each run. A session lasting 10 minutes
        // is therefore retried 30 seconds after it drops, not every 30 seconds.
        executorService.scheduleWithFixedDelay(new Runnable() {
            @Override
            public void run() {
                ChatConstant.sLogger.i("scheduleWithFixedDelay run");
                doConnection();
            }
        }, 0, ChatConstant.RE_CONN_WAIT_SECONDS, TimeUnit.SECONDS);

    }


   public void doConnection(){
        try {
            ChatConstant.sLogger.d("doConnection");
            // An open channel from an earlier attempt is closed first, so at most one live
            // connection is kept.
            if( null != clientChannel && clientChannel.isOpen()){
                ChatConstant.sLogger.d("close old channel");
                clientChannel.close();
            }

            // A new event loop group is made for each attempt and shut down in finally, so threads
            // from a failed attempt do not build up.
            eventLoopGroup = new NioEventLoopGroup();
            this.bootstrap = new Bootstrap();
            ChatClient.initBootstrap(bootstrap, eventLoopGroup);
            // sync() blocks until the TCP connect completes and rethrows a connect failure. The
            // catch below takes it, this run ends, and the scheduler retries later.
            clientChannel = bootstrap.connect(ip, port).sync().channel();
            if(null != clientChannel && clientChannel.isActive()){
                // chatRoomId must be a decimal integer string; otherwise parseInt throws
                // NumberFormatException, which is caught below and ends this attempt.
                ChatClient.sendJoinChatReq(clientChannel,cType,cVersion,Integer.parseInt(chatRoomId),groupMode);
            }
            ChatConstant.sLogger.i("closefuture sync start");
            // Wait until the connection is closed.
           clientChannel.closeFuture().sync();
            ChatConstant.sLogger.d("closefuture sync finish");

        } catch (Exception e) {
            e.printStackTrace();
            ChatConstant.sLogger.e("doConnection exception:"+e.toString());
        } finally {
            if(null != eventLoopGroup){
                eventLoopGroup.shutdownGracefully();
                ChatConstant.sLogger.d("finally shutdown");
            }
        }
    }

    /**
     * isConnecting is reset so a later connectToServer can start a new scheduler. shutdownNow
     * interrupts the thread blocked in doConnection.
     */
    public void disConnectServer(){
        ChatConstant.sLogger.i("disConnectServer");
        isConnecting = false;
        if(executorService != null){
            executorService.shutdownNow();
        }
        try {
            if(clientChannel != null){
                clientChannel.disconnect();
                clientChannel.close();
            }

            // The callback receives true when closing finished without an exception and false when
            // one was thrown.
            if(chatIOCallback != null){
                ChatConstant.sLogger.i("disConnectServer,onExitJoinChat callback");
                chatIOCallback.onExitJoinChat(true);
            }else{
                ChatConstant.sLogger.i("disConnectServer,not onExitJoinChat for callback is null");
            }

        }catch (Exception e){
            ChatConstant.sLogger.e("disconnect exception:"+e.toString());
            if(chatIOCallback != null){
                ChatConstant.sLogger.i("disConnectServer,onExitJoinChat callback");
                chatIOCallback.onExitJoinChat(false);
            }else{
                ChatConstant.sLogger.i("disConnectServer,not onExitJoinChat for callback is null");
            }
        }
    }

    /**
     * Sends one heartbeat on the stored context's channel each time the scheduled task fires.
     */
    private class HeartBeatTask implements Runnable{


        private final ChannelHandlerContext ctx;

        public HeartBeatTask(ChannelHandlerContext ctx){
            this.ctx = ctx;
        }

        @Override
        public void run() {
            if(ctx != null){
                ChatClient.sendHeartBeat(ctx.channel());
            }
        }
    }

    public boolean isConnected(){
        return null != clientChannel && clientChannel.isActive();
    }

    public volatile ScheduledFuture<?> heartBeat;
    public Thread heartThread;
     /**
      * Each channel activation schedules a new task, and heartBeat holds the future of the latest
      * one.
      */
     public void startHeartThread(ChannelHandlerContext ctx, long heartbeattime){
            heartBeat = ctx.executor().scheduleAtFixedRate(new HeartBeatTask(ctx), 0, heartbeattime, TimeUnit.MILLISECONDS);
    }
    public void joinChatCallBack(JoinChatAckModel joinChatAckModel) {
        if(joinChatAckModel != null && chatIOCallback != null){
            ChatConstant.sLogger.i("joinChatCallBack,onJoinChat callback");
            chatIOCallback.onJoinChat(joinChatAckModel.getCode(),joinChatAckModel.getMsg(),joinChatAckModel.getVtkey());
        }else{
            ChatConstant.sLogger.i("joinChatCallBack,chatIOCallback is null");
        }
    }

    /**
     * Parses on every call, so a non-numeric room id throws NumberFormatException here.
     */
    public int getChatRoomId(){
        return Integer.parseInt(chatRoomId);
    }

    public IChatIOCallback getChatIOCallback(){
        return chatIOCallback;
    }

    /**
     * Drops the callback and the singleton reference so getInstance builds a new handler. The
     * channel and the scheduler are left as they are; ending the session is disConnectServer's
     * job.
     */
    public void clean(){
        chatIOCallback = null;
        sInstance = null;
    }
}
