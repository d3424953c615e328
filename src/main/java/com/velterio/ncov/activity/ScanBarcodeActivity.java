/*
 * Scans a QR code from the camera preview and opens the result page with its text. The camera is
 * opened once the preview surface exists. Each preview frame goes to onPreviewFrame, which tries
 * to decode it. On success it releases the camera, starts ResultActivity with the text under the
 * "personId" extra and closes this page. releaseCamera does nothing once the camera is gone, so
 * surfaceDestroyed, a successful decode and onDestroy can all call it.
 */
package com.velterio.ncov.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velterio.ncov.R;
import com.velterio.ncov.utils.ToastUtil;

import java.io.IOException;

/**
 * 扫描住户二维码：从摄像头预览帧中识别二维码，识别出的文本作为 personId 打开结果页
 */
public class ScanBarcodeActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private Camera mCamera;
    private final QRCodeReader mReader = new QRCodeReader();

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Camera setup waits for surfaceCreated, since the preview needs a display holder.
        super.onCreate(savedInstanceState);
        ((SurfaceView) findViewById(R.id.surface_view)).getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            mCamera = Camera.open();
            mCamera.setPreviewDisplay(holder);
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            ToastUtil.show(this, "无法打开摄像头");
            finish();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The whole frame is read as a luminance image, with no crop and no mirroring; only the
        // luminance plane at the start of the buffer is used.
        Camera.Size size = camera.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            String text = mReader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            // Released before leaving, so no more frames arrive while the next page starts.
            releaseCamera();
            Intent intent = new Intent(this, ResultActivity.class);
            intent.putExtra("personId", text);
            startActivity(intent);
            finish();
        } catch (ReaderException e) {
            // 这一帧里没有可识别的二维码，等下一帧
        } finally {
            // Reset after every attempt, found or not, so no decoder state carries over into the
            // next frame.
            mReader.reset();
        }
    }

    private void releaseCamera() {
        if (mCamera != null) {
            // The callback is cleared before stopping, so no frame reaches onPreviewFrame for a
            // released camera.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    protected void onDestroy() {
        releaseCamera();
        super.onDestroy();
    }
}
