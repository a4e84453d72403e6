/*
 * Dispatches smart-connect messages to registered SmartConnectedListener objects on the main
 * thread. handleMsg parses the JSON into a SmartConnectedMsgModel, registers the listener for the
 * message's action when one is known, then posts the dispatch to the main looper.
 * sendMsgToListeners offers the action and data to each listener in turn, working on a copy of the
 * list. A message counts as handled when any listener returns true. Registration is synchronized
 * on the instance, and the list holds each listener at most once.
 */
package com.letv.tv.push.utils;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.letv.tv.push.interfaces.SmartConnectedListener;
import com.letv.tv.push.model.SmartConnectedMsgModel;

import java.util.ArrayList;

public class SmartConnectedUtils {

    private static SmartConnectedUtils mInstance;
    private Handler mHandler;
    private ArrayList<SmartConnectedListener> mSmartConnectedListeners;

    private SmartConnectedUtils() {
        mHandler = new Handler(Looper.getMainLooper());
        mSmartConnectedListeners = new ArrayList<SmartConnectedListener>();
    }
    
    public static SmartConnectedUtils getInstance() {
        if (mInstance == null) {
            synchronized (SmartConnectedUtils.class) {
                if (mInstance == null) {
                    mInstance = new SmartConnectedUtils();
                }
            }
        }
        return mInstance;
    }

    public synchronized void addSmartConnectedListener(SmartConnectedListener listener) {
        // The contains check keeps duplicates out, so a listener added on every message is
        // registered only once.
        if (mSmartConnectedListeners != null && !mSmartConnectedListeners.contains(listener)) {
            mSmartConnectedListeners.add(listener);
        }
    }

    public synchronized void removeSmartConnectedListener(SmartConnectedListener listener) {
        if (mSmartConnectedListeners != null && mSmartConnectedListeners.contains(listener)) {
            mSmartConnectedListeners.remove(listener);
        }
    }

    /**
     * 处理互联消息
     * 
     * @param msg
     */
    public synchronized void handleMsg(String msg) {
        try {
            final SmartConnectedMsgModel model = JSON.parseObject(msg, SmartConnectedMsgModel.class);
            // Messages with no action or no data are dropped without notice.
            if (model == null || model.getAction() == null || model.getData() == null) {
                return;
            }

            // 根据接收到的消息自动添加相关监听器
            addListeners(model.getAction());

            // The listener for this action is registered before the post, so it is already in the
            // list when the dispatch runs.
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    // The data object is passed on in its toString form. This runs on the main
                    // thread, outside the lock that handleMsg holds.
                    sendMsgToListeners(model.getAction(), model.getData().toString());
                }
            });

        } catch (Exception e) {
            PushLogger.e("SmartConnectedUtils handleMsg parse msg error");
            e.printStackTrace();
        }
    }

    /**
     * 发送消息到相应的监听器
     * 
     * @param action
     * @param data
     */
    private void sendMsgToListeners(int action, String data) {
        if (mSmartConnectedListeners != null) {

            try {
                // 复制一份再遍历，避免回调中修改监听器列表
                ArrayList<SmartConnectedListener> temp = (ArrayList<SmartConnectedListener>) mSmartConnectedListeners
                        .clone();
                if (temp != null) {
                    boolean isHandle = false;
                    // Every listener is called, even after one of them has handled the message.
                    for (int i = 0; i < temp.size(); i++) {
                        boolean result = temp.get(i).onReceiveSmartConnectedMsg(action, data);
                        if (result) {
                            isHandle = result;
                        }
                    }
                    
                    // 未处理的消息提示用户
                    if(!isHandle) {
                        // No action has a toast yet, so this call currently does nothing.
                        showNotHandleMsgToast(action);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 未处理的消息提示用户，目前没有需要提示的消息类型
     * 
     * @param action
     */
    private void showNotHandleMsgToast(int action) {
        switch (action) {
        default:
            break;
        }
    }

    /**
     * 增加对应的listener
     * 
     * @param action
     */
    private void addListeners(int action) {
        switch (action) {
        case 1:
            // Action 1 registers the video push handler, which claims that same action in its
            // callback.
            addSmartConnectedListener(PlayPushVideosUtils.getInstance());
            break;

        default:
            break;
        }
    }

}
