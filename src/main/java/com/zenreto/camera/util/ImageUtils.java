/*
 * Bitmap helpers: merging two layers, decoding a file in two passes so the sample size is chosen
 * before any pixels load, rendering a View, and PNG saving. saveBitmapToPictures and
 * saveBitmapAsPng both funnel into saveBitmap with a generated IMG_ name at quality 100, writing
 * into App.getImagePath() unless the caller gives a folder.
 */
package com.zenreto.camera.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;

import com.zenreto.camera.App;
import com.quexin.pickmedialib.util.FileUtils;
import com.quexin.pickmedialib.util.MediaStoreUtils;

import java.io.File;
import java.io.FileOutputStream;

public class ImageUtils {

    /**
     * Returns a new ARGB_8888 bitmap the size of the first argument, with the second scaled to
     * that size and drawn on top of it; a null first argument gives null, and a null second
     * argument returns the first unchanged.
     */
    public static Bitmap mergeBitmap(Bitmap overlayImage, Bitmap backgroundImg) {
        if (overlayImage == null) {
            return null;
        }
        if (backgroundImg == null){
            return overlayImage;
        }

        int overlayImgWidth = overlayImage.getWidth();
        int overlayImgHeight = overlayImage.getHeight();

        int backgroundImgWidth = backgroundImg.getWidth();
        int backgroundImgHeight = backgroundImg.getHeight();


        Matrix m = new Matrix();
        // These factors make the second bitmap match the first: a 540x960 second image with a
        // 1080x1920 first one gets sx = sy = 2.0 and becomes 1080x1920.
        float sx = (float) overlayImgWidth / backgroundImgWidth;
        float sy = (float) overlayImgHeight / backgroundImgHeight;
        m.postScale(sx, sy);// 长和宽放大缩小的比例
        backgroundImg = Bitmap.createBitmap(backgroundImg, 0, 0,
                backgroundImg.getWidth(), backgroundImg.getHeight(), m, true);


        Bitmap newBitmap = Bitmap.createBitmap(overlayImgWidth, overlayImgHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        //绘制背景图
        canvas.drawBitmap(overlayImage, 0, 0, null);
        //绘制需要水印的图
        canvas.drawBitmap(backgroundImg, 0, 0, null);

        canvas.save();
        canvas.restore();
        return newBitmap;
    }

    /**
     * 去加载下来的图片
     *
     * @param imageUrl      图片地址
     * @param reqWidth      想要的图片宽
     * @param reqHeight     想要的图片高
     */
    public static Bitmap decodeSampledBitmap(String imageUrl,
                                             float reqWidth, float reqHeight) {
        Bitmap tp = null;
        if (TextUtils.isEmpty(imageUrl)) {
            return tp;
        }

        // The first pass only fills opts.outWidth and outHeight; if the file can't be decoded they
        // are -1, so the sample size stays 1 and the second decode returns null.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imageUrl, opts);// 此时返回的bitmap为null


        // 计算inSampleSize
        calculateInSampleSize(opts, reqWidth, reqHeight);

        // This returns pixels only because calculateInSampleSize turned inJustDecodeBounds off
        // before it returned.
        tp = BitmapFactory.decodeFile(imageUrl, opts);
        return tp;
    }


    /**
     * 计算采样率，压缩的比例
     *
     * @param opts      图片的属性
     * @param reqWidth  想要压缩的宽度
     * @param reqHeight 想要压缩的高度
     */
    private static void calculateInSampleSize(BitmapFactory.Options opts,
                                              float reqWidth, float reqHeight) {
        if (opts == null) {
            return;
        }
        // Raw height and width of image
        float width = opts.outWidth;
        float height = opts.outHeight;
        if (width > reqWidth) {
            // 计算出实际宽度和目标宽度的比率
            float widthSample = width / reqWidth;
            // The ratio drops to height over reqHeight when sampling by width would leave the
            // height below the request: 4000x3000 asked for 1000x1000 gives 4, but 3000/4 = 750 <
            // 1000, so 3 is used.
            if (height / widthSample < reqHeight){
                widthSample = height / reqHeight;
            }
            int inSampleSize = (int) widthSample;

            // Fractions of 0.2 or more round up: 4000x4000 asked for 1500x1500 gives 2.67, which
            // truncates to 2 and is then raised to 3.
            if (widthSample - inSampleSize >= 0.2d) {
                inSampleSize++;
            }
            if (inSampleSize <= 0) {
                inSampleSize = 1;
            }
            int finalSize = inSampleSize;

            opts.inSampleSize = finalSize;
            // The sampled size is written back here so the 3500 cap below checks the reduced
            // dimensions.
            opts.outWidth = (int) (width / finalSize);
            opts.outHeight = (int) (height / finalSize);
        } else {
            opts.inSampleSize = 1;
        }

        int maxLength = 3500;
        // The cap also applies when the width branch was skipped: a 1000x8000 image asked for 2000
        // wide keeps sample 1, then 8000 / 3500 = 2 raises it to 2.
        if (opts.outHeight > maxLength) {
            opts.inSampleSize = Math.max(opts.inSampleSize, opts.outHeight / maxLength);
        }
        if (opts.outWidth > maxLength) {
            opts.inSampleSize = Math.max(opts.inSampleSize, opts.outWidth / maxLength);
        }
        opts.inJustDecodeBounds = false;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
    }

    /**
     * 生成图片名
     */
    public static String generateFileName() {
        return "IMG_" + FileUtils.timeStamp() + ".png";
    }

    /**
     * The view must already be laid out with a non-zero size, because Bitmap.createBitmap rejects
     * a zero width or height.
     */
    public static Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(),
                view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    public static String saveBitmap(Context context, Bitmap bm, Bitmap.CompressFormat format,
                                     String absolutePath, String fileName, int quality) {
        File file = new File(absolutePath, fileName);
        // Any exception, such as a missing folder, is printed and null is returned, so only a
        // written file is passed to the media scan and returned.
        try {
            FileOutputStream out = new FileOutputStream(file);
            bm.compress(format, quality, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        String path = file.getAbsolutePath();
        MediaStoreUtils.scanFile(context,path);
        System.out.println("saveBitmap(context, bitmap, format, fileName, quality): " + path);
        return path;
    }

    public static String saveBitmapToPictures(Context context,Bitmap bitmap){
        return saveBitmapAsPng(context,bitmap,App.getInstance().getImagePath());
    }

    public static String saveBitmapAsPng(Context context,Bitmap bitmap,String savePath){
        return saveBitmap(context,bitmap, Bitmap.CompressFormat.PNG,savePath,
                generateFileName(),
                100);
    }
}
