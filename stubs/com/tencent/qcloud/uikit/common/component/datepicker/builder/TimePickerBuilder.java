// Stand-in for TUIKit's TimePickerBuilder: configures a TimePickerView (which of year/month/day are picked).
package com.tencent.qcloud.uikit.common.component.datepicker.builder;

import android.content.Context;

import com.tencent.qcloud.uikit.common.component.datepicker.listener.OnTimeSelectListener;
import com.tencent.qcloud.uikit.common.component.datepicker.view.TimePickerView;

public class TimePickerBuilder {

    private final Context mContext;
    private final OnTimeSelectListener mListener;
    private boolean[] mType = {true, true, true, false, false, false};

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        mContext = context;
        mListener = listener;
    }

    /** Flags for year, month, day, hour, minute, second; this stand-in offers the first three. */
    public TimePickerBuilder setType(boolean[] type) {
        mType = type;
        return this;
    }

    public TimePickerView build() {
        return new TimePickerView(mContext, mType, mListener);
    }
}
