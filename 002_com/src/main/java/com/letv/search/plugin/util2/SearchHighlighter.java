package com.letv.search.plugin.util2;

import com.letv.core.util.ContextHolder;
import com.letv.core.utils.StringUtils;
import com.letv.search.plugin.R;

/**
 * 搜索关键字高亮工具
 */
public final class SearchHighlighter {

    /**
     * 需要高亮标记的前缀
     */
    private static String sMarkPrefix = ContextHolder.getContext().getString(PanoResourceProvider.getMarkPrefixText());

    /**
     * 最基础的前缀
     */
    private static String sResultMarkPrefix = ContextHolder.getContext().getString(R.string.result_mark_prefix);

    /**
     * 焦点highlight的前缀
     */
    private static String sMarkPrefixFocused = ContextHolder.getContext().getString(PanoResourceProvider.getMarkPrefixFocusedText());

    /**
     * 结果页高亮前缀
     */
    private static String sHeaderMarkPrefix = ContextHolder.getContext().getString(PanoResourceProvider.getHeaderMarkPrefixText());

    /**
     * 最基础前缀的开始标签
     */
    private static final String RESULT_OPEN_TAG = "<b>" + sResultMarkPrefix;

    private static String sHeaderOpenTag = "<b>" + sHeaderMarkPrefix;

    private static String sFocusedOpenTag = "<b>" + sMarkPrefixFocused;


    /**
     * 把尖括号标记替换为高亮前缀和结尾
     *
     * @param original the string origin
     * @return the string has applied mark prefix,
     */
    public static String applyMarkPrefix(String original) {
        return StringUtils.isEmpty(original) ? "" : original
                .replace(">", ">>")
                .replace("<", sMarkPrefix)
                .replace(">>", "</font>");
    }

    /**
     * 刷新高亮相关资源
     */
    public static void refresh() {
        sMarkPrefix = ContextHolder.getContext().getString(PanoResourceProvider.getMarkPrefixText());
        sMarkPrefixFocused = ContextHolder.getContext().getString(PanoResourceProvider.getMarkPrefixFocusedText());
        sHeaderMarkPrefix = ContextHolder.getContext().getString(PanoResourceProvider.getHeaderMarkPrefixText());

        sHeaderOpenTag = "<b>" + sHeaderMarkPrefix;
        sFocusedOpenTag = "<b>" + sMarkPrefixFocused;
    }

    /**
     * 焦点高亮操作，用于焦点的关键字高亮与否
     */
    public static String markFocused(String original) {
        // fast return
        if (StringUtils.isEmpty(original)) {
            return "";
        }

        String replaced = original.replace("<", "<<").replace(">", ">>");
        // 有强调符
        if (replaced.contains("<<") && replaced.contains(">>")) {
            return replaced
                    .replace("<<", SearchHighlighter.sFocusedOpenTag)
                    .replace(">>", "</font></b>");
        }
        // 没有强调符，整词强调
        else {
            return SearchHighlighter.sFocusedOpenTag + original + "</font>";
        }
    }

    /**
     * 普通非焦点关键字高亮操作，\u0001 =====> 开头，\u0002 =====>结尾
     */
    public static String markResult(String original) {
        // fast return
        if (StringUtils.isEmpty(original)) {
            return "";
        }

        original = original
                .replace("\u0001", "<<")
                .replace("\u0002", ">>");

        return original
                .replace("<<", SearchHighlighter.RESULT_OPEN_TAG)
                .replace(">>", "</font></b>");
    }

    public static String stripResultMarkers(String original) {
        if (StringUtils.isEmpty(original)) {
            return "";
        }

        return original
                .replace("\u0001", "")
                .replace("\u0002", "");
    }

    /**
     * 结果页头部关键字高亮操作，\u0001 =====> 开头，\u0002 =====>结尾
     */
    public static String markHeader(String original) {
        // fast return
        if (StringUtils.isEmpty(original)) {
            return "";
        }

        return original
                .replace("\u0001", "<<")
                .replace("\u0002", ">>")
                .replace("<<", SearchHighlighter.sHeaderOpenTag)
                .replace(">>", "</font></b>");
    }

    public static String stripHeaderMarkers(String original) {
        if (StringUtils.isEmpty(original)) {
            return "";
        }

        return original
                .replace("\u0001", "")
                .replace("\u0002", "");
    }

    public static String wrapResult(String original) {
        if (StringUtils.isEmpty(original)) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        return builder.append(RESULT_OPEN_TAG).append(original).append("</font></b>").toString();
    }

    public static String wrapTag(String original) {
        if (StringUtils.isEmpty(original)) {
            return "";
        }

        StringBuilder builder = new StringBuilder();
        return builder.append("<").append(original).append(">").toString();
    }

    public static String stripAngleBrackets(String original) {
        if (StringUtils.isEmpty(original)) {
            return "";
        }

        return original
                .replace("<", "")
                .replace(">", "");
    }
}
