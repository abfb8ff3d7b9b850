/*
 * Makes no network call; reloadView only asks the bound RefreshView to refresh itself.
 */
package com.ixrelor.hq.model.presenter;

import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.hq.model.QuoteRepository;
import com.ixrelor.hq.view.RefreshView;

public class OptionalGroupPresenter extends BasePresenter<QuoteRepository, RefreshView> {

    public void reloadView() {
        view.refresh();
    }
}
