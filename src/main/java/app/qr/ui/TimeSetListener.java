/*
 * Completes a date-then-time pick. It sets the hour and minute on the Calendar that
 * DateThenTimeListener filled and writes the result to the target TextView.
 */
package app.qr.ui;

import android.app.TimePickerDialog;
import android.widget.TextView;
import android.widget.TimePicker;

import kotlin.jvm.internal.Intrinsics;
import com.velnonor.barcode_scanner.fragments.generate.GenInputTextActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
    public final Calendar calendar;
    public final TextView textView;

    public TimeSetListener(Calendar calendar, TextView textView) {
        this.calendar = calendar;
        this.textView = textView;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        TextView textView = this.textView;
        Intrinsics.checkNotNullParameter(textView, "$textView");
        Calendar cal = calendar;
        // Field codes 11 and 12 are Calendar.HOUR_OF_DAY and MINUTE; hourOfDay arrives as 0 to 23
        // even from a 12-hour dialog.
        cal.set(11, hourOfDay);
        cal.set(12, minute);
        String formatDate = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(cal.getTime());
        Intrinsics.checkNotNullExpressionValue(formatDate, "simpleDateFormat.format(calendar.time)");
        // Only the time part contains colons, so 09:05 becomes the date followed by "09h 05m".
        String str = formatDate.replace(":", "h ") + "m";
        textView.setText(str);
    }
}
