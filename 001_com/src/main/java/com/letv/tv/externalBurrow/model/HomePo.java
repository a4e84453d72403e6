/*
 * Adds no fields to BaseExternalPo; its toString wraps the parent's text in a HomePo label.
 */
package com.letv.tv.externalBurrow.model;

import com.letv.core.model.BaseExternalPo;

public class HomePo extends BaseExternalPo {
    private static final long serialVersionUID = -108258305641435760L;

    public HomePo() {
        super();
    }

    public String toString() {
        return "HomePo [" + super.toString() + "]";
    }
}
