package com.ixrelor.base.ui.frag;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;

import butterknife.BindView;

import com.ixrelor.base.AppResources;

public class LoadingDialogFragment extends BaseDialogFragment {

    /**
     * Field injection for this class goes through LoadingDialogFragment_ViewBinding, which binds
     * by its own id.
     */
    @BindView(AppResources.id.iv_loading)
    ImageView imageView;
    private AnimationDrawable animation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, AppResources.style.dialog_loading);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The user can always cancel the spinner by back press or touching outside.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The image background must be an AnimationDrawable or this cast throws.
        animation = ((AnimationDrawable) imageView.getBackground());
        animation.start();
    }

    @Override
    public int getLayoutId() {
        return AppResources.layout.base_fragment_dialog_loading;
    }

    /**
     * Saving nothing means a recreated loading dialog does not restore any state.
     */
    @Override public void onSaveInstanceState(Bundle outState) {
        // 不保存状态
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (isAdded()) {
            return;
        }
        try {
            // commitAllowingStateLoss lets the spinner show even after state is saved, where a
            // plain commit would throw. Added now, so a hideLoading right after (a presenter's
            // early return) finds it added and dismisses it; inside a running transaction
            // (a fragment's lifecycle) the add has to wait.
            try {
                manager.beginTransaction().add(this, tag).commitNowAllowingStateLoss();
            } catch (IllegalStateException running) {
                manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void dismiss() {
        // Allowing state loss: onDestroy dismisses after the state is saved (a recreated screen).
        super.dismissAllowingStateLoss();
        if (imageView != null)
            imageView.clearAnimation();
    }

    @Override
    public void onDestroy() {
        // Dismissing in onDestroy also stops the image animation when the fragment is torn down.
        dismiss();
        super.onDestroy();
    }
}
