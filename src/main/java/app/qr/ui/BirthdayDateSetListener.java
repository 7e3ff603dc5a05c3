/*
 * Receives the birthday chosen in the date dialog that GenInputClickListener action 2 opens. It
 * writes the date to two views of the host screen: a readable day/month/year label and a compact
 * zero-padded year-month-day value.
 */
package app.qr.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import com.velnonor.barcode_scanner.fragments.generate.GenInputTextActivity;

public final class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final GenInputTextActivity activity;

    public BirthdayDateSetListener(GenInputTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        GenInputTextActivity host = activity;
        Intrinsics.checkNotNullParameter(host, "this$0");
        String dayText = String.valueOf(dayOfMonth);
        // DatePicker months start at 0. Month 2 with day 7 gives monthText "03" and dayText "07",
        // so the label reads "7/3/" plus the year and ET6 gets the year followed by "0307".
        String monthText = String.valueOf(month + 1);
        if (month + 1 < 10) {
            monthText = "0" + monthText;
        }
        if (dayOfMonth < 10) {
            dayText = "0" + dayText;
        }
        TextView myBirthday = host.myBirthday;
        if (myBirthday == null) {
            Intrinsics.throwUninitializedPropertyAccessException("myBirthday");
            throw null;
        }
        myBirthday.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
        TextView et6 = host.ET6;
        if (et6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("ET6");
            throw null;
        }
        et6.setText(year + monthText + dayText);
    }
}
