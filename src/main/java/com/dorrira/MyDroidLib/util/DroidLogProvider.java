/*
 * Logging contract of five methods, each taking a tag and a message; y.log sends its output
 * through d.
 */
package com.dorrira.MyDroidLib.util;

public interface DroidLogProvider {


    void w(String tag,String msg);

    void e(String tag,String msg);

    void d(String tag,String msg);

    void i(String tag,String msg);

    void v(String tag,String msg);
}
