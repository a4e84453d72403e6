/*
 * Describes an IOU guide screen: two button captions, an image string, and two GuideItem blocks,
 * one for the rule and one for the statement.
 */
package com.letv.tv.http.model;

public class IOUGuideModel {
    String buttonText1;

    String buttonText2;

    String img;

    /**
     * rule and statement share the GuideItem shape, and each stays null until it is set.
     */
    GuideItem rule;

    GuideItem statement;

    public void setButtonText1(String buttonText1) {
        this.buttonText1 = buttonText1;
    }

    public String getButtonText1() {
        return buttonText1;
    }

    public void setButtonText2(String buttonText2) {
        this.buttonText2 = buttonText2;
    }

    public String getButtonText2() {
        return buttonText2;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }

    public void setRule(GuideItem rule) {
        this.rule = rule;
    }

    public GuideItem getRule() {
        return rule;
    }

    public void setStatement(GuideItem statement) {
        this.statement = statement;
    }

    public GuideItem getStatement() {
        return statement;
    }

    /**
     * Static, so it needs no outer IOUGuideModel and can be created on its own; it holds a title,
     * one button caption and content text.
     */
    public static class GuideItem {
        String title;

        String buttonText1;

        String content;

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }

        public void setButtonText1(String buttonText1) {
            this.buttonText1 = buttonText1;
        }

        public String getButtonText1() {
            return buttonText1;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContent() {
            return content;
        }
    }
}
