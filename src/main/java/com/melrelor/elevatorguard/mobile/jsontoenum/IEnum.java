/*
 * Lets an enum expose and change the int value tied to it.
 */
package com.melrelor.elevatorguard.mobile.jsontoenum;

public interface IEnum {
    int getValue();

    void setValue(int value);
}
