/*
 * Looks up a key in a content provider's systemprop table by scanning every row for a matching
 * propkey and returns its propvalue. It returns null when the key is null or empty, when no row
 * matches, or on error.
 */
package eui.tv.sysprop;

import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import eui.tv.AppContext;

public final class SystemPropertyProvider {
    public final static String getSystemProperty(String key){
        String value = null;
        if(!TextUtils.isEmpty(key)){
            try {
                Uri uri = Uri.parse("content://com.quadatec.bootadmanager/systemprop");
                // AppContext.setContext must have run first; the query fetches all rows with no
                // selection, so the matching happens in this loop.
                Cursor cursor = AppContext.context.getApplicationContext().getContentResolver().query(uri, 
                    new String[]{"_id", "propkey", "propvalue"}, 
                    null, 
                    null, 
                    null);
                while (cursor.moveToNext()) {
                    String k = cursor.getString(cursor.getColumnIndex("propkey"));
                    if(key.equals(k)){
                        value = cursor.getString(cursor.getColumnIndex("propvalue"));
                        break;
                    }
                }
                cursor.close();
                
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }
}
