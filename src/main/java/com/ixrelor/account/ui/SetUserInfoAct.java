/*
 * Lets the user edit profile entries shown as a menu list: the avatar, a text field, gender and
 * city. For the avatar, a popup starts either the camera or the gallery once runtime permissions
 * are granted. Both results come back to onActivityResult and go through cropImage to the system
 * crop activity; the cropped file is then decoded, made circular, saved under a timestamp name and
 * uploaded by the presenter. The saved file's path is kept in compressedPath and deleted when the
 * presenter calls onInfoUpdated or hideInfoLoading. Area data from the presenter fills parallel
 * name lists and name-to-id maps that the city picker reads when a choice is confirmed. photoFile,
 * photoUri and cropUri carry the image between the separate activity results.
 */
package com.ixrelor.account.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bigkoo.pickerview.OptionsPickerView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.ixrelor.account.AccountResources;
import com.ixrelor.account.R2;
import com.ixrelor.account.adapter.UserInfoAdapter;
import com.ixrelor.account.api2.AccountApi;
import com.ixrelor.account.bean.AreaBean;
import com.ixrelor.account.bean.CityBean;
import com.ixrelor.account.presenter.UserInfoPresenter;
import com.ixrelor.account.ui.dialog.PhotoPopup;
import com.ixrelor.account.mvp.view.UserInfoView;
import com.ixrelor.base.adapter.BaseRecyclerAdapter;
import com.ixrelor.base.bean.MenuBean;
import com.ixrelor.base.ui.act.BaseAct;
import com.ixrelor.base.ui.view.TitleView;
import com.ixrelor.base.ui.view.dialog.EditDialog;
import com.ixrelor.base.utils.FileUtils;
import com.ixrelor.base.utils.BitmapUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/account/set/userinfo", extras = 100)
public class SetUserInfoAct extends BaseAct<UserInfoPresenter,
        AccountApi> implements UserInfoView {

    /**
     * The three request codes tell onActivityResult which started activity is returning.
     */
    protected static final int REQUEST_PICK_IMAGE = 0x01;
    protected static final int REQUEST_CAPTURE_IMAGE = 0x02;
    private static final int REQUEST_CROP_IMAGE = 0x03;

    /**
     * Stays null until initCityPicker runs; item clicks and showAreas check for null.
     */
    private OptionsPickerView cityPicker = null;
    private OptionsPickerView genderPicker;

    @BindView(R2.id.titleView)
    TitleView titleView;
    @BindView(R2.id.recyclerView)
    RecyclerView recyclerView;
    UserInfoAdapter menuAdapter;

    private RxPermissions rxPermissions;
    File photoFile;
    private Bitmap avatarBitmap;

    /**
     * Position i here matches position i in cityNames, so the city picker's first column index
     * selects both a province name and its city list.
     */
    private List<String> provinceNames = new ArrayList<>();
    /**
     * Name-to-id lookups, here and in cityIds, are keyed by display name, so two entries with the
     * same name keep only the id put last.
     */
    private Map<String, String> provinceIds = new HashMap<>();
    private List<List<String>> cityNames = new ArrayList<>();
    private Map<String, String> cityIds = new HashMap<>();
    /**
     * Static, so it is shared by all instances; it holds the capture target until cropImage
     * replaces it with the URI being cropped.
     */
    protected static Uri photoUri;
    /**
     * Set by cropImage and read back when the crop activity returns.
     */
    private Uri cropUri;
    private List<CityBean> cities;
    /**
     * Null until an avatar has been saved; afterwards it still points at the saved file even once
     * that file is deleted.
     */
    private String compressedPath = null;
    private EditDialog.EditDialogBuilder inputDialog;

    @Override
    protected int getLayoutId() {
        return AccountResources.layout.act_user_info_set;
    }

    @Override
    protected void initData() {
        // One builder is reused for every text edit, with a new title and callback set on each
        // tap.
        inputDialog = new EditDialog.EditDialogBuilder(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initViews() {
        // Needed by both avatar paths and by saveAvatar, so it must exist before any row can be
        // tapped.
        rxPermissions = new RxPermissions(this);

        menuAdapter = new UserInfoAdapter();
        recyclerView.setAdapter(menuAdapter);
        presenter.loadMenu();
        // Both pickers are built before loadAreas is called, so cityPicker is not null when
        // showAreas sets its options.
        initGenderPicker();
        initCityPicker();
        presenter.loadAreas();
    }

    @Override
    protected void initEvents() {
        titleView.setOnTitleViewOnClickListener(this::onTitleClick);
        // menuAdapter is created in initViews, which must therefore run before initEvents.
        menuAdapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
    }

    private void onTitleClick(int index) {
        if (index == 0) {
            finish();
        }
    }

    private void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
        // Item type 0 is the avatar row; type 1 rows are dispatched again on the MenuBean type
        // field, where 26 opens the text dialog, 27 the gender picker and 28 the city picker.
        // Other values do nothing.
        int type = ((MenuBean) menuAdapter.getData().get(position)).getItemType();
        switch (type) {
            case 0:
                PhotoPopup dlg = new PhotoPopup.PhotoPopupBuilder(this)
                        .setListener(new PhotoPopup.PhotoPopupListener() {
                            @Override
                            public void onTakePhoto() {
                                // Requests camera and storage permissions, then openCamera starts
                                // the capture if all were granted.
                                getThemeStatusBarColor();
                            }

                            @Override
                            public void onPickPhoto() {
                                // RxPermissions emits true only when every requested permission is
                                // granted, so the gallery also needs the camera permission here.
                                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA)
                                        .subscribe(this::pickPhoto);
                            }

                            private void pickPhoto(Boolean granted) throws Exception {
                                if (granted) {
                                    // The picked image returns to onActivityResult under
                                    // REQUEST_PICK_IMAGE.
                                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                                    intent.setType("image/*");
                                    startActivityForResult(intent, REQUEST_PICK_IMAGE);
                                } else {
                                    showToast("获取权限失败");
                                }
                            }
                        })
                        .build();
                // The popup is given the ll_layout view of this screen's layout when shown.
                dlg.show(findViewById(AccountResources.id.ll_layout));
                break;
            case 1:
                switch (((MenuBean) menuAdapter.getData().get(position)).type) {
                    case 26:
                        inputDialog
                                .setTitle(((MenuBean) menuAdapter.getData().get(position)).name)
                                .setCallback(new EditDialog.EditCallback() {
                                    @Override
                                    public void onConfirm(String msg) {
                                        // The typed text goes as the first argument of updateInfo;
                                        // the row name is only the dialog heading.
                                        presenter.updateInfo(msg, null, "", null, "", null);
                                    }
                                })
                                .build()
                                .show();
                        break;
                    case 27:
                        if (genderPicker != null) {
                            // The picker is opened only when it is not showing, so a second tap
                            // does not open it again.
                            if (!genderPicker.isShowing())
                                genderPicker.show();
                        }
                        break;
                    case 28:
                        if (cityPicker != null) {
                            if (!cityPicker.isShowing())
                                cityPicker.show();
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void showProfileMenuItems(List<MenuBean> items) {
        // Items that arrive before initViews has created the adapter are dropped.
        if (menuAdapter != null) {
            menuAdapter.setNewData(items);
        }
    }

    @Override
    public void onInfoUpdated() {
        // The menu is reloaded to show the new values, then the temporary avatar file is removed.
        if (presenter != null) {
            presenter.loadMenu();
        }
        initComponents();
    }

    private void initComponents() {
        // Deletes the saved avatar file if it still exists; compressedPath is not cleared, so
        // repeated calls only find the file missing.
        if (compressedPath != null) {
            File file = new File(compressedPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    @Override
    public void hideInfoLoading() {
        initComponents();
    }

    /**
     * showInfoLoading and getLastPrice both only reload the menu.
     */
    @Override
    public void showInfoLoading() {
        if (presenter != null) {
            presenter.loadMenu();
        }
    }

    @Override
    public void getLastPrice() {
        if (presenter != null) {
            presenter.loadMenu();
        }
    }

    @Override
    public void showAreas(List<AreaBean> areas) {
        // An empty or null list shows an error toast and leaves the city picker without options.
        if (areas != null && !areas.isEmpty()) {
            for (int i = 0; i < areas.size(); i++) {
                provinceNames.add(areas.get(i).getName());
                provinceIds.put(areas.get(i).getName(), areas.get(i).getId());
                // Example: area A with cities x and y, then B with none, give provinceNames [A, B]
                // and cityNames [[x, y], []].
                List<CityBean> citys = areas.get(i).getChilds();
                // A province without cities adds an empty city list, so every city list stays in
                // line with provinceNames.
                List<String> cityProvince = new ArrayList<>();
                if (citys != null && !citys.isEmpty()) {
                    for (int j = 0; j < citys.size(); j++) {
                        cityProvince.add(citys.get(j).getName());
                        cityIds.put(citys.get(j).getName(), citys.get(j).getId());
                    }
                }
                cityNames.add(cityProvince);
            }
            if (cityPicker != null) {
                // The picker links its columns, showing cityNames.get(i) when province i is
                // selected.
                cityPicker.setPicker(provinceNames, cityNames);
            }
        } else {
            showToast("获取地址信息失败");
        }
    }

    @SuppressLint("CheckResult")
    private void getThemeStatusBarColor() {
        // The permission result, true only if all three are granted, goes to openCamera.
        rxPermissions.request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(this::openCamera);
    }

    private void openCamera(Boolean granted) throws Exception {
        if (granted) {
            try {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The capture always writes to the same file name in the public Pictures
                // directory, replacing any earlier capture.
                photoFile = new File(Environment.getExternalStoragePublicDirectory
                        (Environment.DIRECTORY_PICTURES), "takephoto.jpg");
                // SDK_INT above M means API 24 or later, where a FileProvider content URI with
                // authority package name plus ".fileprovider" is passed; API 23 and below get a
                // plain file URI.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                    photoUri = FileProvider.getUriForFile(self,
                            getPackageName() + ".fileprovider", photoFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                } else {
                    photoUri = Uri.fromFile(photoFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                }
                // The result arrives as REQUEST_CAPTURE_IMAGE; photoFile and photoUri stay set so
                // onActivityResult can find the image.
                startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
            } catch (Exception e) {
                // Any failure building the URI or starting the camera is only logged, and no
                // result follows.
                e.printStackTrace();
            }
        } else {
            showToast("获取权限失败");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 系统相册返回
            case REQUEST_PICK_IMAGE:
                // The URI of the picked image is passed straight to the crop step; with no
                // returned intent nothing happens.
                if (data != null) {
                    Uri u = data.getData();
                    cropImage(u);
                }
                break;
            // 调用相机返回
            case REQUEST_CAPTURE_IMAGE:
                if (resultCode != RESULT_OK) {
                    return;
                } else {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        // The content URI is rebuilt from photoFile, matching the one handed to
                        // the camera in openCamera.
                        Uri destinationUri = FileProvider.getUriForFile(
                                this, getPackageName() + ".fileprovider", photoFile);
                        cropImage(destinationUri);
                    } else {
                        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT
                                && data != null && data.getData() != null) {
                            // On API 19 the image is read from the returned intent's data, when
                            // present, and turned into a file URI through its path.
                            Uri selectedImage = data.getData();
                            String filePath = FileUtils.getPath(this, selectedImage);
                            File file = new File(filePath);
                            Uri newUri = Uri.fromFile(file);
                            cropImage(newUri);
                        } else {
                            // On other older versions, or when no data is returned, the file URI
                            // saved before capture is cropped.
                            cropImage(photoUri);
                        }
                    }
                }
                break;
            case REQUEST_CROP_IMAGE:
                // A cancelled crop leaves the current avatar as it is.
                if (resultCode != RESULT_OK) {
                    return;
                }
                try {
                    // Reads the file the crop activity wrote to cropUri; if it is absent the
                    // FileNotFoundException is logged and nothing is uploaded.
                    avatarBitmap = BitmapFactory.decodeStream(
                            getContentResolver().openInputStream(cropUri));
                    avatarBitmap = BitmapUtils.toCircleBitmap(avatarBitmap, cropUri);
                    saveAvatar(avatarBitmap);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Crop the specified image.
     *
     * @param imageUri Image Uri
     */
    protected void cropImage(Uri imageUri) {
        // A null URI is logged and the crop is skipped.
        if (imageUri == null) {
            Log.i("tag", "The uri is not exist.");
            return;
        }
        // photoUri is overwritten with the image being cropped, so later steps see this URI rather
        // than the capture target.
        photoUri = imageUri;
        Intent intent = new Intent("com.android.camera.action.CROP");
        // The grant flags let the crop activity read the source URI and write its output.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(photoUri, "image/*");
        intent.putExtra("crop", "true");
        // Aspect 1 to 1 with a 150 by 150 output gives a square avatar image.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        // Crop output always goes to small.jpg in the external storage root and is read back
        // through cropUri when REQUEST_CROP_IMAGE returns.
        cropUri = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cropUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, REQUEST_CROP_IMAGE);
    }

    /**
     * Set the local avatar saved path after cropping image.
     * @param bitmap avatar bitmap
     */

    public void saveAvatar(final Bitmap bitmap) {
        // A null bitmap ends the avatar flow without saving or uploading.
        if (bitmap == null) {
            return;
        }
        // Storage write permission is asked before the bitmap is written; the lambda keeps the
        // bitmap for the callback.
        rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> compressAndUpload(bitmap, granted));
    }

    private void compressAndUpload(Bitmap bitmap, Boolean granted) throws Exception {
        if (granted) {
            // The file name is the current time in milliseconds, so each save gets a new file in
            // the external storage root; its path is kept for deletion after upload.
            compressedPath = BitmapUtils.saveBitmap(bitmap,
                    Environment.getExternalStorageDirectory().getAbsolutePath(),
                    String.valueOf(System.currentTimeMillis()));
            if (presenter != null) {
                // Upload happens only when a presenter is attached; the saved file stays until
                // initComponents deletes it.
                presenter.uploadAvatar(compressedPath);
            }
        } else {
            showToast("获取文件权限失败");
        }
    }

    private void initCityPicker() {
        // onCityPicked receives the chosen indices; the option lists are set later by showAreas.
        cityPicker = new OptionsPickerView
                .Builder(this, this::onCityPicked)
                .setTitleText("城市选择")
                .setContentTextSize(20)
                .setDividerColor(0)
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(getResources().getColor(AccountResources.color.text_import))
                .setCancelColor(getResources().getColor(AccountResources.color.text_non_import))
                .setSubmitColor(getResources().getColor(AccountResources.color.text_import))
                .setTextColorCenter(getResources().getColor(AccountResources.color.text_import))
                .isCenterLabel(false)
                .build();
    }

    private void onCityPicked(int options1, int options2, int options3, View v) {
        if (presenter != null) {
            // options1 indexes provinceNames and options2 indexes that province's city list.
            // Example: choosing province B with no cities gives city null, and cityIds.get(null)
            // returns null, so a null city id is sent.
            String province = provinceNames.get(options1);
            List<String> provinceCities = cityNames.get(options1);
            String city = provinceCities.isEmpty() ? null : provinceCities.get(options2);
            presenter.updateInfo(null, null,
                    provinceIds.get(province), province, cityIds.get(city), city);
        }
    }

    private void initGenderPicker() {
        // The list order fixes the codes sent on pick: index 0 becomes "1", index 1 becomes "2".
        final List<String> gender = new ArrayList<>();
        gender.add("男");
        gender.add("女");
        genderPicker = new OptionsPickerView
                .Builder(this, (options1, option2, options3, v) ->
                        onGenderPicked(gender, options1, option2, options3, v))
                .setTitleText("选择性别")
                .setContentTextSize(20)
                .setDividerColor(0)
                .setSelectOptions(0, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(getResources().getColor(AccountResources.color.text_import))
                .setCancelColor(getResources().getColor(AccountResources.color.text_non_import))
                .setSubmitColor(getResources().getColor(AccountResources.color.text_import))
                .setTextColorCenter(getResources().getColor(AccountResources.color.text_import))
                .isCenterLabel(false)
                .build();
        // Gender has a single column, so only options1 matters in onGenderPicked.
        genderPicker.setPicker(gender);
    }

    private void onGenderPicked(List<String> gender, int options1, int option2, int options3, View v) {
        String sex = gender.get(options1);
        if (presenter != null) {
            // Any value other than the first entry is sent as "2".
            presenter.updateInfo(null, "男".equals(sex) ? "1" : "2",
                    null, null, null, null);
        }
    }
}
