/*
 * Downloads the package with OkHttp on its worker threads and copies the body into update.apk in
 * the external cache directory, or the internal one when there is none. Every text change goes
 * through showText, which posts to the main-thread handler, so the callbacks never touch views
 * directly. The call field is the state shared between startDownload and the cancel button: it
 * stays null until startDownload runs, and the button cancels it if set. Only after the whole body
 * is written does a posted task close the dialog and hand the file to the installer.
 */
package com.norsalia.qiqi.users.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norsalia.qiqi.users.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * New-version download: startDownload fetches the package into the app's cache, shows the percent
 * done, and opens the installer when complete. Cancel stops the download, closes the dialog and
 * tells the listener (the caller decides whether the app may go on).
 */
public class UpdateDialog extends Dialog {
    private TextView titleTv;
    private TextView contentTv;
    private CancelBtnClickListener cancelBtnClickListener;
    /**
     * Set by startDownload before enqueue, so the cancel button can stop a download that is
     * already running.
     */
    private Call call;
    /**
     * Bound to the main looper because OkHttp callbacks arrive on background threads, while views
     * may only be changed on the main thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom_notice, null);
        setContentView(view);
        titleTv = view.findViewById(R.id.custom_title_tv);
        contentTv = view.findViewById(R.id.custom_content_tv);
        titleTv.setVisibility(View.VISIBLE);
        titleTv.setText(R.string.ui_update_title);
        view.findViewById(R.id.custom_sure_tv).setVisibility(View.GONE);
        view.findViewById(R.id.custom_cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null when cancel is pressed before startDownload; then the dialog just closes
                // and the listener is told.
                if (call != null) {
                    call.cancel();
                }
                dismiss();
                if (cancelBtnClickListener != null) {
                    cancelBtnClickListener.cancelClick();
                }
            }
        });
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams p = window.getAttributes();
        // 80 percent of the screen width, e.g. 1080 px wide gives 864 px.
        p.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(p);
        // The back key cannot cancel it, so the cancel button, which also stops the call and
        // informs the listener, is the way out.
        setCancelable(false);
    }

    public void setCancelBtnClickListener(CancelBtnClickListener cancelBtnClickListener) {
        this.cancelBtnClickListener = cancelBtnClickListener;
    }

    public void startDownload(String url) {
        showText(getContext().getString(R.string.ui_update_progress, 0));
        // The file name is fixed, so each download overwrites the one before.
        final File apk = new File(getContext().getExternalCacheDir() != null
                ? getContext().getExternalCacheDir() : getContext().getCacheDir(), "update.apk");
        call = new OkHttpClient().newCall(new Request.Builder().url(url).build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                showText(getContext().getString(R.string.ui_update_failed));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx answer closes the body and shows the failure text; the dialog stays
                // open with only the cancel button.
                if (!response.isSuccessful()) {
                    response.close();
                    showText(getContext().getString(R.string.ui_update_failed));
                    return;
                }
                // contentLength is -1 when the server sends no length; the percent check below
                // then skips every update and the text stays at 0.
                long total = response.body().contentLength();
                long done = 0;
                // Both streams close on exit; an IOException from read or write leaves onResponse,
                // so the installer task below is never posted.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buf = new byte[8192];
                    int n;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        if (total > 0) {
                            // done is a long, so done * 100 cannot overflow for large files; e.g.
                            // 500,000 of 2,000,000 bytes gives 25.
                            showText(getContext().getString(R.string.ui_update_progress, (int) (done * 100 / total)));
                        }
                    }
                }
                // Posted after the loop, so the installer only ever sees the finished file.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The app's file provider (authority <package>.provider) shares the cache file.
                        Uri uri = FileProvider.getUriForFile(getContext(), getContext().getPackageName() + ".provider", apk);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        // NEW_TASK lets the dialog's context start an activity; the read grant
                        // lets the installer open the content URI.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        getContext().startActivity(intent);
                    }
                });
            }
        });
    }

    /**
     * One post per 8 KB chunk read; they run in order on the main thread.
     */
    private void showText(final String text) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                contentTv.setText(text);
            }
        });
    }

    public interface CancelBtnClickListener {
        void cancelClick();
    }
}
