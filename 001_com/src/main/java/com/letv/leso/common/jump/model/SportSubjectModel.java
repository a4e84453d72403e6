package com.letv.leso.common.jump.model;

/**
 * A sports topic jump; its value holds the topic id.
 */
public class SportSubjectModel extends SportBaseModel<SportSubjectModel.Param> {

    public SportSubjectModel(String topicId) {
        // Only the value is set here; the type stays 0 until setType.
        setValue(new Param(topicId));
    }

    /**
     * Not static, so each Param holds a reference to its enclosing model and is made through one.
     */
    public class Param {
        private String topicId;

        public Param(String topicId) {
            this.topicId = topicId;
        }

        public String getTopicId() {
            return topicId;
        }
    }
}
