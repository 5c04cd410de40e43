// Stand-in for PictureSelector (com.luck.picture.lib): reads the picked images out of a result Intent.
// The app opens the system gallery or camera in place of the library's screens (tools.Tools), so
// their answers (content/file Uris, or the camera's "data" bitmap) are turned into LocalMedia here,
// each with a copy in the cache directory as its compressPath, as the library's compress step gives.
// As the library's own picker did, no more than maxSelectNum (the most Tools asked for) are taken.
package com.luck.picture.lib;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    public static int maxSelectNum = Integer.MAX_VALUE;

    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Object kept = data == null ? null : data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        if (data == null || kept != null) {
            return kept == null ? new ArrayList<LocalMedia>() : (List<LocalMedia>) kept;
        }
        ArrayList<LocalMedia> list = new ArrayList<>();
        try {
            Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            for (int i = 0; clip != null && i < clip.getItemCount() && i < maxSelectNum; i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
            if (clip == null && data.getData() != null) {
                uris.add(data.getData());
            }
            for (Uri uri : uris) {
                File copy = File.createTempFile("picked", ".jpg", context.getCacheDir());
                try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(copy)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
                list.add(new LocalMedia(uri.toString(), copy.getPath()));
            }
            Bitmap photo = data.getParcelableExtra("data");
            if (photo != null) {
                File file = File.createTempFile("photo", ".jpg", context.getCacheDir());
                try (OutputStream out = new FileOutputStream(file)) {
                    photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                list.add(new LocalMedia(file.getPath(), file.getPath()));
            }
        } catch (IOException | ReflectiveOperationException e) {
            // A picture that cannot be read is left out.
        }
        // Kept in the Intent, so that asking again gives the same items without copying again.
        data.putExtra(PictureConfig.EXTRA_RESULT_SELECTION, list);
        return list;
    }
}
