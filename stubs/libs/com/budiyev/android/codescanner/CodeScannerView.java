// Stand-in for budiyev code-scanner (com.budiyev.android.codescanner), written for this build from the app's calls.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;

/**
 * The scanner's preview area. There is no camera here: frames reach it through
 * {@link #feedFrame(Bitmap)} or {@link #feedFrame(byte[], int, int)} (whoever owns a camera, or a
 * test, calls them), and a started {@link CodeScanner} decodes them. The view shows the last
 * bitmap fed and a square viewfinder frame.
 */
public class CodeScannerView extends FrameLayout {
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect previewBounds = new Rect();
    private Bitmap preview;
    private CodeScanner scanner;

    public CodeScannerView(Context context) {
        this(context, null);
    }

    public CodeScannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CodeScannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(4f * getResources().getDisplayMetrics().density);
    }

    void setScanner(CodeScanner scanner) {
        this.scanner = scanner;
    }

    /** Feeds one picture; returns true if a started scanner took it for decoding. */
    public boolean feedFrame(Bitmap bitmap) {
        preview = bitmap;
        postInvalidate();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        return offer(new RGBLuminanceSource(width, height, pixels));
    }

    /** Feeds one camera frame in a YUV format whose first width*height bytes are luminance (NV21, YV12...). */
    public boolean feedFrame(byte[] yuv, int width, int height) {
        return offer(new PlanarYUVLuminanceSource(yuv, width, height, 0, 0, width, height, false));
    }

    private boolean offer(LuminanceSource source) {
        CodeScanner current = scanner;
        return current != null && current.decodeFrame(source);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (preview != null) {
            previewBounds.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(preview, null, previewBounds, null);
        }
        float side = Math.min(getWidth(), getHeight()) * 0.75f;
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        canvas.drawRect(new RectF(left, top, left + side, top + side), framePaint);
    }
}
