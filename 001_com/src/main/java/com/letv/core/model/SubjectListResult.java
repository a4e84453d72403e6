/*
 * Paged result holding page number, page size, total, an image and a list of PosterCard subjects.
 */
package com.letv.core.model;

import java.util.List;

public class SubjectListResult {
    public int pageNum;
    public int total;
    public int pageSize;
    public String img;
    public List<PosterCard> subjectDtoList;//专题列表
}
