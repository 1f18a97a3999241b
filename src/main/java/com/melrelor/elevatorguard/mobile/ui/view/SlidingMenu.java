/*
 * Horizontal scroller that slides a side menu in from the left with a scale-and-fade effect. Its
 * single LinearLayout child holds the menu and the content; on first measure they are sized to the
 * screen width minus menuOffset and to the full screen width. Scroll X runs from 0, menu fully
 * open, to menuWidth, menu hidden; each scroll rescales both panes and each release snaps to
 * whichever end is nearer.
 */
package com.melrelor.elevatorguard.mobile.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.melrelor.elevatorguard.mobile.Styleable;
import com.nineoldandroids.view.ViewHelper;

/**
 * 侧滑菜单
 * 
 */

public class SlidingMenu extends HorizontalScrollView {

    private ViewGroup menuView;
    private ViewGroup contentView;

    private LinearLayout container;
    private int screenWidth;
    private int menuWidth;
    private boolean menuOpen;

    private int menuOffset = 50;
    private boolean measured;

    public SlidingMenu(Context context) {
        this(context, null);
    }

    public SlidingMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleable.SlidingMenu, defStyle, 0);
        // getIndexCount counts only attributes set in XML, so without rightPadding menuOffset
        // keeps its initializer of 50 raw pixels.
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            switch (attr) {
                case Styleable.SlidingMenu_rightPadding:
                    // 菜单右侧留出的宽度，默认50dp
                    menuOffset = a.getDimensionPixelSize(attr, (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, context.getResources().getDisplayMetrics()));
                    break;
            }
        }
        a.recycle();
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics mt = new DisplayMetrics();
        // 获取当前屏幕的大小
        wm.getDefaultDisplay().getMetrics(mt);
        // Fixed at construction; with a 1080-pixel screen and a 150-pixel offset the menu gets
        // 930.
        screenWidth = mt.widthPixels;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Starts each new layout with the menu scrolled out of view.
        if (changed) {
            this.scrollTo(menuWidth, 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs once: the container must be a LinearLayout whose first two children are ViewGroups,
        // and widths are set before super.onMeasure so it measures with them.
        if (!measured) {
            // 获取容器，LinearLayout
            this.container = (LinearLayout)getChildAt(0);
            // 获取菜单和主界面
            menuView = (ViewGroup)container.getChildAt(0);
            contentView = (ViewGroup)container.getChildAt(1);
            // 设置菜单和主界面的宽度
            menuWidth = menuView.getLayoutParams().width = screenWidth - menuOffset;
            contentView.getLayoutParams().width = screenWidth;
            measured = true;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // 0 when the menu is open and 1 when closed; at scroll 465 of 930 it is 0.5, giving
        // content and menu scale 0.85, menu alpha 0.8 and a 372-pixel menu shift.
        float scale = l * 1.0f / menuWidth;
        Log.i("tag", "l =" + l);

        float contentScale = 0.7f + 0.3f * scale;
        float menuScale = 1.0f - scale * 0.3f;
        float menuAlpha = 1.0f - 0.4f * scale;

        // 设置menuView的缩放
        ViewHelper.setTranslationX(menuView, menuWidth * scale * 0.8f);
        ViewHelper.setScaleX(menuView, menuScale);
        ViewHelper.setScaleY(menuView, menuScale);
        ViewHelper.setAlpha(menuView, menuAlpha);
        // 设置contentView的变化
        ViewHelper.setPivotX(contentView, 0);
        ViewHelper.setPivotY(contentView, contentView.getHeight() / 2);
        ViewHelper.setScaleX(contentView, contentScale);
        ViewHelper.setScaleY(contentView, contentScale);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_UP:
                // Consumes the release instead of letting the scroller fling; with menuWidth 930,
                // stopping at 500 closes the menu and at 400 opens it.
                if (getScrollX() >= menuWidth / 2) {
                    this.smoothScrollTo(menuWidth, 0);
                    menuOpen = false;
                } else {
                    this.smoothScrollTo(0, 0);
                    menuOpen = true;
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

}
