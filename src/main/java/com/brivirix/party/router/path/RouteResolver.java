/*
 * One shared instance is created at class load, and resolve returns its argument unchanged, so
 * null in gives null out.
 */
package com.brivirix.party.router.path;

/**
 * 路由路径的映射点：页面跳转前经它取实际的 ARouter 路径。目前所有路径原样使用。
 */
public class RouteResolver {
    private static final RouteResolver INSTANCE = new RouteResolver();

    private RouteResolver() {
    }

    public static RouteResolver getInstance() {
        return INSTANCE;
    }

    /**
     * 路径 path 对应的路由路径（恒等映射）
     */
    public String resolve(String path) {
        return path;
    }
}
