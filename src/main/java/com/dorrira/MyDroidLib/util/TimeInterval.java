/*
 * Interface whose single method returns an interval as a long.
 */
package com.dorrira.MyDroidLib.util;

/**
 * @Description: 时间间隔独立控制
 */
public interface TimeInterval {

    long getInterval();
}
