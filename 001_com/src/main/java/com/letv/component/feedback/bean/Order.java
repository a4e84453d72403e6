package com.letv.component.feedback.bean;

import java.util.ArrayList;

/**
 * The commands of one feedback reply (its cmdAry), in the order the server gave them.
 */
public class Order extends ArrayList<Order.Tag> {

	/**
	 * One command: what to run (cmdType), how often (upType 1 once, 2 every upPeriod) and on what.
	 */
	public static class Tag {
		/**
		 * The id a command's result is sent back under in Data. As a primitive it is 0 when unset.
		 */
		private long cmdId;
		private int upType;
		private int cmdType;
		private String cmdUrl;
		private String cmdParam;

		public long getCmdId() {
			return cmdId;
		}

		public void setCmdId(long cmdId) {
			this.cmdId = cmdId;
		}

		public int getUpType() {
			return upType;
		}

		public void setUpType(int upType) {
			this.upType = upType;
		}

		public int getCmdType() {
			return cmdType;
		}

		public void setCmdType(int cmdType) {
			this.cmdType = cmdType;
		}

		public String getCmdUrl() {
			return cmdUrl;
		}

		public void setCmdUrl(String cmdUrl) {
			this.cmdUrl = cmdUrl;
		}

		public void setCmdParam(String cmdParam) {
			this.cmdParam = cmdParam;
		}
	}
}
