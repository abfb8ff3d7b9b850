package com.ixrelor.base.ui.act;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ixrelor.base.AppResources;
import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.base.utils.ApkUtils;

/**
 * Web page screen on the Tencent X5 WebView. The subclass supplies the layout, which must contain
 * a TitleView with id {@code titleView} and an X5 WebView with id {@code webView}. The page title
 * is passed to setTitle(String); the request of createRequest() is appended to every loaded url
 * as query parameters. Links starting with "ixrelor" and the JS call jsObj.jump(url) from a page
 * on the loaded url's host open app routes.
 */
public abstract class BaseH5Act<P extends BasePresenter, M> extends BaseAct<P, M> {

    /**
     * Global object name pages call, e.g. jsObj.jump(url); it must match the name used by the
     * pages.
     */
    public static final String JS_NAME = "jsObj";
    protected TitleView titleBar;
    protected WebView webView;
    /**
     * The url last loaded or finished (with parameters).
     */
    protected String currentUrl;
    /**
     * The host of the url the app loaded; only a page on it may call jsObj.jump.
     */
    private String trustedHost;

    @Override
    protected void initViews() {
        // Both views are optional: without webView no settings or clients are installed, and
        // loadUrl does nothing.
        titleBar = findViewById(AppResources.id.titleView);
        webView = findViewById(AppResources.id.webView);
        if (titleBar != null) {
            titleBar.setOnTitleViewOnClickListener(this::onTitleClick);
        }
        if (webView != null) {
            initWebView();
        }
    }

    @Override
    protected void initData() {

    }

    protected void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);//支持js
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
        settings.setSupportZoom(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(2);//混合内容兼容模式
        }
        webView.addJavascriptInterface(new JsInterface(), JS_NAME);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
    }

    /**
     * Loads url with the parameters of createRequest() appended; empty urls are ignored.
     */
    protected void loadUrl(String url) {
        if (TextUtils.isEmpty(url) || webView == null) {
            return;
        }
        currentUrl = appendRequestParams(url);
        // Recorded on every loadUrl and checked again in jump(); links followed inside the page do
        // not change it.
        trustedHost = Uri.parse(url).getHost();
        webView.loadUrl(currentUrl);
    }

    /**
     * Same form as the discover page: "?&" + params, or "&" + params when the url has a query.
     */
    protected String appendRequestParams(String url) {
        Object request = createRequest();
        if (request == null) {
            return url;
        }
        String params = ApkUtils.getRequestParams(request);
        if (TextUtils.isEmpty(params)) {
            return url;
        }
        return url + (url.contains("?") ? "&" : "?&") + params;
    }

    /**
     * 页面请求参数 (e.g. the user's token/channel); null appends nothing.
     */
    protected Object createRequest() {
        return null;
    }

    /**
     * Receives the title of the loaded page; sets the window title.
     */
    protected void setTitle(String title) {
        // The cast selects the setTitle(CharSequence) overload of the superclass.
        super.setTitle((CharSequence) title);
    }

    /**
     * Title bar left icon (0): back in the page history, else close.
     */
    protected void onTitleClick(int viewType) {
        if (viewType == TitleView.VIEW_LEFT_ICON) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history first; the screen closes only when there is none.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Stop, detach from the parent, then destroy. webView is nulled so later jump calls and
        // back presses do nothing.
        if (webView != null) {
            webView.stopLoading();
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    /**
     * Opens an app route ("ixrelor://..." or a route path).
     */
    protected void openRoute(String url) {
        try {
            // Parse and routing errors are only logged, so a bad route from a page does nothing.
            navigateByUri(Uri.parse(url)).navigation(self, navigationCallback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class JsInterface {

        /**
         * 跳转操作
         *
         * @param url webview传过来的跳转地址
         */
        @JavascriptInterface
        public void jump(String url) {
            if (TextUtils.isEmpty(url)) return;
            // JavascriptInterface methods run off the UI thread. The checks and routing run on it
            // because they read and use the web view.
            runOnUiThread(() -> {
                // The page shown now must be on the host given to loadUrl (case-insensitive). If
                // loadUrl never ran, trustedHost is null and every call is ignored.
                if (webView == null || TextUtils.isEmpty(webView.getUrl()) || TextUtils.isEmpty(trustedHost)
                        || !trustedHost.equalsIgnoreCase(Uri.parse(webView.getUrl()).getHost())) return;
                openRoute(url);
            });
        }
    }

    protected WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            setTitle(title);
        }
    };

    protected WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            // Returning true in both branches means the web view never follows a link by itself.
            // Links loaded here get no request parameters.
            if (url.startsWith("ixrelor")) {
                openRoute(url);
            } else {
                currentUrl = url;
                view.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            try {
                // The page with the certificate error is not loaded.
                handler.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            currentUrl = url;
        }
    };
}
