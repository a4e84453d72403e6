package com.quadatec.appdaemon.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Read by reflection when MethodHandler loads, so the annotation must stay visible at runtime.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD})
public @interface SupportVersion {
    /**
     * The method greater than this version available
     * @return min support version.
     */
    int version() default 2018101614;
}
