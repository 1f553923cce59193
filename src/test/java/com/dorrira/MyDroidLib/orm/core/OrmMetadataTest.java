/*
 * Plain JUnit checks that the ORM annotations can be read by reflection at run time with their
 * default values, and that the two enums' fromValue lookups treat unknown names differently:
 * SqliteDBColumType falls back to DBColumNull, while JavaDataTypes throws.
 */
package com.dorrira.MyDroidLib.orm.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.dorrira.MyDroidLib.orm.core.annotation.MyColumn;
import com.dorrira.MyDroidLib.orm.core.annotation.MyId;
import com.dorrira.MyDroidLib.orm.core.annotation.MyTable;
import com.dorrira.MyDroidLib.orm.core.annotation.SqliteDBColumType;

import org.junit.Test;

public class OrmMetadataTest {

    @MyTable(tableName = "user")
    static class User {
        @MyId(IdColumName = "_id")
        long id;
        @MyColumn(ColumnName = "name")
        String name;
    }

    @Test
    public void annotationsAreReadAtRunTimeWithTheirDefaults() throws Exception {
        MyTable table = User.class.getAnnotation(MyTable.class);
        assertEquals("user", table.tableName());
        // tableCharset was not set on User, so this is its default.
        assertEquals(SqlitelCharSet.TableCharSetDEFAULT, table.tableCharset());

        MyColumn column = User.class.getDeclaredField("name").getAnnotation(MyColumn.class);
        assertEquals("name", column.ColumnName());
        // ColumnType was not set either, and it defaults to DBColumNull.
        assertEquals(SqliteDBColumType.DBColumNull, column.ColumnType());

        assertEquals("_id", User.class.getDeclaredField("id").getAnnotation(MyId.class).IdColumName());
    }

    @Test
    public void sqliteTypeFromValueFallsBackToNull() {
        assertEquals(SqliteDBColumType.DBColumSmallBigInt, SqliteDBColumType.fromValue("BIGINT"));
        assertEquals(SqliteDBColumType.DBColumNull, SqliteDBColumType.fromValue(null));
        assertEquals(SqliteDBColumType.DBColumNull, SqliteDBColumType.fromValue(""));
        // Lookup is case-sensitive: lowercase bigint matches nothing and gets the fallback.
        assertEquals(SqliteDBColumType.DBColumNull, SqliteDBColumType.fromValue("bigint"));
    }

    @Test
    public void javaTypeFromValueThrowsForUnknownNames() {
        assertEquals(JavaDataTypes.JInt, JavaDataTypes.fromValue("int"));
        for (String name : new String[]{"Int", "", null}) {
            try {
                JavaDataTypes.fromValue(name);
                // fail throws AssertionError, which the IllegalArgumentException catch lets
                // through, so a lookup that returns normally fails the test.
                fail("no IllegalArgumentException for " + name);
            } catch (IllegalArgumentException expected) {
            }
        }
    }
}
