package com.jaldano.sdrone.entity;

/**
 * One control channel's range: the lowest, middle and highest value sent for it.
 */
public class Control {

    public int MIN;
    public int MID;
    public int MAX;

    public Control(int min, int mid, int max) {
        MIN = min;
        MID = mid;
        MAX = max;
    }
}
