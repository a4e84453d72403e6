/*
 * Base class for report messages. Subclasses supply bldMsg and addProps, and inherit a size method
 * plus a helper that copies a JSON object's entries into a map. The default getMsglen measures the
 * object with Java serialization, and subclasses may measure it differently.
 */
package com.letv.tracker2.agnes;

import android.support.annotation.NonNull;

import com.letv.tracker2.util.TrackerLog;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * RptMsg class for report information
 * 
 */
public abstract class RptMsg implements Serializable {

	private final static String TAG = "RptMsg";
	
	public abstract Object bldMsg();

	/**
	 * Shared size limit of 10240, returned by getMAXLEN; because it is static, any change applies
	 * to every message.
	 */
	protected static int maxLen = 10240;
	
	public static int getMAXLEN(){
	    return RptMsg.maxLen;
	}
	
	/**
	 * Returns the byte count of this object's Java serialization, or 0 when writing fails, for
	 * example when a field cannot be serialized.
	 */
	public int getMsglen() {
		ByteArrayOutputStream bos = null;
		ObjectOutputStream oos = null;
		int result = 0;
		
		try{
        	bos = new ByteArrayOutputStream();
        	oos = new ObjectOutputStream(bos  );
            oos.writeObject(this);
            oos.flush();
            
            result =  bos.size();
        } catch (Exception e) {
            TrackerLog.error(TAG, "can't get msg size", e);
        } finally{
        	try{
        		if(bos != null)
        			bos.close();
	            
	            if(oos != null)
	            	oos.close();
        	}catch(Exception e){
        		TrackerLog.error(TAG, "close output stream err", e);
        	}
        }
		
		return result;
	}
	/**
	 * Adds the entries of a JSON object string as props.
	 * @param props
	 */
	public abstract void addProps(String props);
	/**
	 * Each top-level key's value is read with getString and replaces any existing entry in dest.
	 * On a parse or read error, the entries already copied stay in dest and the error is only
	 * logged.
	 */
	protected void putJsonProps(String props, @NonNull Map<String, String> dest) {
		try {
			final JSONObject jobj = new JSONObject(props);
			Iterator<String> keys = jobj.keys();
			
			String key;
			String val;
			while(keys.hasNext()){
				key = keys.next();				
				val = jobj.getString(key);
							
				dest.put(key, val);
			}	
			
			TrackerLog.log(TAG, "add props success");
		} catch (JSONException e) {
			e.printStackTrace();
			TrackerLog.log(TAG, "add props failure");
		}
	}
}
