/*
 * A spinner view that draws a bitmap prepared once in the constructor: a blue 3/4 ring about 32dp
 * wide. rotateMatrix is the only state that changes while drawing, and it is changed by the
 * LoadingHandler given this view. The handler's message 0 is sent when the view is attached and
 * removed when it is detached, so it only turns while the view is in a window.
 */
package com.melrelor.elevatorguard.mobile.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * 加载中的转圈：一段圆弧，由 LoadingHandler 转动，挂到窗口时开始转，离开时停下。
 */
public class LoadingView extends View {
	/** 转动的图，在代码里画成 3/4 圆弧 */
	final Bitmap bitmap;
	final Matrix rotateMatrix = new Matrix();
	final Handler rotateHandler = new LoadingHandler(this);

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 32dp turned into pixels; for example, density 2 gives a 64-pixel bitmap.
		int size = (int) (32 * getResources().getDisplayMetrics().density);
		bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(size / 8f);
		paint.setColor(0xff3399cc);
		// The arc's rectangle is inset by one stroke width, so the half-stroke on each side stays
		// inside the bitmap. For example, at size 64 the stroke is 8, the rectangle is 8 to 56,
		// and the stroke covers 4 to 60. The sweep runs from 0 to 270 degrees.
		new Canvas(bitmap).drawArc(new RectF(size / 8f, size / 8f, size * 7 / 8f, size * 7 / 8f), 0, 270, false, paint);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		rotateHandler.sendEmptyMessage(0);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Pending messages are removed before the view leaves the window, so the handler stops
		// changing the matrix of a detached view.
		rotateHandler.removeMessages(0);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The bitmap size is asked for, and the parent's measure spec can override it.
		setMeasuredDimension(resolveSize(bitmap.getWidth(), widthMeasureSpec),
				resolveSize(bitmap.getHeight(), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The bitmap is drawn through the current rotation matrix with no paint.
		canvas.drawBitmap(bitmap, rotateMatrix, null);
	}
}
