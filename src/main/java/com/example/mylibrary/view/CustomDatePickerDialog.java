package com.example.mylibrary.view;

import android.app.DatePickerDialog;
import android.content.Context;

/**
 * The date picker dialog of the verification form (the birthday), in the theme the caller gives.
 */
public class CustomDatePickerDialog extends DatePickerDialog {

    public CustomDatePickerDialog(Context context, int themeResId, OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        super(context, themeResId, listener, year, monthOfYear, dayOfMonth);
    }
}
