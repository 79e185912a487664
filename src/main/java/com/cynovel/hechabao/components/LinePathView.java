/*
 * A signature pad: finger moves build a smoothed path that is drawn live, and each finger lift
 * paints that path onto an off-screen bitmap holding the whole signature. onDraw shows the bitmap
 * first and then any stroke still in progress. The bitmap is created only in onSizeChanged, so
 * saveBytes and clear need the view to have been laid out, and every size change starts a new,
 * empty bitmap.
 */
package com.cynovel.hechabao.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * 手写签名板：手指划过的轨迹画在一张缓存位图上，saveBytes 返回它的 PNG 字节。
 */
public class LinePathView extends View {
    // 是否已经签名
    private boolean isTouched = false;
    // 画笔
    private Paint mGesturePaint = new Paint();
    // 路径
    private Path mPath = new Path();
    // 缓存画布和位图
    private Canvas cacheCanvas;
    private Bitmap cachebBitmap;
    private float mX;
    private float mY;
    // 画笔宽度 px
    private int mPaintWidth = 10;
    // 画笔颜色
    private int mPenColor = Color.BLACK;
    // 背景色
    private int mBackColor = Color.TRANSPARENT;

    public LinePathView(Context context) {
        super(context);
        init();
    }

    public LinePathView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mGesturePaint.setAntiAlias(true);
        mGesturePaint.setStyle(Paint.Style.STROKE);
        mGesturePaint.setStrokeCap(Paint.Cap.ROUND);
        mGesturePaint.setStrokeJoin(Paint.Join.ROUND);
        mGesturePaint.setStrokeWidth(mPaintWidth);
        mGesturePaint.setColor(mPenColor);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A resize discards earlier strokes, because the new bitmap starts filled with the
        // background colour.
        cachebBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        cacheCanvas = new Canvas(cachebBitmap);
        cacheCanvas.drawColor(mBackColor);
        isTouched = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a move marks the pad as signed, so a tap with no movement leaves getTouched
                // false.
                isTouched = true;
                touchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                // 把路径画到缓存位图上
                if (cacheCanvas != null) {
                    // The stroke is baked into the bitmap before the path is reset; without this
                    // step, lifting the finger would erase the line.
                    cacheCanvas.drawPath(mPath, mGesturePaint);
                }
                mPath.reset();
                break;
        }
        // Returning true for every action keeps the rest of the gesture's events coming to this
        // view.
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cachebBitmap != null) {
            canvas.drawBitmap(cachebBitmap, 0, 0, null);
        }
        canvas.drawPath(mPath, mGesturePaint);
    }

    // 手指按下
    private void touchDown(MotionEvent event) {
        mPath.reset();
        float x = event.getX();
        float y = event.getY();
        mX = x;
        mY = y;
        mPath.moveTo(x, y);
    }

    // 手指移动：用贝塞尔曲线连接两点
    private void touchMove(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        final float previousX = mX;
        final float previousY = mY;
        // The previous point becomes the control point and the midpoint becomes the end, so the
        // curve runs smoothly through the midpoints. Example: previous (0, 0) and new (10, 20) add
        // a curve ending at (5, 10).
        final float cX = (x + previousX) / 2;
        final float cY = (y + previousY) / 2;
        mPath.quadTo(previousX, previousY, cX, cY);
        mX = x;
        mY = y;
    }

    // 清除画板
    public void clear() {
        if (cacheCanvas != null) {
            // Erasing keeps the same bitmap and size, so the cache canvas still draws onto it.
            cachebBitmap.eraseColor(mBackColor);
        }
        mPath.reset();
        isTouched = false;
        invalidate();
    }

    // 签名的 PNG 字节；clearBlank 为 true 时裁去四周空白，保留 blank 像素的边距
    public byte[] saveBytes(boolean clearBlank, int blank) {
        Bitmap bitmap = cachebBitmap;
        if (clearBlank) {
            bitmap = clearBlank(bitmap, blank);
        }
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect and a transparent background
        // stays transparent.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
        return bos.toByteArray();
    }

    // 裁去与背景色相同的四周，没有笔迹时返回原图
    private Bitmap clearBlank(Bitmap bp, int blank) {
        int width = bp.getWidth();
        int height = bp.getHeight();
        int[] pixels = new int[width * height];
        bp.getPixels(pixels, 0, width, 0, 0, width, height);
        int top = -1;
        int bottom = -1;
        int left = width;
        int right = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Any pixel that is not exactly the background colour counts as ink, including
                // faint anti-aliased edges.
                if (pixels[y * width + x] != mBackColor) {
                    if (top == -1) {
                        top = y;
                    }
                    bottom = y;
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                }
            }
        }
        if (top == -1) {
            return bp;
        }
        // The box grows by blank on each side and is clamped to the bitmap. Example: width 100,
        // ink at x 20..60 and y 30..40, and blank 10 give left 10, top 20, right 70 and bottom 50,
        // a crop of 61 by 31.
        left = Math.max(left - blank, 0);
        top = Math.max(top - blank, 0);
        right = Math.min(right + blank, width - 1);
        bottom = Math.min(bottom + blank, height - 1);
        return Bitmap.createBitmap(bp, left, top, right - left + 1, bottom - top + 1);
    }

    // 是否已经签名
    public boolean getTouched() {
        return isTouched;
    }

    // 画笔颜色
    public void setPenColor(int penColor) {
        this.mPenColor = penColor;
        mGesturePaint.setColor(penColor);
    }

    // 背景色
    public void setBackColor(int backColor) {
        // Affects only later fills of the bitmap (resize or clear) and what clearBlank treats as
        // empty; pixels already drawn keep the old colour.
        this.mBackColor = backColor;
    }

    // 画笔宽度
    public void setPaintWidth(int paintWidth) {
        this.mPaintWidth = paintWidth;
        mGesturePaint.setStrokeWidth(paintWidth);
    }
}
