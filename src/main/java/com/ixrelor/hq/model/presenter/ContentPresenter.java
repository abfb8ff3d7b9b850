/*
 * Adds no members; it only binds QuoteRepository to PlainView through BasePresenter.
 */
package com.ixrelor.hq.model.presenter;

import com.ixrelor.base.ui.mvp.BasePresenter;
import com.ixrelor.hq.model.QuoteRepository;
import com.ixrelor.hq.view.PlainView;

public class ContentPresenter extends BasePresenter<QuoteRepository, PlainView> {
}
