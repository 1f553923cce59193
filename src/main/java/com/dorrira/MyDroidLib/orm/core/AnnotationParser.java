/*
 * Empty class that declares no fields or methods.
 */
package com.dorrira.MyDroidLib.orm.core;

public class AnnotationParser {

}
