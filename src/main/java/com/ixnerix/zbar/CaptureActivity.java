/*
 * Ties the camera to both the activity lifecycle and the preview surface. The camera opens once
 * the surface exists and permission is granted, from whichever of onResume, surfaceCreated or the
 * permission result comes last, and it closes on pause. onPreviewFrame hands at most one frame at
 * a time to a single-thread executor. The decode result comes back on the UI thread, clears the
 * busy flag and, on success, finishes with the result. Permission denial, camera failure and both
 * title back controls finish the activity.
 */
package com.ixnerix.zbar;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.ixnerix.R;
import com.ixnerix.view.activity.BaseActivity;
import com.ixnerix.view.wighet.HToast;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Scans a QR code: camera preview frames are decoded with ZXing off the main thread, and the text
 * goes back to the caller as the extra "extra_string" with RESULT_OK.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Request code for the camera permission prompt, matched in onRequestPermissionsResult.
     */
    private static final int PERMISSION_CAMERA = 1103;

    @BindView(R.id.title_left_img)
    ImageView titleLeftImg;
    @BindView(R.id.title_left_but)
    Button titleLeftBut;
    @BindView(R.id.capture_preview)
    SurfaceView capturePreview;

    private Camera camera;
    /**
     * True between surfaceCreated and surfaceDestroyed. onResume uses it to open the camera at
     * once or wait for the callback.
     */
    private boolean hasSurface;
    /**
     * Set while a frame is with the decoder, so later frames are dropped rather than queued. It is
     * cleared on the UI thread once the result comes back.
     */
    private volatile boolean decoding;
    /**
     * With one worker thread, decodes run strictly one after another.
     */
    private final ExecutorService decoder = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        initTitileView();
        ButterKnife.bind(this);
        setStatusbar(false, false);
        // This only asks for permission. The camera opens later, from the permission result or
        // surface callback, because openCamera checks the permission again.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_CAMERA);
        }
    }

    @Override
    public void initTitileView() {
        super.initTitileView();
        title_content_tv.setText("扫一扫");
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder holder = capturePreview.getHolder();
        // If the surface survived the pause, surfaceCreated will not fire again, so the camera is
        // reopened directly.
        if (hasSurface) {
            openCamera(holder);
        } else {
            holder.addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        // The camera is released on every pause. The surface callback is removed only when no
        // surface exists: with a live surface it must stay registered so surfaceDestroyed can
        // still clear hasSurface.
        closeCamera();
        if (!hasSurface) {
            capturePreview.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // shutdownNow stops the worker and drops frames still waiting in its queue.
        decoder.shutdownNow();
        super.onDestroy();
    }

    private void openCamera(SurfaceHolder holder) {
        // Returns early when a camera is already held, so the several call sites cannot open it
        // twice. It also returns while the activity is finishing or the permission is missing.
        if (camera != null || isFinishing()
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            camera = Camera.open();
            if (camera == null) {
                throw new IllegalStateException("no camera");
            }
            // Turns the displayed preview for portrait. The bytes passed to onPreviewFrame keep
            // the sensor's orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // Any failure while opening releases whatever was acquired, shows a toast and leaves
            // the screen.
            closeCamera();
            HToast.showToast("打开相机失败");
            finish();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before release, so no frame arrives for a released camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera cam) {
        if (decoding || data == null || cam == null) {
            return;
        }
        // The size is read here, so the worker uses only the frame bytes and these dimensions,
        // never the Camera.
        final Camera.Size size = cam.getParameters().getPreviewSize();
        // Set before queuing, so frames that arrive during the decode return at the first check.
        decoding = true;
        decoder.execute(new Runnable() {
            @Override
            public void run() {
                final String text = decode(data, size.width, size.height);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Cleared whatever the outcome. A null text just lets the next frame be
                        // tried.
                        decoding = false;
                        // The isFinishing check keeps a second result from being set once the
                        // activity has begun closing.
                        if (text != null && !isFinishing()) {
                            Intent intent = new Intent();
                            intent.putExtra("extra_string", text);
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    }
                });
            }
        });
    }

    /** The QR text of one NV21 preview frame (its Y plane), or null. */
    static String decode(byte[] data, int width, int height) {
        try {
            // Reads the first width*height bytes, the luminance plane of an NV21 frame, with the
            // crop covering the whole frame.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException | IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_CAMERA) {
            // An empty grant array counts as denial and closes the screen.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // With no surface yet, surfaceCreated opens the camera when the surface arrives.
                if (hasSurface) {
                    openCamera(capturePreview.getHolder());
                }
            } else {
                HToast.showToast("请开启相机权限");
                finish();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag guard stops a second open if the callback fires again while the flag is still
        // set.
        if (!hasSurface) {
            hasSurface = true;
            openCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume wait for surfaceCreated instead of opening at
        // once.
        hasSurface = false;
    }

    @OnClick({R.id.title_left_img, R.id.title_left_but})
    public void onViewClicked(View view) {
        finish();
    }
}
