/*
 * Keeps a long-lived socket session to a push server while a user is logged in, and hands the
 * messages it receives to the push and download actions. Each start command and each login
 * notification run connectByLogin, which either starts a ConnectServerThread for the user name or
 * closes the current one. That thread asks a dispatch server for a business server address, then
 * opens and initializes the business socket. On success it starts a HeartThread and a
 * CheckMsgThread, which share that socket through the connectServerThread field. The heartbeat
 * thread sends a heart message each interval and reconnects when the previous one got no
 * heart_success reply, while the check thread polls the socket, routes each line by its act value
 * and tears everything down on an eliminate message.
 */
package com.letv.tv.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.letv.core.log.Logger;
import com.letv.core.utils.DevicesUtils;
import com.letv.core.utils.SystemUtil;
import com.letv.downloads.down.ConnectDownlaodService;
import com.letv.downloads.down.VisitSystemStorage;
import com.letv.core.login.utils.LoginUtils;
import com.letv.tv.activity.DeskRecommendActivity;
import com.letv.tv.threescreen.CheckMsgListener;
import com.letv.tv.threescreen.DownloadVideoAction;
import com.letv.tv.threescreen.PushVideoAction;
import com.letv.tv.threescreen.iostream.ClientInputStream;
import com.letv.tv.threescreen.utils.ThreeScreenSocketUtils;

import java.io.IOException;
import java.net.Socket;
import java.util.Observable;
import java.util.Observer;

import letv.desktop.DesktopManager;

public class NotifyService extends Service implements CheckMsgListener, Observer {
    /**
     * Sent as the applicationId field of the init message in startConnect.
     */
    private static final String TERMINAL_APPLICATION = "letv";

    /**
     * The current connection thread; HeartThread and CheckMsgThread read this field on every loop
     * pass, so replacing it points them at the new thread's socket and state.
     */
    private ConnectServerThread connectServerThread;
    private HeartThread heartThread;
    private CheckMsgThread checkMsgThread;
    /**
     * Set by CheckMsgThread on an eliminate message and cleared only by connectByLogin when a new
     * connection starts; while it is set, HeartThread treats a pass as good and does not take its
     * reconnect branch.
     */
    private boolean iskickout = false;

    public NotifyService() {}

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers this service as an Observer with LoginUtils; update() answers every
        // notification with connectByLogin.
        LoginUtils.addLoginObserver(this);
        ConnectDownlaodService.connectDownload(this);
    }

    @Override
    public int onStartCommand(final Intent intent, final int i, final int id) {

        // Every start request re-evaluates the login state, and a new connection thread replaces
        // the old one after closing it rather than running beside it.
        connectByLogin();
        return super.onStartCommand(intent, i, id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindService(ConnectDownlaodService.mDownServiceConnection);
    }

    /**
     * 视频信息
     */
    @Override
    public void pushVideoMode(final String receiveData) {
        // A new action object handles each message, so no state carries over between pushes.
        new PushVideoAction().handlePushVideo(this, receiveData);
    }

    @Override
    public void pushDownloadMode(final String receiveData) {
        new DownloadVideoAction().pushDownloadMode(receiveData, this);
        
    }

    @Override
    public void pushBroadcast(final String receiveData) {
    }

    @SuppressWarnings ("unused")
    private void gotoDeskRecommend(final String receiveData) {
        if (DesktopManager.get().isCurrentDesktopShowed() || DesktopManager.get().getCurrentDesktopIndex() == 3) {
            final Intent intent = new Intent();
            intent.setClass(this.getApplicationContext(), DeskRecommendActivity.class);
            intent.putExtra("content", receiveData);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(intent);
        }

    }

    /**
     * 开启长连接线程
     * 
     * @param userName
     */
    private void startConnectServerThread(final String userName) {
        Logger.print("NotifyService", "startConnectServerThread 先关闭连接");
        // The previous thread is closed first, so it stops retrying and releases its business
        // socket before the field points at the new thread.
        stopConnectServerThread();
        connectServerThread = new ConnectServerThread(userName);
        this.connectServerThread.start();
        this.connectServerThread.setName("ConnectServerThread");

    }

    /**
     * 关闭长连接线程
     */
    private void stopConnectServerThread() {
        Logger.print("NotifyService", "stopConnectServerThread");
        if (this.connectServerThread != null) {
            this.connectServerThread.close();
        }
    }

    /**
     * 开启心跳线程
     */
    private void startHeartThread(final int heartTime, final String seq, final String deviceId) {
        // Any running heartbeat is told to stop first; close only sets a flag, so the old loop
        // exits after its current sleep.
        stopHeartThread();
        this.heartThread = new HeartThread(heartTime, seq, deviceId);
        heartThread.start();
        heartThread.setName("HeartThread");
    }

    /**
     * 关闭心跳线程
     */
    private void stopHeartThread() {
        if (this.heartThread != null) {
            this.heartThread.close();
        }
    }

    /**
     * 开启检测线程
     */
    private void startCheckMsgThread() {
        stopCheckMsgThread();
        this.checkMsgThread = new CheckMsgThread();
        // The service itself receives the push, download and broadcast callbacks, and they run on
        // the check thread.
        checkMsgThread.setCheckMsgListener(this);
        this.checkMsgThread.setName("CheckMsgThread");
        this.checkMsgThread.start();
    }

    /**
     * 关闭检测线程
     */
    private void stopCheckMsgThread() {
        if (this.checkMsgThread != null) {
            this.checkMsgThread.close();
        }
    }

    @Override
    public void update(final Observable observable, final Object data) {
        // The observable and data are ignored; any login notification re-runs the same decision as
        // onStartCommand.
        connectByLogin();
    }

    /**
     * 开始或关闭线程
     */
    private synchronized void connectByLogin() {
        if (LoginUtils.isLogin()) {
            final String userName = LoginUtils.getUserName();
            // A logged-in state with a null or empty name leaves any existing connection
            // untouched.
            if (userName == null || "".equals(userName)) {
                Logger.print("NotifyService", "login but curUserName is null");
            } else {
                // 开启长连接
                iskickout = false;
                startConnectServerThread(userName);
            }
        } else {
            // 关闭长连接
            Logger.print("NotifyService", "onReceive stopConnectServerThread");
            stopConnectServerThread();
        }
    }

    /**
     * @功能 连接电视端的socket连接线程
     */
    public class ConnectServerThread extends Thread {
        /**
         * The dispatch-server socket, which is only needed until the business server address has
         * been read.
         */
        private Socket client;
        private Socket clientInit; // 业务服务用的socket
        /**
         * isConnectSucc is also read directly by HeartThread and CheckMsgThread as their loop
         * condition.
         */
        private boolean isConnectSucc = false;
        private boolean isClose = false;
        private String userId = null;
        private String hearttime = null; // 心跳间隔（秒）
        private String deviceId = null; // 设备号

        public ConnectServerThread(final String userName) {
            userId = userName;
        }

        @Override
        public void run() {
            super.run();
            // Allows up to three connect attempts. For example, two failures followed by a success
            // start the helper threads on the third try, while three failures end the thread with
            // nothing started.
            int connectCount = 0;
            while (connectCount < 3 && !isClose) {
                startConnect(userId);
                if (!isConnectSucc) {
                    connectCount++;
                    continue;
                }

                // A close() that arrives during a successful attempt skips starting the helpers.
                if (!isClose) {

                    Logger.print("NotifyService", "连接服务器成功");
                    if (connectServerThread != null) {
                        if (connectServerThread.getHeartTime() != null && connectServerThread.getDeviceId() != null) {
                            int heartTimeStr = -1;
                            try {
                                // heartTime defaults to "300" in startConnect, which gives a
                                // 300-second interval; a non-numeric value leaves -1, and then
                                // neither the heartbeat nor the check thread starts.
                                heartTimeStr = Integer.parseInt(connectServerThread.getHeartTime());
                            } catch (final Exception e) {
                                e.printStackTrace();
                            }
                            if (heartTimeStr != -1) {
                                startHeartThread(heartTimeStr, DevicesUtils.getTerminalSeries(),
                                        connectServerThread.getDeviceId());
                                startCheckMsgThread();// 检测来自服务器的消息
                            }
                        }

                    }
                }
                // Any attempt that reaches this point ends the loop, whether or not the helpers
                // were started.
                break;
            }

        }

        /**
         * Clearing isConnectSucc ends the heartbeat and check loops on their next pass while this
         * is the current thread, and closing clientInit makes the check thread's isClosed test
         * fail.
         */
        public void close() {
            isClose = true;
            isConnectSucc = false;
            if (clientInit != null) {
                try {
                    Logger.print("NotifyService", "clientInit is close");
                    this.clientInit.close();
                } catch (final IOException e) {
                    e.printStackTrace();
                }
            }
        }

        public Socket getClientInit() {
            return clientInit;
        }

        public String getHeartTime() {
            return hearttime;
        }

        public boolean getConnectState() {
            return isConnectSucc;
        }

        public String getDeviceId() {
            return deviceId;
        }

        /**
         * Sets isConnectSucc only when both the dispatch reply and the init reply carry msg
         * "success"; every earlier return leaves it false, so run() counts a failed attempt.
         */
        private void startConnect(final String userName) {
            Logger.print("NotifyService", "start建立长连接");
            try {

                client = new Socket();
                final boolean connectSuc = ThreeScreenSocketUtils.connectDispatchServer(client, userName);
                if (!connectSuc) {
                    return;
                }

                final String readMessage = ThreeScreenSocketUtils.readMessage(client);
                Logger.print("NotifyService", "发送调度服务器请求" + readMessage);
                // 拿到serverip 和 serverport 接下来进行业务服务器通信
                if (readMessage == null) {
                    return;
                }
                String resultMsg = ThreeScreenSocketUtils.getMessageFromJson(readMessage, "msg");
                if (!resultMsg.equals("success")) {
                    return;

                }

                final String serverIp = ThreeScreenSocketUtils.getMessageFromJson(readMessage, "serverIp");
                final int serverPort = Integer.parseInt(ThreeScreenSocketUtils.getMessageFromJson(readMessage,
                        "serverPort"));

                // 断开调度服务器
                client.close();

                // 建立业务连接
                clientInit = new Socket();
                final boolean connectServerSuc = ThreeScreenSocketUtils.SocketConnectInit(serverIp, serverPort,
                        clientInit);
                // 发送建立连接数据
                if (!connectServerSuc) {
                    return;
                }
                Logger.print("NotifyService", "服务器建立连接success");
                final String version = DevicesUtils.getTerminalSeries();
                final int act = 1;
                // For example, a user name "abc" gives the seq "abc1".
                final String seq = userName + "1";
                final String applicationId = TERMINAL_APPLICATION; // 终端标识符
                final String userId = userName; // 用户ID
                final String deviceKey = DevicesUtils.getTerminalSeries(); // 设备码
                final String deviceMac = SystemUtil.getMacAddress();
                // Storage state is reported here at init and again with every heartbeat.
                String hasExternalStorage = VisitSystemStorage.hasExternalStorage(NotifyService.this);
                String parameter = ThreeScreenSocketUtils.init(version, userId, act, seq, applicationId, deviceKey,
                        deviceMac, hasExternalStorage);
                Logger.print("NotifyService", "initparameter>>" + parameter);
                ThreeScreenSocketUtils.SClientInit(parameter, clientInit);

                // 接受服务器数据
                final String initMessage = ThreeScreenSocketUtils.readMessageInit(clientInit);
                Logger.print("NotifyService", "接受服务器数据" + initMessage);
                resultMsg = ThreeScreenSocketUtils.getMessageFromJson(initMessage, "msg");
                if (resultMsg.equals("success")) {
                    // A reply without heartTime falls back to "300" seconds.
                    hearttime = ThreeScreenSocketUtils.getMessageFromJson(initMessage, "heartTime", "300");
                    deviceId = ThreeScreenSocketUtils.getMessageFromJson(initMessage, "deviceId");
                    isConnectSucc = true;
                }

            } catch (final IOException e) {
                Logger.print("NotifyService", "连接失败，重试" + e.toString());
                return;

            } catch (final Throwable e) {
                Logger.print("NotifyService", "连接失败，退出" + e.toString());
                return;
            }
        }
    }

    /**
     * @功能 发送心跳线程
     */
    class HeartThread extends Thread {
        private boolean isClose = false;
        /**
         * Cleared after each send and set back to true by CheckMsgThread on a heart_success reply,
         * so it shows whether the previous heartbeat was answered.
         */
        public boolean isSendHeartSuccess = true;
        private final int heartTime;
        private final String seq;
        private final String deviceId;
        private String hasExternalStorage;

        public HeartThread(final int heartTime, final String seq, final String deviceId) {
            this.heartTime = heartTime;
            this.seq = seq;
            this.deviceId = deviceId;

        }

        @Override
        public void run() {
            super.run();

            // Follows whichever ConnectServerThread the service field currently holds, and ends
            // once that field is null or not connected, or once this thread is closed.
            while (connectServerThread != null && connectServerThread.isConnectSucc && !isClose) {
                try {

                    Logger.print("NotifyService", "heartThread is running");
                    // sd 卡检测
                    hasExternalStorage = VisitSystemStorage.hasExternalStorage(NotifyService.this);
                    Logger.print("NotifyService", "hasExternalStorage == " + hasExternalStorage);
                    final String parameter = keepConnection(seq, deviceId, hasExternalStorage);
                    final Socket clientInit = connectServerThread.getClientInit();
                    // The send runs on every pass. The pass counts as good when the send succeeded
                    // and the previous heartbeat was answered, or when the account was kicked out.
                    // For example, a send at t=0 sets the flag false; if no heart_success arrives
                    // before the next send, that pass takes the reconnect branch.
                    if (ThreeScreenSocketUtils.SClientInit(parameter, clientInit) && isSendHeartSuccess
                            || iskickout) {
                        this.isSendHeartSuccess = false;
                        Logger.print("NotifyService", "send heart success");
                    } else {
                        // Stops both helper threads and the connection, then reconnects on this
                        // thread if the user is still logged in; the new connection thread starts
                        // its own fresh helpers.
                        stopCheckMsgThread();
                        stopHeartThread();
                        Logger.print("NotifyService", "心跳不成功 重新建立长连接");
                        stopConnectServerThread();
                        Logger.print("NotifyService", "服务器关闭连接，重新建立长连接");
                        connectByLogin();
                    }

                } catch (final Throwable e) {
                    Logger.print("NotifyService", "send heart >>" + e.toString());
                }
                try {
                    // heartTime is in seconds, so the default of 300 sleeps 300000 ms; an
                    // interrupt is only logged and the loop goes on.
                    sleep(heartTime * 1000);
                } catch (final InterruptedException e) {
                    Logger.print("NotifyService", "send heart >>" + e.toString());
                }
            }
        }

        /**
         * Builds the heartbeat body with single-quoted keys; for seq "S", deviceId "D" and
         * hardDrives "H" it yields {'seq':'S','act': 'heart','deviceId':'D','hardDrives':'H'}.
         */
        private String keepConnection(final String seq, final String deviceId, final String hardDrives) {
            return "{'seq':'" + seq + "','act': 'heart','deviceId':'" + deviceId + "','hardDrives':'" + hardDrives
                    + "'}";
        }

        /**
         * Only sets the flag; the thread finishes its current sleep before the loop sees it.
         */
        public void close() {
            Logger.print("NotifyService", "send heartthread is close");
            isClose = true;
        }
    }

    /**
     * @功能 检测服务器消息线程
     */
    class CheckMsgThread extends Thread {
        private static final String PUSH_ACT = "push"; // 接受视频推送
        private static final String HEART_ACT = "heart_success"; // 心跳返回
        private static final String DOWNLOAD_ACT = "download_push";// 下载推送
        private static final String BROADCAST_ACT = "broadcast"; // 推荐数据推送
        private static final String ELIMINATE_ACT = "eliminate"; // 账号在其他设备上登录
        private CheckMsgListener mListener;
        private boolean isClose = false;

        @Override
        public void run() {

            // Polls every 3000 ms and skips the read when the business socket has no bytes
            // waiting.
            while (connectServerThread != null && connectServerThread.isConnectSucc && !isClose) {
                try {
                    if (connectServerThread != null && connectServerThread.getClientInit() != null
                            && !connectServerThread.getClientInit().isClosed()
                            && connectServerThread.getClientInit().getInputStream().available() != 0) {

                        // A new ClientInputStream wraps the socket stream on each pass, and one
                        // line is read per pass.
                        final ClientInputStream in = new ClientInputStream(connectServerThread.getClientInit()
                                .getInputStream());
                        final String receiveData = in.readLine();

                        Logger.print("NotifyService", "read business message>>" + receiveData);
                        final String action = ThreeScreenSocketUtils.getMessageFromJson(receiveData, "act");
                        // Each message is routed by its act value; a message with an unknown act
                        // is read and dropped.
                        if (action.equals(HEART_ACT)) {
                            // Marks the last heartbeat as answered for HeartThread's next pass.
                            heartThread.isSendHeartSuccess = true;
                        } else if (action.equals(PUSH_ACT)) {
                            if (mListener != null) {
                                mListener.pushVideoMode(receiveData);
                            }
                            Logger.print("NotifyService", "video-push-Mode");
                        } else if (action.equals(DOWNLOAD_ACT)) {
                            Logger.print("NotifyService", "push-download-Mode");
                            if (mListener != null) {
                                mListener.pushDownloadMode(receiveData);
                            }

                        } else if (action.equals(BROADCAST_ACT)) {
                            Logger.print("NotifyService", "push-recommend-Mode");
                            if (mListener != null) {
                                mListener.pushBroadcast(receiveData);
                            }
                        } else if (action.equals(ELIMINATE_ACT)) {
                            Logger.print("NotifyService", "eliminate-Mode");
                            // The account is active elsewhere. Everything stops, and no reconnect
                            // follows until connectByLogin runs again from a login notification or
                            // a start command.
                            iskickout = true;
                            stopCheckMsgThread();
                            stopHeartThread();
                            stopConnectServerThread();
                        }
                    }

                } catch (final Throwable e) {
                    e.printStackTrace();
                }

                try {
                    sleep(3000);
                } catch (final InterruptedException e) {
                    Logger.print("NotifyService", "checkMsgThread " + e.toString());
                }
            }
        }

        public void setCheckMsgListener(final CheckMsgListener checkMsgListener) {
            this.mListener = checkMsgListener;
        }

        /**
         * Only sets the flag; the loop sees it after its current 3000 ms sleep.
         */
        public void close() {
            Logger.print("NotifyService", "CheckMsgThread isclose");
            isClose = true;
        }
    }

}
