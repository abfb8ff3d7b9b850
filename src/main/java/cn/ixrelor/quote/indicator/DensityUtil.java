package cn.ixrelor.quote.indicator;

import android.content.Context;

/**
 * dp 与 px 换算
 */
public class DensityUtil {

    /**
     * dp 转 px，四舍五入到整数像素
     */
    public static int dpToPx(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5,
        // which becomes 5.
        return (int) (dpValue * scale + 0.5f);
    }
}
