/*
 * Holds a list of content blocks, each with a remark and a short description; the getter returns
 * the stored list itself, not a copy.
 */
package com.le.lepay.unitedsdk.model;

import java.util.List;

public class Procotol {
    private List<ProcotolContent> blockContent;

    /**
     * Inner, not static, so every instance needs an enclosing Procotol and is created as outer.new
     * ProcotolContent().
     */
    public class ProcotolContent {
        private String remark;
        private String shorDesc;

        public String getRemark() {
            return this.remark;
        }

        public String getShorDesc() {
            return this.shorDesc;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public void setShorDesc(String shorDesc) {
            this.shorDesc = shorDesc;
        }
    }

    public List<ProcotolContent> getBlockContent() {
        return this.blockContent;
    }

    public void setBlockContent(List<ProcotolContent> blockContent) {
        this.blockContent = blockContent;
    }
}
