/*
 * Helpers for the search screens: checking a type name against the server's category names,
 * finding the first video entry in a result list, reading the single sign-on token, opening the
 * play page and highlighting marked title text. checkSearchIsEnable reads the display names held
 * by the TypeDataUtils singleton, so it returns false while that holds no name array.
 */
package com.letv.letvsearch.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.letv.core.LetvCoreApp;
import com.letv.letvsearch.R;
import com.letv.letvsearch.model.AlbumDataBean;

import java.util.ArrayList;

public class Tools {

	private static final String[] totalTypeName;
	
	static{
		// Built from app resources when the class loads, so LetvCoreApp.LetvAppContext must be set
		// before Tools is first used.
		totalTypeName = new String[] {
				LetvCoreApp.LetvAppContext.getString(R.string.film),
				LetvCoreApp.LetvAppContext.getString(R.string.tv),
				LetvCoreApp.LetvAppContext.getString(R.string.cartoon),
				LetvCoreApp.LetvAppContext.getString(R.string.arts) };
	}
	
	/**
	 * @Title: checkSearchIsEnable
	 * @Description: 检查传递过来的TypeData name对应的SearchType是否有效
	 * @param typeName
	 * @return  true:有效 false:无效
	 */
	public static boolean checkSearchIsEnable(String typeName){
		boolean result = false;
		if(!TextUtils.isEmpty(typeName)){
			String[] typenames = TypeDataUtils.getInstance().getCTypeName();
			if(typenames != null){
				for (int i = 0; i < typenames.length; i++) {
					// A substring test: a typeName of "AB" is accepted when any stored name is
					// "A".
					if(typeName.contains(typenames[i])){
						result = true;
						break;
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Returns the index of the first entry with dataType 2, or -1 for a null or empty list or when
	 * no entry matches.
	 */
	public static int checkVideoIsExist(ArrayList<AlbumDataBean> list){
		if(list != null && list.size() != 0){
			for (int i = 0; i < list.size(); i++) {
				if(list.get(i).dataType == 2){
					return i;
				}
			}
		}
		return -1;
	}
	
	/**
	 * 获取用户token
	 */
	public static String getUserToken(Context context){
		String token = null;
		Uri uri = Uri.parse("content://com.letv.account.userinfo/com.letv");
		Cursor cursor = null;
		//获取单点登录token
		try{
			// Any failure of the provider query is caught and logged, and token stays null; the
			// finally block closes the cursor in every case.
			cursor = context.getContentResolver().query(uri, null, null, null, null);
			if(cursor != null && cursor.moveToFirst()){
				// Only the first row is read.
				token = cursor.getString(cursor.getColumnIndex("token"));
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		return token;
	}
	
	/**
	 * @Title: skipToWeb
	 * @Description: 跳转到播放详情页
	 * @param url
	 * @param context
	 */
	public static void skipToWeb(String url, Context context){
		Log.i("search", "skipToWeb url " + url);
		// Logs the web view in with the current token first, so the page opens signed in.
		if(LetvUserLoginUtils.isLogin(context)){//如果已经登陆 让webview处于登录状态
			LetvUserLoginUtils.LoginLetv(getUserToken(context), context);
		}
		Intent intent = new Intent("com.letv.leso.play");
		intent.putExtra("url", url);
		context.startActivity(intent);
		// The play count report runs on its own thread after startActivity, so it does not hold up
		// the caller.
		new Thread(){
			public void run() {
				CountReport.instance().detailToPlayCount();
			};
		}.start();
	}
	
	/**
	 * @Title: getRedTitle
	 * @Description: 将带<u></u>中间变成红色文字
	 * @param content
	 * @param context
	 * @return SpannableString
	 */
	public static SpannableString getRedTitle(String content, Context context){
		SpannableString ss = null;
		if(TextUtils.isEmpty(content)){
			return ss;
		}
		if(content.contains("<u>")){
			String temp = content.replaceAll("<u>", "u");
			ArrayList<Integer> indexset = new ArrayList<Integer>();
			char[] temp_char = temp.toCharArray();
			for (int i = 0; i < temp_char.length; i++) {
				if((""+temp_char[i]).equals("u")){
					indexset.add(i);
				}
			}
			temp = temp.replaceAll("u", "");
			ss = new SpannableString(temp);
			for (int i = 0; i < indexset.size(); i += 2) {
				ss.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_red)), indexset.get(i), indexset.get(i + 1) - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}else{
			ss = new SpannableString(content);
		}
		return ss;
	}
}
