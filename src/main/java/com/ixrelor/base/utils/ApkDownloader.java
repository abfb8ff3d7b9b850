/*
 * Works out where a recommended app's APK is kept and whether a usable copy is already there. The
 * setters only store fields. buildApkPath is the only place apkPath is set, so it must run before
 * hasApkFile, which returns false while apkPath is still null.
 */
package com.ixrelor.base.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.ixrelor.base.AppContext;

import java.io.File;

/**
 * 推荐应用的安装包：由名称、包名、下载地址确定本地 APK 的保存路径，并判断是否已下载。
 * 用法：ApkDownloader.create().setName(..).setPackageName(..).setUrl(..).buildApkPath().hasApkFile()
 */
public class ApkDownloader {

    private String name;
    private String packageName;
    private String url;
    private String apkPath;

    private ApkDownloader() {
    }

    public static ApkDownloader create() {
        return new ApkDownloader();
    }

    public ApkDownloader setName(String name) {
        this.name = name;
        return this;
    }

    public ApkDownloader setPackageName(String packageName) {
        this.packageName = packageName;
        return this;
    }

    public ApkDownloader setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * 保存路径：应用外部文件目录的 Download 子目录（不可用时为内部 files 目录）下的
     * "<包名>.apk"；没有包名时用名称。
     */
    public ApkDownloader buildApkPath() {
        // The application-wide context is used, so the path does not depend on any Activity.
        Context context = AppContext.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // getExternalFilesDir returns null when external storage is not available, which is why
        // internal storage is the fallback.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        String fileName = TextUtils.isEmpty(packageName) ? name : packageName;
        // For example, package name "com.example.game" gives "<dir>/com.example.game.apk"; an
        // empty package name with name "Game" gives "<dir>/Game.apk".
        apkPath = new File(dir, fileName + ".apk").getAbsolutePath();
        return this;
    }

    /**
     * buildApkPath 之后调用：本地是否已有非空的安装包文件
     */
    public boolean hasApkFile() {
        if (apkPath == null) {
            return false;
        }
        File file = new File(apkPath);
        // A zero-length file, or a directory at that path, counts as not downloaded.
        return file.isFile() && file.length() > 0;
    }
}
