/*
 * Hosts a web page inside a swipe-to-refresh layout, taking its address from the first global ad
 * that the presenter delivers. initData asks the presenter for ads, and showAds takes the link
 * after "url=" in that ad's jump info, records its host in trustedHost, appends request parameters
 * and loads it through onRefresh. The url field is shared state: showAds, followed links and
 * finished page loads all overwrite it, and each pull-to-refresh reloads whatever it last holds.
 * Links with the ixrelor prefix, and script calls to jsObj.jump, become in-app routes; the script
 * calls work only while the current page's host matches trustedHost.
 */
package com.ixrelor.account.ui.frag;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;

import butterknife.BindView;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.ixrelor.account.AccountResources;
import com.ixrelor.account.R2;
import com.ixrelor.account.bean.request.UserRequest;
import com.ixrelor.account.api2.AccountApi;
import com.ixrelor.account.presenter.GlobalAdsPresenter;
import com.ixrelor.account.mvp.view.AdsView;
import com.ixrelor.base.bean.GlobalAdsInfo;
import com.ixrelor.base.ui.frag.BaseLazyFrag;
import com.ixrelor.base.utils.ApkUtils;
import com.ixrelor.base.utils.LogUtils;

import java.util.List;

public class FindFrag extends BaseLazyFrag<GlobalAdsPresenter, AccountApi> implements AdsView {

    /**
     * Address that onRefresh reloads; it stays null until showAds, a followed link or a finished
     * page sets it.
     */
    private String url;
    /**
     * Host taken from the ad link in showAds; while it is empty, isTrustedPage returns false for
     * every page, so jump never routes.
     */
    private String trustedHost;
    /**
     * Last list passed to showAds, kept even when it is empty or unusable.
     */
    private List<GlobalAdsInfo> ads;
    @BindView(R2.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R2.id.webView)
    WebView webView;

    private WebSettings webSettings;

    @Override
    protected int getLayoutId() {
        return AccountResources.layout.frag_find;
    }

    @Override
    protected void initView() {
        initWebView();
    }

    /**
     * Applies the settings first, then attaches the page client and chrome client defined below.
     */
    protected void initWebView() {
        configureWebSettings();
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);
    }

    /**
     * Most values come from the overridable protected methods below; DOM storage, file-URL access,
     * mixed content and the script bridge are fixed here.
     */
    private void configureWebSettings() {
        webSettings = webView.getSettings();
        webSettings.setAllowContentAccess(allowContentAccess());
        webSettings.setJavaScriptEnabled(javaScriptEnabled());//支持js
        // Opening windows from script follows the same switch as JavaScript itself, so overriding
        // javaScriptEnabled changes both.
        webSettings.setJavaScriptCanOpenWindowsAutomatically(javaScriptEnabled());//支持通过JS打开新窗口
        webSettings.setAppCacheEnabled(isAppCacheEnabled());

        // This runs after the call above, so isAppCacheEnabledFallback decides the final app cache
        // setting.
        webSettings.setAppCacheEnabled(isAppCacheEnabledFallback());

        webSettings.setCacheMode(getCacheMode());
        webSettings.setSupportZoom(supportZoom());//设置可以支持缩放
        webSettings.setLoadWithOverviewMode(loadWithOverviewMode());//缩放至屏幕的大小
        webSettings.setLayoutAlgorithm(getLayoutAlgorithm());
        webSettings.setBuiltInZoomControls(builtInZoomControls());//设置内置的缩放控件。若为false，则该WebView不可缩放
        webSettings.setUseWideViewPort(useWideViewPort());
        webSettings.setDefaultZoom(getZoomDensity());
        webSettings.setDisplayZoomControls(displayZoomControls());//配置缩放控制器 false 隐藏 true显示
        webSettings.setTextZoom(getTextZoom());//设置webview文本的缩放
        webSettings.setBlockNetworkImage(blockNetworkImage());
        webSettings.setLoadsImagesAutomatically(loadImagesAutomatically());
        webSettings.supportMultipleWindows();
        webSettings.setAllowFileAccess(allowFileAccess());
        webSettings.setDomStorageEnabled(true);//DOM存储接口
        webSettings.setNeedInitialFocus(needInitialFocus());
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setMediaPlaybackRequiresUserGesture(mediaPlaybackRequiresUserGesture());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(2);//混合内容兼容模式
        }
        // Exposes a new JsInterface to page script under the name jsObj, through which script can
        // request an in-app route.
        webView.addJavascriptInterface(new JsInterface(), "jsObj");
    }

    private boolean isTrustedPage(String pageUrl) {
        if (TextUtils.isEmpty(pageUrl) || TextUtils.isEmpty(trustedHost)) return false;
        return trustedHost.equalsIgnoreCase(Uri.parse(pageUrl).getHost());
    }

    /**
     * Bridge object whose annotated methods page script can call through jsObj.
     */
    public class JsInterface {

        private String url = "";

        public JsInterface() {

        }

        public JsInterface(String s) {
            url = s;
        }

        /**
         * 跳转操作
         *
         * @param url webview传过来的跳转地址
         */
        @JavascriptInterface
        public void jump(String url) {
            // Any failure while scheduling is printed and swallowed, so no exception is thrown
            // back to the page script.
            try {
                if (TextUtils.isEmpty(url) || webView == null) return;

                // Script calls can arrive off the main thread, so the check and the navigation run
                // later on the view's thread; by then unbind may have cleared webView, hence the
                // second null check.
                webView.post(() -> {
                    try {
                        // The host comes from the page showing when the posted task runs, not from
                        // the page that was showing when script called.
                        if (webView == null || !isTrustedPage(webView.getUrl())) return;
                        buildRoute(Uri.parse(url)).navigation(activity, navigationCallback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void back(int id) {

        }
    }

    /**
     * Passes progress updates and file chooser requests straight to the default handling.
     */
    protected WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int i) {
            super.onProgressChanged(webView, i);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams
                fileChooserParams) {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    };

    protected WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
            super.onPageStarted(webView, s, bitmap);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String s) {
            // An empty address returns false so the view loads it itself; every other address
            // returns true because it is handled here.
            if (TextUtils.isEmpty(s)) {
                return false;
            }

            // Addresses starting with ixrelor become app routes and leave url and the page
            // unchanged; all others are stored in url and loaded in this same view, so a refresh
            // reloads them.
            if (s.startsWith("ixrelor")) {
                buildRoute(Uri.parse(s)).navigation(activity, navigationCallback);
            } else {
                url = s;
                webView.loadUrl(url);
            }
            return true;
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler
                sslErrorHandler, SslError sslError) {
            try {
                // Every certificate error cancels the load, so a page with a certificate error is
                // not shown.
                sslErrorHandler.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            // Ends the refresh spinner and records the finished address as the one the next
            // refresh reloads.
            super.onPageFinished(webView, s);
            if (swipeRefreshLayout != null)
                swipeRefreshLayout.setRefreshing(false);
            url = s;
        }
    };


    /**
     * 是否允许在WebView中访问内容URL
     */
    protected boolean allowContentAccess() {
        return true;
    }

    /**
     * Protected defaults that configureWebSettings reads once; a subclass overrides one to change
     * that setting, e.g. returning false from javaScriptEnabled also stops script from opening
     * windows.
     */
    protected WebSettings.ZoomDensity getZoomDensity() {
        return WebSettings.ZoomDensity.MEDIUM;
    }

    protected WebSettings.LayoutAlgorithm getLayoutAlgorithm() {
        return WebSettings.LayoutAlgorithm.SINGLE_COLUMN;
    }

    /**
     * 文本的缩放百分比，默认为100
     */
    protected int getTextZoom() {
        return 100;
    }

    protected boolean displayZoomControls() {
        return true;
    }

    protected boolean useWideViewPort() {
        return true;
    }

    /**
     * 是否支持webview缩放
     */
    protected boolean builtInZoomControls() {
        return true;
    }

    /**
     * 获取是否支持JS
     */
    protected boolean javaScriptEnabled() {
        return true;
    }

    /**
     * 缩放至屏幕的大小
     */
    protected boolean loadWithOverviewMode() {
        return true;
    }

    /**
     * 是否支持缩放
     */
    protected boolean supportZoom() {
        return true;
    }

    /**
     * 缓存模式，2 表示不使用缓存
     */
    protected int getCacheMode() {
        return 2;
    }

    /**
     * 是否启用应用缓存
     */
    protected boolean isAppCacheEnabledFallback() {
        return false;
    }

    protected boolean isAppCacheEnabled() {
        return false;
    }

    protected boolean loadImagesAutomatically() {
        return true;
    }

    /**
     * 是否阻止加载网络图片
     */
    protected boolean blockNetworkImage() {
        return false;
    }

    /**
     * 当webview调用requestFocus时为webview设置节点
     */
    protected boolean needInitialFocus() {
        return true;
    }

    protected boolean allowFileAccess() {
        return true;
    }

    protected boolean mediaPlaybackRequiresUserGesture() {
        return true;
    }

    @Override
    protected void initData() {
        // Asks the presenter for global ads; showAds, the AdsView callback, takes such a list and
        // starts the first page load.
        if (presenter != null)
            presenter.loadGlobalAds();
    }

    @Override
    public void lazyLoad() {
        super.lazyLoad();
    }

    private void refreshPage() {
        onRefresh();
    }

    /**
     * The annotation limits this method to API 23 (M) and later.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initListener() {
        // Pull-to-refresh goes through refreshPage to onRefresh, which reloads the current url.
        swipeRefreshLayout.setOnRefreshListener(() -> refreshPage());
        if (webView != null) {
            webView.setOnScrollChangeListener((view, i, i1, i2, i3) -> onWebScrollChanged(view, i, i1, i2, i3));
        }

    }

    private void onWebScrollChanged(View view, int i, int i1, int i2, int i3) {
        if (swipeRefreshLayout == null) return;
        // Whenever i1 is non-zero a running spinner is cleared, so scrolling the page ends a
        // refresh indicator that onPageFinished has not cleared yet.
        if (i1 != 0) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }

        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (webView != null) {
            // Loads url as it was last set; before showAds, a followed link or a finished page
            // sets it, the value is still null.
            webView.loadUrl(url);
            LogUtils.logError(TAG, url);
        }
    }

    @Override
    public void showAds(List<GlobalAdsInfo> ads) {
        // The list is stored before the checks below, so ads holds even an empty or rejected
        // result.
        this.ads = ads;
        if(ads==null||ads.isEmpty()) return;
        if(ads.get(0)==null) return;
        if(TextUtils.isEmpty(ads.get(0).getJumpinfo())) return;

        String[] split = ads.get(0).getJumpinfo().split("url=");
        if(split.length > 1 && !TextUtils.isEmpty(split[1])){
            // The host is read before parameters are appended; in the example it is example.com.
            trustedHost = Uri.parse(split[1]).getHost();
            if(split[1].contains("?")){
                url = split[1]+"&" + ApkUtils.getRequestParams(new UserRequest());
            }else{
                url = split[1]+"?&" + ApkUtils.getRequestParams(new UserRequest());
            }
            // Loads the new address at once; when split[1] is missing or empty nothing changes and
            // the previous url stays.
            onRefresh();
        }
    }

}
