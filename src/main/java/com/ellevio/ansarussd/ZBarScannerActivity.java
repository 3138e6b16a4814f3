/*
 * Decodes barcodes from the camera preview in a single activity. onResume opens the camera and
 * registers this activity for preview frames. surfaceCreated attaches the preview surface and
 * starts the preview, so it relies on onResume having run first. Each frame's luminance goes
 * through ZXing, and the first successful decode ends the activity. onPause stops the frames and
 * releases the camera.
 */
package com.ellevio.ansarussd;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;

/**
 * Shows the camera preview and decodes each preview frame; the first barcode found is returned
 * with RESULT_OK in the extra SCAN_RESULT.
 */
public class ZBarScannerActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private Camera camera;
    /**
     * One reader is shared across frames and is reset after each decode.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView preview = new SurfaceView(this);
        preview.getHolder().addCallback(this);
        setContentView(preview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Camera.open() with no argument opens the first back-facing camera.
        camera = Camera.open();
        camera.setPreviewCallback(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The callback is cleared before the camera is released so that no frame is delivered to a
        // released camera.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // If this throws, the preview never starts and no frames arrive to decode.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The first width times height bytes of an NV21 frame are the Y plane, so the whole frame
        // is read as luminance from its top-left corner, without mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false);
        try {
            // When a frame holds no barcode, decode throws a ReaderException, which is caught
            // below, and the activity keeps running.
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", result.getText()));
            finish();
        } catch (ReaderException e) {
            // no barcode in this frame: wait for the next one
        } finally {
            // Runs after both success and failure so that no state from one frame carries over to
            // the next.
            reader.reset();
        }
    }
}
