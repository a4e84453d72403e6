/*
 * Shows a red packet lottery prize passed in the "lottResult" argument and lets the user either
 * submit a mobile number or draw again. onCreateView inflates the layout and hides the inputs;
 * onActivityCreated, which needs those views, chooses input mode when sendMessage is 1 and retry
 * mode otherwise, fills the prize text and image, then calls loadInBackground, which posts
 * showLeftTimes back to the handler to label the retry button from lottTimes. The retry click
 * either removes this screen when draws remain or unwinds to a purchase screen, and a valid submit
 * switches to retry mode. Back or escape asks for confirmation in input mode and otherwise calls
 * exitFrag, which removes the screens stacked over the renew or purchase screen.
 */
package com.letv.tv.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.core.log.Logger;
import com.letv.core.task.TaskRunner;
import com.letv.core.utils.StringUtils;
import com.letv.core.widget.ToastUtils;
import com.letv.tv.LetvApp;
import com.letv.tv.R;
import com.letv.tv.model.RenewLottResult;
import com.letv.tv.model.RenewLottTimes;
import com.letv.tv.model.T2UserInfo;
import com.letv.tv.player.stats.PlayerStatsReporter;
import com.letv.tv.player.util.FragmentNavigator;
import com.letv.tv.utils.LoginUtils;

/**
 *@Description:红包页面
 */
public class RedPacketActivity extends BaseActivity implements View.OnClickListener,View.OnFocusChangeListener{

	final Logger logger = new Logger("RedPacketActivity");
	/**
	 * Set to 0 in onActivityCreated and to 3 once a valid mobile number is submitted.
	 */
	int stage;
	Activity activity;
	private View rootView;
	Button retryButton,submitButton;
	private ImageView imageView;
	TextView contentText,tip1Text,tip2Text;
	EditText mobileEdit;
	/**
	 * Id of the view whose focus last changed, gained or lost; the handler reads it to choose
	 * which view gets the accessibility event and then resets it.
	 */
	int focusId;
	RenewLottResult lottResult;
	RenewLottTimes lottTimes;
	/**
	 * Remaining draws, copied from lottTimes by showLeftTimes; the retry click draws again only
	 * when it is above 0, and it stays 0 until showLeftTimes sets it.
	 */
	int leftTimes;
	/**
	 * True while the phone input is shown; handleKey asks for confirmation before leaving only in
	 * that mode.
	 */
	boolean showMobileInput;
	private AlertDialog.Builder dialogBuilder;  
    private AlertDialog dialog;
    
	/**
	 * A focus gain posts DATA_LOAD_SUCCESS after 200 ms; the message sends a focused accessibility
	 * event from whichever of the three views focusId names when it runs.
	 */
	final Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case LetvConstant.DATA_LOAD_SUCCESS:
				switch (focusId) {
				case R.id.redpacket_retry:					
					retryButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
					break;
				case R.id.redpacket_submit:
					submitButton.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
					break;
				case R.id.redpacket_mobile:
					mobileEdit.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
					break;
				default:
					break;
				}
				// Cleared so a later message with no new focus change matches no case.
				focusId = 0;
				break;
            default:
                break;
			}
		};
	};

	/**
	 * Accepts exactly 11 characters starting with 1 whose second character is 3, 5, 7 or 8;
	 * "13812345678" passes, while "12812345678", a 10-character string and null fail. The last
	 * nine characters are not examined.
	 */
	private static boolean isValidMobile(String mobile) {
		boolean result = false;
		if (mobile != null) {
			if (mobile.length() == 11
		            && mobile.charAt(0) == '1'
					&& (mobile.charAt(1) == '3'
					|| mobile.charAt(1) == '5'
					|| mobile.charAt(1) == '7'
					|| mobile.charAt(1) == '8')) {
				result = true;
			}
		}
		
		return result;
	}
	
	/**
	 * Parallel to awardImages: the award id at index i picks the image at index i, e.g. 52 gives
	 * voucher1 and 44 gives voucher9.
	 */
	private final int[] awardIds = {52, 51, 50, 49, 48, 47, 46, 45, 44};
	
	private final int[] awardImages = {
			R.drawable.redpacket_voucher1,
			R.drawable.redpacket_voucher2,
			R.drawable.redpacket_voucher3,
			R.drawable.redpacket_voucher4,
			R.drawable.redpacket_voucher5,
			R.drawable.redpacket_voucher6,
			R.drawable.redpacket_voucher7,
			R.drawable.redpacket_voucher8,
			R.drawable.redpacket_voucher9
	   };
	
	private int getAwardImage(int awardId) {
		int index = 0;
		// Linear search; index ends equal to awardIds.length when the id is absent.
		while (index < awardIds.length) {
			if (awardId == awardIds[index]) {
				break;
			}
			index++;
		}
		logger.info("RedPacket, getAwardId, i:" + index);
		
		// Unknown award id: shows the fetch-failure toast and returns 0, which the caller takes as
		// no image.
		if (index == awardIds.length) {
			ToastUtils.makeText(getActivity(), getActivity().getString(R.string.renew_redpacke_get_fail),
					Toast.LENGTH_LONG).show();
			return 0;
		} else {
		  return awardImages[index];
		}
	}
		
	@Override
	public final View getContentView() {
		return null;
	}

	@Override
	public final boolean consumeKey(int keyCode, KeyEvent event) {
		// Back and escape are claimed here without action; what leaving does for them is decided
		// in handleKey.
		if (keyCode == KeyEvent.KEYCODE_BACK
				|| keyCode == KeyEvent.KEYCODE_ESCAPE) {
			return true;
		}
		return super.consumeKey(keyCode, event);
	}

	@Override
	public final boolean handleKey(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				|| keyCode == KeyEvent.KEYCODE_ESCAPE) {
			// The positive button only closes the dialog and keeps the user on the input; the
			// negative one leaves through exitFrag.
			if (showMobileInput) {
				String message;
				message = getResources().getString(R.string.renew_redpacke_not_submit_message);
				try {
					dialogBuilder = new AlertDialog.Builder(getActivity());
					dialogBuilder.setMessage(message);
	                dialogBuilder.setPositiveButton(R.string.renew_redpacke_submit_ok_button,
	                        new DialogInterface.OnClickListener() {
	                            public void onClick(DialogInterface dialog, int whichButton) {
	                                dialog.cancel();
	                            }
	                        }
	                );
	                dialogBuilder.setNegativeButton(R.string.renew_redpacke_submit_cancel_button,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                	exitFrag();
                                }
                            }
                    );
	                dialog = dialogBuilder.show();
	            } catch (Exception e) {
	                e.printStackTrace();
	            } 
			} else {
                exitFrag();
  			}
			// Back and escape are reported as handled in both modes, even when building the dialog
			// throws.
			return true;
		}
		return super.handleKey(keyCode, event);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Mode and stage restart on every activity creation, before the argument is read.
		showMobileInput = false;
		stage = 0;
		Bundle bundle = getArguments(); 
		if (bundle != null) {
			lottResult = (RenewLottResult)bundle.getSerializable("lottResult");
		}
		logger.debug("RedPacketActivity,onActivityCreated");
		// Without a lottResult the screen stays as onCreateView left it, with the inputs hidden,
		// though left times are still loaded below.
		if (lottResult != null) {
			logger.info("RedPacket, FillView,sendMessage:" + lottResult.getSendMessage() + ", prizeInfo:" + lottResult.getPrizeInfo() + ", prizeName:" + lottResult.getPrizeName() + ", awardId:" + lottResult.getAwardId());
			if (lottResult.getSendMessage() == 1) {
				showMobileInput = true;
				mobileEdit.setVisibility(View.VISIBLE);
				submitButton.setVisibility(View.VISIBLE);
				retryButton.setVisibility(View.GONE);
				tip2Text.setVisibility(View.GONE);
				String mobileString, usernameString;
				mobileString = LoginUtils.getMobile(getActivity());
				T2UserInfo info = LoginUtils.getT2UserInfo(getActivity());
				usernameString = (info != null ? info.getShowName() : null);
				boolean mobileValid = false, usernameValid = false;
				// The login mobile wins over the display name, and the name is used only if it
				// also passes isValidMobile. With no valid value the field is emptied and focused
				// for typing; otherwise submit gets focus.
				if (mobileString != null && !StringUtils.isEmpty(mobileString)) {
					mobileValid = isValidMobile(mobileString);
				}
				if (usernameString != null && !StringUtils.isEmpty(usernameString)) {
					usernameValid = isValidMobile(usernameString);
				}
				if (mobileValid) {
					mobileEdit.setText(mobileString);
					submitButton.requestFocus();
				} else if (usernameValid){
					mobileEdit.setText(usernameString);
					submitButton.requestFocus();
				} else {
					mobileEdit.setText("");
					mobileEdit.requestFocus();
				}
				tip1Text.setText(getActivity().getString(R.string.renew_redpacket_mobile_tip));
			} else {
				showMobileInput = false;
				mobileEdit.setVisibility(View.GONE);
				submitButton.setVisibility(View.GONE);
				tip1Text.setVisibility(View.GONE);
				retryButton.setVisibility(View.VISIBLE);
				tip2Text.setVisibility(View.VISIBLE);
				retryButton.requestFocus();
			}
			// statistics
			PlayerStatsReporter.report("1000618", "1000620", 
					new StringBuffer().append(System.currentTimeMillis()).toString());
			
			Integer awardId = lottResult.getAwardId();
			// Both prize fields empty leaves the layout's content text as it is; award ids 45 to
			// 48 (44 excluded) add a fixed label before the prize info, e.g. id 46 shows the name,
			// a new line, the label and the info.
			if (StringUtils.isEmpty(lottResult.getPrizeInfo())
					&& StringUtils.isEmpty(lottResult.getPrizeName())) {
			} else if (awardId > 44
					 && awardId <= 48) {
				String content = lottResult.getPrizeName()
						   + "\n会员有效期延长至："
						   + lottResult.getPrizeInfo();
				contentText.setText(content);
			} else {
				String content;
				// Otherwise the non-empty field is shown alone, or both are joined by a new line.
				if (StringUtils.isEmpty(lottResult.getPrizeInfo())) {
					content = lottResult.getPrizeName();
				} else if (StringUtils.isEmpty(lottResult.getPrizeName())) {
					content = lottResult.getPrizeInfo();
				} else {
					content = lottResult.getPrizeName() + "\n" + lottResult.getPrizeInfo();
				}
				contentText.setText(content);
			}
			logger.info("RedPacket, getAwardId:" +lottResult.getAwardId());
			// A 0 result keeps the image set in the layout.
			int image = getAwardImage(awardId);
			if (image != 0) {
				imageView.setImageResource(image);
			}
		}
		loadInBackground();
   }
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.redpacket_retry:
			// The bundle this screen received is reused, so PURCHASE_FROM_KEY below is added to
			// the same arguments.
			Bundle bundle = getArguments(); 
			if (bundle == null) {
				bundle = new Bundle();
			}
			// With draws left, the app token and the update flag (set to the count) are set and
			// only this screen is removed.
			if (leftTimes > 0) {
				LetvApp.setAppToken("1000620");
				LetvApp.setUpdateFlag(leftTimes);
				FragmentNavigator.removeFragments(getActivity(), RedPacketActivity.class.getName());
			} else {
				if (lottTimes == null) {
					logger.error("fail to get lott left time.");
				}
				LetvApp.setUpdateFlag(0);
				// All three lookups happen before any removal, since the branches below depend on
				// which screens existed.
				Fragment purchaseFrag = getFragmentManager().findFragmentByTag(PurchasesActivity.class.getName());
				Fragment purchaseConfirmFrag = getFragmentManager().findFragmentByTag(
						PurchasesConfirmActivity.class.getName());
				Fragment renewFrag = getFragmentManager().findFragmentByTag(RenewActivity.class.getName());
				if (purchaseConfirmFrag != null) {
					FragmentNavigator.removeFragments(getActivity(), PurchasesConfirmActivity.class.getName());
				}
				FragmentNavigator.removeFragments(getActivity(), RedPacketActivity.class.getName(),
						RenewSuccessActivity.class.getName());
				LetvApp.setAppToken(null);
				// An existing purchase screen is reached by removing its success screen, with page
				// index 6; otherwise a new PurchasesActivity with PURCHASE_FROM_KEY 6 is shown in
				// the renew screen's container when there is one, else in this screen's.
				if (purchaseFrag != null) {
					LetvApp.setPageIndex(6); 
					FragmentNavigator.removeFragments(getActivity(), PurchasesSuccessActivity.class.getName());
				} else {
					bundle.putInt("PURCHASE_FROM_KEY", 6);
					if (renewFrag != null) {
						FragmentNavigator.showFragment(activity, renewFrag.getId(), new PurchasesActivity(), bundle, true);
					} else {
						FragmentNavigator.showFragment(activity, getId(), new PurchasesActivity(), bundle, true);
					}
				}
			}
			break;
		case R.id.redpacket_submit:
			Editable editable = mobileEdit.getText();
			if (editable != null) {
				logger.info("RedPacketActivity, onClick, mobilePhone:" + editable.toString());
			}
			// Empty input gets the enter-number toast and an invalid one the error toast; only a
			// valid number continues.
			if (editable == null || StringUtils.isEmpty(editable.toString())) {
				ToastUtils.makeText(getActivity(), getActivity().getString(R.string.renew_redpacket_input_mobile),
						Toast.LENGTH_LONG).show();
			} else {
				if (!isValidMobile(editable.toString())) {
					ToastUtils.makeText(getActivity(), getActivity().getString(R.string.renew_redpacket_error_mobile),
							Toast.LENGTH_LONG).show();
				} else {
					// The background runnable only posts the switch to retry mode back to the
					// handler.
					TaskRunner.execute(new Runnable() {
						@Override
						public void run() {
							handler.post(new Runnable() {
								@Override
								public void run() {
									stage = 3;
									// Clearing showMobileInput makes a later back key leave
									// directly through exitFrag.
									showMobileInput = false;
									mobileEdit.setVisibility(View.GONE);
									submitButton.setVisibility(View.GONE);
									tip1Text.setVisibility(View.GONE);
									retryButton.setVisibility(View.VISIBLE);
									tip2Text.setVisibility(View.VISIBLE);
								}
							});
						}
					});
				}
			}
			break;
		default:
			break;
		}
		
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}
		
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.my_letv_red_packet, container, false);
		retryButton = (Button) rootView.findViewById(R.id.redpacket_retry);
		submitButton = (Button) rootView.findViewById(R.id.redpacket_submit);
		imageView = (ImageView) rootView.findViewById(R.id.redpacket_img);
		contentText = (TextView) rootView.findViewById(R.id.redpacket_content);
		tip1Text = (TextView) rootView.findViewById(R.id.redpacket_tip1);
		tip2Text = (TextView) rootView.findViewById(R.id.redpacket_tip2);	
		mobileEdit = (EditText) rootView.findViewById(R.id.redpacket_mobile);
		// D-pad down from the number field reaches submit, and up from submit returns to the
		// field.
		mobileEdit.setNextFocusDownId(R.id.redpacket_submit);
		submitButton.setNextFocusUpId(R.id.redpacket_mobile);
		// These stay hidden until onActivityCreated picks a mode.
		mobileEdit.setVisibility(View.GONE);
		retryButton.setVisibility(View.GONE);
		submitButton.setVisibility(View.GONE);
		retryButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		retryButton.setOnFocusChangeListener(this);
		submitButton.setOnFocusChangeListener(this);
		mobileEdit.setOnFocusChangeListener(this);
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		logger.debug("onDestroy");
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Recorded for both gain and loss; the delayed message uses whatever id is stored when it
		// runs.
		focusId = v.getId();
		if (hasFocus) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					handler.sendEmptyMessage(LetvConstant.DATA_LOAD_SUCCESS);
				}
			}, 200);
		} else if (!hasFocus && pluginHelper != null) {
			// On loss, the plugin focus frame is hidden when a pluginHelper exists.
			pluginHelper.hideFocus();
		}
	}
	@Override
	public void onResume() {
		logger.debug("onResume");
		super.onResume();
		// In retry mode submit is GONE, and a view that is not visible cannot take focus, so the
		// delayed request then has no effect.
		if (!isHidden()) {
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					submitButton.requestFocus();
				}
			}, 200);
		}
	}
	
    final void loadInBackground() {
    	TaskRunner.execute(new Runnable() {
    		@Override
    	    public void run() {
    			handler.post(new Runnable() {
    				@Override
    				public void run() {
    					showLeftTimes();
    				}
    			});
            }
        });
    }

    // Shows the remaining lottery times on the retry button and tip
    private void showLeftTimes() {
    	// Without an attached activity or lottTimes nothing changes, and leftTimes keeps its
    	// earlier value.
    	if (getActivity() != null && lottTimes != null) {
    		leftTimes = lottTimes.getLeftTimes();
    		if (leftTimes > 0) {
    			// The count fills the format string, e.g. 2 remaining draws are written into the
    			// times tip.
    			String tip = String.format(getActivity().getString(R.string.renew_redpacket_times_tip),
    					Integer.valueOf(leftTimes));
    			tip2Text.setText(tip);
    			retryButton.setText(activity.getString(R.string.renew_redpacket_retry));
    		} else {
    			// With no draws left the tip and button switch to the renew texts, matching the
    			// retry click's purchase branch.
    			tip2Text.setText(activity.getString(R.string.renew_redpacket_renew_tip));
    			retryButton.setText(activity.getString(R.string.renew_redpacket_renew));
    		}
    	}
    }

    /**
     * Removes any confirm screen first. With a renew screen it sets the app token and removes this
     * and the renew success screen, plus the purchase and purchase success screens when a purchase
     * screen exists. With only a purchase screen it removes purchase success, this and renew
     * success; with neither, only the confirm screen can be removed.
     */
    final void exitFrag() {
    	Bundle bundle = getArguments();
    	if (bundle == null) {
    		bundle = new Bundle();
    	}
    	Fragment renewFrag = getFragmentManager().findFragmentByTag(RenewActivity.class.getName());
    	Fragment purchaseFrag = getFragmentManager().findFragmentByTag(PurchasesActivity.class.getName());
		Fragment purchaseConfirmFrag = getFragmentManager().findFragmentByTag(
				PurchasesConfirmActivity.class.getName());
        if (purchaseConfirmFrag != null) {
	    	FragmentNavigator.removeFragments(getActivity(), PurchasesConfirmActivity.class.getName());
	    }
    	logger.info("exitFrag, renewFrag:" + renewFrag + ", purchaseFrag:" + purchaseFrag);
    	if (renewFrag != null) {
			LetvApp.setAppToken("1000620");
    		if (purchaseFrag != null) {
    			FragmentNavigator.removeFragments(getActivity(), new String[] {
    				PurchasesActivity.class.getName(),
    				PurchasesSuccessActivity.class.getName(),
    				RedPacketActivity.class.getName(),
    				RenewSuccessActivity.class.getName()});
    		} else {
    			FragmentNavigator.removeFragments(getActivity(), new String[] {
    		    	RedPacketActivity.class.getName(),
    		      	RenewSuccessActivity.class.getName()});
    		}
    	} else if (purchaseFrag != null) {
    		FragmentNavigator.removeFragments(getActivity(), new String[] {
    			PurchasesSuccessActivity.class.getName(),
    			RedPacketActivity.class.getName(),
    			RenewSuccessActivity.class.getName()});
    	}
    }
}
