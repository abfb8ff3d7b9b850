/*
 * Base for dialog fragments whose subclasses supply a layout id, a view setup step, and optional
 * gravity, theme, width and height. On creation the theme is applied, and the dialog window gets
 * the gravity plus a hidden, resizing soft-input mode. The view is inflated, bound with
 * ButterKnife and handed to initViews, and onStart sizes the window. Destroying the view releases
 * the bindings, and each dismissal is forwarded to a listener set from outside.
 */
package com.ixrelor.base.ui.frag;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 自定义通用DialogFragment
 */
public abstract class BaseDialogFragment extends DialogFragment {

    private Unbinder unbinder;
    private DialogInterface.OnDismissListener dismissListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the default getThemeStyle of 0, setStyle keeps the default theme for the style.
        setStyle(DialogFragment.STYLE_NORMAL, getThemeStyle());
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().setGravity(getGravity());
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null) {
            getDialog().setOnCancelListener(null);
            getDialog().setOnCancelListener(null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            // This runs in onStart because the dialog window only exists after onCreateDialog. A
            // missing dialog or window is caught and only printed, which leaves the default size.
            getDialog().getWindow().setLayout(getWidth(), getHeight());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater localInflater = LayoutInflater.from(getContext()).cloneInContext(getContext());
        // inflate the layout using the cloned inflater, not default inflater
        View inflate = localInflater.inflate(getLayoutId(), container, false);
        // The binding is kept so that onDestroyView can release it. initViews runs after this, so
        // the bound fields are already set when it runs.
        unbinder = ButterKnife.bind(this, inflate);
        initViews(savedInstanceState);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if onCreateView never ran.
        if (unbinder != null)
            unbinder.unbind();
    }

    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);


    public int getGravity() {
        return Gravity.CENTER;
    }

    public int getThemeStyle() {
        return 0;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public int getWidth() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public int getHeight() {
        return WindowManager.LayoutParams.WRAP_CONTENT;
    }

    public WindowManager.LayoutParams getWindowParams() {
        // This is valid only once the dialog exists, because getDialog returns null before
        // onCreateDialog.
        return getDialog().getWindow().getAttributes();
    }

}
