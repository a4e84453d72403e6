/*
 * Base for serializable report messages: subclasses merge JSON properties into their own map
 * through the shared addProps helper, and getMsglen measures this object's Java-serialized size.
 */
package com.letv.tracker2.agnes;

import com.letv.tracker2.util.TrackerLog;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RptMsg implements Serializable{
	private final static String TAG = "RptMsg";
	protected static int MAXLEN = 10240;
	protected final static String OP = "op";
	protected final static String AGNES="Agnes";
	protected final static String ERR="ERR:";

	public static int getMAXLEN() {
		return MAXLEN;
	}
	/**
	 * Copies each top-level key of props into switchMap, overwriting duplicates; on a JSON error
	 * it logs, keeping any keys already copied.
	 */
	protected void addProps(final String props,final Map<String, String> switchMap){
		try {
			JSONObject pp=new JSONObject(props);
			Iterator<String> iterator=pp.keys();
			while(iterator.hasNext()){
				String key=iterator.next();
				String value=pp.getString(key);
				switchMap.put(key,value);
			}
			TrackerLog.log(TAG, "add props success");
		} catch (JSONException e) {
			e.printStackTrace();
			TrackerLog.log(TAG, "add props failure");
		}
	}
	public abstract void addProps(String props);
	public abstract Object bldMsg();
	/**
	 * 获取实际的消息实体大小
	 * 该方法是一个耗时性的方法，切勿放在UI线程当中
	 *
	 */
	public int getMsglen(){
		ByteArrayOutputStream bo=null;
		ObjectOutputStream oo=null;
		// Stays 0 if serialization fails, for example on an unserializable field.
		int length=0;
		try{
			bo=new ByteArrayOutputStream();
			oo=new ObjectOutputStream(bo);
			oo.writeObject(this);
			// Flushes buffered data into bo so its size is complete.
			oo.flush();
			length=bo.size();
		}catch(Exception e){
			TrackerLog.error(TAG, "can't get msg size", e);
		}finally{
			try {
				if(bo!=null)
					bo.close();
				if(oo!=null)
					oo.close();
			} catch (Exception e2) {
				TrackerLog.error(TAG, "close output stream err", e2);
			}
		}
		return length;
	}
}
