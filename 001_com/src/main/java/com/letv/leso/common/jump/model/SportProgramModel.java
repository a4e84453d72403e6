package com.letv.leso.common.jump.model;

/**
 * A sports match jump; its value holds the match (program) id.
 */
public class SportProgramModel extends SportBaseModel<SportProgramModel.Param> {

    public SportProgramModel(String programId) {
        // Only the value is set here; the type stays 0 until setType.
        setValue(new Param(programId));
    }

    /**
     * Not static, so each Param holds a reference to its enclosing model and is made through one.
     */
    public class Param {
        private String programId;

        public Param(String programId) {
            this.programId = programId;
        }

        public String getProgramId() {
            return programId;
        }
    }
}
