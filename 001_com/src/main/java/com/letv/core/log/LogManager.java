/*
 * Names shared through inheritance: the app log and the CDE log, each with one backup file name.
 */
package com.letv.core.log;

/**
 * 日志系统相关的常量
 */
public interface LogManager {

	/**
	 * log文件名
	 */
	String LOG_NAME = "applog.log";

	/**
	 * 当前备份log名
	 */
	String LOG_BACKUP = "applog-backup.log";

	String CDE_NAME = "cdelog.log";

	String CDE_BACkUP = "cdelog-backup.log";

}
