/*
 * A dialog that shows the letv_loading_dialog layout, optionally with a line of text under the
 * loading content. The constructor used decides whether that text shows. showLoadingDialog builds
 * the dialog and shows it in one call.
 */
package com.letv.core.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.letv.core.R;
import com.letv.core.log.Logger;

public class LetvLoadingDialog extends LetvDialog {

    private static final String TAG = LetvLoadingDialog.class.getSimpleName();
    /**
     * To plus the bottom text.
     */
    private TextView mTextView;
    private String mTextStr;
    /**
     * Fixed by the constructor and read in initView. The text constructor sets it even when the
     * text is null.
     */
    private final boolean mShowText;

    public LetvLoadingDialog(Context context){
        super(context, 2);
        initButtonType(0);
        mShowText=false;
        setContentView(R.layout.letv_loading_dialog);
    }

    public LetvLoadingDialog(Context context,String text){
        super(context, 2);
        initButtonType(0);
        mTextStr=text;
        mShowText=true;
        setContentView(R.layout.letv_loading_dialog);
    }

    public static LetvLoadingDialog showLoadingDialog(Context context,String text) {
        LetvLoadingDialog dialog = new LetvLoadingDialog(context,text);
        dialog.show();
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        Logger.print(TAG, "onCreate");
    }

    /**
     * Fills the text view from the stored string when text was requested, otherwise sets it GONE
     * so it takes no space.
     */
    @Override
    public void initView(Context context, View rootView){
        mTextView=(TextView) rootView.findViewById(R.id.loading_text);
        if(mShowText){
            mTextView.setText(mTextStr);
            mTextView.setVisibility(View.VISIBLE);
        }else{
            mTextView.setVisibility(View.GONE);
        }
    }
}
