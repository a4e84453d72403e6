/*
 * Shows the product list by loading a product display fragment into the container. Only when the
 * common params' broadcastId is "2" does it show a colored tip and make the menu key open the VIP
 * agreement screen. For any other broadcastId, and for a null one, the tip is hidden and menu goes
 * to the superclass.
 */
package com.letv.pay.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.letv.pay.R;
import com.letv.pay.model.PayConfig;
import com.letv.pay.view.activity.base.BasePayActivity;
import com.letv.pay.view.activity.base.PayActivityManager;
import com.letv.pay.view.fragment.ProductDisplayFragment;

public class ProductShowActivity extends BasePayActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_product_display);
		init();
		// The fragment receives this activity through its constructor.
		PayActivityManager.getInstance().startFragment(this, R.id.fragment_container, new ProductDisplayFragment(this));
	}

	private void init() {
		TextView tip = (TextView) findViewById(R.id.pay_product_display_tip);
		//broadcastId 为 2 时显示提示文案
	    if("2".equals(PayConfig.getCommonParams().getBroadcastId())){
	        tip.setVisibility(View.VISIBLE);
	        String tipString = getString(R.string.pay_product_detail_tip);
	        SpannableString tipSString = new SpannableString(tipString);
	        // The tip is split into three colored runs at character offsets 0–8, 8–20 and 20 to
	        // the end, with the first and third in one color and the middle in another. The string
	        // resource must have at least 20 characters, or setSpan throws
	        // IndexOutOfBoundsException.
	        tipSString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pay_product_show_tip_first)), 0, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	        tipSString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pay_product_show_tip_second)), 8, 20, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	        tipSString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pay_product_show_tip_first)), 20, tipSString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tip.setText(tipSString);
	    }else{
	        tip.setVisibility(View.GONE);
	    }
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean retValue = false;
		switch(keyCode){
		case KeyEvent.KEYCODE_MENU: { 
	    	// The broadcastId is read again on each key press, not cached from init.
	    	if("2".equals(PayConfig.getCommonParams().getBroadcastId())){
	    		gotoVIPRegulationPage();
				retValue = true;
	    	}else{
	    		retValue = super.onKeyUp(keyCode, event);
	    	}
			break;
		}
		default:{
			retValue = super.onKeyUp(keyCode, event);
		}
		}
		return retValue;
	}
	
	/**
     * 跳转到vip规定界面
     */
    private void gotoVIPRegulationPage(){
    	// The agreement screen opens on top and this screen stays underneath.
    	Intent i = new Intent(this,VIPAgreementActivity.class);
    	startActivity(i);
    }
}
