/*
 * Describes one live TV channel: its id, names, quick-index keys, icon, sort order, program-list
 * URL, current title, watermark URL, stream lists and default stream. It is serializable with
 * serialVersionUID 1, so the nested AllStream and HaveStream types from CodeInfo must also be
 * serializable for serialization to succeed. Lists are stored and returned by reference, not
 * copied.
 */
package com.letv.tv.model;

import java.io.Serializable;
import java.util.List;

import com.letv.tv.model.CodeInfo.AllStream;
import com.letv.tv.model.CodeInfo.HaveStream;

/**
 * 电视TV直播 单 个 频道信息
 */
public class LiveTVChannelInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 子频道id
	 */
	private Integer id;
	/**
	 * Kept as text and passed through the getter and setter unchanged; toString does not print it.
	 */
	private String ch;
	/**
	 * 频道拼音全称或者简称
	 */
	private String enName;
	/**
	 * 快速索引
	 */
	private String numericKeys;
	/**
	 * 子频道名称
	 */
	private String name;
	/**
	 * 频道图标
	 */
	private String viewPic;
	/**
	 * 排序号
	 */
	private Integer orderNum;
	/**
	 * 播出时间节目单URL
	 */
	private String programUrl;
	/**
	 * 节目名称
	 */
	private String liveTitle;
	/**
	 * 全部码率信息
	 */
	private List<AllStream> allStream;
	/**
	 * 剩余未用码率信息
	 */
	private List<HaveStream> haveStream;

	/**
	 * 当前频道对应水印的url
	 */
	private String watermarkUrl;

	/**
	 * 默认码流
	 */
	private HaveStream defaultStream;

	/**
	 * @return the ch
	 */
	public String getCh() {
		return ch;
	}

	public void setCh(String ch) {
		this.ch = ch;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getEnName() {
		return enName;
	}

	public void setEnName(String enName) {
		this.enName = enName;
	}

	public String getNumericKeys() {
		return numericKeys;
	}

	public void setNumericKeys(String numericKeys) {
		this.numericKeys = numericKeys;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getViewPic() {
		return viewPic;
	}

	public void setViewPic(String viewPic) {
		this.viewPic = viewPic;
	}

	public Integer getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(Integer orderNum) {
		this.orderNum = orderNum;
	}

	public String getProgramUrl() {
		return programUrl;
	}

	public void setProgramUrl(String programUrl) {
		this.programUrl = programUrl;
	}

	public String getLiveTitle() {
		return liveTitle;
	}

	public void setLiveTitle(String liveTitle) {
		this.liveTitle = liveTitle;
	}

	public List<AllStream> getAllStream() {
		return allStream;
	}

	public void setAllStream(List<AllStream> allStream) {
		this.allStream = allStream;
	}

	public List<HaveStream> getHaveStream() {
		return haveStream;
	}

	public void setHaveStream(List<HaveStream> haveStream) {
		this.haveStream = haveStream;
	}

	public String getWatermarkUrl() {
		return watermarkUrl;
	}

	public void setWatermarkUrl(String watermarkUrl) {
		this.watermarkUrl = watermarkUrl;
	}

	public HaveStream getDefaultStream() {
		return defaultStream;
	}

	public void setDefaultStream(HaveStream defaultStream) {
		this.defaultStream = defaultStream;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		// The output starts with the label TVChannelInfo rather than the class name, so anyone
		// searching the logs has to use that label.
		sb.append("TVChannelInfo [").append("id=").append(id).append(", name=")
				.append(name).append(", viewPic=").append(viewPic)
				.append(", orderNum=").append(orderNum).append(", programUrl=")
				.append(programUrl).append(", allStream=")
				.append(allStream != null ? allStream.subList(0,
						Math.min(allStream.size(), 10)) : null)
				.append(", haveStream=")
				.append(haveStream != null ? haveStream.subList(0,
						Math.min(haveStream.size(), 10)) : null).append("]");
		return sb.toString();
	}

}
