package com.ixrelor.hq.view;

import com.ixrelor.base.ui.mvp.BaseView;

/**
 * 基础的接口view,没有任何方法。
 */
public interface PlainView extends BaseView {

}
