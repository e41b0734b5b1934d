/*
 * Integer span given by a start value and a count, with the last value and a membership test.
 */
package com.sydetor.jubaochi.ui.widget.wheel;

public class IntRange {

    private int first;

    private int count;


    public IntRange() {
        this(0, 0);
    }

    public IntRange(int first, int count) {
        this.first = first;
        this.count = count;
    }

    public int getFirst() {
        return first;
    }

    /**
     * A count of 0 gives last = first - 1, so contains is false for every value, as in the
     * no-argument constructor.
     */
    public int getLast() {
        return getFirst() + getCount() - 1;
    }

    public int getCount() {
        return count;
    }

    public boolean contains(int value) {
        return value >= getFirst() && value <= getLast();
    }

}
