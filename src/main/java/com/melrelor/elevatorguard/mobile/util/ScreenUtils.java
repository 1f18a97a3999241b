/*
 * Reads size and density figures of the default display through the application context. The real
 * width and height start from the display metrics, which leave out window decorations, and are
 * replaced by the full panel size through reflection where the platform level allows it. Any
 * reflection failure is logged and the metrics value is returned instead. Each call queries the
 * window manager afresh and caches nothing.
 */
package com.melrelor.elevatorguard.mobile.util;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.melrelor.elevatorguard.mobile.application.ElevatorGuardApplication;

import java.lang.reflect.Method;

/**
 * The Class ScreenUtils. 屏幕工具类
 */
public class ScreenUtils {

	/** The Constant logger. */
	private static final LogConfig logger = LogUtils.getLogger(ScreenUtils.class.getSimpleName(), true);
	
	/**
	 * Gets the real height.
	 *
	 * @return the real height
	 */
	public static int getRealHeight() {
        WindowManager windowManager = (WindowManager) ElevatorGuardApplication.getContext().getSystemService(Context.WINDOW_SERVICE);

        Display display = windowManager.getDefaultDisplay();

        DisplayMetrics displayMetrics = new DisplayMetrics();

        display.getMetrics(displayMetrics);

        // Fallback value, returned unchanged below API 14 and whenever the reflective lookup below
        // throws.
        int realHeightPixels = displayMetrics.heightPixels;

        // includes window decorations (statusbar bar/menu bar)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
        	try
            {
                // getRawHeight is found by reflection, so a Display without it throws here and
                // lands in the catch.
                Method mGetRawH = Display.class.getMethod("getRawHeight");

                // invoke returns the int boxed as an Object; the cast unboxes it, so a null result
                // would also throw into the catch.
                realHeightPixels = (Integer) mGetRawH.invoke(display);
            }
            catch (Exception e)
            {
                LogUtils.error(logger, "getRealHeight", e);
            }
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) // includes window decorations (statusbar/menu bar)
        {
            
            try
            {
            	Point realSize = new Point();
            	
            	// getRealSize fills the Point passed to it instead of returning a value, so
            	// realSize.y is read only after invoke succeeds.
            	Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
            	
            	realHeightPixels = realSize.y;
            }
            catch (Exception e)
            {
                LogUtils.error(logger, "getRealHeight", e);
            }
        }

        LogUtils.debug(logger, "getRealHeight", "realHeightPixels:" + realHeightPixels);

        return realHeightPixels;
    }
	
	/**
	 * Gets the real width.
	 *
	 * @return the real width
	 */
	public static int getRealWidth() {
        WindowManager windowManager = (WindowManager) ElevatorGuardApplication.getContext().getSystemService(Context.WINDOW_SERVICE);

        Display display = windowManager.getDefaultDisplay();

        DisplayMetrics displayMetrics = new DisplayMetrics();

        display.getMetrics(displayMetrics);

        // As for height: a failed getRawWidth or getRealSize lookup, or API below 14, leaves
        // realWidth at widthPixels.
        int realWidth = displayMetrics.widthPixels;

        // includes window decorations (statusbar bar/menu bar)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
        	try
            {
                Method mGetRawW = Display.class.getMethod("getRawWidth");

                realWidth = (Integer) mGetRawW.invoke(display);
            }
            catch (Exception e)
            {
                LogUtils.error(logger, "getRealWidth", e);
            }
        }else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) // includes window decorations (statusbar/menu bar)
        {
            
            try
            {
            	Point realSize = new Point();
            	
            	Display.class.getMethod("getRealSize", Point.class).invoke(display, realSize);
            	
            	realWidth = realSize.x;
            }
            catch (Exception e)
            {
                LogUtils.error(logger, "getRealWidth", e);
            }
        }

        LogUtils.debug(logger, "getRealWidth", "realWidthPixels:" + realWidth);

        return realWidth;
    }
	
	/**
	 * Gets the density dpi.
	 *
	 * @return the density dpi
	 */
	public static int getDensityDpi()
	{
		WindowManager windowManager = (WindowManager) ElevatorGuardApplication.getContext().getSystemService(
				Context.WINDOW_SERVICE);

		Display display = windowManager.getDefaultDisplay();

		DisplayMetrics displayMetrics = new DisplayMetrics();

		display.getMetrics(displayMetrics);

		// densityDpi is the bucketed dots per inch; at 160 dpi the density factor is 1.0, at 320
		// it is 2.0.
		return displayMetrics.densityDpi;
	}
	
	/**
	 * Gets the density.
	 *
	 * @return the density
	 */
	public static float getDensity()
	{
		WindowManager windowManager = (WindowManager) ElevatorGuardApplication.getContext().getSystemService(
				Context.WINDOW_SERVICE);

		Display display = windowManager.getDefaultDisplay();

		DisplayMetrics displayMetrics = new DisplayMetrics();

		display.getMetrics(displayMetrics);

		// density converts dp to pixels, so a 10 dp size spans 10 * density pixels, e.g. 20 px at
		// 2.0.
		return displayMetrics.density;
	}
	
	/**
	 * Gets the orientation.
	 *
	 * @return the orientation
	 */
	public static int getOrientation()
	{
		// Comes from the resource configuration, so it is the configuration's orientation
		// constant, not a rotation angle.
		return ElevatorGuardApplication.getContext().getResources().getConfiguration().orientation;
	}
	
	/**
	 * Gets the scaled density.
	 *
	 * @return the scaled density
	 */
	public static float getScaledDensity()
	{
		WindowManager windowManager = (WindowManager) ElevatorGuardApplication.getContext().getSystemService(
				Context.WINDOW_SERVICE);

		Display display = windowManager.getDefaultDisplay();

		DisplayMetrics displayMetrics = new DisplayMetrics();

		display.getMetrics(displayMetrics);

		// scaledDensity is density times the user's font scale and converts sp to pixels; density
		// 2.0 with font scale 1.15 gives 2.3.
		return displayMetrics.scaledDensity;
	}
}
