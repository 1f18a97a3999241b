/*
 * Holds attribute index constants and attribute arrays for four view groups: a sliding menu, a
 * horizontal wheel, a vertical wheel and a base wheel view. Each int named Group_attr is a
 * position inside the array named Group. The nine AbstractWheelView indices 0 to 8 cover that
 * array's nine entries, and each one-entry array is reached only through index 0.
 */
package com.melrelor.elevatorguard.mobile;

public final class Styleable {
  public static final int SlidingMenu_rightPadding = 0;
  public static final int WheelHorizontalView_selectionDividerWidth = 0;
  public static final int WheelVerticalView_selectionDividerHeight = 0;
  public static final int AbstractWheelView_visibleItems = 0;
  public static final int AbstractWheelView_isAllVisible = 1;
  public static final int AbstractWheelView_itemOffsetPercent = 2;
  public static final int AbstractWheelView_itemsPadding = 3;
  public static final int AbstractWheelView_selectionDividerDimmedAlpha = 4;
  public static final int AbstractWheelView_selectionDividerActiveAlpha = 5;
  public static final int AbstractWheelView_selectionDivider = 6;
  public static final int AbstractWheelView_itemsDimmedAlpha = 7;
  public static final int AbstractWheelView_isCyclic = 8;
  /**
   * Entry order matters: moving an entry means renumbering its index constant. For example,
   * AbstractWheelView_isCyclic = 8 reads the last of the nine.
   */
  public static final int[] AbstractWheelView = {
    0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008,
    0x7f010009
  };
  public static final int[] SlidingMenu = {
    0x7f010000
  };
  public static final int[] WheelHorizontalView = {
    0x7f01000b
  };
  public static final int[] WheelVerticalView = {
    0x7f01000a
  };
}
