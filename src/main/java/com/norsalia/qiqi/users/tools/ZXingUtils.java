/*
 * Turns text into a QR bitmap: ZXing builds a bit matrix at the requested size, and each set bit
 * is copied as a black pixel and each clear bit as a white one.
 */
package com.norsalia.qiqi.users.tools;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * QR codes for pickup codes and share links.
 */
public class ZXingUtils {

    /** A width × height black-on-white QR code of the text; null for empty text. */
    public static Bitmap createQRImage(String text, int width, int height) {
        // A non-positive width or height also returns null, before any encoding is attempted.
        if (TextUtils.isEmpty(text) || width <= 0 || height <= 0) return null;
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // A margin of 1 keeps the quiet zone narrow, so the code fills most of the bitmap.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row by row: with width 200, the bit at x 3, y 2 goes to
                    // pixels[403].
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            // An encoding failure, such as text too long for a QR code, also yields null.
            return null;
        }
    }
}
