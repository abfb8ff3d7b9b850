/*
 * Shows the settings screen: a header with the stored user's avatar and nickname above a
 * three-column grid of menu entries loaded by the presenter. initView builds the grid and adapter,
 * fills the header and requests the menu, which arrives through showSettingsMenuItems;
 * initListener needs that adapter to exist already. A menu click switches on the entry's type to
 * open a route, a share dialog or a customer service page. The header is refilled from UserManager
 * on certain event bus codes, and on refresh only the nickname is updated.
 */
package com.ixrelor.account.ui.frag;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.ixrelor.account.AccountResources;
import com.ixrelor.account.R2;
import com.ixrelor.account.UserManager;
import com.ixrelor.account.adapter.NewSetMenuAdapter;
import com.ixrelor.account.bean.UserBean;
import com.ixrelor.account.decoration.ItemSpaceDecoration;
import com.ixrelor.account.api2.AccountApi;
import com.ixrelor.account.presenter.SettingsMenuPresenter;
import com.ixrelor.account.mvp.view.SettingsMenuView;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.ui.frag.BaseFrag;
import com.ixrelor.base.ui.view.dialog.ShareDialog;
import com.ixrelor.base.utils.ImageLoaderUtil;
import com.ixrelor.base.utils.ScreenUtils;
import com.ixrelor.base.utils.ToastUtils;
import com.brivirix.party.umeng.ShareCallback;
import com.brivirix.party.share.ShareManager;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新版设置界面
 */
public class NewSettingFrag extends BaseFrag<SettingsMenuPresenter, AccountApi> implements SettingsMenuView {
    //用户信息栏
    @BindView(R2.id.rl_user_info)
    RelativeLayout rlUserInfo;

    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;//菜单列表

    @BindView(R2.id.iv_user_header)
    ImageView ivUserHeader;//用户头像

    @BindView(R2.id.tv_user_nick)
    TextView tvUserNick;//用户昵称

    private NewSetMenuAdapter adapter;//菜单Adapter

    /**
     * Built on the first share click and reused after that.
     */
    private ShareDialog menuDialog;//分享弹框

    @Override
    protected int getLayoutId() {
        return AccountResources.layout.frag_new_setting;
    }

    @Override
    protected void initView() {
        // Three items per row, with a 10dp value under each of the four decoration keys passed to
        // ItemSpaceDecoration.
        recyclerView.setLayoutManager(new GridLayoutManager(activity,3));
        HashMap<String, Integer> spaceMap = new HashMap<>();
        spaceMap.put("top_decoration", ScreenUtils.getInstance().dpToPx(10.0F));
        spaceMap.put("bottom_decoration", ScreenUtils.getInstance().dpToPx(10.0F));
        spaceMap.put("left_decoration", ScreenUtils.getInstance().dpToPx(10.0F));
        spaceMap.put("right_decoration", ScreenUtils.getInstance().dpToPx(10.0F));
        recyclerView.addItemDecoration(new ItemSpaceDecoration(spaceMap));

        adapter = new NewSetMenuAdapter();
        recyclerView.setAdapter(adapter);

        // User info loads first; with no stored user this also opens the login route before the
        // menu request is made.
        loadUserInfo();//加载用户信息
        presenter.loadSettingsMenu();
    }

    @Override
    protected void initData() {
        // hideLoading asks the presenter for the menu, the same request initView already made.
        hideLoading();
    }


    @Override
    protected void initListener() {
        rlUserInfo.setOnClickListener(this::onUserInfoClick);
        // Clicks go to onMenuItemClick, which reads from the adapter field rather than the adapter
        // the callback receives.
        adapter.setOnItemClickListener((BaseRecyclerAdapter.OnItemClickListener) (adapter, view, position) -> onMenuItemClick(adapter, view, position));
    }

    //菜单点击
    private void onMenuItemClick(BaseRecyclerAdapter adapter, View view, int position) {
        // The position indexes the adapter's current data and each entry is cast to MenuBean;
        // types without a case are ignored.
        MenuBean menuBean = (MenuBean) this.adapter.getData().get(position);
        switch (menuBean.type) {
            case 51:
                buildRoute("/account/about/us").navigation(activity, navigationCallback);
                break;
            case 52:
                buildRoute("/account/message").navigation(activity, navigationCallback);
                break;
            case 54:
                buildRoute("/account/setting").navigation(activity, navigationCallback);
                break;
            case 50:
                //分享应用
                if (menuDialog == null) {
                    menuDialog = new ShareDialog.ShareDialogBuilder(activity)
                            .setColumns(4)
                            .setListener(this::shareApp)//分享监听
                            .build();
                }
                menuDialog.setMenus(menuDialog.createMenuList(false));
                menuDialog.show();

                break;
            case 53:
                // Routes only when the agreement exists and its customer service value is
                // non-empty; that value goes to the h5 route as the url extra.
                if (UserManager.getInstance().getAgreement()!=null&&!TextUtils.isEmpty(      UserManager.getInstance().getAgreement().getContact_customer_service())) {
                    buildRoute("/ixrelor/h5").withString("url",UserManager.getInstance().getAgreement().getContact_customer_service()).navigation(activity, navigationCallback);

                }
                break;
            default:
                break;
        }
    }

    /**
     * Calls the base callbacks throughout and adds only a short toast with the error message.
     */
    private ShareCallback shareListener = new ShareCallback() {

        @Override
        public void onStart(SHARE_MEDIA platform) {
            super.onStart(platform);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            super.onResult(platform);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            super.onComplete(platform, action, data);
        }

        @Override
        public void onError(SHARE_MEDIA platform, String msg) {
            super.onError(platform, msg);
            ToastUtils.showShort(msg);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            super.onCancel(platform);
        }

        @Override
        public void unInstall(SHARE_MEDIA platform) {
            super.unInstall(platform);
        }
    };

    //分享应用
    private void shareApp(int menu) {
        // WEIXIN is the default, so a menu value outside 1 to 4 still shares there.
        SHARE_MEDIA platform = SHARE_MEDIA.WEIXIN;
        switch (menu) {
            case 1:
                platform = SHARE_MEDIA.WEIXIN;
                break;
            case 2:
                platform = SHARE_MEDIA.WEIXIN_CIRCLE;
                break;
            case 3:
                platform = SHARE_MEDIA.QQ;
                break;
            case 4:
                platform = SHARE_MEDIA.WEIXIN_FAVORITE;
                break;
        }

        // Without an agreement nothing is shared, because the shared content comes from it.
        if (UserManager.getInstance().getAgreement() == null) {
            return;
        }
        // Shares the agreement's share_immediately value, the app name, a fixed description and
        // the app icon to the chosen platform, and reports back through shareListener.
        ShareManager.getInstance().init(activity)
                .setCallback(shareListener)
                .setPlatform(platform)
                .withWebMediaResId(
                        UserManager.getInstance().getAgreement().getShare_immediately(),
                        getString(AccountResources.string.app_name),
                        "\u4e00\u4e2a\u5e94\u7528\u770b\u904d\u5168\u7403\u884c\u60c5\uff0c\u5b9e\u65f6\u884c\u60c5\u9ad8\u901f\u5237\u65b0\uff0c\u53ca\u65f6\u63a8\u9001\u4ef7\u683c\u5f02\u52a8\u4e0d\u8f7b\u6613\u9519\u8fc7\uff0c\u4e91\u96c6\u725b\u4eba\u3001\u5168\u7403\u6295\u884c\u53ca\u4e13\u4e1a\u673a\u6784\u4f18\u8d28\u7b56\u7565\u3002",
                        AccountResources.mipmap.app_icon)
                .share();
    }

    //跳转用户信息
    private void onUserInfoClick(View v) {
        // The check ties the handler to the header view; logged-out users go to login and all
        // others go to the settings route.
        if (v == rlUserInfo) {
            if (UserManager.getInstance().isLoggedOut()) {
                //未登录跳转登录界面
                buildRoute("/account/login").navigation(activity, navigationCallback);
            } else
                //已登录跳转设置界面
                buildRoute("/account/setting").navigation(activity, navigationCallback);
        }
    }

    @Override
    public void showSettingsMenuItems(List<MenuBean> menuItems) {
        // Replaces the whole grid content with the presenter's list.
        adapter.setNewData(menuItems);
    }

    public void hideLoading() {
        if (presenter != null) {
            presenter.loadSettingsMenu();
        }
    }

    //加载用户信息
    private void loadUserInfo() {
        //初始化用户数据
        UserBean userBean = UserManager.getInstance().loadUser();
        // With no stored user the header shows the default avatar and a not-logged-in label, then
        // the login route opens at once; each view is null-checked because this also runs from
        // events.
        if (userBean == null) {
            //当前未登录
            if (ivUserHeader != null)
                ivUserHeader.setImageResource(AccountResources.mipmap.ic_header_def);
            if (tvUserNick != null)
                tvUserNick.setText("未登录");

            buildRoute("/account/login").navigation(activity, navigationCallback);
        } else {
            //加载用户头像
            if (ivUserHeader != null)
                ImageLoaderUtil.load(userBean.getHead_img(), AccountResources.mipmap.ic_header_def,
                        ImageLoaderUtil.circleRequestOptions, ivUserHeader);
            if (tvUserNick != null)
                tvUserNick.setText(userBean.getNick_name());//用户昵称
        }
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMessage event) {
        // Codes 3000, 1002 and 1000 each reload the header, and every other code is ignored;
        // delivery is on the main thread, so the views can be touched directly.
        if (3000 == event.getCode()) {
            //加载用户信息
            loadUserInfo();
        }else if(1002 == event.getCode()||1000 == event.getCode()){
            loadUserInfo();
        }
    }


    @Override
    public void onRefresh() {
        super.onRefresh();
        // Stops when the fragment is not attached; otherwise it updates only the nickname, and
        // only when the stored user has a non-empty one, so the avatar stays as it was.
        if (!isAdded()) {
            return;
        }

        UserBean user = UserManager.getInstance().loadUser();

        if (tvUserNick != null && user != null && !TextUtils.isEmpty(user.getNick_name())) {
            tvUserNick.setText(user.getNick_name());
        }
    }
}
