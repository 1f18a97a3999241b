/*
 * An empty final class with no fields or methods, so it holds no state.
 */
package com.melrelor.elevatorguard.mobile;

public final class Placeholder {}
