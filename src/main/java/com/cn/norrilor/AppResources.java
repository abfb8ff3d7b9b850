package com.cn.norrilor;

/**
 * app 壳（com.cn.norrilor）代码读取的资源 id（aapt 生成的 R 的别名）。都是常量，可用于 @BindView。
 */
public final class AppResources {

    private AppResources() {
    }

    public static final class id {
        // 启动页
        public static final int splash_view = R.id.splash_view;
        public static final int jump_out = R.id.jump_out;
        // 引导页
        public static final int banner = R.id.banner;
        public static final int use_now = R.id.use_now;
        public static final int remote_item_image = R.id.remote_item_image;
    }

    public static final class layout {
        public static final int act_splash = R.layout.act_splash;
        public static final int act_guide = R.layout.act_guide;
        public static final int item_banner = R.layout.item_banner;
    }

    public static final class mipmap {
        // 引导页四页
        public static final int ic_guide_1 = R.mipmap.ic_guide_1;
        public static final int ic_guide_2 = R.mipmap.ic_guide_2;
        public static final int ic_guide_3 = R.mipmap.ic_guide_3;
        public static final int ic_guide_4 = R.mipmap.ic_guide_4;
    }
}
