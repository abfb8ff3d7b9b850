/*
 * Shows an article in a web view, and when opened with a positive id, turns the title bar's right
 * text into a collect toggle. It first shows the collection value passed by the caller; for a
 * logged-in user, a second presenter then fetches the collection list to correct it. Adding and
 * removing go through the main presenter, and its success callbacks, startRefresh and stopRefresh,
 * switch the label.
 */
package com.ixrelor.news.ui;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrelor.account.UserManager;
import com.ixrelor.account.bean.request.UserRequest;
import com.ixrelor.base.net.http.bean.BaseList;
import com.ixrelor.base.ui.act.BaseH5Act;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.news.R;
import com.ixrelor.news.bean.ArticleBean;
import com.ixrelor.news.bean.CollectionMultiItem;
import com.ixrelor.news.mvp.NewsRepository;
import com.ixrelor.news.presenter.CollectionPresenter;
import com.ixrelor.news.presenter.CollectionPresenter2;
import com.ixrelor.news.view.ArticleActionView;
import com.ixrelor.news.view.CollectionView;

import java.util.List;

/**
 * 资讯详情：文章网页（同 H5 页），带 id 打开时标题栏右侧可收藏 / 取消收藏（CollectionPresenter2）。
 * 收藏状态先取调用方传的 collection，登录时再以收藏列表（CollectionPresenter）为准。
 */
@Route(path = "/news/detail")
public class NewsDetailAct extends BaseH5Act<CollectionPresenter2, NewsRepository> implements ArticleActionView, CollectionView {

    @Autowired
    String url;
    @Autowired
    int id;
    /**
     * 1 已收藏
     */
    @Autowired
    int collection;

    /**
     * Separate presenter used only to read the collection list. It is attached in initViews and
     * detached in onDestroy, apart from the main presenter.
     */
    private final CollectionPresenter collections = new CollectionPresenter();

    @Override
    protected int getLayoutId() {
        return R.layout.base_webview;
    }

    @Override
    protected void initViews() {
        super.initViews();
        loadUrl(url);
        // Without a positive id, the collect label is never set and the collection list is never
        // queried.
        if (id <= 0) {
            return;
        }
        showCollection(collection);
        if (!UserManager.getInstance().isLoggedOut()) {
            collections.attachView(new NewsRepository(), this);
            // 收藏列表按 id 从新到旧、只取 id 小于 last_id 的：第一条是本文即已收藏
            collections.loadCollections(0, id + 1, false);
        }
    }

    /**
     * Keeps the field and the label in step; any value other than 1 is shown as not collected.
     */
    private void showCollection(int collection) {
        this.collection = collection;
        titleBar.setRightTv1(collection == 1 ? "已收藏" : "收藏");
    }

    @Override
    protected Object createRequest() {
        return new UserRequest();
    }

    /**
     * When the page reports an empty title, the title bar keeps its current text instead of going
     * blank.
     */
    @Override
    protected void setTitle(String title) {
        super.setTitle(title);
        if (!TextUtils.isEmpty(title)) {
            titleBar.setTitle(title);
        }
    }

    /**
     * Right-text clicks go to login when logged out. Otherwise the current flag chooses remove or
     * add, and the label changes only when the presenter reports success.
     */
    @Override
    protected void onTitleClick(int viewType) {
        if (viewType != TitleView.VIEW_RIGHT_TEXT) {
            super.onTitleClick(viewType);
        } else if (UserManager.getInstance().isLoggedOut()) {
            buildRoute("/account/login").navigation(self, navigationCallback);
        } else if (collection == 1) {
            presenter.removeCollection(id);
        } else {
            presenter.addCollection(id);
        }
    }

    /**
     * 收藏成功
     */
    @Override
    public void startRefresh() {
        showCollection(1);
    }

    /**
     * 取消收藏成功
     */
    @Override
    public void stopRefresh() {
        showCollection(0);
    }

    /**
     * Marks the article collected only when the first list entry has this id; a null page, an
     * empty list or a different first id all mean not collected. Example: for id 42 the query asks
     * for entries below 43, so a first entry of 42 means collected and a first entry of 40 means
     * not.
     */
    @Override
    public void showArticlePage(BaseList<ArticleBean> page, boolean empty) {
        List<ArticleBean> list = page == null ? null : page.getList();
        showCollection(list != null && !list.isEmpty() && list.get(0).getId() == id ? 1 : 0);
    }

    @Override
    public void showCollectionPage(List<CollectionMultiItem> multiItems, boolean empty) {
    }

    /**
     * The list presenter is owned by this activity, so it is detached here before the base
     * teardown.
     */
    @Override
    protected void onDestroy() {
        collections.detachView();
        super.onDestroy();
    }
}
