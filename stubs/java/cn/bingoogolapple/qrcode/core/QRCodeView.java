// Stand-in for BGAQRCode (no camera here): a plain view whose "camera" sees the text that
// -Dqiqi.scan=<text> gives. While the camera runs and spotting is on, it reports that text once to
// its delegate, on the main thread; without the setting nothing is seen.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {
    private Delegate delegate;
    private boolean cameraOn;
    private boolean spotting;
    private boolean scanRectShown;
    private boolean flashlightOn;
    private boolean reported;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraOn = true;
    }

    public void stopCamera() {
        cameraOn = false;
        spotting = false;
        flashlightOn = false;
    }

    public void showScanRect() {
        scanRectShown = true;
    }

    public void startSpot() {
        spotting = true;
        final String seen = System.getProperty("qiqi.scan", "");
        if (cameraOn && !reported && !seen.isEmpty()) {
            reported = true;
            post(new Runnable() {
                @Override
                public void run() {
                    if (spotting && delegate != null) {
                        spotting = false;
                        delegate.onScanQRCodeSuccess(seen);
                    }
                }
            });
        }
    }

    public void openFlashlight() {
        flashlightOn = true;
    }

    public void closeFlashlight() {
        flashlightOn = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }
}
