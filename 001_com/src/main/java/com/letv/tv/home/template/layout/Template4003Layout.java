/*
 * Layout container that adds nothing to LeConstraintLayout. Both constructors only pass through to
 * the superclass, and the one-argument form passes null attributes.
 */
package com.letv.tv.home.template.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.letv.tv.uidesign.LeConstraintLayout;

public class Template4003Layout extends LeConstraintLayout {

    public Template4003Layout(@NonNull Context context) {
        this(context, null);
    }

    public Template4003Layout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
