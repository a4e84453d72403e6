/*
 * Builds a framed dialog around a caller-supplied content layout, with an optional title and
 * subtitle, zero to three buttons in a horizontal row or vertical column, and an inactivity
 * timeout that closes it. Callers construct it, configure it through the init* methods, then call
 * setContentView(int). That call inflates the content, builds the DialogGroup view holder and
 * queues MSG_DIALOG_PREPARE; show() then queues MSG_DIALOG_SHOW. Both messages run in order on
 * LetvDialogHandler, which fills and sizes the panel, hands mView to the platform and finally
 * calls the platform show. Every key or touch event restarts the timeout message; when it fires,
 * the timeout listener is notified and the dialog is cancelled. Cancel, dismiss and hide all pass
 * through resetPrams, which drops pending messages, the view holder, the handler and the button
 * listeners.
 */
package com.letv.core.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.letv.core.R;
import com.letv.core.log.Logger;
import com.letv.core.utils.LetvTypefaceUtils;

/**
 * Acts as its own click listener for all six buttons. onClick routes each click by view identity
 * to the first, second or third listener slot, so the vertical and horizontal variant of a
 * position share one handler.
 */
public class LetvDialog extends Dialog implements android.view.View.OnClickListener {
    /**
     * Button layouts accepted by initButtonType. The odd values 1, 3 and 5 use the horizontal row
     * and the even values 2 and 4 use the vertical column; the setters pick the view with
     * mButtonType % 2 == 1. DIALOG_BUTTON_TYPE_MAX is an exclusive upper bound used in range
     * checks, not a layout.
     */
    public static final int DIALOG_BUTTON_NONE = 0;
    public static final int DIALOG_BUTTON_ONE = 1;
    public static final int DIALOG_BUTTON_TWO_VERTICAL = 2;
    public static final int DIALOG_BUTTON_TWO_HORIZONTAL = 3;
    public static final int DIALOG_BUTTON_THREE_VERTICAL = 4;
    public static final int DIALOG_BUTTON_THREE_HORIZONTAL = 5;
    public static final int DIALOG_BUTTON_TYPE_MAX = 6;
    
    /**
     * Window placements. The single-argument initWindowGravity accepts only CENTER, TOP and
     * BOTTOM. OTHER is set only by the offset form, and it makes updateWindowMeasure use the
     * stored left and top margins instead of alignment rules.
     */
    public static final int DIALOG_VERTICAL_CENTER = 0;
    public static final int DIALOG_VERTICAL_TOP = 1;
    public static final int DIALOG_VERTICAL_BOTTOM = 2;
    public static final int DIALOG_VERTICAL_OTHER = 3;
    
    /**
     * Which button takes focus when the window gains focus. The same values serve as 1-based
     * button indexes in setDialogButtonText, setDialogButtonEnabled,
     * setOnDialogButtonClickListener and getButton, and THIRD is the maximum text count in
     * initButtonText.
     */
    public static final int DIALOG_BUTTON_FOCUS_NONE = 0;
    public static final int DIALOG_BUTTON_FOCUS_FIRST = 1;
    public static final int DIALOG_BUTTON_FOCUS_SECOND = 2;
    public static final int DIALOG_BUTTON_FOCUS_THIRD = 3;

    /**
     * Style chosen by the two-argument constructor. NOFRAME makes the window background
     * transparent in updateWindowMeasure. CUSTOM_BACKGROUND makes the panel transparent, but only
     * when the dialog has neither buttons nor title.
     */
    public static final int DIALOG_STYLE_NORMAL_TYPE = 0;
    public static final int DIALOG_STYLE_NOFRAME_TYPE = 1;
    public static final int DIALOG_STYLE_CUSTOM_BACKGROUND_TYPE = 2;

    private static final String TAG = "LetvDialog";

    /**
     * Default auto-close delay of 30 000 ms; initShowTimeDelay may replace it with any value from
     * 6 000 to 300 000 ms.
     */
    private static final int TIMEOUT_DELAY = 30 * 1000;
    private static final int PLAY_SOUND_DELAY = 300;

    /**
     * Message codes handled by LetvDialogHandler; resetPrams removes all five from the queue
     * before it drops the handler reference.
     */
    private static final int MSG_DIALOG_PREPARE = 0;
    private static final int MSG_DIALOG_SHOW = 1;
    private static final int MSG_PLAY_SOUND = 2;
    private static final int MSG_STOP_SOUND = 3;
    private static final int MSG_TIMEOUT = 4;

    private final Context mContext;
    private ViewGroup mPanel;
    /**
     * Container that updateSlider empties and refills with the DialogGroup root on each prepare.
     */
    private ViewGroup mSliderGroup;
    private LetvDialogHandler mLetvDialogHandler;
    /**
     * Outer layout inflated once per instance. onDialogPrepare places the DialogGroup root inside
     * its slider group and then passes mView to the platform setContentView.
     */
    private View mView;

    private OnFirstButtonClickListener mFirstButtonClickListener = null;
    private OnSecondButtonClickListener mSecondButtonClickListener = null;
    private OnThirdButtonClickListener mThirdButtonClickListener = null;
    private OnShowTimeoutListener mShowTimeoutListener = null;
    /**
     * Each button slot has two listener kinds. buttonClick calls the OnDialogButtonClickListener
     * for a slot when it is set and falls back to the slot-specific interface only otherwise, so
     * at most one listener runs per click.
     */
    private OnDialogButtonClickListener mFirstDialogButtonClickListener = null;
    private OnDialogButtonClickListener mSecondDialogButtonClickListener = null;
    private OnDialogButtonClickListener mThirdDialogButtonClickListener = null;

    /**
     * View holder built by createSliders. It is null until setContentView runs and null again
     * after resetPrams. Most setters and getButton check it, so calls made before it exists only
     * store values for initButton and initTitle to apply.
     */
    protected DialogGroup mDialogGroup = null;
    /**
     * Caller's content, inflated by setContentView. updateWindowMeasure casts its layout params to
     * LinearLayout.LayoutParams, which holds once updateSlider has added it to the content layout.
     */
    private View mContentView = null;
    
    /**
     * mTitleStr is the main title and mTitleTextStr the subtitle. initTitle shows each only when
     * it is non-empty, while mHasTitle alone decides whether the whole title row is visible and
     * measured.
     */
    private String mTitleStr = null; 
    private Drawable mTitleDrawable = null;
    private String mTitleTextStr = null; 
    protected boolean mHasTitle = false;
    private String mFirstButtonTextStr = null;
    private String mSecondButtonTextStr = null;
    private String mThirdButtonTextStr = null;
    /**
     * The default layout is a single button with focus on it. initButtonType resets mButtonFocus
     * to match each new type, so initButtonFocus must be called after it.
     */
    protected int mButtonType = DIALOG_BUTTON_ONE;
    private int mButtonFocus = DIALOG_BUTTON_FOCUS_FIRST;
    private int mVerticalWindowLeftOffset = 0;
    private int mVerticalWindowTopOffset = 0;
    private int mVerticalWindowGravity = DIALOG_VERTICAL_CENTER;
    
    private int mTimeDelay = TIMEOUT_DELAY;
    /**
     * mSystemForceCloseDialog decides whether the close-system-dialogs receiver is registered on
     * attach. Each InitFlag lets its matching init method take effect only once, and resetPrams
     * re-arms both flags.
     */
    private boolean mSystemForceCloseDialog = true;
    private boolean mSystemForceCloseDialogInitFlag = true;
    
    /**
     * mAutoCloseDialog enables the timeout in resetTimeout. initShowTimeDelay changes it directly
     * and ignores mAutoCloseDialogInitFlag.
     */
    private boolean mAutoCloseDialog = true;
    private boolean mAutoCloseDialogInitFlag = true;
    private int mDialogStyleType = DIALOG_STYLE_NORMAL_TYPE;
    /**
     * Theme colour that checkColorPrimaryDefault records when it matches neither default colour.
     * setButtonTextColor builds the button text colours from it; otherwise it stays 0.
     */
    private int mCustomPrimaryColor = 0;

    /**
     * Set by cancel, dismiss and hide before the window goes away, so onDetachedFromWindow can
     * tell an explicit close from a detach nobody requested. onDetachedFromWindow clears it again
     * at the end.
     */
    private boolean mIsCallDismiss = false;

    /**
     * Closes the dialog through cancel when the system broadcasts ACTION_CLOSE_SYSTEM_DIALOGS. It
     * is registered in onAttachedToWindow only when mSystemForceCloseDialog is set.
     */
    private final BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.print(TAG, " ACTION_CLOSE_SYSTEM_DIALOGS ");
            cancel();
        }
    };
    
    /**
     * Creates an untitled dialog in the default style. A title can still be added with
     * initDialogTitle before setContentView.
     */
    public LetvDialog(Context context) {
        super(context, R.style.Widget_Letv_Dialog);
        Logger.print(TAG, "LetvDialog 11");
        mContext = context;
        mHasTitle = false;
        initDialog();
    }

    /**
     * Same as the untitled constructor but with a style. Values outside 0 to 2 throw
     * IllegalArgumentException before initDialog runs.
     */
    public LetvDialog(Context context,int styleType) {
        
        super(context, R.style.Widget_Letv_Dialog);
        Logger.print(TAG, "LetvDialog 11");
        mContext = context;
        mHasTitle = false;
        if(styleType<DIALOG_STYLE_NORMAL_TYPE||styleType>DIALOG_STYLE_CUSTOM_BACKGROUND_TYPE){
            throw new IllegalArgumentException("the styleType is not in a right range!");
        }
        mDialogStyleType = styleType;
        initDialog();
    }
    
    /**
     * Titled constructor. A null or empty title throws IllegalArgumentException; a valid one sets
     * mHasTitle, so initTitle shows the title row.
     */
    public LetvDialog(Context context, String titleStr) {
        super(context, R.style.Widget_Letv_Dialog);
        Logger.print(TAG, "LetvDialog 22");
        mContext = context;
        if (TextUtils.isEmpty(titleStr)) {
            throw new IllegalArgumentException("the title is null1");
        }
        mTitleStr = titleStr;
        mHasTitle = true;
        initDialog();
    }
    
    /**
     * Titled constructor with a subtitle. Both strings must be non-empty, or
     * IllegalArgumentException is thrown.
     */
    public LetvDialog(Context context, String titleStr, String titleText) {
        super(context, R.style.Widget_Letv_Dialog);
        Logger.print(TAG, "LetvDialog 33");
        mContext = context;
        if (TextUtils.isEmpty(titleStr)) {
            throw new IllegalArgumentException("the title is null!");
        }
        if (TextUtils.isEmpty(titleText)) {
            throw new IllegalArgumentException("the title text is null!");
        }
        mTitleStr = titleStr;
        mTitleTextStr = titleText;
        mHasTitle = true;
        initDialog();
    }
    
    /**
     * The drawable is only stored here. initTitle shows it when the prepare message runs, so it
     * must be set before that message is handled.
     */
    public void setTitleIcon(Drawable titleDrawable) {
        mTitleDrawable = titleDrawable;
    }
    
    /**
     * Resolves a drawable resource id through the dialog's context and stores the result like the
     * Drawable overload does.
     */
    public void setTitleIcon(int titleIcon) {
       mTitleDrawable =  mContext.getResources().getDrawable(titleIcon);
    }
    
    /**
     * Shared tail of all constructors. It creates the handler, which binds to the constructing
     * thread's Looper because no Looper is passed. It then inflates the outer layout with no
     * parent and caches its two containers.
     */
    private void initDialog(){
        mLetvDialogHandler = new LetvDialogHandler(mContext);
        mView = ((LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.letv_dialog, null);
        
        // Returning false leaves every touch unconsumed, so touches continue through normal view
        // handling.
        mView.setOnTouchListener(new View.OnTouchListener(){

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
            
        });
        
        mPanel = (ViewGroup) mView.findViewById(R.id.visible_panel);
        mSliderGroup = (ViewGroup) mView.findViewById(R.id.slider_group);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.print(TAG, "onCreate");
    }
    
    /**
     * Restores the intended initial focus each time the window gains focus. It clears the current
     * focus first. Focus then goes to the content when mButtonFocus is NONE or the type is
     * unrecognised. Otherwise it goes to the chosen button in the horizontal row (types 1, 3 and
     * 5) or the vertical column (types 2 and 4), with FIRST and any unmatched value selecting the
     * first button.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Marks the title row as selected while the window has focus, so its selected-state
        // drawables follow window focus.
        if (mDialogGroup != null) {
            mDialogGroup.titleLayout.setSelected(hasFocus);
        }
        View focus = getCurrentFocus();
        Logger.print(TAG, "onWindowFocusChanged hasFocus====="+hasFocus+", mButtonType : "+mButtonType+", mButtonFocus : "+mButtonFocus+", focus : "+focus);
        // Clears whatever view held focus, on both gain and loss of window focus, before any new
        // target is requested.
        if (focus != null) {
            focus.clearFocus();
        }
        if (hasFocus && mDialogGroup != null) {
            if (mButtonFocus == DIALOG_BUTTON_FOCUS_NONE) {
                Logger.print(TAG, "onWindowFocusChanged contentGroup no focus requestFocus");
                mDialogGroup.contentLayout.requestFocus();
            } else if (mButtonType == DIALOG_BUTTON_ONE|| mButtonType == DIALOG_BUTTON_TWO_HORIZONTAL 
                || mButtonType == DIALOG_BUTTON_THREE_HORIZONTAL) {
                Logger.print(TAG, "onWindowFocusChanged horizontalFirstButton requestFocus");
                mDialogGroup.contentLayout.clearFocus();
                if (mButtonFocus == DIALOG_BUTTON_FOCUS_THIRD) {
                    mDialogGroup.horizontalThirdButton.requestFocus();
                } else if (mButtonFocus == DIALOG_BUTTON_FOCUS_SECOND) {
                    mDialogGroup.horizontalSecondButton.requestFocus();
                } else {
                    mDialogGroup.horizontalFirstButton.requestFocus();
                }
            } else if (mButtonType == DIALOG_BUTTON_TWO_VERTICAL|| mButtonType == DIALOG_BUTTON_THREE_VERTICAL) {
                Logger.print(TAG, "onWindowFocusChanged verticalFirstButton requestFocus");
                mDialogGroup.contentLayout.clearFocus();
                if (mButtonFocus == DIALOG_BUTTON_FOCUS_THIRD) {
                    mDialogGroup.verticalThirdButton.requestFocus();
                } else if (mButtonFocus == DIALOG_BUTTON_FOCUS_SECOND) {
                    mDialogGroup.verticalSecondButton.requestFocus();
                } else {
                    mDialogGroup.verticalFirstButton.requestFocus();
                }
            } else {
                Logger.print(TAG, "onWindowFocusChanged contentGroup requestFocus");
                mDialogGroup.contentLayout.requestFocus();
            }
        }
    }
    
    /**
     * Sets mIsCallDismiss and clears pending messages and references before the platform cancel.
     * Unlike dismiss, this does not first check isShowing. The platform cancel in turn calls
     * dismiss, so resetPrams can run a second time; that pass finds the handler already null and
     * only clears the fields again.
     */
    @Override
    public void cancel() {
        Logger.print(TAG, "cancel");
        mIsCallDismiss = true;
        resetPrams();
        super.cancel();
    }
    
    /**
     * Acts only while the dialog is showing, so a repeated dismiss call does nothing.
     */
    @Override
    public void dismiss() {
        Logger.print(TAG, "dismiss");
        if (isShowing()) {
            mIsCallDismiss = true;
            resetPrams();
            super.dismiss();
        }
    }

    /**
     * Registers the receiver on the dialog's context for the whole time the window is attached;
     * onDetachedFromWindow unregisters it under the same flag.
     */
    @Override
    public void onAttachedToWindow() {
        Logger.print(TAG, "onAttachedToWindow");
        super.onAttachedToWindow();
        
        if (mSystemForceCloseDialog) {
            mContext.registerReceiver(mBroadcastReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        Logger.print(TAG, "onDetachedFromWindow");
        super.onDetachedFromWindow();
        
        // Wrapped in a catch because unregisterReceiver throws IllegalArgumentException for a
        // receiver that is not registered. That happens, for example, when
        // initSystemForceCloseDialog switches the flag on after attach.
        try {
            if (mSystemForceCloseDialog) {
                mContext.unregisterReceiver(mBroadcastReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // A detach that no close method started still dismisses the dialog so its state is reset.
        // Explicit closes skip this because they have already run resetPrams.
        if (isShowing() && !mIsCallDismiss) {
            Logger.print(TAG, "onDetachedFromWindow dismiss");
            dismiss();
        }
        // Cleared so the next attach and detach cycle starts without a stale explicit-close mark.
        mIsCallDismiss =false;
    }

    /**
     * Each hasMessages check is paired with removeMessages for the same code, so a queued prepare,
     * show or timeout can no longer run after the dialog closes. Dropping the handler reference
     * turns later postDialogPrepare, postDialogShow and resetTimeout calls into no-ops. Nulling
     * the holder and the button listeners releases the views and callers' objects referenced here.
     */
    private void resetPrams() {
        if (mLetvDialogHandler != null) {
            if (mLetvDialogHandler.hasMessages(MSG_DIALOG_PREPARE)) {
           
                mLetvDialogHandler.removeMessages(MSG_DIALOG_PREPARE);
            }
            if (mLetvDialogHandler.hasMessages(MSG_DIALOG_SHOW)) {

                mLetvDialogHandler.removeMessages(MSG_DIALOG_SHOW);
            }
            if (mLetvDialogHandler.hasMessages(MSG_PLAY_SOUND)) {

                mLetvDialogHandler.removeMessages(MSG_PLAY_SOUND);
            }
            if (mLetvDialogHandler.hasMessages(MSG_STOP_SOUND)) {
               
                mLetvDialogHandler.removeMessages(MSG_STOP_SOUND);
            }
            if (mLetvDialogHandler.hasMessages(MSG_TIMEOUT)) {
            
                mLetvDialogHandler.removeMessages(MSG_TIMEOUT);
            }
        }
        // Re-arms the two once-only init methods.
        mSystemForceCloseDialogInitFlag = true;

        mAutoCloseDialogInitFlag = true;

        mDialogGroup = null;
        mContentView = null;

        mLetvDialogHandler = null;

        mFirstButtonClickListener = null;
        mSecondButtonClickListener = null;
        mThirdButtonClickListener = null;
        mFirstDialogButtonClickListener = null;
        mSecondDialogButtonClickListener = null;
        mThirdDialogButtonClickListener = null;
    }

    /**
     * Only logs and defers to the platform key handling.
     */
    @Override
    public boolean onKeyDown(int keyCode,KeyEvent event) {
        Logger.print(TAG, "onKeyDown keyCode : "+keyCode+", event : "+event.getAction());
        if(keyCode == KeyEvent.KEYCODE_BACK){
            Logger.print(TAG, "onKey KEYCODE_BACK");
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    public boolean onKeyUp(int keyCode,KeyEvent event) {
        Logger.print(TAG, "onKeyUp keyCode : "+keyCode+", event : "+event.getAction());
        return super.onKeyUp(keyCode, event);
    }
    
    /**
     * Every key event, down or up, restarts the inactivity timeout before normal dispatch. A
     * dialog being operated by keys therefore stays open.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Logger.print(TAG, "dispatchKeyEvent event : "+event.getAction());
        resetTimeout();
        return super.dispatchKeyEvent(event);
    }
    
    /**
     * Touch events restart the timeout in the same way as key events.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Logger.print(TAG, "dispatchTouchEvent event : "+ev.getAction());
        resetTimeout();
        return super.dispatchTouchEvent(ev);
    }
    
    private void enLarge(View v) {
        if (Build.VERSION.SDK_INT >= 11) {
            ObjectAnimator animX = ObjectAnimator.ofFloat(v, "scaleX", 1.05f);
            ObjectAnimator animY = ObjectAnimator.ofFloat(v, "scaleY", 1.05f);
            AnimatorSet animSet = new AnimatorSet();
            animSet.setDuration(100);
            animSet.play(animX).with(animY);
            animSet.start();
        }
    }

    private void enNormal(View v) {
        if (Build.VERSION.SDK_INT >= 11) {
            ObjectAnimator animX = ObjectAnimator.ofFloat(v, "scaleX", 1.0f);
            ObjectAnimator animY = ObjectAnimator.ofFloat(v, "scaleY", 1.0f);
            AnimatorSet animSet = new AnimatorSet();
            animSet.setDuration(100);
            animSet.play(animX).with(animY);
            animSet.start();
        }
    }
    
    /**
     * True only for one of the six button views of the current holder, compared by identity. Any
     * other view, a null view or a null holder gives false.
     */
    private boolean isFocusButton(View v) {
        return v != null && mDialogGroup != null
                && (v == mDialogGroup.verticalFirstButton
                || v == mDialogGroup.verticalSecondButton
                || v == mDialogGroup.verticalThirdButton 
                || v == mDialogGroup.horizontalFirstButton 
                || v == mDialogGroup.horizontalSecondButton
                || v == mDialogGroup.horizontalThirdButton);
    }

    /**
     * Clicks from views other than the six dialog buttons are ignored.
     */
    @Override
    public void onClick(View v) {
        Logger.print(TAG, " onClick v = "+v);
        if (isFocusButton(v) && mDialogGroup != null) {
            buttonClick(v);
        }
    }

    /**
     * Maps the vertical and horizontal button at each position to the same slot. It calls the
     * slot's general listener if set, otherwise the slot-specific one. With neither set, the click
     * does nothing and the dialog stays open.
     */
    private void buttonClick(View buttonView) {
        if (buttonView == mDialogGroup.verticalFirstButton || buttonView == mDialogGroup.horizontalFirstButton) {
            Logger.print(TAG, " buttonClick first");
            if (mFirstDialogButtonClickListener != null) {
                mFirstDialogButtonClickListener.onClick(buttonView);
            } else if (mFirstButtonClickListener != null) {
                mFirstButtonClickListener.onClick(buttonView);
            }
        } else if (buttonView == mDialogGroup.verticalSecondButton || buttonView == mDialogGroup.horizontalSecondButton) {
            Logger.print(TAG, " buttonClick second");
            if (mSecondDialogButtonClickListener != null) {
                mSecondDialogButtonClickListener.onClick(buttonView);
            } else if (mSecondButtonClickListener != null) {
                mSecondButtonClickListener.onClick(buttonView);
            }
        } else if (buttonView == mDialogGroup.verticalThirdButton || buttonView == mDialogGroup.horizontalThirdButton) {
            Logger.print(TAG, " buttonClick third");
            if (mThirdDialogButtonClickListener != null) {
                mThirdDialogButtonClickListener.onClick(buttonView);
            } else if (mThirdButtonClickListener != null) {
                mThirdButtonClickListener.onClick(buttonView);
            }
        }
    }

    private void onPlaySound() {
        if (mLetvDialogHandler.hasMessages(MSG_STOP_SOUND)) {
            mLetvDialogHandler.removeMessages(MSG_STOP_SOUND);
            onStopSound();
        }
        synchronized (this) {
            
        }
    }

    private void onStopSound() {
        synchronized (this) {
            
        }
    }
    
    /**
     * Builds the view holder synchronously on the calling thread when none exists, then queues
     * MSG_DIALOG_PREPARE so the layout work runs on the handler's thread. If a prepare is already
     * queued, the call returns, so repeated setContentView calls before it runs queue only one
     * prepare. That prepare then uses the latest mContentView.
     */
    private void postDialogPrepare() {
        Logger.print(TAG, "postDialogPrepare");
        if (mLetvDialogHandler == null) {
            return;
        }

        if (mLetvDialogHandler.hasMessages(MSG_DIALOG_PREPARE)) {
            
            return;
        }
        synchronized (this) {
            if (mDialogGroup == null) {                
                createSliders();
            }
        }
        // The prepare is queued rather than run here. A show() issued right after it is queued
        // behind it on the same handler, so preparation always completes before onDialogShow.
        mLetvDialogHandler.obtainMessage(MSG_DIALOG_PREPARE).sendToTarget();
    }

    /**
     * Throws if setContentView has not yet created both the holder and the content, so show must
     * follow setContentView. A show already queued makes later calls return at once. After a close
     * the handler is null and this returns without queueing.
     */
    private void postDialogShow() {
        Logger.print(TAG, "postDialogShow");
        if (mLetvDialogHandler == null) {
            return;
        }

        if (mLetvDialogHandler.hasMessages(MSG_DIALOG_SHOW)) {
            
            return;
        }
        synchronized (this) {
            if (mDialogGroup == null || mContentView == null) {
                throw new IllegalArgumentException("the mContentView is null!");
            }
        }
        mLetvDialogHandler.obtainMessage(MSG_DIALOG_SHOW).sendToTarget();
    }

    /**
     * Runs on the handler's thread in a fixed order. The content and holder go into the slider
     * first, and the title and buttons are filled next, because updateWindowMeasure measures the
     * title row and content with their final text and visibility. mView is handed to the platform
     * only after sizing.
     */
    private void onDialogPrepare() {      
        Logger.print(TAG, "onDialogPrepare");
        synchronized (this) {
            updateSlider();
            initTitle();
            initButton();
            updateWindowMeasure();
            super.setContentView(mView);
        }
    }

    /**
     * Shows the window first, then starts the timeout. resetTimeout requires isShowing, so arming
     * it before the platform show would schedule nothing.
     */
    private void onDialogShow() {
        Logger.print(TAG, "onDialogShow");
        synchronized (this) {
            onShowViewChanged();
        }
        resetTimeout();
    }
    
    /**
     * Skips the platform show when the dialog is already visible, so a second queued show only
     * restarts the timeout.
     */
    private void onShowViewChanged() {  
        Logger.print(TAG, "onShowViewChanged type : "+getWindow().getAttributes().type);
        if (!isShowing()) {
            super.show();
        }
    }
    
    /**
     * Only queues the show. The window appears when the handler processes MSG_DIALOG_SHOW, after
     * any prepare queued before it.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void show() {
        Logger.print(TAG, "show");
        postDialogShow();
    }
    
    /**
     * Closes the dialog through cancel instead of only hiding the window, so hiding also clears
     * pending messages, the holder and the listeners.
     */
    @Override
    public void hide() {
        Logger.print(TAG, "hide");
        mIsCallDismiss = true;
        cancel();
    }

    /**
     * While auto-close is on and the dialog is showing, this replaces any pending timeout with one
     * due mTimeDelay ms from now; otherwise it only removes a pending timeout. For example, with
     * the default 30 000 ms, a key press 20 s after showing moves the close to 50 s.
     */
    private void resetTimeout() {
        Logger.print(TAG, "resetTimeout");
        if (mAutoCloseDialog && mLetvDialogHandler != null && isShowing()) {
            mLetvDialogHandler.removeMessages(MSG_TIMEOUT);
            mLetvDialogHandler.sendMessageDelayed(
                    mLetvDialogHandler.obtainMessage(MSG_TIMEOUT), mTimeDelay);
        } else if (mLetvDialogHandler != null && mLetvDialogHandler.hasMessages(MSG_TIMEOUT)) {

            mLetvDialogHandler.removeMessages(MSG_TIMEOUT);
        }
    }
    
    /**
     * Returns the inflated content so callers can reach its child views. It is null before
     * setContentView and after a close.
     */
    public View getCustumContentView() {
        return mContentView;
    }

    /**
     * The layout becomes only the content area, not the window content. initData and initView run
     * synchronously on the new view before preparation is queued. The real window content, mView,
     * is set later in onDialogPrepare.
     */
    @Override
    public void setContentView(int layoutResID) {
        Logger.print(TAG, "setContentView");
        mContentView = LayoutInflater.from(mContext).inflate(layoutResID, null);
        initData(mContext);
        initView(mContext, mContentView);
        postDialogPrepare();
    }

    /**
     * Empty hook for subclasses, called before initView on every setContentView.
     */
    protected void initData(Context mContext) {
        Logger.print(TAG, "initData");
    }
    
    /**
     * Empty hook that receives the freshly inflated content view. On the first setContentView the
     * holder does not exist yet, so getButton returns null here.
     */
    protected void initView(Context mContext, View view) {
        Logger.print(TAG, "initView");
    }

    /**
     * Only the first call after construction or after a close takes effect. It must run before the
     * window attaches, because the receiver is registered in onAttachedToWindow.
     */
    public void initSystemForceCloseDialog(boolean forceClose) {
        if (mSystemForceCloseDialogInitFlag) {
            mSystemForceCloseDialogInitFlag = false;
            mSystemForceCloseDialog = forceClose;
        }
    }
    
    /**
     * Once-only like initSystemForceCloseDialog. The value is read on the next resetTimeout, which
     * happens at show time or on the next input event.
     */
    public void initAutoCloseDialog(boolean autoClose) {
        if (mAutoCloseDialogInitFlag) {
            mAutoCloseDialogInitFlag = false;
            mAutoCloseDialog = autoClose;
        }
    }
    
    /**
     * Lets an untitled dialog gain a title. The title row is laid out only by initTitle and
     * updateWindowMeasure during prepare, so this must be called before setContentView's prepare
     * runs.
     */
    public void initDialogTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            throw new IllegalArgumentException("the title is null!");
        }
        mTitleStr = title;
        mHasTitle = true;
    }
    
    /**
     * Requires a title to exist first, so call initDialogTitle or use a titled constructor before
     * this.
     */
    public void initDialogTitleText(String titleText) {
        if (TextUtils.isEmpty(titleText)) {
            throw new IllegalArgumentException("the title text is null!");
        }
        if (!mHasTitle) {
            throw new IllegalArgumentException("the dialog have no tile, cannot set title text!");
        }
        mTitleTextStr = titleText;
    }

    /**
     * Accepts 0 to 5. It resets focus to NONE for no buttons or FIRST otherwise, discarding an
     * earlier initButtonFocus; button texts and listeners already stored are kept.
     */
    public void initButtonType(int buttonType) {
        if (buttonType < DIALOG_BUTTON_NONE|| buttonType >= DIALOG_BUTTON_TYPE_MAX) {
            throw new IllegalArgumentException("the button type is not in a right range!");
        }
        if (buttonType == DIALOG_BUTTON_NONE) {
            mButtonFocus = DIALOG_BUTTON_FOCUS_NONE;
        } else {
            mButtonFocus = DIALOG_BUTTON_FOCUS_FIRST;
        }
        mButtonType = buttonType;
    }
    
    /**
     * Checks the focus index against the current button type. With no buttons only NONE passes,
     * one button accepts NONE or FIRST, and TWO_VERTICAL rejects THIRD.
     */
    public void initButtonFocus(int focusButton) {
        if (focusButton < DIALOG_BUTTON_FOCUS_NONE|| focusButton > DIALOG_BUTTON_FOCUS_THIRD) {
            throw new IllegalArgumentException("the focus button is out of range!");
        }
        if (mButtonType < DIALOG_BUTTON_ONE && focusButton > DIALOG_BUTTON_FOCUS_NONE) {
            throw new IllegalArgumentException("this function only for not no button type!");
        }
        if (mButtonType == DIALOG_BUTTON_ONE && (focusButton == DIALOG_BUTTON_FOCUS_SECOND 
                || focusButton == DIALOG_BUTTON_FOCUS_THIRD)) {
            throw new IllegalArgumentException("this function only for two or three button type!");
        }
        if ((mButtonType == DIALOG_BUTTON_ONE || mButtonType == DIALOG_BUTTON_TWO_VERTICAL ) 
                && focusButton == DIALOG_BUTTON_FOCUS_THIRD) {
            throw new IllegalArgumentException("this function only for three button type!");
        }
        mButtonFocus = focusButton;
    }

    /**
     * Takes one to three non-empty texts in button order. Each extra text requires a type with
     * that many buttons, checked as that text is reached, so earlier texts may already be stored
     * when a later check throws. For example, two texts with DIALOG_BUTTON_ONE store the first
     * text and then throw.
     */
    public void initButtonText(String... buttonText) {
        if (buttonText == null) {
            throw new IllegalArgumentException("the text is null!");
        }
        int length = buttonText.length;
        // DIALOG_BUTTON_FOCUS_THIRD serves here as the maximum count of three texts.
        if (length <= 0 || length > DIALOG_BUTTON_FOCUS_THIRD) {
            throw new IllegalArgumentException("the text size is not in a right range!");
        }
        for (int i = 0 ; i < length; i++) {
            if (TextUtils.isEmpty(buttonText[i])) {
                throw new IllegalArgumentException("the text is null! : "+i);
            }
        }
        if (mButtonType < DIALOG_BUTTON_ONE|| mButtonType >= DIALOG_BUTTON_TYPE_MAX) {
            throw new IllegalArgumentException("this function only for not no button type!");
        }
        mFirstButtonTextStr = buttonText[0];
        if (length > DIALOG_BUTTON_FOCUS_FIRST ) {
            if (mButtonType < DIALOG_BUTTON_TWO_VERTICAL|| mButtonType >= DIALOG_BUTTON_TYPE_MAX) {
                throw new IllegalArgumentException("this function only for two or three button type!");
            }
            mSecondButtonTextStr = buttonText[1];
            if (length > DIALOG_BUTTON_FOCUS_SECOND ) {
                if (mButtonType < DIALOG_BUTTON_THREE_VERTICAL|| mButtonType >= DIALOG_BUTTON_TYPE_MAX) {
                    throw new IllegalArgumentException("this function only for two or three button type!");
                }
                mThirdButtonTextStr = buttonText[2];
            }
        }
    }

    /**
     * Accepts CENTER, TOP or BOTTOM and clears any offsets from the two-argument form.
     * updateWindowMeasure applies the placement as RelativeLayout rules on the holder's root.
     */
    public void initWindowGravity(int gravity) {
        Logger.print(TAG, "setWindowGravity : "+gravity);
        if (gravity < DIALOG_VERTICAL_CENTER || gravity >= DIALOG_VERTICAL_OTHER) {
            throw new IllegalArgumentException("the gravity is not in a right range!");
        }
        mVerticalWindowGravity = gravity;
        mVerticalWindowLeftOffset = 0;
        mVerticalWindowTopOffset = 0;
    }

    /**
     * Switches to OTHER placement, using the values as pixel margins from the parent's left and
     * top edges. A negative offset throws IllegalArgumentException.
     */
    public void initWindowGravity(int leftOffset, int topOffset) {
        Logger.print(TAG, "setWindowGravity : "+leftOffset+", "+topOffset);
        if (leftOffset < 0 || topOffset < 0) {
            throw new IllegalArgumentException("maybe one offset is lower than 0!");
        }
        mVerticalWindowGravity = DIALOG_VERTICAL_OTHER;
        mVerticalWindowLeftOffset = leftOffset;
        mVerticalWindowTopOffset = topOffset;
    }

    /**
     * A negative delay turns auto-close off. Otherwise the delay must lie between 6 000 and 300
     * 000 ms inclusive: 0 and 5 000 throw, and 60 000 sets a one-minute timeout. Unlike
     * initAutoCloseDialog this is not once-only, and it reschedules or removes the pending timeout
     * immediately.
     */
    public void initShowTimeDelay(int timeDelay) {
        if (timeDelay < 0) {
            mAutoCloseDialog = false;
        } else {
            if (timeDelay < 6 * 1000 || timeDelay > 300 * 1000) { //6s-300s
                throw new IllegalArgumentException("the time delay is out of range");
            }
            mAutoCloseDialog = true;
            mTimeDelay = timeDelay;
        }
        resetTimeout();
    }

    /**
     * Works both before and after preparation. The text is always stored for initTitle and, once
     * the holder exists, written to the subtitle view directly.
     */
    public void setDialogTitleText(String titleText) {
        if (TextUtils.isEmpty(titleText)) {
            throw new IllegalArgumentException("the title text is null!");
        }
        if (!mHasTitle) {
            throw new IllegalArgumentException("the dialog have no tile, or have not title text, cannot set title text!");
        }
        mTitleTextStr = titleText;
        if (mDialogGroup != null) {
            mDialogGroup.subtitleView.setText(mTitleTextStr);
        }
    }
    
    /**
     * Stores the text and, when the holder exists, writes it to the horizontal button for types 1,
     * 3 and 5 or to the vertical one for types 2 and 4. The NONE check runs first, so the % 2 test
     * never sees type 0.
     */
    public void setFirstButtonText(String buttonText) {
        if (TextUtils.isEmpty(buttonText)) {
            throw new IllegalArgumentException("the text is null!");
        }
        if (mButtonType < DIALOG_BUTTON_ONE|| mButtonType >= DIALOG_BUTTON_TYPE_MAX) {
            throw new IllegalArgumentException("this function only for not no button type!");
        }
        mFirstButtonTextStr = buttonText;
        if (mDialogGroup != null) {
            if (mButtonType % 2 == 1) {
                mDialogGroup.horizontalFirstButton.setText(mFirstButtonTextStr);
            } else {
                mDialogGroup.verticalFirstButton.setText(mFirstButtonTextStr);
            }
        }
    }

    /**
     * Same pattern as setFirstButtonText for the second button, allowed only for types 2 to 5.
     */
    public void setSecondButtonText(String buttonText) {
        if (TextUtils.isEmpty(buttonText)) {
            throw new IllegalArgumentException("the text is null!");
        }
        if (mButtonType < DIALOG_BUTTON_TWO_VERTICAL|| mButtonType >= DIALOG_BUTTON_TYPE_MAX) {
            throw new IllegalArgumentException("this function only for two or three button type!");
        }
        mSecondButtonTextStr = buttonText;
        if (mDialogGroup != null) {
            if (mButtonType % 2 == 1) {
                mDialogGroup.horizontalSecondButton.setText(mSecondButtonTextStr);
            } else {
                mDialogGroup.verticalSecondButton.setText(mSecondButtonTextStr);
            }
        }
    }

    /**
     * Same pattern for the third button, allowed only for the three-button types 4 and 5.
     */
    public void setThirdButtonText(String buttonText) {
        if (TextUtils.isEmpty(buttonText)) {
            throw new IllegalArgumentException("the text is null!");
        }
        if (mButtonType < DIALOG_BUTTON_THREE_VERTICAL|| mButtonType >= DIALOG_BUTTON_TYPE_MAX) {
            throw new IllegalArgumentException("this function only for three button type!");
        }
        mThirdButtonTextStr = buttonText;
        if (mDialogGroup != null) {
            if (mButtonType % 2 == 1) {
                mDialogGroup.horizontalThirdButton.setText(mThirdButtonTextStr);
            } else {
               mDialogGroup.verticalThirdButton.setText(mThirdButtonTextStr);
            }
        }
    }

    /**
     * Index-based form of the three text setters. Index 1, 2 or 3 applies the same type checks and
     * view choice as setFirstButtonText, setSecondButtonText or setThirdButtonText; other indexes
     * throw.
     */
    public void setDialogButtonText(int arg, String buttonText) {
        if (TextUtils.isEmpty(buttonText)) {
            throw new IllegalArgumentException("the buttonText is null!");
        }
        if (arg < DIALOG_BUTTON_FOCUS_FIRST || arg > DIALOG_BUTTON_FOCUS_THIRD) {
            throw new IllegalArgumentException("this buttonNum is not in a right range!");
        }
        if (arg == DIALOG_BUTTON_FOCUS_FIRST) {
            if (mButtonType < DIALOG_BUTTON_ONE|| mButtonType >= DIALOG_BUTTON_TYPE_MAX) {
                throw new IllegalArgumentException("this function only for not no button type!");
            }
            mFirstButtonTextStr = buttonText;
            if (mDialogGroup != null) {
                if (mButtonType % 2 == 1) {
                    mDialogGroup.horizontalFirstButton.setText(mFirstButtonTextStr);
                } else {
                    mDialogGroup.verticalFirstButton.setText(mFirstButtonTextStr);
                }
            }
        } else if (arg == DIALOG_BUTTON_FOCUS_SECOND) {
            if (mButtonType < DIALOG_BUTTON_TWO_VERTICAL|| mButtonType >= DIALOG_BUTTON_TYPE_MAX) {
                throw new IllegalArgumentException("this function only for two or three button type!");
            }
            mSecondButtonTextStr = buttonText;
            if (mDialogGroup != null) {
                if (mButtonType % 2 == 1) {
                    mDialogGroup.horizontalSecondButton.setText(mSecondButtonTextStr);
                } else {
                    mDialogGroup.verticalSecondButton.setText(mSecondButtonTextStr);
                }
            }
        } else if (arg == DIALOG_BUTTON_FOCUS_THIRD) {
            if (mButtonType < DIALOG_BUTTON_THREE_VERTICAL|| mButtonType >= DIALOG_BUTTON_TYPE_MAX) {
                throw new IllegalArgumentException("this function only for three button type!");
            }
            mThirdButtonTextStr = buttonText;
            if (mDialogGroup != null) {
                if (mButtonType % 2 == 1) {
                    mDialogGroup.horizontalThirdButton.setText(mThirdButtonTextStr);
                } else {
                    mDialogGroup.verticalThirdButton.setText(mThirdButtonTextStr);
                }
            }
        }
    }
    
    /**
     * Acts only on the live button view and stores nothing, so it has an effect only after
     * setContentView has created the holder. It applies the same index and type checks as
     * setDialogButtonText and picks the horizontal or vertical view in the same way.
     */
    public void setDialogButtonEnabled(int arg, boolean enabled) {
        if (arg < DIALOG_BUTTON_FOCUS_FIRST || arg > DIALOG_BUTTON_FOCUS_THIRD) {
            throw new IllegalArgumentException("this buttonNum is not in a right range!");
        }
        if (arg == DIALOG_BUTTON_FOCUS_FIRST) {
            if (mButtonType < DIALOG_BUTTON_ONE|| mButtonType >= DIALOG_BUTTON_TYPE_MAX) {
                throw new IllegalArgumentException("this function only for not no button type!");
            }
            if (mDialogGroup != null) {
                if (mButtonType % 2 == 1) {
                    mDialogGroup.horizontalFirstButton.setEnabled(enabled);
                } else {
                    mDialogGroup.verticalFirstButton.setEnabled(enabled);
                }
            }
        } else if (arg == DIALOG_BUTTON_FOCUS_SECOND) {
            if (mButtonType < DIALOG_BUTTON_TWO_VERTICAL|| mButtonType >= DIALOG_BUTTON_TYPE_MAX) {
                throw new IllegalArgumentException("this function only for two or three button type!");
            }
            if (mDialogGroup != null) {
                if (mButtonType % 2 == 1) {
                    mDialogGroup.horizontalSecondButton.setEnabled(enabled);
                } else {
                    mDialogGroup.verticalSecondButton.setEnabled(enabled);
                }
            }
        } else if (arg == DIALOG_BUTTON_FOCUS_THIRD) {
            if (mButtonType < DIALOG_BUTTON_THREE_VERTICAL|| mButtonType >= DIALOG_BUTTON_TYPE_MAX) {
                throw new IllegalArgumentException("this function only for three button type!");
            }
            if (mDialogGroup != null) {
                if (mButtonType % 2 == 1) {
                    mDialogGroup.horizontalThirdButton.setEnabled(enabled);
                } else {
                    mDialogGroup.verticalThirdButton.setEnabled(enabled);
                }
            }
        }
    }
    
    /**
     * Sets the general listener for button 1, 2 or 3 after the same type checks. buttonClick
     * prefers it over the slot-specific listener, and passing null makes that fallback active
     * again.
     */
    public void setOnDialogButtonClickListener(int arg, OnDialogButtonClickListener l) {
        if (arg < DIALOG_BUTTON_FOCUS_FIRST || arg > DIALOG_BUTTON_FOCUS_THIRD) {
            throw new IllegalArgumentException("this buttonNum is not in a right range!");
        }
        if (arg == DIALOG_BUTTON_FOCUS_FIRST) {
            if (mButtonType < DIALOG_BUTTON_ONE|| mButtonType >= DIALOG_BUTTON_TYPE_MAX) {
                throw new IllegalArgumentException("this function only for not no button type!");
            }
            mFirstDialogButtonClickListener = l;
        } else if (arg == DIALOG_BUTTON_FOCUS_SECOND) {
            if (mButtonType < DIALOG_BUTTON_TWO_VERTICAL|| mButtonType >= DIALOG_BUTTON_TYPE_MAX) {
                throw new IllegalArgumentException("this function only for two or three button type!");
            }
            mSecondDialogButtonClickListener =  l;
        } else if (arg == DIALOG_BUTTON_FOCUS_THIRD) {
            if (mButtonType < DIALOG_BUTTON_THREE_VERTICAL|| mButtonType >= DIALOG_BUTTON_TYPE_MAX) {
                throw new IllegalArgumentException("this function only for three button type!");
            }
            mThirdDialogButtonClickListener = l;
        }
    }
    
    /**
     * Receives the clicked button view. The dialog stays open after the call unless the listener
     * closes it.
     */
    public interface OnDialogButtonClickListener {
        void onClick(View v);
    }

    /**
     * Requires at least one button. buttonClick uses this listener only while no general listener
     * is set for the first slot.
     */
    public void setOnFirstButtonClickListener(OnFirstButtonClickListener firstButtonClickListener) {
        if (mButtonType < DIALOG_BUTTON_ONE|| mButtonType >= DIALOG_BUTTON_TYPE_MAX) {
            throw new IllegalArgumentException("this function only for not no button type!");
        }
        mFirstButtonClickListener = firstButtonClickListener;
    }
    
    public interface OnFirstButtonClickListener {
        void onClick(View v);
    }

    /**
     * Allowed for types 2 to 5. buttonClick uses it only while no general listener is set for the
     * second slot.
     */
    public void setOnSecondButtonClickListener(OnSecondButtonClickListener secondButtonClickListener) {
        if (mButtonType < DIALOG_BUTTON_TWO_VERTICAL || mButtonType >= DIALOG_BUTTON_TYPE_MAX) {
            throw new IllegalArgumentException("this function only for two or three button type!");
        }
        mSecondButtonClickListener = secondButtonClickListener;
    }
    
    public interface OnSecondButtonClickListener {
        void onClick(View v);
    }

    /**
     * Allowed only for types 4 and 5. buttonClick uses it only while no general listener is set
     * for the third slot.
     */
    public void setOnThirdButtonClickListener(OnThirdButtonClickListener thirdButtonClickListener) {
        if (mButtonType < DIALOG_BUTTON_THREE_VERTICAL|| mButtonType >= DIALOG_BUTTON_TYPE_MAX) {
            throw new IllegalArgumentException("this function only for three button type!");
        }
        mThirdButtonClickListener = thirdButtonClickListener;
    }
    
    public interface OnThirdButtonClickListener {
        void onClick(View v);
    }

    /**
     * A null argument is ignored and leaves any earlier listener in place. The listener is called
     * from the handler just before the timeout cancels the dialog.
     */
    public void setOnShowTimeoutListener(OnShowTimeoutListener showTimeoutListener) {
        if (showTimeoutListener != null) {
            mShowTimeoutListener = showTimeoutListener;
        }
    }
    
    /**
     * Receives the context the dialog's handler was built with; the dialog is cancelled right
     * after the callback returns.
     */
    public interface OnShowTimeoutListener {
        void onShowTimeout(Context mContext);
    }
    
    /**
     * Returns the live button for index 1 to 3 when the current type has that many buttons,
     * choosing the horizontal view for odd types. Any other index, a type with too few buttons, or
     * a missing holder returns null instead of throwing.
     */
    public Button getButton(int arg) {
        Button button = null;
        if (arg >= DIALOG_BUTTON_FOCUS_FIRST && arg <= DIALOG_BUTTON_FOCUS_THIRD) {
            if (arg == DIALOG_BUTTON_FOCUS_FIRST) {
                if (mButtonType >= DIALOG_BUTTON_ONE && mButtonType < DIALOG_BUTTON_TYPE_MAX) {
                    if (mDialogGroup != null) {
                        button = mButtonType % 2 == 1 ? mDialogGroup.horizontalFirstButton : mDialogGroup.verticalFirstButton;
                    }
                }
            } else if (arg == DIALOG_BUTTON_FOCUS_SECOND) {
                if (mButtonType >= DIALOG_BUTTON_TWO_VERTICAL && mButtonType < DIALOG_BUTTON_TYPE_MAX) {
                    if (mDialogGroup != null) {
                        button = mButtonType % 2 == 1 ? mDialogGroup.horizontalSecondButton : mDialogGroup.verticalSecondButton;
                    }
                }
            } else if (arg == DIALOG_BUTTON_FOCUS_THIRD) {
                if (mButtonType >= DIALOG_BUTTON_THREE_VERTICAL && mButtonType < DIALOG_BUTTON_TYPE_MAX) {
                    if (mDialogGroup != null) {
                        button = mButtonType % 2 == 1 ? mDialogGroup.horizontalThirdButton : mDialogGroup.verticalThirdButton;
                    }
                }
            }
        }
        return button;
    }
   
    /**
     * Empties the slider group first, so repeated prepares do not stack copies of the holder. With
     * a holder, the content goes into a cleared content layout and the holder's root is added and
     * made visible. A missing holder is only logged.
     */
    private void updateSlider() {
        Logger.print(TAG, "updateSlider");
        mSliderGroup.removeAllViews();
        if (mDialogGroup == null) {
            Logger.print(TAG, "mDialogGroup is null");
        } else {
            if (mContentView == null) {
                throw new IllegalArgumentException("the mContentView is null!");
            }
            mDialogGroup.contentLayout.removeAllViews();
            mDialogGroup.contentLayout.addView(mContentView);
            mSliderGroup.addView(mDialogGroup.rootView);
            mDialogGroup.rootView.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * Compares the theme colour with two default colour resources and returns true on a match. Any
     * other colour is stored in mCustomPrimaryColor and false is returned; initButton relies on
     * this side effect before it calls setButtonTextColor.
     */
    private boolean checkColorPrimaryDefault(int colorPrimary) {
        boolean primaryDefault = false;
       
        int colorPrimaryMaterialDark = mContext.getResources().getColor(R.color.letv_primary_material_dark);
        int colorPrimaryLegacy = mContext.getResources().getColor(R.color.legacy_primary);
       
        Logger.print(TAG, "checkColorPrimaryDefault colorPrimaryMaterialDark : "+colorPrimaryMaterialDark
                +", colorPrimaryLegacy : "+colorPrimaryLegacy+", colorPrimary : "+colorPrimary);
        if (colorPrimary == colorPrimaryMaterialDark || colorPrimary == colorPrimaryLegacy) {
           
            primaryDefault = true;
        } else {
            
            mCustomPrimaryColor = colorPrimary;
        }
        return primaryDefault;
    }
    
    /**
     * Builds one ColorStateList from mCustomPrimaryColor and applies it to all six buttons.
     * ColorStateList uses the first state set that matches, so pressed and hovered are checked
     * before the focus and enabled pairs.
     */
    private void setButtonTextColor() {
        int backgroundAphla = 0x1a;
        int textColorNormal = mCustomPrimaryColor;
        int textColorPressed = mCustomPrimaryColor;
        int textColorFocused = mCustomPrimaryColor;
        int textColorUnfocused = mContext.getResources().getColor(R.color.black_50);
        int textColorDisabled= mContext.getResources().getColor(R.color.letv_button_text_disable);
        // Keeps the custom colour's red, green and blue with alpha 0x1a, about 10 percent, so
        // 0xFF3366CC becomes 0x1A3366CC. This entry is used for buttons that are focused but
        // disabled.
        int backgroundColorNormal = Color.argb(backgroundAphla, (textColorNormal&0x00ff0000) >> 16, 
                (textColorNormal&0x0000ff00) >> 8, textColorNormal&0x000000ff);

        int[] colors = new int[]{textColorPressed,textColorFocused,textColorUnfocused,textColorNormal,textColorDisabled,backgroundColorNormal};
        int[][] states = new int[6][];
        states[0] = new int[]{android.R.attr.state_pressed};
        states[1] = new int[]{android.R.attr.state_hovered};
        // Enabled buttons without focus use the black_50 colour resource and disabled buttons
        // without focus use the disable colour; enabled focused buttons use the custom colour.
        states[2] = new int[]{-android.R.attr.state_focused, android.R.attr.state_enabled};
        states[3] = new int[]{android.R.attr.state_focused, android.R.attr.state_enabled};
        states[4] = new int[]{-android.R.attr.state_focused, -android.R.attr.state_enabled};
        states[5] = new int[]{android.R.attr.state_focused, -android.R.attr.state_enabled};
        ColorStateList csl = new ColorStateList(states, colors);
        
        mDialogGroup.verticalFirstButton.setTextColor(csl);
        mDialogGroup.verticalSecondButton.setTextColor(csl);
        mDialogGroup.verticalThirdButton.setTextColor(csl);
        mDialogGroup.horizontalFirstButton.setTextColor(csl);
        mDialogGroup.horizontalSecondButton.setTextColor(csl);
        mDialogGroup.horizontalThirdButton.setTextColor(csl);
    }
    
    /**
     * Applies the stored title, icon and subtitle to the holder, hiding each piece that is absent.
     * The visibility of the whole title row follows mHasTitle alone.
     */
    private void initTitle() {  
        if (!TextUtils.isEmpty(mTitleStr)) {
            mDialogGroup.titleView.setTypeface(LetvTypefaceUtils.getFontsTypeface(mContext, 1));
            mDialogGroup.titleView.setText(mTitleStr);
        }

        if (mTitleDrawable != null) {
            mDialogGroup.titleIcon.setImageDrawable(mTitleDrawable);
            mDialogGroup.titleIcon.setVisibility(View.VISIBLE);
        } else {
            mDialogGroup.titleIcon.setVisibility(View.GONE);
        }
        
        if (!TextUtils.isEmpty(mTitleTextStr)) {
            mDialogGroup.subtitleView.setTypeface(LetvTypefaceUtils.getFontsTypeface(mContext, 6));
            mDialogGroup.subtitleView.setText(mTitleTextStr);
            mDialogGroup.subtitleView.setVisibility(View.VISIBLE);
        } else {
            mDialogGroup.subtitleView.setVisibility(View.GONE);
        }
        
        if (mHasTitle) {
            mDialogGroup.titleLayout.setVisibility(View.VISIBLE);
        } else {
            mDialogGroup.titleLayout.setVisibility(View.GONE);
        }
    }
    
    /**
     * Builds the panel background first. It then shows the row or column the button type needs,
     * fills the button texts with the confirm and cancel strings as defaults, and sets this dialog
     * as the click listener of each shown button.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void initButton() {
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(mContext.getResources().getDimension(R.dimen.dimen_6dp));
        // A custom-background style with neither buttons nor title gets a transparent panel,
        // leaving only the caller's content visible. Every other case starts from the default
        // dialog colour.
        if (mDialogStyleType == DIALOG_STYLE_CUSTOM_BACKGROUND_TYPE 
                && mButtonType == DIALOG_BUTTON_NONE && !mHasTitle) {
            gd.setColor(mContext.getResources().getColor(R.color.transparent));
        } else {
            gd.setColor(mContext.getResources().getColor(R.color.letv_dialog_bg_default));            
            Resources.Theme mTheme = mContext.getTheme();
            int colorBackground = 0;
            // The theme's android:colorBackground is read only on API 21 and later. Earlier
            // versions leave colorBackground at 0, which keeps the default colour.
            if (mTheme != null && Build.VERSION.SDK_INT >= 21) {
                final TypedArray a = mTheme
                        .obtainStyledAttributes(new int[] { android.R.attr.colorBackground });
                colorBackground = a.getColor(0, 0);
                a.recycle();
            }
            // A non-default theme colour darkens the panel via getCoverColor and recolours the
            // button texts. The zero check runs first, and checkColorPrimaryDefault must run
            // before setButtonTextColor because it stores the colour that method reads.
            if (colorBackground != 0 && !checkColorPrimaryDefault(colorBackground)) {
                gd.setColor(getCoverColor(colorBackground));
                setButtonTextColor();
            }
        }
        mDialogGroup.panelGroup.setBackgroundDrawable(gd);
        // In each case the unused container is hidden and the needed buttons are made visible one
        // by one; NONE hides the whole button area.
        switch (mButtonType) {
        case DIALOG_BUTTON_NONE:
            Logger.print(TAG, "initButtonAndTitleShow DIALOG_BUTTON_NONE");
            mDialogGroup.buttonLayout.setVisibility(View.GONE);
            break;
        case DIALOG_BUTTON_ONE:
            Logger.print(TAG, "initButtonAndTitleShow DIALOG_BUTTON_ONE");
            mDialogGroup.buttonVerticalLayout.setVisibility(View.GONE);
            mDialogGroup.horizontalSecondButton.setVisibility(View.GONE);
            mDialogGroup.horizontalThirdButton.setVisibility(View.GONE);
            mDialogGroup.horizontalFirstButton.setVisibility(View.VISIBLE);
            mDialogGroup.buttonHorizontalLayout.setVisibility(View.VISIBLE);
            mDialogGroup.buttonLayout.setVisibility(View.VISIBLE);
            mDialogGroup.panelGroup.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mFirstButtonTextStr)) {
                mDialogGroup.horizontalFirstButton.setText(mFirstButtonTextStr);
            } else {
                mDialogGroup.horizontalFirstButton.setText(mContext.getResources()
                        .getString(R.string.confirm));
            }
            mDialogGroup.horizontalFirstButton.setOnClickListener(this);
            break;
        case DIALOG_BUTTON_TWO_VERTICAL:
            Logger.print(TAG, "initButtonAndTitleShow DIALOG_BUTTON_TWO_VERTICAL");
            mDialogGroup.buttonHorizontalLayout.setVisibility(View.GONE);
            mDialogGroup.verticalThirdButton.setVisibility(View.GONE);
            mDialogGroup.verticalFirstButton.setVisibility(View.VISIBLE);
            mDialogGroup.verticalSecondButton.setVisibility(View.VISIBLE);
            mDialogGroup.buttonVerticalLayout.setVisibility(View.VISIBLE);
            mDialogGroup.buttonLayout.setVisibility(View.VISIBLE);
            mDialogGroup.panelGroup.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mFirstButtonTextStr)) {
                mDialogGroup.verticalFirstButton.setText(mFirstButtonTextStr);
            } else {
                mDialogGroup.verticalFirstButton.setText(mContext.getResources()
                        .getString(R.string.confirm));
            }
            if (!TextUtils.isEmpty(mSecondButtonTextStr)) {
                mDialogGroup.verticalSecondButton.setText(mSecondButtonTextStr);
            } else {
                mDialogGroup.verticalSecondButton.setText(mContext.getResources()
                        .getString(R.string.cancel));
            }
            mDialogGroup.verticalFirstButton.setOnClickListener(this);
            mDialogGroup.verticalSecondButton.setOnClickListener(this);
            break;
        case DIALOG_BUTTON_TWO_HORIZONTAL:
            Logger.print(TAG, "initButtonAndTitleShow DIALOG_BUTTON_TWO_HORIZONTAL");
            mDialogGroup.buttonVerticalLayout.setVisibility(View.GONE);
            mDialogGroup.horizontalThirdButton.setVisibility(View.GONE);
            mDialogGroup.horizontalFirstButton.setVisibility(View.VISIBLE);
            mDialogGroup.horizontalSecondButton.setVisibility(View.VISIBLE);
            mDialogGroup.buttonHorizontalLayout.setVisibility(View.VISIBLE);
            mDialogGroup.buttonLayout.setVisibility(View.VISIBLE);
            mDialogGroup.panelGroup.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mFirstButtonTextStr)) {
                mDialogGroup.horizontalFirstButton.setText(mFirstButtonTextStr);
            } else {
                mDialogGroup.horizontalFirstButton.setText(mContext.getResources()
                        .getString(R.string.confirm));
            }
            if (!TextUtils.isEmpty(mSecondButtonTextStr)) {
                mDialogGroup.horizontalSecondButton.setText(mSecondButtonTextStr);
            } else {
                mDialogGroup.horizontalSecondButton.setText(mContext.getResources()
                        .getString(R.string.cancel));
            }
            mDialogGroup.horizontalFirstButton.setOnClickListener(this);
            mDialogGroup.horizontalSecondButton.setOnClickListener(this);
            break;
        case DIALOG_BUTTON_THREE_VERTICAL:
            Logger.print(TAG, "initButtonAndTitleShow DIALOG_BUTTON_THREE_VERTICAL");
            mDialogGroup.buttonHorizontalLayout.setVisibility(View.GONE);
            mDialogGroup.verticalFirstButton.setVisibility(View.VISIBLE);
            mDialogGroup.verticalSecondButton.setVisibility(View.VISIBLE);
            mDialogGroup.verticalThirdButton.setVisibility(View.VISIBLE);
            mDialogGroup.buttonVerticalLayout.setVisibility(View.VISIBLE);
            mDialogGroup.buttonLayout.setVisibility(View.VISIBLE);
            mDialogGroup.panelGroup.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mFirstButtonTextStr)) {
                mDialogGroup.verticalFirstButton.setText(mFirstButtonTextStr);
            } else {
                mDialogGroup.verticalFirstButton.setText(mContext.getResources()
                        .getString(R.string.confirm));
            }
            if (!TextUtils.isEmpty(mSecondButtonTextStr)) {
                mDialogGroup.verticalSecondButton.setText(mSecondButtonTextStr);
            } else {
                mDialogGroup.verticalSecondButton.setText(mContext.getResources()
                        .getString(R.string.confirm));
            }
            if (!TextUtils.isEmpty(mThirdButtonTextStr)) {
                mDialogGroup.verticalThirdButton.setText(mThirdButtonTextStr);
            } else {
                mDialogGroup.verticalThirdButton.setText(mContext.getResources()
                        .getString(R.string.cancel));
            }
            mDialogGroup.verticalFirstButton.setOnClickListener(this);
            mDialogGroup.verticalSecondButton.setOnClickListener(this);
            mDialogGroup.verticalThirdButton.setOnClickListener(this);
            break;
        case DIALOG_BUTTON_THREE_HORIZONTAL:
            Logger.print(TAG, "initButtonAndTitleShow DIALOG_BUTTON_THREE_HORIZONTAL");
            mDialogGroup.buttonVerticalLayout.setVisibility(View.GONE);
            mDialogGroup.horizontalFirstButton.setVisibility(View.VISIBLE);
            mDialogGroup.horizontalSecondButton.setVisibility(View.VISIBLE);
            mDialogGroup.horizontalThirdButton.setVisibility(View.VISIBLE);
            mDialogGroup.buttonHorizontalLayout.setVisibility(View.VISIBLE);
            mDialogGroup.buttonLayout.setVisibility(View.VISIBLE);
            mDialogGroup.panelGroup.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(mFirstButtonTextStr)) {
                mDialogGroup.horizontalFirstButton.setText(mFirstButtonTextStr);
            } else {
                mDialogGroup.horizontalFirstButton.setText(mContext.getResources()
                        .getString(R.string.confirm));
            }
            if (!TextUtils.isEmpty(mSecondButtonTextStr)) {
                mDialogGroup.horizontalSecondButton.setText(mSecondButtonTextStr);
            } else {
                mDialogGroup.horizontalSecondButton.setText(mContext.getResources()
                        .getString(R.string.confirm));
            }
            if (!TextUtils.isEmpty(mThirdButtonTextStr)) {
                mDialogGroup.horizontalThirdButton.setText(mThirdButtonTextStr);
            } else {
                mDialogGroup.horizontalThirdButton.setText(mContext.getResources()
                        .getString(R.string.cancel));
            }
            mDialogGroup.horizontalFirstButton.setOnClickListener(this);
            mDialogGroup.horizontalSecondButton.setOnClickListener(this);
            mDialogGroup.horizontalThirdButton.setOnClickListener(this);
            break;
        default:
            break;
        }
    }
    
    /**
     * Measures with UNSPECIFIED in both directions, so the view reports the size its content
     * wants, with no limit from a parent.
     */
    private void measureView(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    /**
     * Sizes the dialog in pixels. The window fills the screen, and the panel takes the dimen_772dp
     * width for three horizontal buttons or dimen_532dp otherwise. The content height is capped
     * against the dimen_520dp panel height, less the title and a dimen_100dp button allowance.
     * Requires initTitle and initButton to have run and the content to sit in the LinearLayout
     * content layout.
     */
    protected void updateWindowMeasure() {
        // With the window filling the screen, the root's RelativeLayout rules set below decide
        // where the panel appears.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        if (mDialogStyleType == DIALOG_STYLE_NOFRAME_TYPE) {
            getWindow().setBackgroundDrawableResource(R.color.transparent);
        }
        LinearLayout.LayoutParams lpPanelLayout = (LinearLayout.LayoutParams) mDialogGroup.panelGroup
                .getLayoutParams();
        LinearLayout.LayoutParams lpTitleLayout = (LinearLayout.LayoutParams) mDialogGroup.titleLayout
                .getLayoutParams();
        LinearLayout.LayoutParams lpContentLayout = (LinearLayout.LayoutParams) mDialogGroup.contentLayout
                .getLayoutParams();
        LinearLayout.LayoutParams lpContentView = (LinearLayout.LayoutParams) mContentView
                .getLayoutParams();
        LinearLayout.LayoutParams lpButtonlLayout = (LinearLayout.LayoutParams) mDialogGroup.buttonLayout
                .getLayoutParams();
        LinearLayout.LayoutParams lpButtonVerticalLayout = (LinearLayout.LayoutParams) mDialogGroup.buttonVerticalLayout
                .getLayoutParams();
        LinearLayout.LayoutParams lpButtonHorizontalLayout = (LinearLayout.LayoutParams) mDialogGroup.buttonHorizontalLayout
                .getLayoutParams();
        LinearLayout.LayoutParams lpHorizontalFirstButton = (LinearLayout.LayoutParams) mDialogGroup.horizontalFirstButton
                .getLayoutParams();
        int panelLayoutWidth = 0;
        if (mButtonType == DIALOG_BUTTON_THREE_HORIZONTAL) {
            panelLayoutWidth = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_772dp);
        } else {
            panelLayoutWidth = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_532dp);
        }
        lpTitleLayout.width = panelLayoutWidth;
        lpButtonlLayout.width = panelLayoutWidth;
        lpButtonVerticalLayout.width = panelLayoutWidth;
        lpButtonHorizontalLayout.width = panelLayoutWidth;
        int panelLayoutHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_520dp);
        int titleLayoutHeight = 0;
        // The title row is measured only when present; otherwise its height counts as 0 in the
        // totals below.
        if (mHasTitle) {
            measureView(mDialogGroup.titleLayout);
            titleLayoutHeight = mDialogGroup.titleLayout.getMeasuredHeight();
            lpTitleLayout.height = titleLayoutHeight;
            mDialogGroup.titleLayout.setLayoutParams(lpTitleLayout);
        }
        Logger.print(TAG, "updateWindowMeasure lpTitleLayout.width : "+lpTitleLayout.width+", lpTitleLayout.height : "+lpTitleLayout.height);  
        // The button area is dimen_100dp high by default, dimen_148dp for two vertical buttons and
        // dimen_212dp for three vertical buttons.
        int buttonLayoutHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_100dp);
        lpButtonlLayout.height = buttonLayoutHeight;
        if (mButtonType == DIALOG_BUTTON_TWO_VERTICAL) {
            lpButtonlLayout.height = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_148dp);
            buttonLayoutHeight = lpButtonlLayout.height;
        }
        if (mButtonType == DIALOG_BUTTON_THREE_VERTICAL) {
            lpButtonlLayout.height = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_212dp);
            buttonLayoutHeight = lpButtonlLayout.height;
        }
        mDialogGroup.buttonLayout.setLayoutParams(lpButtonlLayout);
        Logger.print(TAG, "updateWindowMeasure 222 lpButtonlLayout.width : "+lpButtonlLayout.width+", lpButtonlLayout.height : "+lpButtonlLayout.height);  
        // The inner row and column are each 2 × dimen_10dp shorter than the button area they sit
        // in.
        lpButtonVerticalLayout.height = lpButtonlLayout.height - mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_10dp) *2;
        lpButtonHorizontalLayout.height = lpButtonlLayout.height - mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_10dp) *2;
        mDialogGroup.buttonVerticalLayout.setLayoutParams(lpButtonVerticalLayout);
        mDialogGroup.buttonHorizontalLayout.setLayoutParams(lpButtonHorizontalLayout);
        Logger.print(TAG, "updateWindowMeasure 222 lpButtonVerticalLayout.width : "+lpButtonVerticalLayout.width+", lpButtonVerticalLayout.height : "+lpButtonVerticalLayout.height);  
        Logger.print(TAG, "updateWindowMeasure 222 lpButtonHorizontalLayout.width : "+lpButtonHorizontalLayout.width+", lpButtonHorizontalLayout.height : "+lpButtonHorizontalLayout.height);      
        // A single horizontal button gets the dimen_364dp width; two or three horizontal buttons
        // set the first button to dimen_224dp.
        if (mButtonType == DIALOG_BUTTON_ONE) {
            lpHorizontalFirstButton.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_364dp);
        }
        if (mButtonType == DIALOG_BUTTON_TWO_HORIZONTAL || mButtonType == DIALOG_BUTTON_THREE_HORIZONTAL) {
            lpHorizontalFirstButton.width = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_224dp);
        }
        mDialogGroup.horizontalFirstButton.setLayoutParams(lpHorizontalFirstButton);
        Logger.print(TAG, "updateWindowMeasure 222 lpHorizontalFirstButton.width : "+lpHorizontalFirstButton.width);  
        // The first measure is unconstrained, to learn the content's natural size.
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int realContentViewheight = mContentView.getMeasuredHeight();
        int realContentViewwidth = mContentView.getMeasuredWidth();
        Logger.print(TAG, "updateWindowMeasure measure width=" + realContentViewwidth+" height=" + realContentViewheight);
        // Without buttons and title, the panel shrinks to the content's own width. Otherwise the
        // content takes the panel width and, when its natural width is larger, is measured again
        // at exactly that width, so wrapped content yields its real height.
        if (mButtonType == DIALOG_BUTTON_NONE && !mHasTitle) {
            lpContentView.width = realContentViewwidth;
        } else {
            lpContentView.width = panelLayoutWidth;
            if (realContentViewwidth > lpContentView.width) {
                mContentView.measure(View.MeasureSpec.makeMeasureSpec(lpContentView.width,
                        View.MeasureSpec.EXACTLY), View.MeasureSpec
                        .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                realContentViewheight = mContentView.getMeasuredHeight();
                Logger.print(TAG, "updateWindowMeasure second measure width=" + mContentView.getMeasuredWidth()
                        +" height=" + realContentViewheight);
            }
        }
        lpContentView.height = realContentViewheight;
        Logger.print(TAG, "updateWindowMeasure panelLayoutHeight : "+panelLayoutHeight+", titleLayoutHeight : "
                +titleLayoutHeight+", buttonLayoutHeight : "+buttonLayoutHeight);
        // From here buttonLayoutHeight becomes the panel's total height. For example, with a panel
        // of 520 px, a title of 80, buttons of 100 and content of 400, the cap is 520 − 80 − 100 =
        // 340, so the content gets 340 and the panel 100 + 80 + 340 = 520. With no buttons the cap
        // is 520 − 80 = 440 and the panel is 80 plus the content height.
        if (mButtonType == DIALOG_BUTTON_NONE){
            if (realContentViewheight > panelLayoutHeight - titleLayoutHeight) {
                lpContentView.height = panelLayoutHeight - titleLayoutHeight;
            }
            Logger.print(TAG, "updateWindowMeasure no button lpContentView.height : "+lpContentView.height);  
            buttonLayoutHeight = titleLayoutHeight + lpContentView.height;
        } else if (!mHasTitle){
            if (realContentViewheight > panelLayoutHeight - mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_100dp)) {
                lpContentView.height = panelLayoutHeight 
                        - mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_100dp);
            }
            Logger.print(TAG, "updateWindowMeasure no title lpContentView.height : "+lpContentView.height);          
            buttonLayoutHeight = buttonLayoutHeight + lpContentView.height;
        } else {
        if (realContentViewheight > panelLayoutHeight - titleLayoutHeight
                - mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_100dp)) {
            lpContentView.height = panelLayoutHeight - titleLayoutHeight
                    - mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_100dp);
        }
        Logger.print(TAG, "updateWindowMeasure other lpContentView.height : "+lpContentView.height);  
        buttonLayoutHeight = buttonLayoutHeight + (titleLayoutHeight + lpContentView.height);
        }
        Logger.print(TAG, "updateWindowMeasure 222 lpContentView.width : "+lpContentView.width+", lpContentView.height : "+lpContentView.height);  
        // The content layout mirrors the content view's final size, and the panel takes the same
        // width.
        lpContentLayout.width = lpContentView.width;
        lpContentLayout.height = lpContentView.height;
        mContentView.setLayoutParams(lpContentView);
        mDialogGroup.contentLayout.setLayoutParams(lpContentLayout);
        Logger.print(TAG, "updateWindowMeasure 222 lpContentLayout.width : "+lpContentLayout.width+", lpContentLayout.height : "+lpContentLayout.height);  
        //panel
        lpPanelLayout.width = lpContentLayout.width;
        lpPanelLayout.height = buttonLayoutHeight; 
        mDialogGroup.panelGroup.setLayoutParams(lpPanelLayout);
      //slider
        RelativeLayout.LayoutParams lpSliderGroupLayout = (RelativeLayout.LayoutParams) mDialogGroup.rootView.getLayoutParams();
        // Rules are added to the root's existing RelativeLayout params. TOP and BOTTOM also centre
        // horizontally, with a dimen_0dp margin on the aligned edge. OTHER sets only left and top
        // margins from the stored offsets.
        switch (mVerticalWindowGravity) {
        case DIALOG_VERTICAL_CENTER:
            lpSliderGroupLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
            break;
        case DIALOG_VERTICAL_TOP:
            lpSliderGroupLayout.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            lpSliderGroupLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lpSliderGroupLayout.topMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_0dp);
            break;
        case DIALOG_VERTICAL_BOTTOM:
            lpSliderGroupLayout.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lpSliderGroupLayout.addRule(RelativeLayout.CENTER_HORIZONTAL);
            lpSliderGroupLayout.bottomMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_0dp);
            break;
        case DIALOG_VERTICAL_OTHER:
            lpSliderGroupLayout.leftMargin = mVerticalWindowLeftOffset;
            lpSliderGroupLayout.topMargin = mVerticalWindowTopOffset;
            break;
        default:
            break;
        }
        mDialogGroup.rootView.setLayoutParams(lpSliderGroupLayout);
    }
    
    /**
     * Inflates a fresh holder layout, stores the holder as the root's tag and caches its views.
     * postDialogPrepare calls it only while mDialogGroup is null, so it is built once until a
     * close clears it.
     */
    private void createSliders() {
        Logger.print(TAG, "createSliders mVerticalWindowGravity : "+mVerticalWindowGravity);  
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mDialogGroup = new DialogGroup();
        mDialogGroup.rootView =(ViewGroup) inflater.inflate(R.layout.letv_dialog_group, null);
        mDialogGroup.rootView.setTag(mDialogGroup);       
        mDialogGroup.panelWrapper = (LinearLayout) mDialogGroup.rootView.findViewById(R.id.letv_dialog_panel_wrapper);
        mDialogGroup.panelGroup = (LinearLayout) mDialogGroup.rootView.findViewById(R.id.dialog_panel_group);
        mDialogGroup.titleLayout = (LinearLayout) mDialogGroup.rootView.findViewById(R.id.dialog_title_layout);
        mDialogGroup.contentLayout = (LinearLayout) mDialogGroup.rootView.findViewById(R.id.dialog_content_layout);
        mDialogGroup.buttonLayout = (LinearLayout) mDialogGroup.rootView.findViewById(R.id.dialog_button_layout);
        mDialogGroup.titleIcon = (ImageView) mDialogGroup.rootView.findViewById(R.id.dialog_icon);
        mDialogGroup.titleView = (TextView) mDialogGroup.rootView.findViewById(R.id.dialog_title);
        mDialogGroup.subtitleView = (TextView) mDialogGroup.rootView.findViewById(R.id.dialog_subtitle);
        mDialogGroup.buttonVerticalLayout = (LinearLayout) mDialogGroup.rootView.findViewById(R.id.dialog_button_vertical_layout);
        mDialogGroup.buttonHorizontalLayout = (LinearLayout) mDialogGroup.rootView.findViewById(R.id.dialog_button_horizontal_layout);
        mDialogGroup.verticalFirstButton = (Button) mDialogGroup.rootView.findViewById(R.id.button_vertial_first);
        mDialogGroup.verticalSecondButton = (Button) mDialogGroup.rootView.findViewById(R.id.button_vertial_second);
        mDialogGroup.verticalThirdButton = (Button) mDialogGroup.rootView.findViewById(R.id.button_vertial_third);
        mDialogGroup.horizontalFirstButton = (Button) mDialogGroup.rootView.findViewById(R.id.button_horizontal_first);
        mDialogGroup.horizontalSecondButton = (Button) mDialogGroup.rootView.findViewById(R.id.button_horizontal_second);
        mDialogGroup.horizontalThirdButton = (Button) mDialogGroup.rootView.findViewById(R.id.button_horizontal_third);
    }
    
    /**
     * Scales each of red, green and blue to 70 percent, truncating, and returns an opaque colour,
     * dropping the input alpha. For example, 0x80FF6432 gives red 178, green 70 and blue 35, that
     * is 0xFFB24623.
     */
    private int getCoverColor(int rgb){  
        int coverRed = (int) (((rgb & 0xff0000) >> 16) * 0.7);
        int coverGreen = (int) (((rgb & 0x00ff00) >> 8) * 0.7);
        int coverBule = (int)((rgb & 0x0000ff) * 0.7);
        return Color.rgb(coverRed, coverGreen, coverBule);  
    }  

    /**
     * Plain holder for the views of one inflated dialog group. Its fields are package-visible and
     * assigned only in createSliders, and subclasses reach it through mDialogGroup.
     */
    protected static class DialogGroup {
        ViewGroup rootView;
        LinearLayout panelWrapper;
        LinearLayout panelGroup;
        LinearLayout titleLayout;
        LinearLayout contentLayout;
        LinearLayout buttonLayout;
        ImageView titleIcon;
        TextView titleView;
        TextView subtitleView;
        LinearLayout buttonVerticalLayout;
        LinearLayout buttonHorizontalLayout;
        Button verticalFirstButton;
        Button verticalSecondButton;
        Button verticalThirdButton;
        Button horizontalFirstButton;
        Button horizontalSecondButton;
        Button horizontalThirdButton;
    }

    /**
     * Dispatches the five message codes to the dialog's own methods on the Looper of the thread
     * that constructed the dialog. As an inner class it reads the dialog's fields directly.
     */
    private final class LetvDialogHandler extends Handler {
        private final Context mContext;

        public LetvDialogHandler(Context context) {
            mContext = context;
        }

        @Override
        public void handleMessage(Message msg) {
            // Skips every message when the handler was built with a null context.
            if (mContext == null) {
                return;
            }
            Logger.print(TAG, "handleMessage msg.what : "+msg.what);
            switch (msg.what) {
                case MSG_DIALOG_PREPARE:
                    onDialogPrepare();
                    break;
                case MSG_DIALOG_SHOW:
                    onDialogShow();
                    break;
                case MSG_PLAY_SOUND:
                    onPlaySound();
                    break;
                case MSG_STOP_SOUND:
                    onStopSound();
                    break;
                // Calls the timeout listener first, then cancels, which also clears pending
                // messages, the button listeners and the handler reference through resetPrams.
                case MSG_TIMEOUT:
                    if (mShowTimeoutListener != null) {
                        mShowTimeoutListener.onShowTimeout(mContext);
                    }
                    cancel();
                    break;
                default:
                    break;
            }
        }
    }
}
