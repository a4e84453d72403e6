/*
 * Shows a five-button picker for stream codes, the first named by the literal "1080P" and the
 * other four by string resources. When the view is built, each button gets its own focus handler
 * and click handler, and every handler holds this screen. On each resume, focus is posted to the
 * button whose label matches the name of the current stream code in StreamCodeStore. When there is
 * no stream code, focus goes to the 1080P button. On destroy, the listener given to the
 * constructor receives pendingName, and then pendingName is cleared.
 */
package com.letv.tv.velocimetry;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.letv.tv.R;
import com.letv.tv.activity.BaseActivity;
import com.letv.tv.model.StreamCode;
import com.letv.tv.velocimetry.activity.StreamCodeStore;

/**
 * 清晰度设置
 */
public class QingxiduSetting extends BaseActivity {
    /**
     * Stays null when the no-argument constructor is used, and onDestroy then skips the callback.
     */
    QingxiduCallback listener;// 监听

    public QingxiduSetting(QingxiduResultHandler callback) {
        super();
        listener = callback;
    }

    public QingxiduSetting() {
    }

    Activity activity;
    View rootView;
    /*
     * 1080P、超清、高清、标清、流畅
     */
    Button btn1080p;
    Button btnChaoqing;
    Button btnGaoqing;
    Button btnBiaoqing;
    Button btnLiuchang;
    /**
     * Passed to the listener in onDestroy and reset to an empty string right after, so a second
     * destroy would report "".
     */
    String pendingName;// 选中的按钮名称，销毁时回传

    /**
     * Static, so every instance shares it. onCreate fills it only while it is still null, which
     * means later changes in StreamCodeStore do not reach it. onResume reads the store directly
     * through a local variable instead.
     */
    public static StreamCode streamCode = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This lookup runs before super.onCreate, so the shared value exists before the base class
        // does its own setup.
        if (streamCode == null) {
            streamCode = StreamCodeStore.getStreamCode();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root element's layout_* attributes are not
        // resolved against the container.
        rootView = inflater.inflate(R.layout.qingxidu_setting, null);
        btn1080p = (Button) rootView.findViewById(R.id.velocimetry_finished_qingxidu_1080P_btn);
        btnChaoqing = (Button) rootView.findViewById(R.id.velocimetry_finished_qingxidu_chaoqing_btn);
        btnGaoqing = (Button) rootView.findViewById(R.id.velocimetry_finished_qingxidu_gaoqing_btn);
        btnBiaoqing = (Button) rootView.findViewById(R.id.velocimetry_finished_qingxidu_biaoqing_btn);
        btnLiuchang = (Button) rootView.findViewById(R.id.velocimetry_finished_qingxidu_liuchang_btn);
        // Every button gets a separate handler instance, but all of them point back to this
        // screen.
        btn1080p.setOnFocusChangeListener(new FocusChangeHandler(this));
        btnChaoqing.setOnFocusChangeListener(new FocusChangeHandler(this));
        btnGaoqing.setOnFocusChangeListener(new FocusChangeHandler(this));
        btnBiaoqing.setOnFocusChangeListener(new FocusChangeHandler(this));
        btnLiuchang.setOnFocusChangeListener(new FocusChangeHandler(this));
        btn1080p.setOnClickListener(new ClickHandler(this));
        btnChaoqing.setOnClickListener(new ClickHandler(this));
        btnGaoqing.setOnClickListener(new ClickHandler(this));
        btnBiaoqing.setOnClickListener(new ClickHandler(this));
        btnLiuchang.setOnClickListener(new ClickHandler(this));
        return rootView;
    }

    @Override
    public final View getContentView() {
        // Returns null because the view is supplied through onCreateView.
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(listener!=null){
        	listener.onQingxiduSelected(pendingName);
        }
        pendingName = "";
    }

    @Override
    public void onResume() {
        super.onResume();
        StreamCode streamCode = StreamCodeStore.getStreamCode();
        if(streamCode!=null){
	        // Compares against the literal "1080P", while the other four branches compare against
	        // string resources. A name that matches none of the five requests no focus at all.
	        // Example: a name equal to text_gaoqing gives focus to btnGaoqing.
	        if("1080P".equals(streamCode.getName())) {
	            requestFocusDelayed2(btn1080p);
	        } else if(getString(R.string.text_chaoqing).equals(streamCode.getName())) {
	            requestFocusDelayed2(btnChaoqing);
	        } else if(getString(R.string.text_gaoqing).equals(streamCode.getName())) {
	            requestFocusDelayed2(btnGaoqing);
	        } else if(getString(R.string.text_biaoqing).equals(streamCode.getName())) {
	            requestFocusDelayed2(btnBiaoqing);
	        } else if(getString(R.string.text_liuchang).equals(streamCode.getName())) {
	            requestFocusDelayed2(btnLiuchang);
	        }
        }else{
        	// When the store has no stream code, focus defaults to the 1080P button.
        	requestFocusDelayed2(btn1080p);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Posts a FocusRequestRunnable onto the view's message queue, so it runs on a later pass of
     * the UI thread rather than inside onResume. A null view, for example a button that was not
     * found, is skipped.
     */
    private void requestFocusDelayed2(final View view) {
        if (view != null) {
           view.post(new FocusRequestRunnable(this, view));
        }
    }
}
