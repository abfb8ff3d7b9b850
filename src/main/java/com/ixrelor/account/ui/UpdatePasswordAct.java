/*
 * Password-change screen whose title and mode come from route extras. When type is 18, both
 * password fields accept only numbers and at most 6 characters; otherwise they take text. Each eye
 * icon flips a visibility flag, and updatePasswordVisibility then reapplies the input types of
 * both fields. Submit passes the two typed strings and the type to the presenter, which calls
 * onPasswordUpdated to close the screen.
 */
package com.ixrelor.account.ui;

import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.ixrelor.account.AccountResources;
import com.ixrelor.account.api2.AccountApi;
import com.ixrelor.account.presenter.PasswordPresenter;
import com.ixrelor.account.mvp.view.PasswordView;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.view.ClearEditText;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.base.utils.ApkUtils;

/**
 * 更改密码界面
 */
@Route(path = "/account/updatepass")
public class UpdatePasswordAct extends BaseAct<PasswordPresenter, AccountApi> implements PasswordView{
	/**
	 * The old password starts hidden.
	 */
	private boolean passwordOldVisible = false;
	/**
	 * The new password starts visible.
	 */
	private boolean passwordNewVisible = true;

	/**
	 * Decides between numeric and text input throughout updatePasswordVisibility.
	 */
	@Autowired
	int type;
	@Autowired
	String title;
	@BindView(AccountResources.id.titleView)
	TitleView titleView;
	@BindView(AccountResources.id.edit_old_password)
	ClearEditText editOldPassword;
	@BindView(AccountResources.id.iv_old_eye)
	ImageView ivOldEye;
	@BindView(AccountResources.id.edit_new_password)
	ClearEditText editNewPassword;
	@BindView(AccountResources.id.iv_new_eye)
	ImageView ivNewEye;
	@BindView(AccountResources.id.btn_submit)
	Button btnSubmit;

	@Override
	protected int getLayoutId() {
		return AccountResources.layout.act_reset_login_password;
	}

	@Override
	protected void initData() {
		// Applies the initial visibility flags before any icon is tapped.
		updatePasswordVisibility();
	}

	@Override
	protected void initViews() {
		// Shows no title text if the route supplied none.
		titleView.setTitle(title);
	}

	@Override
	protected void initEvents() {
		titleView.setOnTitleViewOnClickListener(this::onTitleBack);
		btnSubmit.setOnClickListener(this::onClick);
		ivOldEye.setOnClickListener(this::onClick);
		ivNewEye.setOnClickListener(this::onClick);
	}

	private void onTitleBack(int id) {
		if (id == 0) {
			this.finish();
		}
	}

	private void onClick(View view) {
		if (view == btnSubmit) {
			// The request is sent only when ApkUtils.canClick() returns true.
			if (ApkUtils.canClick()) {
				// Both strings are passed as typed, with no checks on this screen.
				presenter.updatePassword(editOldPassword.getText().toString(), editNewPassword.getText().toString(), type);
			}
		} else if (view == ivOldEye) {
			passwordOldVisible = !passwordOldVisible;
			updatePasswordVisibility();
		} else if (view == ivNewEye) {
			passwordNewVisible = !passwordNewVisible;
			updatePasswordVisibility();
		}
	}

	/** 显示或隐藏密码框*/
	private void updatePasswordVisibility() {
		// The icons' selected state mirrors the flags, so their look follows the field's
		// visibility.
		ivOldEye.setSelected(passwordOldVisible);
		ivNewEye.setSelected(passwordNewVisible);
		if (passwordOldVisible) {
			// Example: with type 18 and the field hidden, the input type becomes TYPE_CLASS_NUMBER
			// plus TYPE_NUMBER_VARIATION_PASSWORD with a limit of 6 characters. Any other type
			// uses a text class with the visible-password or password variation.
			if (type == 18) {
				InputFilter[] filters = {new InputFilter.LengthFilter(6)};
				editOldPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
				// setFilters replaces the field's existing filters rather than adding to them.
				editOldPassword.setFilters(filters);
			} else editOldPassword.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			if (type == 18) {
				InputFilter[] filters = {new InputFilter.LengthFilter(6)};
				editOldPassword.setInputType(InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_VARIATION_PASSWORD);
				editOldPassword.setFilters(filters);
			} else editOldPassword.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}

		// Same rules as above, applied to the new-password field.
		if (passwordNewVisible) {
			if (type == 18) {
				InputFilter[] filters = {new InputFilter.LengthFilter(6)};
				editNewPassword.setInputType(InputType.TYPE_CLASS_NUMBER);
				editNewPassword.setFilters(filters);
			} else editNewPassword.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
		} else {
			if (type == 18) {
				InputFilter[] filters = {new InputFilter.LengthFilter(6)};
				editNewPassword.setInputType(InputType.TYPE_CLASS_NUMBER + InputType.TYPE_NUMBER_VARIATION_PASSWORD);
				editNewPassword.setFilters(filters);
			} else editNewPassword.setInputType(InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_VARIATION_PASSWORD);
		}
	}

	@Override
	public void onPasswordUpdated() {
		// Called back by the presenter once the update is done, and closes the screen.
		this.finish();
	}
}
