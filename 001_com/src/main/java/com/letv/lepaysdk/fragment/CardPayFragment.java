/*
 * Runs a card payment confirmed by an SMS code. It reads the order and user data from its
 * arguments, shows the order, lets the user enter a phone number and pick a nation code, requests
 * an SMS code, submits that code, then polls the order status. The SMS request stores the postUrl
 * that the later submit posts to, and isCheckInputValid may replace it with the channel's smsurl2.
 * A successful submit goes to CardPayHelper, whose success callback starts status queries. Through
 * messageHandler and pollRunnable these retry every two seconds until the server reports success
 * or the retry budget runs out.
 */
package com.letv.lepaysdk.fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.letv.lepaysdk.Constants;
import com.letv.lepaysdk.R;
import com.letv.lepaysdk.listener.PaymentListener;
import com.letv.lepaysdk.model.Channel;
import com.letv.lepaysdk.model.DataInner;
import com.letv.lepaysdk.model.NationCode;
import com.letv.lepaysdk.model.Orderinfo;
import com.letv.lepaysdk.model.Result;
import com.letv.lepaysdk.model.UserInfo;
import com.letv.lepaysdk.network.CardPayHelper;
import com.letv.lepaysdk.network.CommonHttpClient;
import com.letv.lepaysdk.utils.ImageLoader;
import com.letv.lepaysdk.utils.JsonUtils;
import com.letv.lepaysdk.utils.LOG;
import com.letv.lepaysdk.utils.MyUtils;
import com.letv.lepaysdk.utils.NationCodeUtils;
import com.letv.lepaysdk.utils.ResourceUtil;
import com.letv.lepaysdk.utils.ToastUtils;
import com.letv.lepaysdk.view.MProgressDialog;
import com.letv.lepaysdk.view.PayResultDialog;
import com.letv.lepaysdk.view.SpinerPopWindow;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CardPayFragment extends BaseFragment{
    private ImageView iv_photo;
    private TextView  tv_name;
    private TextView  tv_price;
    private Orderinfo mOrderInfo;
    private TextView  tv_user_name;
    private UserInfo  userInfo;
    private EditText  lepay_et_tel;
    private Button    tv_getcode;
    /**
     * Set by the phone watcher: true when the typed number differs from the local part of the
     * bound mobile, false when it matches or the bound mobile is not in two-part form.
     */
    private boolean   hasTelEquals = false;
    /**
     * Lets the success branch of queryOrderStatus set the result and finish only once, even if
     * several status responses report success.
     */
    private boolean hasToast=true;
    private EditText  lepay_et_checkcode;
    private Button    tv_continue;
    private RelativeLayout lepay_rl_checkcode;
    private TextView  tv_verifycodeerror;
    private TextView  tv_telcodeerror;
    private String    querySign;
    private Channel   channel;
    /**
     * The submit target: filled from the SMS response's data.postUrl, or by isCheckInputValid from
     * channel.getSmsurl2(). It is empty until one of those runs.
     */
    private String    postUrl;
    protected CardPayHelper payHelper;
    private Button lepay_btn_nationcode;
    private SpinerPopWindow mSpinerPopWindow;
    /**
     * Null until the spinner picks an item or fillOrderView matches the bound mobile's prefix;
     * getting a code and continuing both refuse to go on while it is null.
     */
    private NationCode mNationCode;
    
    /**
     * The bundle keys must match the ones loadResponse reads, and channel goes in as a
     * Serializable so it survives in the arguments.
     */
    public static Fragment newInstance(String response,Channel channel, String context) {
    	Fragment hkfragment = new CardPayFragment();
        Bundle bundle = new Bundle();
        bundle.putString("TAG_RESPONSE", response);
        bundle.putSerializable("TAG_CARDINFO", channel);
        bundle.putString("lepay_context", context);
        hkfragment.setArguments(bundle);
        return hkfragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	// Views are only looked up here; listeners and content come later in onActivityCreated,
    	// once the host activity exists.
    	View root = inflater.inflate(ResourceUtil.getLayoutResource(getActivity(),"lepay_pay_cardpaycontent"), container, false);
    	lepay_et_tel = (EditText)root.findViewById(ResourceUtil.getIdResource(getActivity(),"lepay_et_tel"));
        lepay_et_checkcode = (EditText)root.findViewById(ResourceUtil.getIdResource(getActivity(),"lepay_et_checkcode"));
        tv_getcode = (Button)root.findViewById(ResourceUtil.getIdResource(getActivity(),"tv_getcode"));
        tv_continue = (Button)root.findViewById(ResourceUtil.getIdResource(getActivity(),"tv_continue"));
        lepay_rl_checkcode = (RelativeLayout)root.findViewById(ResourceUtil.getIdResource(getActivity(),"lepay_rl_checkcode"));
        tv_verifycodeerror = (TextView)root.findViewById(ResourceUtil.getIdResource(getActivity(),"tv_verifycodeerror"));
        tv_telcodeerror = (TextView)root.findViewById(ResourceUtil.getIdResource(getActivity(),"tv_telcodeerror"));
        lepay_btn_nationcode=(Button)root.findViewById(ResourceUtil.getIdResource(getActivity(), "lepay_btn_nationcode"));
        iv_photo=(ImageView)root.findViewById(R.id.iv_photo);
        tv_name=(TextView)root.findViewById(R.id.tv_name);
        tv_price=(TextView)root.findViewById(R.id.tv_price);
        tv_user_name=(TextView)root.findViewById(R.id.tv_user_name);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // payHelper must exist before any submit succeeds, because paymentHandle calls it.
        payHelper = new CardPayHelper(getActivity());
        // loadResponse must come first, since the phone watcher and fillOrderView both call
        // userInfo.getBindMobile(). bindListeners runs before fillOrderView, so the setText
        // prefill there already fires the watcher.
        loadResponse();
        bindListeners();
        fillOrderView();
    }
    

    void loadResponse() {
        String response = getArguments().getString("TAG_RESPONSE");
        channel = (Channel)getArguments().getSerializable("TAG_CARDINFO");
        if (TextUtils.isEmpty(response)) {
        	LOG.logE("response is empty!");
        } else {
        	// The orderInfo entry is read as a nested JSON string and parsed on its own, while the
        	// user info comes from parsing the whole response as DataInner.
        	mOrderInfo = Orderinfo.fromJson((String)JsonUtils.getData(response, "orderInfo", 0));
        	userInfo = DataInner.fromJson(response).getUserInfo();
        }
    }

    /**
     * Three focus listeners swap the same selected and normal drawables on the nation-code,
     * get-code and continue buttons; the click, text and spinner listeners below drive the payment
     * flow.
     */
    void bindListeners() {
    	lepay_btn_nationcode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
    		
    		@Override
    		public void onFocusChange(View v, boolean hasFocus) {
    			if(hasFocus){
    				lepay_btn_nationcode.setBackgroundResource(ResourceUtil.getDrawableResource(getActivity(), "lepay_sendmsg_selected"));
    			}else{
    				lepay_btn_nationcode.setBackgroundResource(ResourceUtil.getDrawableResource(getActivity(), "lepay_sendmsg_normal"));
    			}
    		}
    	});
    	tv_getcode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					tv_getcode.setBackgroundResource(ResourceUtil.getDrawableResource(getActivity(), "lepay_sendmsg_selected"));
				}else{
					tv_getcode.setBackgroundResource(ResourceUtil.getDrawableResource(getActivity(), "lepay_sendmsg_normal"));
				}
			}
		});
    	 tv_continue.setOnFocusChangeListener(new View.OnFocusChangeListener() {
 			
 			@Override
 			public void onFocusChange(View v, boolean hasFocus) {
 				if(hasFocus){
 					tv_continue.setBackgroundResource(ResourceUtil.getDrawableResource(getActivity(), "lepay_sendmsg_selected"));
 				}else{
 					tv_continue.setBackgroundResource(ResourceUtil.getDrawableResource(getActivity(), "lepay_sendmsg_normal"));
 				}
 			}
 		});
    	
    	
    	
        tv_getcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus moves to the code field before the SMS request starts.
                lepay_et_checkcode.requestFocus();
                lepay_et_checkcode.setFocusable(true);
        		onGetCodeClick();
            }
        });

        tv_continue.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            	onContinueClick();
            }
        });

        lepay_et_tel.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            	// The code row and get-code button are shown when the typed number differs from
            	// the local part of a two-part bound mobile, or when the bound mobile has no
            	// two-part form. Example: with bound "86-13800000000", typing "13800000000" hides
            	// them and "1380000000" shows them. With no bound mobile or an empty field,
            	// visibility is left as it is.
            	if (s != null && s.toString().length() > 0) {
            		String bindMobile = userInfo.getBindMobile();
            		if (!TextUtils.isEmpty(bindMobile) && bindMobile.length() > 0) {
            			String[] fullTel = splitMobile(bindMobile);
            			String tel = lepay_et_tel.getText().toString();
            			if (fullTel != null && fullTel.length == 2) {
            				if (!tel.equals(fullTel[1])) {
            					hasTelEquals = true;
            					lepay_rl_checkcode.setVisibility(View.VISIBLE);
            					tv_getcode.setVisibility(View.VISIBLE);
            				} else {
            					hasTelEquals = false;
            					lepay_rl_checkcode.setVisibility(View.GONE);
            					tv_getcode.setVisibility(View.GONE);
            				}
            			} else {
            	            hasTelEquals = false;
            	            lepay_rl_checkcode.setVisibility(View.VISIBLE);
                            tv_getcode.setVisibility(View.VISIBLE);
            			}
            		}
            	}
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        mSpinerPopWindow = new SpinerPopWindow(getActivity());
		mSpinerPopWindow.setPopItemSelectListener(new SpinerPopWindow.PopItemSelectListener() {
			
			@Override
			public void onItemClick(NationCode nationCode) {
				// Picking an item both stores the NationCode and labels the button as
				// ab(country_code), the same label fillOrderView builds.
				mNationCode = nationCode;
				StringBuffer sb = new StringBuffer();
				sb.append(nationCode.ab).append("(").append(nationCode.country_code).append(")");
				lepay_btn_nationcode.setText(sb.toString());
			}
		});
        lepay_btn_nationcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	showSpinWindow();
            }
        });
    }

    private void showSpinWindow() {
    	// The popup width comes from the lepay_hw_et_width dimension, and the popup opens below
    	// the nation-code button.
    	int popwidth = (int) getResources().getDimension(ResourceUtil.getDimenResource(getActivity(), "lepay_hw_et_width"));
    	mSpinerPopWindow.setWidth(popwidth);
		mSpinerPopWindow.showAsDropDown(lepay_btn_nationcode);
	}
    
    /**
     * Returns false only when the bound mobile splits into exactly two parts and the typed number
     * equals the second part. A missing or otherwise split bound mobile counts as changed.
     * Example: bound "86-138" with typed "138" gives false; typed "139" gives true.
     */
    boolean isTelChanged() {
    	String bindMobile = userInfo.getBindMobile();
    	if (TextUtils.isEmpty(bindMobile) || bindMobile.length() <= 0) {
    		return true;
    	}
    	String[] fullTel = splitMobile(bindMobile);
    	String tel = lepay_et_tel.getText().toString();
		if (fullTel != null && fullTel.length == 2) {
    		if (tel.equals(fullTel[1])) {
    			return false;
    		}
	    } else {
	        	return true;
	    }
    	return true;
    }
    
    void onGetCodeClick() {
	    if (!isTelValid()) {
	        return;
		}
		// This check must come before getFullTel, which dereferences mNationCode.
		if(mNationCode != null){
			Map<String, String> params = new HashMap<String, String>();
		    params.put("mobile", getFullTel()); 
		    String data = MyUtils.getParams(params);
		    paywithSendMessage(data);
		}else{
			ToastUtils.makeText(getActivity(), getString(ResourceUtil.getStringResource(getActivity(), "lepay_hw_choosecode")));
		}
		  
    }
    
    private void paywithSendMessage(final String data) {
    	
    	final MProgressDialog dialog = new MProgressDialog(getActivity()); 
        dialog.show();
        
        // Posts to the channel's SMS url off the main thread. A thrown exception leaves result
        // null, which onPostExecute reports as a network error.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
            	String result = null;
            	try {
            		CommonHttpClient httpclient = new CommonHttpClient();
    				result = httpclient.httpPost(getActivity(),channel.getSmsurl(), data);
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
                return result;
            }

            protected void onPostExecute(String result) {
            	super.onPostExecute(result);
            	LOG.logE(result + "");
            	dialog.dismiss();
                if (TextUtils.isEmpty(result)) {
                	Toast.makeText(getActivity(), R.string.network_tip, Toast.LENGTH_SHORT).show();
                	LOG.logE("net work error!");
                }else{
                	try {
						Result res = Result.fromJsonObject(new JSONObject(result));
						// On code 0 the data field is itself a JSON string, and its postUrl
						// becomes the submit target. Any other code shows the server message and
						// keeps the earlier postUrl.
						if (res.code == 0) {
							JSONObject jsonObject = new JSONObject(res.data);
							postUrl = jsonObject.optString("postUrl");
							ToastUtils.makeText(getActivity(),getString(ResourceUtil.getStringResource(getActivity(), "lepay_hw_sendmsgtoast")));
						}else{
							ToastUtils.makeText(getActivity(), res.msg);
						}
					} catch (JSONException e) {
						LOG.logE("jsonException");
					} catch (Exception e) {
					}
                }
            }

        }.execute();
    }
    
    void onContinueClick() {
        if (!isCheckInputValid()) {
            return;
        }
        String checkCode = lepay_et_checkcode.getText().toString();
        // The nation code is required here too, although only the verification code is sent.
        if(mNationCode != null){
		    Map<String, String> params = new HashMap<String, String>();
		    params.put("code", checkCode); 
		    String data = MyUtils.getParams(params);
		    submitPayment(data);
    	}else{
    		ToastUtils.makeText(getActivity(), getString(ResourceUtil.getStringResource(getActivity(), "lepay_hw_choosecode")));
    	}
    }

    void submitPayment(final String data) {
        
    	final MProgressDialog dialog = new MProgressDialog(getActivity()); 
        dialog.show();
        
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
            	String result = null;
            	try {
    				CommonHttpClient httpclient = new CommonHttpClient();
    				// Posts to whatever postUrl holds when doInBackground runs; isCheckInputValid
    				// has just settled it.
    				result = httpclient.httpPost(getActivity(),postUrl, data);
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
                return result;
            }

            @Override
            protected void onPostExecute(String result) {
            	super.onPostExecute(result);;
            	LOG.logE(result + "");
            	dialog.dismiss();
            	  
					if (TextUtils.isEmpty(result)) {
						Toast.makeText(getActivity(), R.string.network_tip, Toast.LENGTH_SHORT).show();
						LOG.logE("net work error!");
					} else {
						try {
							Result res = Result.fromJsonObject(new JSONObject(result));
							if (res.code == 0) {
								// On success the server's msg field is taken as the order id and
								// the wait step begins.
								String orderId = res.msg;
								paymentHandle(orderId);
							} else {
								// A failure shows the server message in a result dialog and sets
								// activity result 20 without finishing.
								new PayResultDialog(getActivity()).showResultDialog(R.string.pay_error, res.msg);
								getActivity().setResult(20);
							}
						} catch (JSONException e) {
							LOG.logE("json parser error!");
						}
					}
			    }
        }.execute();
    }
    
    /**
     * Only checks that the field is not blank; no format or length rule is applied.
     */
    boolean isTelValid() {
        String tel = lepay_et_tel.getText().toString();
        if (TextUtils.isEmpty(tel) || "".equals(tel.trim())) {
            ToastUtils.makeText(getActivity(), getString(ResourceUtil.getStringResource(getActivity(), "lepay_hw_inputtel")));
            return false;
        }
        return true;
    }

    private String errorMsg;
    /**
     * Validates before a submit and settles postUrl as a side effect. Without a bound mobile, both
     * a code and a postUrl are required. If postUrl is empty the user is told to get a code,
     * smsurl2 is stored when present, and false is returned, so a second tap can go on. With a
     * bound mobile, a code is required only when isTelChanged returns true.
     */
    boolean isCheckInputValid() {
        String checkCode = lepay_et_checkcode.getText().toString();
        String tel = lepay_et_tel.getText().toString();
        if (TextUtils.isEmpty(tel) || "".equals(tel.trim())) {
            ToastUtils.makeText(getActivity(), getString(ResourceUtil.getStringResource(getActivity(), "lepay_hw_inputtel")));
            return false;
        }
        String bindMobile = userInfo.getBindMobile();
        if (TextUtils.isEmpty(bindMobile) || "".equals(bindMobile.trim())) {
        	if(TextUtils.isEmpty(checkCode) || "".equals(checkCode.trim())){
        		ToastUtils.makeText(getActivity(), getString(ResourceUtil.getStringResource(getActivity(), "lepay_hw_inputcheckcode")));
                return false;
        	}
        	if(TextUtils.isEmpty(postUrl) || "".equals(postUrl)){
        		ToastUtils.makeText(getActivity(), getString(ResourceUtil.getStringResource(getActivity(), "lepay_hw_getvc")));
        		String smsurl2 = channel.getSmsurl2();
        		if(!TextUtils.isEmpty(smsurl2)){
        			postUrl = smsurl2;
        		}
        		return false;
        	}
        	
        }else{
        	if (isTelChanged()) {
        		// Only an empty code is rejected here; a code made of spaces passes.
        		if (TextUtils.isEmpty(checkCode) && checkCode.trim().length() <= 0) {
        		    ToastUtils.makeText(getActivity(), getString(ResourceUtil.getStringResource(getActivity(), "lepay_hw_getvc")));
        		    return false;
        	    }
        	}
        }
        String smsurl2 = channel.getSmsurl2();
        // An empty postUrl falls back to smsurl2 when the channel has one.
        if (TextUtils.isEmpty(postUrl)) {
			if (!TextUtils.isEmpty(smsurl2)) {
				postUrl = smsurl2;
			}
		} else {
			// Example: with bound "86-13800000000" and typed "13800000000", postUrl becomes
			// smsurl2 even if the SMS step stored one. A bound mobile whose hyphen is the first
			// character is skipped here.
			if (bindMobile != null) {
				if (bindMobile.indexOf("-") > 0) {
					String[] fullTel = splitMobile(bindMobile);
					 if(fullTel.length > 0 && fullTel.length == 2){
					    if (TextUtils.equals(tel, fullTel[1])) {
					    	postUrl = smsurl2;
					    }
					 }
				}
			}
		}
         return true;
    }
	
    /**
     * Needs a non-null userInfo, so it only works after loadResponse got a non-empty response; the
     * order views are filled only when mOrderInfo and its product are present. A bound mobile
     * "86-138..." fills the number field with "138..." and looks up the nation code "+86". If no
     * nation code matches, mNationCode stays null and the user must pick one before sending.
     */
    void fillOrderView() {
    	if (null != mOrderInfo && null != mOrderInfo.getProduct()) {
    		ImageLoader.build(getActivity()).bindBitmap(mOrderInfo.getProduct().getImg1(), iv_photo);
    		// The price text is the currency followed by the money_us string formatted with the
    		// price.
    		tv_price.setText(mOrderInfo.getCurrency() + getString(R.string.money_us, mOrderInfo.getPrice()));
    		tv_user_name.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
    		tv_name.setText(mOrderInfo.getProduct().getName());
    		tv_user_name.setText(mOrderInfo.getUsername());
    	}
    	
        String bindMobile = userInfo.getBindMobile();
        if (TextUtils.isEmpty(bindMobile) || "".equals(bindMobile.trim())) {
        	tv_telcodeerror.setVisibility(View.GONE);
        	tv_telcodeerror.setText("");
        } else {
        	String[] fullTel = splitMobile(bindMobile);
        	if(fullTel != null && fullTel.length == 2){
        		lepay_et_tel.setText(fullTel[1]);
        		NationCode nationCodeByCountry_code = NationCodeUtils.nationCodeByCountry_code("+"+fullTel[0]); 
        		if(nationCodeByCountry_code != null){
        			StringBuffer sb = new StringBuffer();
            		sb.append(nationCodeByCountry_code.ab).append("(").append(nationCodeByCountry_code.country_code).append(")");
            		lepay_btn_nationcode.setText(sb.toString());
            		mNationCode = nationCodeByCountry_code;
        		}else{
        			lepay_btn_nationcode.setText(getString(ResourceUtil.getStringResource(getActivity(), "lepay_hw_selectedarea")));
        		}
        		
        	}else{
        		// A bound mobile without a usable hyphen fills the field with the whole value and
        		// leaves the nation code unset.
        		lepay_et_tel.setText(bindMobile);
        		lepay_btn_nationcode.setText(getString(ResourceUtil.getStringResource(getActivity(), "lepay_hw_selectedarea")));
        	}
        	// With any bound mobile, the code row and get-code button start hidden and the
        	// telerror text shows. The watcher reveals them again once the number is edited; for a
        	// two-part bound mobile, only while it differs.
        	lepay_rl_checkcode.setVisibility(View.GONE);
        	tv_getcode.setVisibility(View.GONE);
        	tv_telcodeerror.setText(getString(ResourceUtil.getStringResource(getActivity(), "lepay_hw_telerror")));
        	tv_telcodeerror.setVisibility(View.VISIBLE);
        }
    }
    
    /**
     * The caller must ensure mNationCode is non-null. Example: country_code "+86" and typed
     * "13800000000" give "+86-13800000000".
     */
    String getFullTel() {
    	String tel = lepay_et_tel.getText().toString();
    	StringBuffer sb = new StringBuffer();
		sb.append(mNationCode.country_code).append("-").append(tel);
		tel = sb.toString();
    	return tel;
    }
    
    /**
     * Returns null unless a hyphen appears after the first character; otherwise it returns every
     * hyphen-separated part. So "86-138" gives two parts, "1-2-3" three, and "-138" null, and
     * callers accept only two parts. A null argument would throw on indexOf.
     */
    String[] splitMobile(String bindMobile) {
    	String[] fullTel = null;
    	if (bindMobile.indexOf("-") > 0) {
    		if (bindMobile.indexOf("-") > 0) {
    			fullTel = bindMobile.split("-");
    		}
    	}
    	return fullTel;
		
	}

	private void paymentHandle(String orderId) {
		// send() re-runs the whole continue step, validation and submit. paymentSuccess resets the
		// retry budget, shows a progress dialog and starts polling with the order token.
		payHelper.paymentWaiting(new PaymentListener() {

			@Override
			public void send() {
				onContinueClick();
			}

			@Override
			public void paymentSuccess() {
			    runCount = 0;
			    progressDialog = new MProgressDialog(getActivity());
			    if (progressDialog != null) {
			    	progressDialog.show();
				}
			    String orderInfo = mOrderInfo.getToken();
				queryOrderStatus(orderInfo);
			}
		});
	}
 
    
    /**
     * Gets DEV_HOST + "/pay/queryOverseaOrder/" + token. Code 0 ends the flow, while an empty
     * body, a non-zero code or unparsable JSON each schedule another poll.
     */
    void queryOrderStatus(final String token) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
            	String result = null;
            	try {
            		Map<String, String> tmpMap = new HashMap<String, String>();
    				tmpMap.put("code", token);
    				String data = MyUtils.getParams(tmpMap);
    				StringBuffer url = new StringBuffer(Constants.NetWorkURl.DEV_HOST);
    				url.append("/pay/queryOverseaOrder");
    				url.append("/").append(token);
    				LOG.logI(url.toString());
    				CommonHttpClient httpclient = new CommonHttpClient();
                    result = httpclient.httpGet(getActivity(), url.toString());
    			} catch (Exception e) {
    				e.printStackTrace();
    			}
                return result;
            }

            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                LOG.logE(result + "");
                // The fragment may be detached when the response arrives; this return keeps the
                // getActivity() calls below from running without an activity.
                if (getActivity() == null) {
                    return;
                }
                if (TextUtils.isEmpty(result)) {
                    scheduleRetry();
                    Toast.makeText(getActivity(), R.string.network_tip, Toast.LENGTH_SHORT).show();
                    LOG.logE("net work error!");
                }else{
                	try {
                		Result res = Result.fromJsonObject(new JSONObject(result));
                		if (res.code == 0) {
                			if (progressDialog != null) {
                				progressDialog.dismiss();
                			}
                			if (hasToast) {
                				String currency = mOrderInfo.getCurrency();
                				StringBuffer buffer = new StringBuffer();
                				buffer.append(currency).append(mOrderInfo.getPrice());
                				hasToast = false;
                				Intent intent = new Intent();
                        		// Result code 18 is handed to the host activity, which is then
                        		// closed.
                        		getActivity().setResult(18, intent);
                        		getActivity().finish();
                			}
                		}else{
                        	// errorMsg keeps the latest server failure message before the retry is
                        	// queued.
                        	errorMsg = res.msg;
                        	scheduleRetry();
                        }
                	} catch (JSONException e) {
                		scheduleRetry();
                		LOG.logE("json parser error!");
                	}
                }
            }
        }.execute();
    }
    
    /**
     * Created along with the fragment, so it binds to the looper of the thread that constructs it.
     * Message 1 is the give-up signal from pollRunnable: it hides the progress dialog, removes any
     * queued poll and shows the SMS payment failure text.
     */
    final Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    messageHandler.removeCallbacks(pollRunnable);
                    ToastUtils.makeText(getActivity(), getString(ResourceUtil.getStringResource(getActivity(), "lepay_hk_sms_payfailt")));
                    break;
            }
        };
    };

    
    void scheduleRetry() {
       // Each failure queues one pollRunnable run 2000 ms later.
       messageHandler.postDelayed(pollRunnable, 2000);
    }

    /**
     * Counts the retries run since paymentSuccess last reset it to zero.
     */
    int runCount = 0;
    MProgressDialog progressDialog;
    Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs seeing runCount 0 to 4 query again and increment, so up to five retries follow
            // the first query, about two seconds apart. If those all fail, the next run sees 5 and
            // sends message 1 instead, for six queries at most.
            if (runCount > 4) {
            	Log.e("Ta", "removeCallbacks runCount: "+runCount);
                messageHandler.sendEmptyMessage(1);
            }  else {
                String string = mOrderInfo.getToken();
                queryOrderStatus(string);
                Log.e("Ta", "runCount: "+runCount);
                runCount++;
            }
        }
    };
    
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops a queued retry so polling stops once the fragment is destroyed. A query already in
		// flight still returns and is ignored by the getActivity() check if the fragment is
		// detached.
		messageHandler.removeCallbacks(pollRunnable);
	}
}
