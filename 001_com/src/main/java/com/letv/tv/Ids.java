package com.letv.tv;

/**
 * View tag ids that the oldest version's widgets name (fields are {@link R} values).
 * {@code focusPaddingTag} holds a view's focus-frame insets {left, top, right, bottom}.
 */
public final class Ids {
    public static final int focusPaddingTag = R.id.focus_padding_tag;
}
