package com.melrelor.elevatorguard.mobile.ui.view;

/**
 * 
 * 定义是否可以下拉刷新\上拉加载的接口，
 * 
 */
public interface Pullable {

	/**
	 * 判断是否可以下拉刷新
	 */
	public boolean canPullDown();

	/**
	 * 判断是否可以上拉加载
	 */
	public boolean canPullUp();

}
