/*
 * Reacts to login-state notifications from LeLoginUtils by scheduling play-history work on one
 * background thread. update reads the last login operation code and picks one of three actions.
 * The two login paths fetch history from the server and write it into the local database through
 * PlayHistoryUtils. The singleton keeps a shared static context that every getInstance call
 * replaces, so queued tasks use whichever context was passed last.
 */
package com.letv.tv.playhistory;

import android.content.Context;

import com.letv.core.log.Logger;
import com.letv.core.login.utils.LeLoginUtils;
import com.letv.core.thread.ThreadUtils;
import com.letv.tv.utils.PlayHistoryUtils;

import java.util.Observable;
import java.util.Observer;

/**
 * 实现历史记录的获取刷新工具
 */
public class GetHistoryFromServerTool implements Observer {
    private static final GetHistoryFromServerTool sInstance = new GetHistoryFromServerTool();
    /**
     * Static, and replaced on every getInstance call; background tasks read it when they run, not
     * when they are queued.
     */
    private static Context mContext;

    private GetHistoryFromServerTool() {
    }

    public static GetHistoryFromServerTool getInstance(Context context) {
        mContext = context;
        return sInstance;
    }

    @Override
    public void update(Observable observable, Object data) {
        // Notifications from any other Observable are ignored. Codes 1 and 2 both refetch history,
        // 3 and 4 share one path, and every other code does nothing.
        if (observable instanceof LeLoginUtils) {
            switch (LeLoginUtils.getLastLoginOpt()) {
                case 1:
                    autoLoginAction();
                    break;
                case 2:
                    loginAction();
                    break;
                case 3:
                case 4:
                    loginOutAction();
                    break;
                default:
                    break;
            }
        }
    }

    private void autoLoginAction() {
        Logger.print("GetHistoryFromServerTool", "autoLoginAction playhistory:auto login and get playhistory");
        ThreadUtils.startRunInSingleThread(new Runnable() {

            @Override
            public void run() {
                PlayHistoryUtils.getPlayHistoryFromServerUpdateDB(mContext);
            }

        });
    }

    private void loginAction() {
        Logger.print("GetHistoryFromServerTool", "loginAction playhistory:login and get playhistory");
        ThreadUtils.startRunInSingleThread(new Runnable() {

            @Override
            public void run() {
                PlayHistoryUtils.getPlayHistoryFromServerUpdateDB(mContext);
            }

        });
    }

    private void loginOutAction() {
        Logger.print("GetHistoryFromServerTool", "loginOutAction login out and delete playhistory");
        ThreadUtils.startRunInSingleThread(new Runnable() {

            @Override
            public void run() {


            }
        });
    }

}
