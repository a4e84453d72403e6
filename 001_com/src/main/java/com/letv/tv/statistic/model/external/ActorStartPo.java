/*
 * Subclass of BaseExternalPo that adds nothing but a fixed serialVersionUID for serialization.
 */
package com.letv.tv.statistic.model.external;

import com.letv.tv.detail.statistic.model.external.BaseExternalPo;

public class ActorStartPo extends BaseExternalPo {

    private static final long serialVersionUID = 2532194921784697997L;

}
