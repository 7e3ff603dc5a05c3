/*
 * Chains a time dialog after a date dialog. The chosen date is written into the shared Calendar,
 * and then a 12-hour TimePickerDialog opens on that Calendar's current hour and minute.
 * TimeSetListener completes the same Calendar object and writes the text.
 */
package app.qr.ui;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.velnonor.barcode_scanner.fragments.generate.GenInputTextActivity;

import java.util.Calendar;

public final class DateThenTimeListener implements DatePickerDialog.OnDateSetListener {
    public final Calendar calendar;
    public final GenInputTextActivity activity;
    public final TextView textView;

    public DateThenTimeListener(Calendar calendar, GenInputTextActivity activity, TextView textView) {
        this.calendar = calendar;
        this.activity = activity;
        this.textView = textView;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        GenInputTextActivity host = activity;
        Intrinsics.checkNotNullParameter(host, "this$0");
        TextView textView = this.textView;
        Intrinsics.checkNotNullParameter(textView, "$textView");
        Calendar cal = calendar;
        // Field codes 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH; month stays 0-based,
        // because both APIs use it that way.
        cal.set(1, year);
        cal.set(2, month);
        cal.set(5, dayOfMonth);
        new TimePickerDialog(host, new TimeSetListener(cal, textView), cal.get(11), cal.get(12), false).show();
    }
}
