/*
 * Shows a static VIP agreement: a string resource parsed as HTML is set on a single text view at
 * creation. Nothing is fetched. initView must run before initData, because initData writes to the
 * view that initView looks up.
 */
package com.letv.pay.view.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.widget.TextView;

import com.letv.pay.R;
import com.letv.pay.view.activity.base.LetvActivity;

public class VIPAgreementActivity extends LetvActivity{
    
    TextView mDescView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.activity_vip_agreement);
    	initView();
    	initData();
	}

	/**
     * init views
     */
    private void initView(){
        mDescView = (TextView) findViewById(R.id.pay_vip_agreement_desc);
    }

    /**
     * set data
     */
	private void initData() {
		Spanned desc = Html.fromHtml(getString(R.string.pay_vip_agreement_desc));
	    mDescView.setText(desc);	    
	}

}
