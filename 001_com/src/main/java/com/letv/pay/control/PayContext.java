/*
 * Holds the current pay state and passes handle and cancle calls to it. setState creates each
 * state class at most once and reuses that instance when the same class is set again.
 */
package com.letv.pay.control;

import android.annotation.SuppressLint;

import com.letv.pay.control.states.IPayState;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前上下文状态机
 */
@SuppressLint("NewApi")
public class PayContext {
    private IPayState mState;
    private final List<IPayState> mStateList = new ArrayList<>();

    public void handle() {
        mState.handle();
    }

    public void cancle() {
        if (mState != null){
            mState.cancle();
        }
    }

    /**
     * 设置当前context的状态，已创建过的状态会被复用
     */
    public void setState(Class<? extends IPayState> state) {
        for (IPayState payState : mStateList) {
            if (payState.getClass() == state) {
                mState = payState;
                return;
            }
        }
        try {
            // Needs a public no-argument constructor; if creation fails, the error is printed and
            // the previous state stays current.
            mState = state.newInstance();
            mStateList.add(mState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public IPayState getState() {
        return mState;
    }
}
