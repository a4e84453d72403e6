/*
 * Serializable cashier jump parameters whose payload is a LePayJumpModel, itself Serializable,
 * reached through one getter and setter pair.
 */
package com.letv.core.jump;

import java.io.Serializable;

/**
 * description: 收银台跳转参数
 */
public class JumpLePayParams extends BaseJumpParams implements Serializable {

    private static final long serialVersionUID = 7616143415800447141L;

    private int cashierType;

    private String albumId;

    private LePayJumpModel jumpModel;

    public LePayJumpModel getJumpModel() {
        return jumpModel;
    }

    public void setJumpModel(LePayJumpModel jumpModel) {
        this.jumpModel = jumpModel;
    }
}
