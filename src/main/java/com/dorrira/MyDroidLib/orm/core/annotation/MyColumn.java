/*
 * Field annotation kept at runtime that describes a column: its name, a SqliteDBColumType, a
 * default value string, and flags for nullability and uniqueness.
 */
package com.dorrira.MyDroidLib.orm.core.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Description: bean内部列属性数据设置
 */
@Target(value = {ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
public @interface MyColumn {

    /**
     * 列名称
     */
    String ColumnName() default "";

    /**
     * 列的类型
     */
    SqliteDBColumType ColumnType() default SqliteDBColumType.DBColumNull;


    // An empty string is the unset default.
    String ColumnDefaultValue() default "";

    // Columns allow null unless this is set to false.
    boolean isColumnNullable() default true;

    // Uniqueness is off unless this is set to true.
    boolean isColumnUnique() default false;

}
