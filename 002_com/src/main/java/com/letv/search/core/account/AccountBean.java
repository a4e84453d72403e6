package com.letv.search.core.account;

import java.io.Serializable;

/**
 * The account provider's "bean" column, parsed from its JSON text.
 */
public class AccountBean implements Serializable {
    /**
     * Fixed, so instances serialized before stay readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;
}
