/*
 * Adapts NumberPicker to a list of strings: values run from 0 to size minus 1, and the displayed
 * values are the strings themselves. A value change is reported with the new index and its text.
 */
package com.ellarex.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 字符串滚轮选择器
 */
public class WheelView extends NumberPicker {

    private final List<String> mData = new ArrayList<>();
    private OnItemSelectedListener mListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Blocking descendant focus keeps the picker's inner edit field from taking focus and
        // opening a keyboard.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (mListener != null) {
                mListener.onItemSelected(newVal, getSelectedText());
            }
        });
        setData(null);
    }

    public void setData(List<String> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        // Displayed values are cleared first, so the old array is never paired with the new range
        // while min and max change.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(mData.size() - 1, 0));
        // An empty list still gets one blank entry, because the range 0..0 holds one value.
        // getSelectedText checks mData rather than this array and returns an empty string.
        setDisplayedValues(mData.isEmpty() ? new String[]{""} : mData.toArray(new String[0]));
        setWrapSelectorWheel(false);
    }

    public void refreshData(List<String> data) {
        setData(data);
    }

    /**
     * 超出范围的索引取最近的一项
     */
    public void setDefaultIndex(int index) {
        setValue(index);
    }

    public String getSelectedText() {
        return mData.isEmpty() ? "" : mData.get(getValue());
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mListener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int position, String text);
    }
}
