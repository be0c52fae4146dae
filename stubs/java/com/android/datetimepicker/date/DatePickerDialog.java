// Stand-in for the AOSP datetimepicker module (com.android.datetimepicker, not served): a platform
// DialogFragment that shows the platform date picker and reports the confirmed date.
package com.android.datetimepicker.date;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

public class DatePickerDialog extends DialogFragment {
    private OnDateSetListener mListener;
    private int mYear, mMonth, mDay;

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
    }

    /** month is 0-based, as in Calendar. */
    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int month, int day) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.mListener = listener;
        dialog.mYear = year;
        dialog.mMonth = month;
        dialog.mDay = day;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new android.app.DatePickerDialog(getActivity(), new android.app.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                mListener.onDateSet(DatePickerDialog.this, year, month, dayOfMonth);
            }
        }, mYear, mMonth, mDay);
    }
}
