/*
 * Holds one UTP configuration entry: an upgrade flag, a version, the location of the library
 * archive, checksums before and after unpacking, and two option strings. It is plain state with
 * getters and setters and no validation. The update checker reads it from the config XML, writes
 * it back and decides from it what to download and load.
 */
package com.letv.pp.service.utp;

/**
 * 描述utp.xml的类
 */
public class UtpDomain {
	/**
	 * The update checker compares this with 1; any other value, including the default 0, means no
	 * download.
	 */
	private int upgrade;//是否更新
	private String version;// 版本
	private String file;//so地址
	private String sozipmd5;//解压前md5
	private String somd5;//解压后md5
	private String cmdlineOptionsUpdate;//更新策略
	private String cmdlineOptionsNew;//新策略
	
	
	public UtpDomain() {
		super();
	}
	
	/**
	 * Leaves upgrade at 0, so an object built with this constructor never leads to a download.
	 */
	public UtpDomain(String version, String file, String sozipmd5,
			String somd5, String cmdlineOptionsUpdate, String cmdlineOptionsNew) {
		super();
		this.version = version;
		this.file = file;
		this.sozipmd5 = sozipmd5;
		this.somd5 = somd5;
		this.cmdlineOptionsUpdate = cmdlineOptionsUpdate;
		this.cmdlineOptionsNew = cmdlineOptionsNew;
	}
	
	public UtpDomain(int upgrade, String version, String file, String sozipmd5,
			String somd5, String cmdlineOptionsUpdate, String cmdlineOptionsNew) {
		super();
		this.upgrade = upgrade;
		this.version = version;
		this.file = file;
		this.sozipmd5 = sozipmd5;
		this.somd5 = somd5;
		this.cmdlineOptionsUpdate = cmdlineOptionsUpdate;
		this.cmdlineOptionsNew = cmdlineOptionsNew;
	}
	
	public String getCmdlineOptionsUpdate() {
		return cmdlineOptionsUpdate;
	}
	public void setCmdlineOptionsUpdate(String cmdlineOptionsUpdate) {
		this.cmdlineOptionsUpdate = cmdlineOptionsUpdate;
	}
	public String getCmdlineOptionsNew() {
		return cmdlineOptionsNew;
	}
	public void setCmdlineOptionsNew(String cmdlineOptionsNew) {
		this.cmdlineOptionsNew = cmdlineOptionsNew;
	}

	public int getUpgrade() {
		return upgrade;
	}

	public void setUpgrade(int upgrade) {
		this.upgrade = upgrade;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getFile() {
		return file;
	}

	public void setFile(String file) {
		this.file = file;
	}

	public String getSozipmd5() {
		return sozipmd5;
	}

	public void setSozipmd5(String sozipmd5) {
		this.sozipmd5 = sozipmd5;
	}

	public String getSomd5() {
		return somd5;
	}

	public void setSomd5(String somd5) {
		this.somd5 = somd5;
	}

	@Override
	public String toString() {
		// Used to log the config after it is read.
		return "UtpDomain [upgrade=" + upgrade + ", version=" + version
				+ ", file=" + file + ", sozipmd5=" + sozipmd5 + ", somd5="
				+ somd5 + ", cmdlineOptionsUpdate=" + cmdlineOptionsUpdate
				+ ", cmdlineOptionsNew=" + cmdlineOptionsNew + "]";
	}
	
	
	
}
