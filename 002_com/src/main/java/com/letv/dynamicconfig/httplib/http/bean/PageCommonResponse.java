/*
 * Response bean for paged results: a list of T plus the total count, the current page index and
 * the start index of the next page. The values are filled through setters and read through
 * getters. isDataValid judges only the paging counters.
 */
package com.letv.dynamicconfig.httplib.http.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 带分页功能的通用response对象<br><br>
 */
public class PageCommonResponse<T> extends LetvBaseBean<T>
{
    private static final long serialVersionUID = -2773800725879848401L;
    /**
     * 总数
     */
    private java.lang.Integer totalCount;
	
    /**
     * 当前页码
     */
    private java.lang.Integer currentIndex;
    
    /**
     * 下一页结果的开始位置
     */
    private java.lang.Integer nextIndex;

    /**
     * 结果数组
     */
    private java.util.List<T> data;
        
    public java.lang.Integer getCurrentIndex()
    {
        return this.currentIndex;
    }

    public java.util.List<T> getData()
    {
        return this.data;
    }

    public java.lang.Integer getNextIndex()
    {
        return this.nextIndex;
    }

    public java.lang.Integer getTotalCount()
    {
        return this.totalCount;
    }

    /**
     * The response counts as valid only when all three paging counters are set; the data list may
     * still be null or empty. The annotation keeps this flag out of fastjson output.
     */
    @JSONField(serialize = false)
	@Override
	public boolean isDataValid() {
		
		return totalCount != null && currentIndex != null && nextIndex != null;
	}

	public void setCurrentIndex(java.lang.Integer currentIndex)
    {
        this.currentIndex = currentIndex;
    }

    public void setData(java.util.List<T> data)
    {
        this.data = data;
    }

    public void setNextIndex(java.lang.Integer nextIndex)
    {
        this.nextIndex = nextIndex;
    }

    public void setTotalCount(java.lang.Integer totalCount)
    {
        this.totalCount = totalCount;
    }

}
