/*
 * Holds two int request and result codes; SOURCE retention keeps the annotation itself out of
 * class files.
 */
package com.letv.tv.vertical;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention( RetentionPolicy.SOURCE)
public @interface IntentResult {
    int REQUEST_CODE_LOGIN = 0x0e1;
    int RESULT_CODE_VIP_LOGIN = 0x0e6;
}
