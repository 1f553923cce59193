/*
 * Class annotation kept at runtime that gives a table name and a SqlitelCharSet value for the
 * bean.
 */
package com.dorrira.MyDroidLib.orm.core.annotation;

import com.dorrira.MyDroidLib.orm.core.SqlitelCharSet;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description: 表对应bean的元数据设置
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(value = {ElementType.TYPE})
public @interface MyTable {

    // Empty string when no table name is given.
    String tableName() default "";

    // Falls back to the TableCharSetDEFAULT constant.
    SqlitelCharSet tableCharset() default SqlitelCharSet.TableCharSetDEFAULT;


}
