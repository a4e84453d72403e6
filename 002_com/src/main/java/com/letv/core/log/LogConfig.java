/*
 * Holds a date and a banner string, both fixed when the interface first initializes.
 */
package com.letv.core.log;

public interface LogConfig {

	static final String date = DateFormatter.format2("yyyyMMdd");

	static final String banner = "**********LETV_SUPER_TV" + DateFormatter.format2("yyyy-MM-dd HH:mm:ss") + "**********";

}
