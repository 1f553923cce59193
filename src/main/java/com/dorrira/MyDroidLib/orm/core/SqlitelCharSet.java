package com.dorrira.MyDroidLib.orm.core;

/**
 * @Description: 表的字符集，MyTable.tableCharset 的取值
 */
public enum SqlitelCharSet {

    /**
     * This is the only value, and the test shows it is also the default of tableCharset.
     */
    TableCharSetDEFAULT
}
