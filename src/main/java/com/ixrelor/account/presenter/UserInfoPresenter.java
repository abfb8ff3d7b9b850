/*
 * Drives the profile-editing screen: it builds the screen's rows from the cached user, uploads a
 * new avatar, submits profile edits and loads the area list for location picking. Every network
 * call goes through the AccountApi model and is subscribed with a BaseObserver constructed with
 * this presenter. After a successful upload or edit, the matching fields are written back into
 * UserManager, so the cached user reflects the change without a reload. The avatar path also posts
 * an EventMessage 3000 on EventBus.
 */
package com.ixrelor.account.presenter;

import android.text.TextUtils;

import com.ixrelor.account.AccountResources;
import com.ixrelor.account.UserManager;
import com.ixrelor.account.api2.AccountApi;
import com.ixrelor.account.mvp.view.UserInfoView;
import com.ixrelor.account.bean.AreaBean;
import com.ixrelor.account.bean.UserBean;
import com.ixrelor.account.bean.request.UpdateInfoRequest;
import com.ixrelor.base.AppContext;
import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.event.EventMessage;
import com.ixrelor.base.net.http.bean.BaseRequest;
import com.ixrelor.base.net.http.bean.BaseResponse;
import com.ixrelor.base.rx.BaseObserver;
import com.ixrelor.base.ui.mvp.BasePresenter;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 编辑用户信息的presenter
 */

public class UserInfoPresenter extends BasePresenter<AccountApi, UserInfoView> {
    /**
     * Rows are read from UserManager's cached user on each call, so calling this again after an
     * update shows the new values.
     */
    public void loadMenu() {
        List<MenuBean> menus = new ArrayList<>();
        //头像
        MenuBean menu = new MenuBean();
        // The avatar row sets no type or name; its itemType 0 separates it from the three text
        // rows, which use itemType 1.
        menu.itemType = 0;
        menu.desc = UserManager.getInstance().loadUser().getHead_img();
        menus.add(menu);
        //昵称
        menu = new MenuBean();
        menu.type = 26;
        menu.itemType = 1;
        menu.name = "用户昵称";
        menu.desc = UserManager.getInstance().loadUser().getNick_name();
        menus.add(menu);
        // 性别
        menu = new MenuBean();
        menu.type = 27;
        menu.itemType = 1;
        menu.name = "性别";
        // Only the string "1" shows 男; any other value, null included, shows 女.
        menu.desc = "1".equals(UserManager.getInstance().loadUser().getSex()) ? "男" : "女";
        menus.add(menu);
        // 所在地
        menu = new MenuBean();
        menu.type = 28;
        menu.itemType = 1;
        menu.name = "所在地";
        // Province and city titles are joined by two spaces, so "A" and "B" give "A  B".
        menu.desc = UserManager.getInstance().loadUser().getProvince_title() + "  " + UserManager.getInstance().loadUser().getCity_title();
        menus.add(menu);

        view.showProfileMenuItems(menus);
    }

    private String imagePath;

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * Sends the file at path together with the current user id; the response data is taken as the
     * new head image value.
     */
    public void uploadAvatar(String path) {
        File file = new File(path);
        Observable<BaseResponse<String>> observable = model.uploadFile(file, UserManager.getInstance().getUserId());
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<String>>(this) {
                @Override
                public void onSuccess(BaseResponse<String> response) {
                    if (response.isSuccess()) {
                        // The new head image is stored before 3000 is posted, so listeners that
                        // read UserManager see it.
                        UserManager.getInstance().setHeadImg(response.getData());
                        view.hideInfoLoading();
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage(3000));
                    } else {
                        view.hideInfoLoading();
                    }

                }

                // onFinish is empty here, so onSuccess and this method each hide the info loading
                // themselves.
                @Override
                public void onFailure(String msg) {
                    super.onFailure(msg);
                    view.hideInfoLoading();
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }


    /**
     * 更新用户信息
     */
    public void updateInfo(final String nickName, final String sex, final String provinceId, final String provinceTitle, final String cityId, final String cityTitle) {
        // Fields left empty are not set on the request, and the nickname is checked before any
        // network call.
        UpdateInfoRequest request = new UpdateInfoRequest();
        if (!TextUtils.isEmpty(nickName)) {
            // length() counts UTF-16 units, so "abcdef" (6) passes while "abcdefg" (7) returns
            // with a toast and sends nothing.
            if (nickName.length() > 6) {
                view.showToast(AppContext.getInstance().getResources().getString(AccountResources.string.str_most_six_text));
                return;
            } else {
                request.setNick_name(nickName);
            }
        }
        if (!TextUtils.isEmpty(sex)) {
            request.setSex(sex);
        }
        // Location is sent only when both ids are non-empty; the titles never go on the request
        // and are kept only for the local copy.
        if (!TextUtils.isEmpty(provinceId) && !TextUtils.isEmpty(cityId)) {
            request.setProvince_id(provinceId);
            request.setCity_id(cityId);
        }
        Observable<BaseResponse<UserBean>> observable = model.updateUserInfo(request);
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<UserBean>>(this) {
                @Override
                public void onSuccess(BaseResponse<UserBean> response) {
                    if (response != null) {
                        if (response.isSuccess()) {
                            // Mirrors exactly the fields that were sent, using the final
                            // parameters this callback captured.
                            if (!TextUtils.isEmpty(nickName)) UserManager.getInstance().setNickName(nickName);
                            if (!TextUtils.isEmpty(sex)) UserManager.getInstance().setSex(sex);
                            if (!TextUtils.isEmpty(provinceId) && !TextUtils.isEmpty(cityId)) {
                                UserManager.getInstance().setProvinceTitle(provinceTitle);
                                UserManager.getInstance().setCityTitle(cityTitle);
                            }
                            view.onInfoUpdated();
                        } else {
                            // A non-success response shows the server message; a null response
                            // does nothing.
                            view.showToast(response.getMsg());
                        }
                    }
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }

    public void loadAreas() {
        // The area list is requested with a plain BaseRequest; a non-success response is ignored
        // here.
        BaseRequest request = new BaseRequest();
        Observable<BaseResponse<List<AreaBean>>> observable = model.getAreaList(request);
        if (observable != null) {
            observable.subscribe(new BaseObserver<BaseResponse<List<AreaBean>>>(this) {
                @Override
                public void onSuccess(BaseResponse<List<AreaBean>> response) {
                    if (response.isSuccess()) {
                        view.showAreas(response.getData());
                    }
                }

                @Override
                public void onFinish() {

                }
            });
        }
    }
}
