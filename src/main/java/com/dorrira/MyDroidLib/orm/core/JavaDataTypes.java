/*
 * Enum pairing constants with Java type names, where fromValue looks a constant up by its exact
 * name string.
 */
package com.dorrira.MyDroidLib.orm.core;

/**
 * @Description: java基本类型，接收在javabean的注解中显示指定列的数据库类型
 */
public enum  JavaDataTypes {


    /**
     * JNull carries an empty string, which fromValue rejects, so lookup never returns it.
     */
    JNull("") ,JByte("byte"), JShort("short"),JFloat("float"),JDouble("double"),
    JInt("int"),JLong("long"),JBoolen("boolean"),JString("String"),JDate("Date"),
    JChar("char");

    private String value;

    private JavaDataTypes(String value) {
        this.value = value;
    }


    public String getValue() {
        return value;
    }


    public static JavaDataTypes fromValue(String v) {
        // Null and empty input both throw IllegalArgumentException before any scan.
        if("".equals(v)|| v== null){
            throw new IllegalArgumentException(v) ;
        }
        // Linear, case-sensitive scan in declaration order; e.g. "int" returns JInt, while "Int"
        // falls through and throws.
        for (JavaDataTypes c: JavaDataTypes.values()) {
            System.out.println("DataTypeItem values:"+c);
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }
}
