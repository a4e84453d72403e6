/*
 * Base for searchable app entries: each holds a SearchSection titled with its label, a reusable
 * label buffer, and the priority and score used for ordering. The shared COMPARATOR sorts entries
 * by priority ascending, then score descending, then shorter label first. Subclasses supply
 * getLabel, which the comparator reads for the last tie-break.
 */
package com.letv.search.plugin.search.model;

import com.letv.search.plugin.search.local.match.SectionParser;

import java.util.Comparator;

public abstract class AppEntry implements Cloneable {
    /**
     * One stateless instance shared by all callers; the ordering rules live in AppEntryComparator.
     */
    public static final Comparator<AppEntry> COMPARATOR;
    static {
        COMPARATOR = new AppEntryComparator();
    }

    // 头信息模型
    private SearchSection                    section     = new SearchSection();
    // label缓存
    private StringBuffer                     labelBuffer = new StringBuffer();
    // 排序优先级
    private int                              priority    = -1;
    // 排序关键字分值
    private int                              score       = 0;

    /**
     * 初始化对象
     * @param label
     *            栏目名称
     */
    public AppEntry(String label) {
        this.section.setTitle(label);

        // Runs inside the base constructor, before any subclass field is assigned, so the parser
        // works only from the section and its title, never from a subclass getLabel.
        SectionParser.parse(this.section);
    }

    /**
     * @return the label
     */
    public abstract String getLabel();

    /**
     * 设置优先级
     * @param priority
     *            优先级
     */
    public final void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * 设置标签
     * @param label
     *            label文本内容
     */
    public final void setLabelText(String label) {
        // Clears and refills the same buffer instead of replacing it, so a reference obtained from
        // getLabelBuffer stays valid and shows the new text.
        this.labelBuffer.setLength(0);
        this.labelBuffer.append(label);

    }

    /***
     * 获取label
     * @return
     */
    public final StringBuffer getLabelBuffer() {
        // Returns the live buffer, not a copy; edits made through it change this entry.
        return labelBuffer;
    }

    /**
     * 设置分值
     * @param score
     *            分值
     */

    public final void setScore(int score) {
        this.score = score;
    }

    /**
     * @return the content
     */
    public final SearchSection getSection() {
        return section;
    }

    /**
     * @return the priority
     */
    public final int getPriority() {
        return priority;
    }

    /**
     * @return the score
     */
    public final int getScore() {
        return score;
    }

}
