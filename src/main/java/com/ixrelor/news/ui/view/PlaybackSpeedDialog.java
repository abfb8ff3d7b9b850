/*
 * Dialog with a seek bar that picks one of five playback speeds and reports each change to a
 * listener. A builder collects the context and listener, and build() constructs the dialog, which
 * inflates its layout and shows itself at once. The seek bar starts at an index derived from a
 * string kept in AppSettings. Each progress step maps to a speed value passed to the listener, and
 * the close icon dismisses the dialog.
 */
package com.ixrelor.news.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.ixrelor.base.prefs.AppSettings;
import com.ixrelor.base.ui.view.dialog.CustomDialog;
import com.ixrelor.news.AppResources;

/**
 * 新闻详情设置弹窗
 */
public class PlaybackSpeedDialog {

    private PlaybackSpeedDialogBuilder builder;
    private final CustomDialog dialog;
    public static final int MAX_PROGRESS = 5;
    private ImageView closeView;

    public PlaybackSpeedDialog(PlaybackSpeedDialogBuilder builder) {
        this.builder = builder;
        dialog = new CustomDialog(builder.context);
        View view = LayoutInflater.from(builder.context).inflate(AppResources.Layout.dialog_news_detail_set, null, false);
        initViews(view);
        // Showing happens inside the constructor, so build() both creates and displays the dialog;
        // show() is only for redisplaying it after a dismiss.
        dialog.showFullAt(view, true, 2, false);
    }

    /**
     * Maps the stored string to a seek bar index from 0 to 4; any string that matches none of the
     * five, for example "1.25", falls back to 2, the same index as "1.0".
     */
    private int getCurrentSpeedIndex(){
        String speed = AppSettings.getInstance().getTextSizeRemember();
        if(speed.equals("0.5")){
            return 0;
        }else if(speed.equals("0.75")){
            return 1;
        }else if(speed.equals("1.0")){
            return 2;
        }else if(speed.equals("1.5")){
            return 3;
        }else if(speed.equals("2.0")){
            return 4;
        }else
        return 2;
    }

    private void initViews(View root) {
        SeekBar seekbar = (SeekBar) root.findViewById(AppResources.Id.seekBar);
        // Progress is set before the change listener is attached, so the initial index does not
        // trigger a callback.
        seekbar.setProgress(getCurrentSpeedIndex());
        seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Starts at 1.0 so that index 2, and any index outside 0 to 4, reports normal
                // speed.
                float speedResult = 1.f;
                switch (i){
                    case 0:
                        speedResult = 0.5f;
                        break;
                    case 1:
                        speedResult = 0.75f;
                        break;
                    case 2:
                        break;
                    case 3:
                        speedResult = 1.5f;
                        break;
                    case 4:
                        speedResult = 2f;
                        break;
                }
                // Fires on every progress change, whether or not it came from the user, since the
                // from-user flag is ignored; index 3 reports 1.5.
                builder.speedListener.result(speedResult);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        closeView = (ImageView) root.findViewById(AppResources.Id.iv_close);
        closeView.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        // Only the close icon's clicks lead to dismiss, even though the handler takes any view.
        if(view == closeView){
            dismiss();
        }
    }

    public void show() {
        // The showing check keeps a second show call from acting on a dialog that is already
        // visible.
        if (dialog != null && !isDialogShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (isDialogShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isDialogShowing() {
        if (dialog != null) {
            return dialog.isShowing();
        }
        return false;
    }

    /**
     * Holds the context and listener until build(); the listener is read on each progress change,
     * so it must be set before the user moves the seek bar.
     */
    public static class PlaybackSpeedDialogBuilder {
        public Context context;
        private PlaybackSpeedListener speedListener;

        public PlaybackSpeedDialogBuilder(Context c) {
            this.context = c;
        }

        public PlaybackSpeedDialogBuilder setSpeedListener(PlaybackSpeedListener listener) {
            this.speedListener = listener;
            return this;
        }

        public PlaybackSpeedDialog build() {
            return new PlaybackSpeedDialog(this);
        }

    }

    public interface PlaybackSpeedListener{
        void result(float speed);

    }

}
