/*
 * Screen contract that receives question titles and question options as two separate String
 * arrays.
 */
package com.ixrelor.trade.callback;

import com.ixrelor.base.ui.mvp.BaseView;

public interface RiskQuestionView extends BaseView {

    void showQuestions(String[] quesTitle, String[] quesOptions);

}
