// Stand-in for TUIKit's TimePickerView: a dialog of number wheels for year, month and/or day; OK hands the Date to the listener.
package com.tencent.qcloud.uikit.common.component.datepicker.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.tencent.qcloud.uikit.common.component.datepicker.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {

    private final Context mContext;
    private final boolean[] mType;
    private final OnTimeSelectListener mListener;

    public TimePickerView(Context context, boolean[] type, OnTimeSelectListener listener) {
        mContext = context;
        mType = type;
        mListener = listener;
    }

    /** Opens on today's date; fields that are not picked keep today's value (the time is midnight). */
    public void show() {
        final Calendar calendar = Calendar.getInstance();
        final int[] fields = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH};
        final int[][] ranges = {{1970, 2100}, {1, 12}, {1, 31}};
        final int[] offsets = {0, 1, 0};
        final NumberPicker[] pickers = new NumberPicker[fields.length];
        final LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < fields.length; i++) {
            if (i < mType.length && mType[i]) {
                pickers[i] = new NumberPicker(mContext);
                pickers[i].setMinValue(ranges[i][0]);
                pickers[i].setMaxValue(ranges[i][1]);
                pickers[i].setValue(calendar.get(fields[i]) + offsets[i]);
                layout.addView(pickers[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
        }
        new AlertDialog.Builder(mContext)
                .setView(layout)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar picked = Calendar.getInstance();
                        picked.clear();
                        picked.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
                        for (int i = 0; i < fields.length; i++) {
                            if (pickers[i] != null) {
                                int value = pickers[i].getValue() - offsets[i];
                                // The day wheel always runs to 31 and does not shrink as the month
                                // changes, unlike the library's wheels. The day is clamped on OK
                                // instead, so picking 31 with April gives April 30.
                                picked.set(fields[i], Math.min(value, picked.getActualMaximum(fields[i])));
                            } else if (fields[i] == Calendar.DAY_OF_MONTH) {
                                picked.set(fields[i], Math.min(calendar.get(fields[i]), picked.getActualMaximum(fields[i])));
                            }
                        }
                        mListener.onTimeSelect(picked.getTime(), layout);
                    }
                })
                .show();
    }
}
