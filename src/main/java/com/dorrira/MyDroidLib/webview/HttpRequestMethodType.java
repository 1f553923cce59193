/*
 * Selects whether the web view screen's first load is a GET or a POST.
 */
package com.dorrira.MyDroidLib.webview;

public enum HttpRequestMethodType {

    // 请求方式
    HTTP_GET,HTTP_POST
}
