/*
 * Class-level annotation kept at runtime that carries one int value, so reflection can read it
 * from a type.
 */
package com.dorrira.MyDroidLib.inject.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.TYPE})
@Retention(RetentionPolicy.RUNTIME)
public @interface ContentView {
    int value();
}
