/*
 * Enum pairing each constant with a SQLite column type string, where fromValue maps a string back
 * to its constant and falls back to DBColumNull.
 */
package com.dorrira.MyDroidLib.orm.core.annotation;

public  enum  SqliteDBColumType {

    /**
     * 列默认NULL类型
     */
    DBColumNull(""),DBColumInt("INT"),DBColumInteger("INTEGER"),DBColumTinyInt("TINYINT"),DBColumSmallInt("SMALLINT"),
    /**
     * Constant names do not always match their strings; e.g. DBColumSmallBigInt holds "BIGINT", so
     * go by getValue when building SQL.
     */
    DBColumSmallMediumInt("MEDIUMINT"),DBColumSmallBigInt("BIGINT"),DBColumSmallInt2("INT2"),
    DBColumSmallInt8("INT8"),DBColumVARCHAR_255("VARCHAR(255)"),DBColumTEXT("TEXT"),
    DBColumCLOB("CLOB"),DBColumBLOB("BLOB"),DBColumREAL("REAL"),DBColumDOUBLE("DOUBLE"),
    DBColumFLOAT("FLOAT"),DBColumNUMERIC("NUMERIC"),
    /**BOOLEAN 不存在 false和true 用 1表示 true 0表示false*/
    DBColumBOOLEAN("BOOLEAN"),DBColumDATE("DATE"),DBColumDATETIME("DATETIME");

    private String value;

    private SqliteDBColumType(String value) {
        this.value = value;
    }


    public String getValue() {
        return value;
    }

    public static SqliteDBColumType fromValue(String v) {
        // Null, empty and unmatched input all give DBColumNull rather than an exception, unlike
        // JavaDataTypes.fromValue.
        if("".equals(v)|| v== null){
            return DBColumNull;
        }
        for (SqliteDBColumType c: SqliteDBColumType.values()) {
            // Matching is exact and case-sensitive, so "INT" returns DBColumInt while "int"
            // returns DBColumNull.
            if (c.value.equals(v)) {
                return c;
            }
        }
        return DBColumNull;
    }
}
