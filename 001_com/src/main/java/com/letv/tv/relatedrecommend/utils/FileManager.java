/*
 * Builds the directory path for related-recommend files under CommonUtil's root path. With an SD
 * card present the path ends in a slash; otherwise it does not, so callers joining a file name
 * must allow for both forms.
 */
package com.letv.tv.relatedrecommend.utils;

/**
 * 相关推荐（关联推荐位）使用FileManager获取相关目录
 * */
public class FileManager {

    /**
     * 获取保存文件的路径
     * 
     * @return 文件路径
     * */
    public static String getSaveFilePath() {
        String path;
        if (CommonUtil.hasSDCard()) {
            path = CommonUtil.getRootFilePath()
                    + "com.letv.tv.relatedrecommend/files/";
        } else {
            path = CommonUtil.getRootFilePath()
                    + "com.letv.tv.relatedrecommend/files";
        }

        return path;
    }
}
