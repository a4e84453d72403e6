/*
 * Holds a bank's signing details (sign number, name, logo and sign flag) as getter/setter
 * properties; unlike the album models it is not Serializable.
 */
package com.letv.tv.model;

/**
 * 银行信息
 */
public class BankInfoResponse {
	
	
	/** 签约号*/
    private String signno;
    
    public String getSignno() {
		return signno;
	}
	public void setSignno(String signno) {
		this.signno = signno;
	}
	/** 银行名称*/
    private String bankName;
    
    public String getBankName() {
		return bankName;
	}
	public void setBankName(String bankName) {
		this.bankName = bankName;
	}
	/** 银行图标*/
    private String bankLogo;
    
    public String getBankLogo() {
		return bankLogo;
	}
	public void setBankLogo(String bankLogo) {
		this.bankLogo = bankLogo;
	}
	
	 /** 是否签约*/
    private Integer isSign;
	/**
	 * isSign is a nullable Integer, so it reads null until set, and unboxing it then throws.
	 */
	public Integer getIsSign() {
		return isSign;
	}
	public void setIsSign(Integer isSign) {
		this.isSign = isSign;
	}
	
	@Override
	public String toString() {
		return "BankInfoResponse [bankName=" + bankName + ", bankLogo="
				+ bankLogo + ", isSign=" + isSign + ", signno=" + signno + "]";
	}
   
    
   
    
}
