/*
 * Supplies what the web view screen needs to load its first page: the URL, parameters, method and
 * headers, plus a hook to configure the WebView. getReturnUrl is checked at every page start, and
 * a match triggers onWebViewProcess.
 */
package com.dorrira.MyDroidLib.webview;

import android.app.Activity;
import android.webkit.WebView;

import java.util.Map;

public interface WebViewProcessListener {
    // webview 在处理过程中，有不同的时点需要外部（SDK使用者）来提供一些特殊的处理流程，
    // 因为不同的app，其处理方式并不相同，但是提供数据却是同一组数据

    // 基于重定向url的回调通知
    // 应用场景
    // (1) 基于重定向url，SDK使用者的外部界面触发一些动作
    void onWebViewProcess(Activity activity,String url);

    // 请求参数（get时附在url后面，post时作为请求Body）
    Map<String,String> getParameters();

    // 请求方式
    HttpRequestMethodType getRequestMethod();

    // url
    String getUrl();

    // get return_url
    String getReturnUrl();

    // 可使用WebView获取特定的内容（添加类似cookie信息，特殊设置信息等）
    void setUpWebview(WebView tWebview);

    /**
     * A null return makes the screen label its close text "Back".
     */
    String getBrowserTitle();

    // 设置请求header
    Map<String,String> getHttpHeaders();


 }
