/*
 * Shows a short error toast from a string resource via the application context; the class has only
 * this static method.
 */
package com.letv.leso.common.utils;

import android.widget.Toast;

import com.letv.core.utils.ContextProvider;
import com.letv.leso.common.R;
import com.letv.search.core.view.LetvToast;

public class UserTipsUtils {

    private UserTipsUtils(){

    }

    public static void showPromptWhenErrorNet(){
        LetvToast.makeText(ContextProvider.getApplicationContext(), R.string.search_result_error_tip_upper, Toast.LENGTH_SHORT).show();
    }

}
