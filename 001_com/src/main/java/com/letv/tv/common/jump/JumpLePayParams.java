/*
 * Serializable jump parameters that carry a payment jump model. Only jumpModel has accessors here.
 */
package com.letv.tv.common.jump;

import com.letv.core.jump.BaseJumpParams;

import java.io.Serializable;

public class JumpLePayParams extends BaseJumpParams implements Serializable {

    private static final long serialVersionUID = 7616143415800447141L;


    /**
     * Payment data handed on as a whole. It stays null until setJumpModel is called.
     */
    private LePayJumpModel jumpModel;
    private int cashierType;
    private String albumId;



    public LePayJumpModel getJumpModel() {
        return jumpModel;
    }

    public void setJumpModel(LePayJumpModel jumpModel) {
        this.jumpModel = jumpModel;
    }
}
