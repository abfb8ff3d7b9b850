/*
 * Display callbacks for the class-optional screen: showing or removing lists of ClassOptionalInfo
 * and showing a loading state, plus the LoginView and BaseView callbacks.
 */
package com.ixrelor.hq.view;

import com.ixrelor.base.ui.mvp.BaseView;
import com.ixrelor.base.view.LoginView;
import com.ixrelor.hq.bean.ClassOptionalInfo;

import java.util.List;

public interface ClassOptionalView extends LoginView, BaseView {

    /**
     * 显示品种分类
     *
     * @param waitList
     */
    void showClasses(List<ClassOptionalInfo> waitList);

    /**
     * 显示加载loading
     */
    void showLoading();

    /**
     * 移除品种分类
     *
     * @param deleteList
     */
    void removeClasses(List<ClassOptionalInfo> deleteList);

}
