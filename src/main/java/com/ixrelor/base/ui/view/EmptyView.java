/*
 * A placeholder panel that shows an icon with a message, an animated loading image, or nothing,
 * over a themed background. It stacks the inflated empty_view layout and a LoadingView.
 * setEmptyState maps each STATE_ constant to an icon and text. setEmptyInfo shows the panel and
 * hides the LoadingView, and callers can also pass any icon and message to it directly.
 */
package com.ixrelor.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrelor.base.AppResources;
import com.ixrelor.base.utils.ImageLoaderUtil;

public class EmptyView extends RelativeLayout {
    private View emptyView;
    private ImageView imageView;
    private TextView textView;
    private LoadingView loadingView;
    /**
     * Negative states hide the content or show loading, and 0 to 11 select an icon and message.
     * Any other value leaves the view as it is.
     */
    public final static int STATE_LOADING = -2;
    public final static int STATE_HIDDEN = -1;
    public final static int STATE_EMPTY_CONTENT = 0;
    public final static int STATE_EMPTY_CALENDAR = 1;
    public final static int STATE_EMPTY_COLLECTION = 2;
    public final static int STATE_EMPTY_COUPONS = 3;
    public final static int STATE_EMPTY_HOLD = 4;
    public final static int STATE_EMPTY_MSG = 5;
    public final static int STATE_EMPTY_SEARCH = 6;
    public final static int STATE_EMPTY_SUBSCRIBE = 7;
    public final static int STATE_NETWORK_ERROR = 8;
    public final static int STATE_COMPETITION = 9;
    public final static int STATE_INTEGRAL = 10;
    public final static int STATE_COMMUNITY = 11;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        setBackgroundColor(getResources().getColor(AppResources.color.base_bg));
        // Inflating with no parent drops the root's XML layout params, so they are set by hand
        // below. RelativeLayout converts them on addView and keeps the match_parent size.
        emptyView = LayoutInflater.from(getContext()).inflate(AppResources.layout.empty_view, null, false);
        emptyView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        bindViews(emptyView);
        addView(emptyView);

        // The LoadingView is added after emptyView, so it draws on top, and it stays visible until
        // a state call hides it.
        loadingView = new LoadingView(getContext());
        addView(loadingView);
    }

    private void bindViews(View parent) {
        imageView = (ImageView) parent.findViewById(AppResources.id.iv_empty);
        textView = (TextView) parent.findViewById(AppResources.id.tv_empty);
    }

    public void setEmptyState(int state) {
        switch (state) {
            case STATE_COMPETITION:
                // These are three "coming soon" states; STATE_COMMUNITY reuses the competition
                // image.
                setEmptyInfo(AppResources.mipmap.ic_looking_forward_competition, "交易大赛正在建设中，敬请期待");
                break;
            case STATE_INTEGRAL:
                setEmptyInfo(AppResources.mipmap.ic_looking_forward_integral, "积分商城正在建设中，敬请期待");
                break;
            case STATE_COMMUNITY:
                setEmptyInfo(AppResources.mipmap.ic_looking_forward_competition, "牛人社区正在建设中，敬请期待");
                break;

            // Hides both layers, leaving only this view's background.
            case STATE_HIDDEN:
                loadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.GONE);
                break;
            case STATE_LOADING:
                // Loading shows a GIF in the empty image rather than using the LoadingView. The
                // text keeps whatever the previous state set.
                loadingView.setVisibility(View.GONE);
                emptyView.setVisibility(View.VISIBLE);
                ImageLoaderUtil.loadDrawableAsGif(AppResources.mipmap.loading, AppResources.mipmap.loading, imageView);
                break;
            case STATE_EMPTY_CONTENT:
                setEmptyInfo(AppResources.mipmap.ic_empty_content, "暂无内容");

                break;
            case STATE_EMPTY_CALENDAR:
                setEmptyInfo(AppResources.mipmap.ic_empty_calendar, "暂无日历");
                break;
            case STATE_EMPTY_COLLECTION:
                setEmptyInfo(AppResources.mipmap.ic_empty_collection, "暂无收藏");
                break;
            case STATE_EMPTY_COUPONS:
                setEmptyInfo(AppResources.mipmap.ic_empty_coupons, "暂无优惠券");
                break;
            case STATE_EMPTY_HOLD:
                setEmptyInfo(AppResources.mipmap.ic_empty_hold, "暂无持仓单");
                break;
            case STATE_EMPTY_MSG:
                setEmptyInfo(AppResources.mipmap.ic_empty_msg, "暂无消息");
                break;
            case STATE_EMPTY_SEARCH:
                setEmptyInfo(AppResources.mipmap.ic_empty_search, "暂无搜索结果");
                break;
            case STATE_EMPTY_SUBSCRIBE:
                setEmptyInfo(AppResources.mipmap.ic_empty_subscribe, "暂无订阅");
                break;
            case STATE_NETWORK_ERROR:
                setEmptyInfo(AppResources.mipmap.ic_network_err, "网络异常，点击重新加载");
                break;
            default:
                break;
        }
    }

    /**
     * Public so callers can show custom content; it also hides the LoadingView.
     */
    public void setEmptyInfo(int resId, String message) {
        loadingView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        setImageView(resId);
        setTextView(message);
    }

    private void setImageView(int resId) {
        // setImageResource shows the icon at once; the loader call then gets resId for both of its
        // arguments.
        imageView.setImageResource(resId);
        ImageLoaderUtil.loadDrawable(resId, resId, imageView);
    }

    public void setTextView(String val) {
        textView.setText(val);
    }
}
