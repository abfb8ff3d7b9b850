/*
 * initView builds everything once from the constructors. The EditText is the only store of the
 * entered digits, and the TextViews only mirror it through showCode. The row of boxes is added
 * first and the EditText second, so the EditText lies on top in the RelativeLayout and receives
 * taps and key input. Because its own text is transparent, only the digits in the boxes are
 * visible.
 */
package cn.ixrelor.tradebase.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 验证码/密码输入框：一排方格，每格显示一位数字。
 * <pre>
 * 输入由盖在方格上的透明 EditText 接收；输满全部位数时回调 inputComplete()，
 * 删除一位时回调 deleteContent(true)。
 * </pre>
 */
public class SecurityCodeView extends RelativeLayout {

    /**
     * 位数
     */
    private static final int CODE_LENGTH = 6;

    private final TextView[] codeViews = new TextView[CODE_LENGTH];
    private EditText editText;
    private InputCompleteListener inputCompleteListener;

    public SecurityCodeView(Context context) {
        this(context, null);
    }

    public SecurityCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SecurityCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        float density = getResources().getDisplayMetrics().density;
        LinearLayout boxes = new LinearLayout(context);
        boxes.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable box = new GradientDrawable();
            box.setColor(Color.WHITE);
            box.setStroke((int) density, Color.parseColor("#cccccc"));
            tv.setBackground(box);
            // Width 0 with weight 1 splits the row equally among the six boxes. At density 2, for
            // example, each box is 88 px tall, and every box after the first gets a 12 px gap on
            // its left.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (44 * density), 1);
            if (i > 0) {
                lp.leftMargin = (int) (6 * density);
            }
            boxes.addView(tv, lp);
            codeViews[i] = tv;
        }
        addView(boxes, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextColor(Color.TRANSPARENT);
        editText.setCursorVisible(false);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // The length filter keeps the text within CODE_LENGTH characters, which is why
        // afterTextChanged can test for exactly six to detect completion.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        LayoutParams editParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (44 * density));
        addView(editText, editParams);
        editText.addTextChangedListener(new TextWatcher() {
            private int lengthBefore;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Remembers the length before each edit so afterTextChanged can tell a deletion
                // from an addition.
                lengthBefore = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode(s.toString());
                if (inputCompleteListener == null) {
                    return;
                }
                // Deletion is checked first. For example, going from 6 to 5 characters calls
                // deleteContent(true), going from 5 to 6 calls inputComplete, and going from 3 to
                // 4 calls nothing.
                if (s.length() < lengthBefore) {
                    inputCompleteListener.deleteContent(true);
                } else if (s.length() == CODE_LENGTH) {
                    inputCompleteListener.inputComplete();
                }
            }
        });
        setOnClickListener((View v) -> editText.requestFocus());
    }

    private void showCode(String code) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            // Boxes past the end of the text are blanked; for example, "123" fills boxes 0 to 2
            // and empties 3 to 5, so a deleted digit disappears from its box.
            codeViews[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
        }
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        this.inputCompleteListener = inputCompleteListener;
    }

    /**
     * 已输入的内容（可能不足全部位数）
     */
    public String getEditContent() {
        return editText.getText().toString();
    }

    /**
     * 清空输入
     */
    public void clearEditText() {
        // Empty text still passes through the watcher, so the boxes clear and, if any digits were
        // present, the listener gets deleteContent(true).
        editText.setText("");
    }

    /**
     * 输入状态回调
     */
    public interface InputCompleteListener {
        /**
         * 全部位数已输入
         */
        void inputComplete();

        /**
         * 删除了一位
         */
        void deleteContent(boolean isDelete);
    }
}
