/*
 * Turns a map of filter selections plus paging into request parameters. dt is fixed at 1, page and
 * pageSize come from the constructor, and the map values are joined into one searchContent string.
 */
package com.letv.core.http.parameter;

import com.letv.core.http.parameter.base.LetvBaseParameter;
import com.letv.core.log.Logger;

import java.util.Map;

public class GetChooseAlbumParameter extends LetvBaseParameter {

	private static final long serialVersionUID = 6935178312866711651L;

	private final StringBuilder searchContent = new StringBuilder();

	private final Map<String, String> searchMap;

	private int pageIndex;

	private int pageSize;

	private final String SEARCH_CONTENT = "searchContent";

	private final String PAGE_SIZE = "pageSize";

	private final String PAGE_INDEX = "page";

	private static final String DT = "dt";

	private final String TAG = "GetChooseAlbumParameter";

	/**
	 * 构造
	 */
	public GetChooseAlbumParameter(Map<String, String> searchMap, int pageIndex, int pageSize) {
		super();
		this.searchMap = searchMap;
		this.pageIndex = pageIndex;
		this.pageSize = pageSize;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public LetvBaseParameter combineParams() {
		final LetvBaseParameter baseParams = super.combineParams();
		baseParams.put(DT, 1);
		baseParams.put(PAGE_INDEX, pageIndex);
		baseParams.put(PAGE_SIZE, pageSize);
		// The builder is a field reused across calls, so clearing it first keeps values from an
		// earlier call out of this call's searchContent.
		searchContent.setLength(0);
		if (searchMap != null) {
			for (Map.Entry<String, String> searchItem : searchMap.entrySet()) {
				// Only the values are used, each followed by ";", in the map's iteration order;
				// for example, values "x" and "y" give "x;y;". A null map yields an empty string.
				searchContent.append(searchItem.getValue()).append(";");
			}
			Logger.i(TAG, "searchContent: " + searchContent);
		}
		baseParams.put(SEARCH_CONTENT, searchContent.toString());
		return baseParams;
	}
}
