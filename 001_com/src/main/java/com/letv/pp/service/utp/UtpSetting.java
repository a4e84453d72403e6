/*
 * Shared constants: the working directory, the bundled library and archive names, the preference
 * key for the library name, and the config file name.
 */
package com.letv.pp.service.utp;

public interface UtpSetting {
	public static final String DIR = "/data/data/com.letv.tv/utp/";	// 工作目录	
	public static final String LIB_UTP_SO = "libutp.so";		//  应用自带utp so
	public  static final String UTP_NAME_ZIP = "libutp.so.gz";		//	>升级下来的utp压缩包
	public static final String UTP_NAME = "utp_name";				//	>保存utp文件名的key
	public static final String UTP_XML_NAME = "utp.xml";		//	>utp配置文件
}
