/*
 * Screen callbacks that report an avatar upload's success or its error message.
 */
package com.ixrelor.account.mvp.view;

import com.ixrelor.base.ui.mvp.BaseView;

/**
 * 用户修改头像
 */

public interface AvatarUploadView extends BaseView {
    void onAvatarUploaded();

    void showAvatarError(String message);
}
