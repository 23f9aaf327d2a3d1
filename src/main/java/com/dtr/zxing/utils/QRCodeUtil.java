/*
 * strToQR encodes text with ZXing and copies the module matrix into an ARGB bitmap; createQRImage
 * reuses it and saves that bitmap as a JPEG, reporting success as a boolean.
 */
package com.dtr.zxing.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * QR codes drawn by ZXing: as a bitmap, or written to a JPEG file.
 */
public class QRCodeUtil {

    public static Bitmap strToQR(String content, int width, int height) {
        // Null or empty content returns null without encoding.
        if (content == null || content.isEmpty()) return null;
        try {
            // UTF-8 lets non-ASCII text encode; margin 1 keeps a one-module quiet zone, and the
            // matrix comes back scaled to width by height.
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height,
                    Map.of(EncodeHintType.CHARACTER_SET, "utf-8", EncodeHintType.MARGIN, 1));
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major: pixel (x, y) sits at y * width + x; set modules are opaque black,
                    // the rest opaque white.
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }

    public static boolean createQRImage(String content, int width, int height, String filePath) {
        Bitmap bitmap = strToQR(content, width, height);
        if (bitmap == null) return false;
        try (FileOutputStream out = new FileOutputStream(filePath)) {
            // Quality 100; try-with-resources closes the stream, and an IOException gives false.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
