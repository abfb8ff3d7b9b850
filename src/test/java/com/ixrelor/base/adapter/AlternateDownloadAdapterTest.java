/*
 * Lays out an AlternateDownloadAdapter list of four apps in four states and checks each row's
 * button text, in order. The states are: installed in the shadow package manager, with an .apk
 * file named after the package in the app's download folder, marked isDownload, and none of these.
 */
package com.ixrelor.base.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ixrelor.base.AppResources;
import com.ixrelor.base.TestEnv;
import com.ixrelor.base.bean.AlternateDownloadBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AlternateDownloadAdapterTest {

    @Test
    public void buttonSaysOpenInstallDownloadingOrDownload() throws Exception {
        TestEnv.initApp();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.installed";
        // The shadow package manager now reports this package as installed.
        shadowOf(activity.getPackageManager()).installPackage(installed);
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        dir.mkdirs();
        // One byte is enough to make the file exist under the package's name.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "com.example.downloaded.apk"))) {
            out.write(1);
        }

        AlternateDownloadAdapter adapter = new AlternateDownloadAdapter();
        adapter.setNewData(Arrays.asList(bean("com.example.installed", false),
                bean("com.example.downloaded", false), bean("com.example.loading", true),
                bean("com.example.new", false)));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        list.measure(0, 0);
        // Measuring, then laying out at 1080 by 4000, makes the RecyclerView bind all four rows as
        // children, so the loop reads every button.
        list.layout(0, 0, 1080, 4000);

        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView button = list.getChildAt(i).findViewById(AppResources.id.download_app);
            texts.append(button.getText()).append(' ');
        }
        assertEquals("打开 安装 下载中 下载", texts.toString().trim());
    }

    private static AlternateDownloadBean bean(String packageName, boolean downloading) {
        AlternateDownloadBean bean = new AlternateDownloadBean();
        // The title and extend_name both carry the package name; isDownload is set on the field.
        bean.setTitle(packageName);
        bean.setExtend_name(packageName);
        bean.isDownload = downloading;
        return bean;
    }
}
