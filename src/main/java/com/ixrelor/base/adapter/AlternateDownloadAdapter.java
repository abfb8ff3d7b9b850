/*
 * Lists downloadable apps, each with an image, a title and one action button whose label shows the
 * app's state. The label is worked out again on every bind from the installed-package check and
 * the presence of a downloaded APK. After a download or install, notifying the adapter is enough
 * to refresh it.
 */
package com.ixrelor.base.adapter;

import android.widget.ImageView;

import com.ixrelor.base.AppContext;
import com.ixrelor.base.AppResources;
import com.ixrelor.base.adapter.holder.BaseViewHolder;
import com.ixrelor.base.bean.AlternateDownloadBean;
import com.ixrelor.base.utils.ApkDownloader;
import com.ixrelor.base.utils.ApkUtils;
import com.ixrelor.base.utils.ImageLoaderUtil;

public class AlternateDownloadAdapter extends BaseRecyclerAdapter<AlternateDownloadBean, BaseViewHolder> {
    public AlternateDownloadAdapter() {
        super(AppResources.layout.item_alternate_download);
    }

    @Override
    protected void convert(BaseViewHolder helper, AlternateDownloadBean item, int position) {
        ImageLoaderUtil.load(item.getImages(), (ImageView) helper.getView(AppResources.id.download_app_img));
        helper.setText(AppResources.id.download_app_name, item.getTitle());
        helper.addOnClickListener(AppResources.id.download_app);
        helper.setText(AppResources.id.download_app, getButtonText(item));
        helper.addOnClickListener(AppResources.id.download_app);
    }

    /**
     * Checks in priority order. If the package (extend_name) is installed, the label is open. If
     * an APK file built from the title, package name and jumpinfo URL exists, it is install.
     * Otherwise the in-memory isDownload flag picks downloading or download. An installed app with
     * a leftover APK still shows open.
     */
    private String getButtonText(AlternateDownloadBean item) {
        if (ApkUtils.isAppInstalled(AppContext.getContext(),item.getExtend_name())){
            return "打开";
        }else if (ApkDownloader.create().setName(item.getTitle()).setPackageName(item.getExtend_name()).setUrl(item.getJumpinfo()).buildApkPath().hasApkFile()) {
            return "安装";
        } else {
            return item.isDownload ? "下载中" : "下载";
        }
    }

    /**
     * Clears isDownload on every item but does not notify the adapter, so button labels change
     * only at the next bind.
     */
    public void resetDownloadState(boolean state) {
        if (getData() != null && !getData().isEmpty()) {
            for (int i = 0; i < getData().size(); i++) {
                if (getData().get(i).isDownload) {
                    getData().get(i).isDownload = false;
                }
            }
        }
    }
}
