/*
 * Custom title bar that inflates a fixed layout, reads its XML attributes, and exposes setters for
 * text, icons, colors and visibility. Construction reads every attribute into fields, recycles the
 * TypedArray, then binds the child views and applies those fields, so values must be read before
 * binding. Clicks on the title, the left icon, the three right icons and the right text go to one
 * OnTitleClickListener as integer view codes. Text views with empty text are hidden with GONE.
 */
package com.ixrelor.base.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrelor.base.R;
import com.ixrelor.base.utils.ScreenUtils;

/***
 * 自定义标题栏
 */


public class TitleView extends RelativeLayout {

    private LinearLayout titleBar; //标题栏整体
    private RelativeLayout shareQrLayout;
    private ImageView shareTitleImage;
    private ImageView shareQrImage;
    private TextView titleView;    //标题
    private TextView titleDescView;
    private ImageView leftIconView;  //左侧按钮
    private ImageView right1IconView;  //右侧按钮
    private ImageView right2IconView;
    private ImageView right3IconView;
    private TextView rightTextView;
    private View lineView;
    /**
     * Held only during initAttributes; it is recycled there, so it must not be read afterwards.
     */
    private TypedArray typedArray;

    /**
     * Optional; when null, clicks on the title bar views are ignored.
     */
    private OnTitleClickListener clickListener;


    /**
     * Codes passed to the click listener and to setVisibility(int, boolean); the negative ones sit
     * apart from the numbered left, right and line slots.
     */
    public static final int VIEW_TITLE = -1;
    public static final int VIEW_SHARE_QR = -2;

    public static final int VIEW_LEFT_ICON = 0;
    public static final int VIEW_RIGHT_1 = 1;
    public static final int VIEW_RIGHT_2 = 2;
    public static final int VIEW_RIGHT_3 = 3;
    public static final int VIEW_LINE = 4;
    public static final int VIEW_RIGHT_TEXT = 5;


    private String title;
    private String rightText;
    private String titleDesc;
    private int leftIconResId;
    private int right2IconResId;
    private int right1IconResId;

    private int titleBgColor;
    /**
     * These initial -1 values are always overwritten in initAttributes with the attribute or the
     * resource default color.
     */
    private int titleColor = -1;
    private int lineColor = -1;
    private int titleDescColor = -1;
    /**
     * Default sizes in pixels, converted from 18sp and 12sp; used as fallbacks when the
     * tvTitleSize or tvTitleDescSize attributes are absent.
     */
    private int titleSize = ScreenUtils.getInstance().spToPx(18);
    private int titleDescSize = ScreenUtils.getInstance().spToPx(12);


    public TitleView(Context context) {
        this(context, (AttributeSet) null);
    }

    public TitleView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * All shorter constructors delegate here, so creation from XML and from code share one setup
     * path.
     */
    public TitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttributes(attrs);
    }

    private void initAttributes(@Nullable AttributeSet attrs) {
        // Inflating with a null parent drops the layout root's params, so full width and wrapped
        // height are set explicitly before the view is added.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.title_view, null, false);
        LayoutParams rootViewParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(rootViewParams);

        typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.TitleView);

        // Defaults to true: unless the attribute is false, the top padding equals the status bar
        // height so the content sits below it.
        boolean isNeedPaddingStatusBar = typedArray.getBoolean(R.styleable.TitleView_isNeedPaddingStatusBar, true);
        if (isNeedPaddingStatusBar)
            //设置padding
            this.setPadding(0, ScreenUtils.getInstance().getStatusBarHeight(), 0, 0);

        //获取默认值
        titleBgColor = typedArray.getColor(R.styleable.TitleView_titleBg, getContext().getResources().getColor(R.color.base_bg_content));
        // The same color is applied to this view here and to the inner bar in bindViews.
        this.setBackgroundColor(titleBgColor);
        title = typedArray.getString(R.styleable.TitleView_tvTitle);
        titleDesc = typedArray.getString(R.styleable.TitleView_tvTitleDesc);

        titleColor = typedArray.getColor(R.styleable.TitleView_tvTitleColor, getContext().getResources().getColor(R.color.text_import));
        lineColor = typedArray.getColor(R.styleable.TitleView_lineColor, getContext().getResources().getColor(R.color.line_color));
        titleDescColor = typedArray.getColor(R.styleable.TitleView_tvTitleDescColor, getContext().getResources().getColor(R.color.text_non_import));

        // getDimensionPixelSize returns pixels, e.g. 20sp in XML already scaled by density, which
        // is why setTextSizeIfPositive uses COMPLEX_UNIT_PX.
        titleSize = typedArray.getDimensionPixelSize(R.styleable.TitleView_tvTitleSize, titleSize);
        titleDescSize = typedArray.getDimensionPixelSize(R.styleable.TitleView_tvTitleDescSize, titleDescSize);

        // -1 marks an icon as not given; setImageResIfValid skips it and leaves the view's current
        // image unchanged.
        leftIconResId = typedArray.getResourceId(R.styleable.TitleView_ivLeftIcon, -1);
        right1IconResId = typedArray.getResourceId(R.styleable.TitleView_ivRight1, -1);
        right2IconResId = typedArray.getResourceId(R.styleable.TitleView_ivRight2, -1);
        rightText = typedArray.getString(R.styleable.TitleView_tvRight1);
        // Recycled before bindViews, which reads only the copied fields.
        typedArray.recycle();
        bindViews(rootView);
        setupClickListeners();
        addView(rootView);
    }

    private void setupClickListeners() {
        // All six views share handleClick, which tells them apart by identity.
        titleView.setOnClickListener(v -> handleClick(v));
        leftIconView.setOnClickListener(v -> handleClick(v));
        right1IconView.setOnClickListener(v -> handleClick(v));
        right2IconView.setOnClickListener(v -> handleClick(v));
        right3IconView.setOnClickListener(v -> handleClick(v));
        rightTextView.setOnClickListener(v -> handleClick(v));
    }


    /**
     * Maps the clicked view to its VIEW_ code, e.g. a tap on right2IconView reports VIEW_RIGHT_2
     * (2); the line and share views get no click listener and so are never reported.
     */
    private void handleClick(View view) {
        if (view == titleView) {
            if (clickListener != null) {
                clickListener.onClick(VIEW_TITLE);
            }
        } else if (view == leftIconView) {
            if (clickListener != null) {
                clickListener.onClick(VIEW_LEFT_ICON);
            }
        } else if (view == right1IconView) {
            if (clickListener != null) {
                clickListener.onClick(VIEW_RIGHT_1);
            }
        } else if (view == right2IconView) {
            if (clickListener != null) {
                clickListener.onClick(VIEW_RIGHT_2);
            }
        } else if (view == right3IconView) {
            if (clickListener != null) {
                clickListener.onClick(VIEW_RIGHT_3);
            }
        } else if (view == rightTextView) {
            if (clickListener != null) {
                clickListener.onClick(VIEW_RIGHT_TEXT);
            }
        }
    }

    private void bindViews(View view) {
        shareQrLayout = (RelativeLayout) view.findViewById(R.id.share_qr);
        lineView = view.findViewById(R.id.line);
        titleBar = (LinearLayout) view.findViewById(R.id.rl_title_bar);
        titleView = (TextView) view.findViewById(R.id.title);
        titleDescView = (TextView) view.findViewById(R.id.title_desc);
        leftIconView = (ImageView) view.findViewById(R.id.left_icon);
        right1IconView = (ImageView) view.findViewById(R.id.right_1);
        right2IconView = (ImageView) view.findViewById(R.id.right_2);
        right3IconView = (ImageView) view.findViewById(R.id.right_3);
        rightTextView = (TextView) view.findViewById(R.id.tv_right_1);
        shareTitleImage = (ImageView) view.findViewById(R.id.iv_share_title);
        shareQrImage = (ImageView) view.findViewById(R.id.iv_share_qr);

        // The share images are fixed resources, not attributes.
        shareTitleImage.setImageResource(R.mipmap.ic_share_title);
        shareQrImage.setImageResource(R.mipmap.ic_share_qr);

        setViewBackground(titleBgColor, titleBar);
        lineView.setBackgroundColor(lineColor);
        // setText hides any of these views whose text is null or empty, so a bar without a
        // description takes no space for it.
        setText(title, titleView);
        setText(titleDesc, titleDescView);
        setText(rightText, rightTextView);
        setTextColorIfSet(titleColor, titleView);
        setTextColorIfSet(titleDescColor, titleDescView);

        setTextSizeIfPositive(titleSize, titleView);
        setTextSizeIfPositive(titleDescSize, titleDescView);

        setImageResIfValid(leftIconResId, leftIconView);
        setImageResIfValid(right1IconResId, right1IconView);
        setImageResIfValid(right2IconResId, right2IconView);
    }

    private void setViewBackground(int color, View targetView) {
        targetView.setBackgroundColor(color);
    }

    private void setTextColorIfSet(int color, TextView textView) {
        if (textView != null) {
            textView.setTextColor(color);
        }
    }

    /**
     * Only positive sizes are applied, in raw pixels, so a zero from the attributes keeps the
     * layout's size.
     */
    private void setTextSizeIfPositive(float size, TextView textView) {
        if (size > 0 && textView != null) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    private void setImageResIfValid(int resId, ImageView imageView) {
        if (resId != -1 && imageView != null) {
            imageView.setImageResource(resId);
        }
    }


    /**
     * Public helper that is also used internally: non-empty text is shown and made VISIBLE, while
     * null or empty text makes the view GONE without clearing its old text.
     */
    public void setText(String text, TextView textView) {
        if (textView == null) return;
        
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            textView.setVisibility(VISIBLE);
        } else {
            textView.setVisibility(GONE);
        }
    }

    public void setTitle(String title) {
        setText(title, titleView);
    }

    /**
     * Sets the title color from a color resource only when the second argument is -1; any other
     * value returns without change. The titleColor field is neither read nor updated here.
     */
    public void setColor(@ColorRes int color, int titleColor) {
        if (titleColor != -1) return;
        setTextColorIfSet(getContext().getResources().getColor(color), titleView);
    }

    public void setTitleDesc(String titleDesc) {
        setText(titleDesc, titleDescView);
    }

    /**
     * Changes only the inner bar; the outer background set from titleBg in initAttributes stays.
     */
    public void setTitleBg(int color) {
        if (titleBar != null) {
            titleBar.setBackgroundColor(color);
        }
    }

    /**
     * A resId of -1 is ignored, leaving the current image.
     */
    public void setRightIv1(int resId) {
        setImageResIfValid(resId, right1IconView);
    }

    public void setRightIv2(int resId) {
        setImageResIfValid(resId, right2IconView);
    }

    public void setRightIv3(int resId) {
        setImageResIfValid(resId, right3IconView);
    }

    /**
     * Forced VISIBLE first, but setText then sets GONE again if the text is empty.
     */
    public void setRightTv1(String text) {
        rightTextView.setVisibility(VISIBLE);
        setText(text, rightTextView);
    }

    public OnTitleClickListener getOnTitleViewOnClickListener() {
        return clickListener;
    }

    public void setOnTitleViewOnClickListener(OnTitleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 设置控件显示
     */
    public void setVisibility(int viewType, boolean visible) {
        // VIEW_SHARE_QR (-2) uses GONE so it frees its space; the other handled views use
        // INVISIBLE and keep theirs. VIEW_TITLE and VIEW_RIGHT_TEXT match no case and are ignored.
        switch (viewType) {
            case -2:
                shareQrLayout.setVisibility(visible ? VISIBLE : GONE);
                break;
            case VIEW_LEFT_ICON:
                leftIconView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                break;
            case VIEW_RIGHT_1:
                right1IconView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                break;
            case VIEW_RIGHT_2:
                right2IconView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                break;
            case VIEW_RIGHT_3:
                right3IconView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                break;
            case VIEW_LINE:
                lineView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
                break;
        }

    }

    /**
     * 获取标题内容
     */
    public String getTitle() {
        // Reads the TextView, so it returns the last text set even while the view is hidden.
        return titleView.getText().toString();
    }

    /**
     * viewType is one of the VIEW_ codes sent by handleClick.
     */
    public interface OnTitleClickListener {
        void onClick(int viewType);
    }

}
