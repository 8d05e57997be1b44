package com.dorrivan.launcher.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.hardware.display.VirtualDisplayConfig;
import android.media.Image;
import android.media.ImageReader;
import android.os.Build;
import android.os.ServiceManager;
import android.os.UserManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.IWindowManager;
import android.view.WindowManager;
import android.window.ScreenCapture;

import java.nio.ByteBuffer;

public class RPScreenCap {
    private static VirtualDisplay virtualDisplay;

    private RPScreenCap() {
    }

    /**
     * Returns null if any step of the capture throws; the failure is only logged.
     */
    public static Bitmap screenCap(Context context) {
        Bitmap bitmap = null;
        try {
            ScreenCapture.SynchronousScreenCaptureListener listener = ScreenCapture.createSyncCaptureListener();
            IWindowManager wm = IWindowManager.Stub.asInterface(ServiceManager.getService(Context.WINDOW_SERVICE));
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int displayId = windowManager.getDefaultDisplay().getDisplayId();
            wm.captureDisplay(displayId, new ScreenCapture.CaptureArgs.Builder<>().build(), listener);
            ScreenCapture.ScreenshotHardwareBuffer hdb = listener.getBuffer();
            bitmap = hdb.asBitmap();
            Log.d("ScreenCap ", "screenCap suc");
        } catch (Exception e) {
            Log.d("ScreenCap ", "screenCap error");
        }
        return bitmap;
    }

    public static void screenCap4Tif(Context context, Callback callback) {
        // Only one virtual display is kept in the static field, so any earlier capture's display
        // is released before a new one starts.
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (callback == null) {
            return;
        }
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(dm);

            // RGBA_8888 gives the same byte order as an ARGB_8888 Bitmap, so the plane can be
            // copied straight in. The reader is sized to the default display's metrics.
            ImageReader mImageReader = ImageReader.newInstance(dm.widthPixels, dm.heightPixels, PixelFormat.RGBA_8888, 2);
            // A null handler delivers frames on the calling thread's Looper.
            mImageReader.setOnImageAvailableListener(imageReader -> {
                Log.d("ScreenCap", " image is ready ...");
                // acquireLatestImage drops older queued frames and returns null when none is
                // ready.
                Image image = imageReader.acquireLatestImage();
                if (null != image) {
                    ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                    // Rows can be padded past width * 4: the bitmap is as wide as the row stride,
                    // then cut to the image's width.
                    Bitmap screenBitmap = Bitmap.createBitmap(image.getPlanes()[0].getRowStride() / image.getPlanes()[0].getPixelStride(), image.getHeight(), Bitmap.Config.ARGB_8888);
                    buffer.rewind();
                    //把buffer里面的图像数据复制到Bitmap中
                    screenBitmap.copyPixelsFromBuffer(buffer);
                    screenBitmap = Bitmap.createBitmap(screenBitmap, 0, 0, image.getWidth(), image.getHeight());
                    image.close();

                    // The display and reader are torn down after the first frame, so the callback
                    // gets one bitmap per call; the display in the field is released only if it is
                    // this reader's, not a later call's.
                    if (virtualDisplay != null && virtualDisplay.getSurface() == imageReader.getSurface()) {
                        virtualDisplay.release();
                        virtualDisplay = null;
                    }

                    if (imageReader != null) {
                        imageReader.close();
                    }
                    callback.onScreenCap(screenBitmap);
                }
            }, null);
            DisplayManager displayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
            VirtualDisplayConfig.Builder builder = null;
            if (Build.VERSION.SDK_INT >= 34) {
                builder = new VirtualDisplayConfig.Builder("ImageReader", dm.widthPixels, dm.heightPixels, dm.densityDpi)
                        .setFlags(DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR);
            }

            if (mImageReader != null) {
                if (Build.VERSION.SDK_INT >= 34) {
                    builder.setSurface(mImageReader.getSurface());
                }
            }

            // Mirror the main display assigned to the current user, or the default display
            final UserManager um = context.getSystemService(UserManager.class);
            // Display 0 is the default display, mirrored below API 34 (where these calls don't exist)
            // or when background users are not supported.
            final int displayIdToMirror = Build.VERSION.SDK_INT >= 34 && um.isVisibleBackgroundUsersSupported()
                    ? um.getMainDisplayIdAssignedToUser() : 0;
            if (Build.VERSION.SDK_INT >= 34) {
                builder.setDisplayIdToMirror(displayIdToMirror);
            }
            if (Build.VERSION.SDK_INT >= 34) {
                virtualDisplay = displayManager.createVirtualDisplay(builder.build(), null, null);
            }
            // onError fires when no display was created (the reader is closed then) or a step
            // throws.
            if (virtualDisplay == null) {
                mImageReader.close();
                callback.onError();
            }
        } catch (Exception e) {
            Log.d("ScreenCap", "screenCap error \n" + e.toString());
            callback.onError();
        }
    }

    public interface Callback {
        public void onScreenCap(Bitmap bitmap);

        public void onError();
    }
}
