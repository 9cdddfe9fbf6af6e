/*
 * Keeps one full-screen TextureView in a system overlay window and streams the camera preview into
 * it. attachToWindow creates the view once, in the static instance, and adds it to the window
 * whenever it has no parent. The view is its own surface listener, so the camera opens when the
 * surface appears and is released when the surface is destroyed. Removing the view therefore frees
 * the camera, and attaching it again reopens it.
 */
package app.walkchat;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.view.TextureView;
import android.view.WindowManager;

/**
 * The see-through camera: a full-screen window over other apps that shows the back camera's
 * preview and lets every touch pass through to the app beneath.
 */
public class CameraPreview extends TextureView implements TextureView.SurfaceTextureListener {
    public static CameraPreview instance;
    public static WindowManager windowManager;
    public Camera camera;

    public CameraPreview(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    /**
     * Adds the preview window unless it is already shown. Returns the preview, or null when the
     * window cannot be added (for example without the draw-over-apps permission).
     */
    public static CameraPreview attachToWindow(Context context) {
        try {
            if (instance == null) {
                windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                instance = new CameraPreview(context);
            }
            // A removed view keeps the same instance and is added again here; a view still
            // attached is left alone, so repeated calls never add it twice.
            if (instance.getParent() == null) {
                // From Android O, overlay windows must use TYPE_APPLICATION_OVERLAY; older
                // releases use TYPE_PHONE.
                int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE;
                WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, type,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                        PixelFormat.TRANSLUCENT);
                windowManager.addView(instance, params);
            }
            return instance;
        } catch (RuntimeException e) {
            return null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        try {
            camera = Camera.open();
            camera.setDisplayOrientation(90);
            camera.setPreviewTexture(surface);
            camera.startPreview();
        } catch (Exception e) {
            releaseCamera();
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        releaseCamera();
        // Returning true lets the TextureView release the SurfaceTexture itself, after the camera
        // has let go of it.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    private void releaseCamera() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }
}
