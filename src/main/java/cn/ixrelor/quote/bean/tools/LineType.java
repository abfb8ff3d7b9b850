/*
 * Three line kinds, each holding a private Chinese descriptive label.
 */
package cn.ixrelor.quote.bean.tools;

/**
 * 线条类型
 */
public enum LineType {
    Straight("直线"),
    Ray("射线"),
    Segment("线段");
    private String intro;

    LineType(String intro) {
        this.intro = intro;
    }
}
