/*
 * Field annotation kept at runtime that marks a field with an optional id column name.
 */
package com.dorrira.MyDroidLib.orm.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description: id主键
 */
@Target(value = {ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface MyId {

    // Empty string when no name is given.
    String IdColumName() default "";
}
