/*
 * Static bitmap helpers: cropping a bitmap to an anti-aliased circle, writing a bitmap to a file
 * under a directory, and decoding a Base64 string into a bitmap. The gallery save can also
 * register the file with the MediaStore and request a media scan; saveBitmap calls it with no
 * Context, so it only writes the file.
 */
package com.ixrelor.base.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtils {


    /**
     * 根据传入的bitmap转变为圆形抗锯齿的图片，如果传入的bitmap为null则直接返回null
     *
     * @param bitmap 源bitmap
     * @return 圆形处理后的bitmap
     */
    public static Bitmap toCircleBitmap(Bitmap bitmap, Uri uri) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int radius, target_left, target_top, target2_width, target2_height;
        // The output is a square whose edge is the shorter side. A portrait or square source keeps
        // its top square, and a landscape source keeps its horizontally centred square.
        if (w <= h) {
            target_left = 0;
            target_top = 0;
            radius = w / 2;
            target2_width = w;
            target2_height = w;
        } else {
            target_top = 0;
            // For example, 300x200 gives left 50 and, with right at w - left = 250, a 200x200
            // source area drawn onto a 200x200 output with radius 100.
            target_left = (w - h) / 2;
            radius = h / 2;
            target2_width = h;
            target2_height = h;
        }

        //新建一个正方形的bitmap 用于存放要最终截取的图片
        Bitmap bitmapCircle = Bitmap.createBitmap(target2_width, target2_height, Bitmap.Config.ARGB_8888);
        //创建一个 bitmap 画布
        Canvas canvas = new Canvas(bitmapCircle);

        //圆剪切
        Paint paint = new Paint();
        // For w <= h this spans 0..w on both axes, which is the top w-by-w square.
        final Rect targetRect = new Rect((int) target_left, (int) target_top, (int) (w - target_left), (int) (target_top + target2_height));
        Rect dst_rect = new Rect((int) 0, (int) 0, (int) (target2_width), (int) (target2_height));
        RectF rectF = new RectF(dst_rect);
        //抗锯齿
        paint.setAntiAlias(true);
        //画出最终截取的圆角实体
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        // The circle is drawn first because SRC_IN then keeps source pixels only where the circle
        // already covers the canvas, leaving the corners transparent.
        canvas.drawCircle(radius, radius, radius, paint);
        //设置图片取交集时的显示模式
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        //将要截取的图片帖到画布上
        canvas.drawBitmap(bitmap, targetRect, dst_rect, paint);
        return bitmapCircle;
    }

    /**
     * 保存bitmap到本地
     *
     * @param context
     * @param mBitmap 需要保存的bitmap
     * @param dir     路径
     * @param name    保存时候的Image名字
     * @return
     */
    public static String saveBitmapToGallery(Context context, Bitmap mBitmap, String dir, String name) {
        String savePath = null;
        File filePic;
        // Without mounted external storage nothing is written and null is returned.
        if (Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
            filePic = new File(dir);
            if (!filePic.exists()) {
                filePic.mkdirs();
            }
            // The directory chain is created first, and ".jpg" is always appended to the given
            // name.
            filePic = new File(dir, name + ".jpg");
        } else {
            return savePath;
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePic);
            // A null bitmap or a failed compress leaves savePath null.
            if (mBitmap != null && mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                fos.flush();
                // With a null context, as saveBitmap passes, the file is only written; gallery
                // insertion and the scan broadcast are skipped.
                if (context != null) {
                    try {
                        MediaStore.Images.Media.insertImage(context.getContentResolver(),
                                filePic.getAbsolutePath(), name, null);
                    } catch (FileNotFoundException e) {
                        // A failed MediaStore insert is only logged, and the scan broadcast still
                        // goes out.
                        e.printStackTrace();
                    }
                    Intent intent =
                            new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(filePic);
                    intent.setData(uri);
                    context.sendBroadcast(intent);
                }
                savePath = filePic.getAbsolutePath();

            }
        } catch (FileNotFoundException e) {
            // If opening or writing fails, the partial file is deleted and null is returned.
            filePic.delete();
            e.printStackTrace();
        } catch (IOException e) {
            filePic.delete();
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return savePath;
    }

    /** 保存bitmap到本地
     * @param mBitmap 需要保存的bitmap
     * @param dir  路径
     * @param name 保存时候的Image名字
     * @return
     */
    public static String saveBitmap(Bitmap mBitmap, String dir, String name) {
        return saveBitmapToGallery(null, mBitmap, dir, name);
    }

    public static Bitmap decodeBase64(String base64) {
        // A malformed Base64 string makes decode throw IllegalArgumentException, and bytes that
        // are not an image make decodeByteArray return null.
        byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0,
                decodedString.length);
        return decodedByte;
    }

    private Bitmap decodeSampledBitmap(String path) {

        Bitmap bitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 首先设置 inJustDecodeBounds=true 来获取图片尺寸
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and allocates
        // no pixels.
        BitmapFactory.decodeFile(path, options);
        // 计算 inSampleSize
        options.inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;
        float heightRatio = (float) height / 0;
        float widthRatio = (float) width / 0;
        if (heightRatio < widthRatio) {
            options.inSampleSize = (int) Math.ceil(widthRatio);
        } else {
            options.inSampleSize = (int) Math.ceil(heightRatio);
        }
        // 解码
        options.inJustDecodeBounds = false;
        bitmap = BitmapFactory.decodeFile(path, options);

        return bitmap;
    }
}
