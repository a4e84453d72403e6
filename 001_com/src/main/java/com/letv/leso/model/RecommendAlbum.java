/*
 * Holds one recommended album for display. Its id, name, subtitle, category name, two poster
 * sizes, source and like flag sit in public fields, while the category id, sub-category id and
 * data type go through plain getters and setters.
 */
package com.letv.leso.model;

public class RecommendAlbum {
	public String aid;// ·> 唯一标识符
	public String name;// ·> 名称
	public String subTitle;//描述(艺人、主题)
	public String categoryName;// ·> 类别名称
	public String img400x300;// ·> 第三方专辑海报 400*300
	public String poster20;// ·> 第三方专辑海报 300*200
	public String src;// 第三方媒资类型
	public String pushFlag;// ·> 是否点赞

    private int categoryId;

    public int getCategoryId() { return this.categoryId; }

    public void setCategoryId(int categoryId) { this.categoryId = categoryId; }

    private String subCategoryId;

    public String getSubCategoryId() { return this.subCategoryId; }

    public void setSubCategoryId(String subCategoryId) { this.subCategoryId = subCategoryId; }

    private int dataType;

    public int getDataType() { return this.dataType; }

    public void setDataType(int dataType) { this.dataType = dataType; }
}
