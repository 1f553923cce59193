/*
 * Runs a full-screen WebView Activity driven by one listener held in a static field. startMe
 * stores the listener and launches the screen; onCreate then builds a title bar and a WebView,
 * URL-encodes the listener's parameters and loads its URL by GET or POST. A WebViewClient checks
 * every page start, and when the URL begins with the listener's return URL the screen finishes and
 * passes that URL back through onWebViewProcess. Tel links go to the dialer, .apk links go to an
 * external viewer, and SSL errors ask the user, remembering one accepted host. A WebChromeClient
 * lays video custom views over the window, and the back keys walk page history, leave full screen
 * or close the screen.
 */
package com.dorrira.MyDroidLib.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ConsoleMessage;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorrira.MyDroidLib.util.DefaultLogUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.Set;

public class WebViewProcesser extends Activity {

    /**
     * Centered text in the blue title bar; it starts empty.
     */
    private TextView app_webViewTitle;
    /**
     * Created in initAndAddView; onDestroy destroys it and sets it to null.
     */
    private WebView commWebView;
    /**
     * Non-cancelable loading dialog, shown at each page start and dismissed when a page finishes
     * or fails; showDialog and hideDialog return early while it is null.
     */
    private ProgressDialog progress;
    /**
     * Static so that startMe, which has no Activity instance, can hand the listener to the screen
     * it launches; each startMe call replaces the stored listener, and a screen reads whichever
     * one is stored when it is created.
     */
    private static WebViewProcessListener processListener;

    /**
     * Base URL from the listener; for GET the encoded parameters are appended after a '?'.
     */
    private String loadingUrl;
    /**
     * Encoded key=value pairs joined by '&', or null when the listener gives no parameters; used
     * as the query string for GET or as the body bytes for POST.
     */
    private String httpRequestData;
    /**
     * Shared by URLEncoder, the POST body bytes and the WebView's default text encoding.
     */
    private static final String CHARSET = "UTF-8";

    // 用户确认过某主机的SSL证书警告后，该主机不再提示
    private boolean ssl_warning_flag;
    /**
     * Only one host is remembered: after Continue on host A and then Continue on host B, this
     * holds B, so a later error from A prompts again.
     */
    private String ssl_warning_host;

    /**
     * Right-aligned text in the title bar; tapping it finishes the Activity.
     */
    private TextView goBackTitle;

    private static final String TAG = "WebViewProcesser";
    /**
     * requestWindowFeature must run before setContentView, which is why it comes before
     * initAndAddView builds the layout.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initAndAddView();
    }

    /**
     * Builds the views first, then checks the listener and URL, encodes the parameters and starts
     * loading; each early exit shows a Toast and finishes. The views and progress dialog exist
     * before those checks, so onDestroy and the key handlers still find them when the screen
     * closes early.
     */
    private void initAndAddView()
    {
        LinearLayout layout_root = new LinearLayout(this);      //根布局
        LinearLayout.LayoutParams layout_rootParams =
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
        layout_root.setOrientation(LinearLayout.VERTICAL);
      //新建title及其布局
        RelativeLayout rl_title = new RelativeLayout(this);
        app_webViewTitle = new TextView(this);
        goBackTitle = new TextView(this);

        //处理头部
        // 如果没有读取到标题，则取默认标题
        String theTitle = processListener == null ? null : processListener.getBrowserTitle();
        // A null title from the listener, or having no listener at all, falls back to "Back"; an
        // empty string is kept and shows no label.
        if (theTitle == null) {
            theTitle = "Back";
        }
        // The span covers the whole label and scales it to 0.88 of the default size; for example,
        // a 16sp default becomes about 14sp.
        SpannableString msp_tv_back_text = new SpannableString(theTitle);
        // 设置字体大小（相对值） 参数表示为默认字体大小的多少倍
        msp_tv_back_text.setSpan(new RelativeSizeSpan(0.88f), 0, msp_tv_back_text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        goBackTitle.setText(msp_tv_back_text);
        goBackTitle.setTextColor(Color.parseColor("#ffffff"));

        // An eight-digit color is read as ARGB, so "#ffffffff" is opaque white, the same as the
        // six-digit "#ffffff" used for the back label.
        app_webViewTitle.setTextColor(Color.parseColor("#ffffffff"));
        rl_title.setBackgroundColor(Color.parseColor("#0577b2"));
        app_webViewTitle.setPadding(0, 3, 0, 3);

        app_webViewTitle.setText("");
        // The title is centered both horizontally and vertically in the bar, independent of the
        // back label.
        RelativeLayout.LayoutParams rl_titleTextViewParams =
                new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
        rl_titleTextViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL,
                RelativeLayout.TRUE);
        rl_titleTextViewParams.addRule(RelativeLayout.CENTER_VERTICAL,
                RelativeLayout.TRUE);

        // The back label is pinned to the right edge and centered vertically, with a right margin
        // of 10 pixels.
        RelativeLayout.LayoutParams r2_titleTextViewParams =
                new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
        r2_titleTextViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
                RelativeLayout.TRUE);
        r2_titleTextViewParams.addRule(RelativeLayout.CENTER_VERTICAL,
                RelativeLayout.TRUE);
        r2_titleTextViewParams.rightMargin = 10;

        rl_title.addView(app_webViewTitle, rl_titleTextViewParams);
        rl_title.addView(goBackTitle, r2_titleTextViewParams);

        goBackTitle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v)
            {
                finish();
            }
        });
        LinearLayout.LayoutParams commWebViewParams =
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);


        commWebView = new WebView(this);
        LinearLayout.LayoutParams rl_titleLayoutParams =
                new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);

        // The title bar wraps its content height, and the WebView, added second with MATCH_PARENT,
        // fills the remaining height below it.
        layout_root.addView(rl_title, rl_titleLayoutParams);
        layout_root.addView(commWebView, commWebViewParams);


        this.setContentView(layout_root, layout_rootParams);



        // Built here but shown only through showDialog; back presses and outside touches cannot
        // cancel it, so it stays up until a page finishes or fails.
        progress = new ProgressDialog(this);
        progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progress.setMessage("Loading...");
        progress.setCancelable(false);
        progress.setCanceledOnTouchOutside(false);

        // Reached when the Activity is started without a stored listener, for example by an Intent
        // other than the one startMe sends; startMe itself never launches with a null listener.
        if(processListener == null)
        {
            Toast.makeText(this, "url or postdata is null....", Toast.LENGTH_LONG).show();
            this.finish();
            return;
        }
        // 相关数据的处理（1）从listener得到url（2）将请求参数编码拼接
        loadingUrl = processListener.getUrl();
        // Stays null when there are no parameters, which leaves httpRequestData null as well.
        StringBuilder sb_params = null;
        //=================== 数据处理=====================
        // 提取请求参数
        Map<String,String> ps = processListener.getParameters();
        // A null or empty map skips encoding, so GET loads the bare URL and POST sends an empty
        // body.
        if (ps != null && !ps.isEmpty())
        {
            sb_params = new StringBuilder();

            Set<String> keys = ps.keySet();
            // Both key and value are URL-encoded in UTF-8, and each pair ends with '&'; for
            // example {a: "x y"} gives "a=x+y&". Pairs follow the map's iteration order.
            for (String key :keys)
            {
                try
                {
                    sb_params.append(URLEncoder.encode(key, CHARSET)).append("=").append(URLEncoder.encode(ps.get(key),CHARSET)).append("&");
                }
                catch (UnsupportedEncodingException ex)
                {
                    // UTF-8 is a charset every Java platform must support, so this branch is not
                    // expected to run.
                    DefaultLogUtil.getInstance().d(TAG, "the post data in  UnsupportedEncodingException:" + ex.getMessage());
                }
            }
            // The map is non-empty here, so at least one pair and its '&' were appended; with one
            // pair, "a=1&" becomes "a=1".
            sb_params.deleteCharAt(sb_params.length() - 1); // 删除最后一个ＵＲＬ中的'&'
            DefaultLogUtil.getInstance().d(TAG, "the post data in  StringRequest is:" + sb_params.toString());

        }
        // ================= 相关数据的处理完毕 ==============
        if (sb_params != null)
        {
            httpRequestData = sb_params.toString().trim();
        }

        //=================== 数据处理完毕=================

        DefaultLogUtil.getInstance().d(TAG,
                "detail for the request url:" + loadingUrl);
        // Checked after encoding, so an empty or null URL still closes the screen before the
        // progress dialog shows or any load starts.
        if (("".equals(loadingUrl)) || (loadingUrl == null))
        {
            Toast.makeText(this, "url " +
                    " is null....", Toast.LENGTH_LONG).show();
            this.finish();
            return;
        }
        // Shown before setUpWebView starts the load; onPageFinished or onReceivedError hides it
        // later.
        showDialog(); // 显示等待对话框
        setUpWebView();

    }

    /**
     * Applies the settings and both clients before calling the listener's setUpWebview hook and
     * issuing the first load, so the hook can still adjust the settings and the clients receive
     * the first page's events.
     */
    private void setUpWebView()
    {
        WebSettings webSettings = commWebView.getSettings(); // 获得webview的设置
        webSettings.setLoadsImagesAutomatically(true); // 支持自动加载图片
        webSettings.setSaveFormData(false); // 不保存表单数据
        webSettings.setLightTouchEnabled(true);
        webSettings.setSavePassword(false);
        webSettings.setSupportZoom(false); // 不支持缩放
        webSettings.setCacheMode(WebSettings.LOAD_NORMAL);
        webSettings.setTextSize(WebSettings.TextSize.NORMAL);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        webSettings.setAllowFileAccess(true); // 支持文件读取
        webSettings.setBuiltInZoomControls(true);
        // JavaScript and DOM storage are on so that scripted pages run, and scripts may open
        // windows without a user gesture.
        webSettings.setJavaScriptEnabled(true); //开启javascript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);// 允许js自动打开窗口
        webSettings.setDefaultTextEncodingName(CHARSET);//设置编码格式
        webSettings.setDomStorageEnabled(true);

        // Handles back while the WebView has focus: if there is history, it goes back one page and
        // consumes the key; otherwise it returns false and the Activity's own key handlers take
        // over.
        commWebView.setOnKeyListener(new View.OnKeyListener()
        {
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent)
            {
                // Only the down event is acted on; because this press is consumed here, the
                // Activity's onKeyDown never tracks it, and onKeyUp does not finish the screen for
                // it.
                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK))
                {
                    if (commWebView.canGoBack())
                    {
                        DefaultLogUtil.getInstance().d(TAG, "webview goback");
                        if (commWebView.canGoBack()) {
                            commWebView.goBack();
                        } else
                        // 无可返回页面的话，finish()
                        WebViewProcesser.this.finish();

                        return true;
                    }
                }
                return false;
            }
        });

        commWebView.setWebViewClient(new WebViewClient(){
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error){
                // Host of the failing URL, or null when the error or its URL is null.
                final String errorHost = sslErrorHost(error);
                // Prompts unless the user already chose Continue for this same host, and a null
                // host always prompts; for example, after Continue on host A, later errors from A
                // proceed silently, but an error from host B shows the dialog again.
                if (!ssl_warning_flag || errorHost == null || !errorHost.equals(ssl_warning_host))
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(WebViewProcesser.this);
                    builder.setMessage("Invalid SSLCert From Server!");
                    builder.setPositiveButton("Continue",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Continue lets this request through and remembers the host,
                                    // so later errors from that host skip the dialog.
                                    handler.proceed();
                                    ssl_warning_flag = true;
                                    ssl_warning_host = errorHost;
                                }
                            });
                    builder.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancel closes the whole screen as well as refusing the
                                    // request.
                                    WebViewProcesser.this.finish();
                                    handler.cancel();
                                }
                            });
                    builder.create().show();
                }
                else
                {
                    // 用户已确认继续，直接放行
                    handler.proceed();
                }
                DefaultLogUtil.getInstance().d(TAG, "-test onReceivedSslError:" + error);
            }
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url)
            {
                return super.shouldInterceptRequest(view, url);
            }



            //判断页面跳转，防止多次加载url
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                // tel: links open the dialer with the number filled in instead of loading in the
                // WebView; if there is no dialer, the link is logged and still consumed.
                if (url.startsWith("tel:")) {
                    Uri uri = Uri.parse(url);
                    Intent it = new Intent(Intent.ACTION_DIAL, uri);
                    try {
                        startActivity(it);
                    } catch (ActivityNotFoundException ex) {
                        DefaultLogUtil.getInstance().d(TAG, "no dialer for url:" + url);
                    }
                    return true;
                }
                else
                    // apk交给外部应用处理
                    if (url.contains(".apk"))
                    {
                        // Any URL that contains ".apk" anywhere, not only at its end, goes to an
                        // external ACTION_VIEW handler.
                        Uri uri = Uri.parse(url);
                        Intent it = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(it);
                        return true;
                    }
                DefaultLogUtil.getInstance().d(TAG, "shouldOverrideUrlLoading url:" +
                        url);

                // Other URLs containing "http" (which includes https) load in this same WebView
                // and are consumed; a URL containing about:blank, or one without "http", returns
                // false and is left for the WebView to handle.
                if ((!url.contains("about:blank")) && (
                        (url.contains("http"))))
                {
                    view.loadUrl(url);
                    return true;
                }
                return false;
            }

            @Override
            public void onLoadResource(WebView view, String url)
            {
                super.onLoadResource(view, url);
                DefaultLogUtil.getInstance().d(TAG, "-test onLoadResource url is:" + url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                DefaultLogUtil.getInstance().d(TAG, "-test onPageStarted url is:" + url);
                DefaultLogUtil.getInstance().d(TAG, "url length:" + url.length());

                // about:blank at any page start closes the screen with a Toast, before the
                // progress dialog is shown.
                if ("about:blank".equals(url))
                {
                    Toast.makeText(WebViewProcesser.this, "unrecognized url destination:" + url, Toast.LENGTH_LONG).show();
                    WebViewProcesser.this.finish();
                    return;
                }
                super.onPageStarted(view, url, favicon);
                showDialog();    //显示等待对话框

                //  检查返回的url是否以return_url开头
                String return_url = processListener.getReturnUrl();


                // This is a prefix match, so the return URL with extra path or query text appended
                // still matches; the load is then stopped so that page is not rendered.
                if((return_url !=null) && (url.startsWith(return_url)))
                {
                    // 拦截返回的url
                    view.stopLoading();
                    // 终止请求
                    if(processListener != null)
                    {
                        // finish runs before the callback, so the listener receives an Activity
                        // that is already finishing.
                        WebViewProcesser.this.finish();    //结束，提交活动
                        processListener.onWebViewProcess(WebViewProcesser.this, url);
                    }
                }
            }

            // Redirects can start and finish several pages in turn; each start shows the dialog
            // and each finish hides it.
            @Override
            public void onPageFinished(WebView view, String url)
            {
                DefaultLogUtil.getInstance().d(TAG, "-test onPageFinished:");
                super.onPageFinished(view, url);
                hideDialog();

            }

            @Override
            public void onReceivedError(WebView view, int errorCode,String description, String failingUrl)
            {
                // 当打开的网络url处于非正常状态的时候(404 and so on)页面会出现回退或者空白的情况
                DefaultLogUtil.getInstance().d(TAG, "webview error,errorCode:" + errorCode + ",description:" + description + ",failingUrl:" + failingUrl);
                // Stops the load and hides the dialog, so a failed page does not leave the
                // non-cancelable progress dialog on screen.
                view.stopLoading();
                hideDialog();
                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });
        commWebView.setWebChromeClient(new WebChromeClient(){

            // 针对js的日志处理
            @Override
            public boolean onConsoleMessage(ConsoleMessage cm) {
                String consoleMsg = "javascript console message by tguard sdk:" +
                        cm.message() + " -- From line "
                        + cm.lineNumber() + " of "
                        + cm.sourceId();
                DefaultLogUtil.getInstance().d(TAG, consoleMsg);

                // Returning true marks the message as handled, so this log line replaces the
                // WebView's own console output.
                return true;
            }

            // 进度变化
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                DefaultLogUtil.getInstance().d(TAG, "in MyChromeClient and newProgress is:" + newProgress);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if((!"".equals(title)) && (title != null))
                {
                }
            }

            // 全屏实现，
            @Override
            public View getVideoLoadingProgressView() {

                // Blank full-size placeholder that the WebView shows while a video prepares.
                FrameLayout frameLayout = new FrameLayout(WebViewProcesser.this);
                frameLayout.setLayoutParams(new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // Video full screen: the page's custom view is laid over the whole window by
                // showCustomView and removed by hideCustomView.
                showCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });



        // pass the cookie
        if(processListener != null)
        {
            // Runs after the settings and clients are in place and before the first load, so any
            // cookies or settings it applies take effect for that request.
            processListener.setUpWebview(commWebView);
            // 选择使用get和还是post的请求
            HttpRequestMethodType method = processListener.getRequestMethod();

            if (method == HttpRequestMethodType.HTTP_GET)
            {
                String target_url;

                if(httpRequestData == null)
                {
                    target_url = loadingUrl;
                }
                else
                {
                    // GET appends the query string to the base URL; for example, a base URL ending
                    // in "/pay" with {a:1, b:2} loads "/pay?a=1&b=2", with pairs in iteration
                    // order.
                    target_url = loadingUrl + "?" + httpRequestData;
                }
                DefaultLogUtil.getInstance().d(TAG, "the request was send by get:" + target_url);
                // 获取接入sdk实体中的特殊header定制值
                Map<String,String> headers = processListener.getHttpHeaders();
                DefaultLogUtil.getInstance().d(TAG,"the header in webview:" + headers);

                // Headers are read only on the GET path. A null map uses the plain load, while any
                // non-null map, even an empty one, goes through the overload that sends those
                // headers.
                if(headers == null)
                {
                    commWebView.loadUrl(target_url);
                }
                else
                {
                    DefaultLogUtil.getInstance().d(TAG,"apply the header in webview request!");
                    commWebView.loadUrl(target_url,headers);
                }
            }
            else if(method == HttpRequestMethodType.HTTP_POST)
            {
                DefaultLogUtil.getInstance().d(TAG, "the request was send by post , post data is:" +
                        httpRequestData + ",url is:" + loadingUrl);
                try
                {
                    // POST sends the encoded pairs as UTF-8 form-body bytes, or an empty body when
                    // there were no parameters.
                    commWebView.postUrl(loadingUrl, httpRequestData == null ? new byte[0] : httpRequestData.getBytes(CHARSET));
                }
                catch (UnsupportedEncodingException ex)
                {
                    DefaultLogUtil.getInstance().d(TAG,ex.getMessage());
                }
            }
        }
    }

    // 对外提供的调起webFlow的接口
    public static void startMe(Context context,WebViewProcessListener webViewProcessListener)
    {
        // A null listener returns before anything changes, while a null context still stores the
        // listener but starts no screen.
        if(webViewProcessListener == null)
        {
            DefaultLogUtil.getInstance().e(TAG,"webViewProcessListener is null ,could not start web-flow as well ,just stop.............");
            return;
        }

        // Stored before the launch because the new Activity reads it in its onCreate.
        processListener = webViewProcessListener;

        if ( context != null )
            context.startActivity(new Intent(context, WebViewProcesser.class));
        else
            DefaultLogUtil.getInstance().d(TAG,"context is null ,could not start web-flow as well ,just stop.............");
    }


    /**
     * Returns only the host part of the failing URL; that host is the key for the single
     * remembered SSL exception.
     */
    private static String sslErrorHost(SslError error) {
        String url = error == null ? null : error.getUrl();
        return url == null ? null : Uri.parse(url).getHost();
    }

    //显示进度对话框
    private void showDialog() {
        // Returns early while the dialog is null, as it is after onDestroy; the show is posted to
        // the UI thread.
        if (progress == null)
            return;

        runOnUiThread(new Runnable() {
            public void run() {
                // Checked inside the posted task, so repeated page starts show one dialog instead
                // of calling show again on a visible one.
                if (!progress.isShowing()) {
                    progress.show();
                }
            }
        });
    }

    /**
     * Back goes one page back while there is history and consumes the press; otherwise super
     * handles it, and super's tracking of the press lets onKeyUp's isTracking branch finish the
     * screen.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (this.commWebView.canGoBack())) {
            this.commWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void hideDialog() {
        if (progress == null)
            return;

        runOnUiThread(new Runnable() {
            public void run() {
                // Dismissing a dialog that is not showing does nothing, so every page finish and
                // every error can call hideDialog freely.
                progress.dismiss();
            }
        });
    }

    @Override
    public void onLowMemory()
    {
        // Clears the WebView cache, including files on disk, before passing the low-memory signal
        // on.
        commWebView.clearCache(true);
        super.onLowMemory();
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // 在移除之前应该确保对象非空调用
        if(progress != null)
        {
            // The dialog is dismissed before it is dropped, because a dialog still showing after
            // its Activity is destroyed leaks its window.
            progress.dismiss();
            progress = null;
        }

        if(commWebView !=null)
        {
            // Clears cached files and form data, removes child views, then destroys the WebView
            // and drops the reference; the static listener is not cleared and remains for the next
            // launch.
            commWebView.clearCache(true);
            commWebView.clearFormData();
            commWebView.removeAllViews();
            commWebView.destroy();
            commWebView = null;
        }

        loadingUrl = null;
        httpRequestData = null;
    }

    // 全屏（视频）代码实现
    static class FullscreenHolder extends FrameLayout {

        /**
         * Black backdrop behind the full-screen video.
         */
        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        /**
         * Consumes every touch, so taps that miss the video do not reach the views underneath in
         * the window.
         */
        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }

    }

    /**
     * The page's current full-screen view, or null when not in full screen; showCustomView and
     * hideCustomView use it as the in-full-screen flag.
     */
    private View customView;
    private FullscreenHolder fullscreenContainer;
    /**
     * Kept so that hideCustomView can tell the page its custom view has closed.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Match-parent parameters shared by the holder and the video view inside it.
     */
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    /**
     * If a custom view is already shown, the new one is refused at once by reporting it hidden to
     * its callback, and the first stays on screen.
     */
    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        // The decor view is the window's root, so the holder added to it covers both the title bar
        // and the WebView, which stays attached underneath.
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(WebViewProcesser.this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;

        // Also hides the status bar for the video.
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    /**
     * Does nothing when not in full screen, so both the chrome callback and the back key can call
     * it.
     */
    private void hideCustomView() {
        if (customView == null) {
            return;
        }

        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // The page's callback is notified last, after the holder has left the decor view and both
        // fields are cleared.
        customViewCallback.onCustomViewHidden();
        commWebView.setVisibility(View.VISIBLE);
    }

    private void setStatusBarVisibility(boolean visible) {
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        // With FLAG_FULLSCREEN as the mask, only that bit changes: a value of 0 clears it and
        // shows the status bar, and FLAG_FULLSCREEN sets it and hides the status bar.
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * On back release, full screen is left first. Otherwise the screen finishes only if this
     * Activity tracked the press, meaning onKeyDown passed it to super because there was no page
     * to go back to; a press that went back a page was consumed and is not tracked. Back releases
     * always return true.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (customView != null) {
                    hideCustomView();
                } else if (event.isTracking()) {
                    // 按下时未回退（无可返回页面，由onKeyDown交给父类跟踪），finish()
                    finish();
                }
                return true;

            default:
                return super.onKeyUp(keyCode, event);
        }

    }
}
