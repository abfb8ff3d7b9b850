/*
 * Empty view contract that extends BaseView and adds no methods.
 */
package com.ixrelor.news.ui.view;

import com.ixrelor.base.ui.mvp.BaseView;

public interface NewsDialogContract extends BaseView {}
