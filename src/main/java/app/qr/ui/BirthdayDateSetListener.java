package app.qr.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.google.android.gms.internal.ads.vm1;
import com.velnonor.barcode_scanner.fragments.generate.GenInputTextActivity;

public final class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final GenInputTextActivity activity;

    public BirthdayDateSetListener(GenInputTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        int i = GenInputTextActivity.TEXT_TYPE;
        GenInputTextActivity host = activity;
        vm1.i("this$0", host);
        String dayText = String.valueOf(dayOfMonth);
        String monthText = String.valueOf(month + 1);
        // Month comes in zero-based, so one is added before padding to two digits.
        if (month + 1 < 10) {
            monthText = vm1.x("0", monthText);
        }
        if (dayOfMonth < 10) {
            dayText = vm1.x("0", dayText);
        }
        TextView myBirthday = host.myBirthday;
        if (myBirthday == null) {
            vm1.z("myBirthday");
            throw null;
        }
        // The visible text is day/month/year without padding, e.g. 5/3/2024.
        myBirthday.setText(dayOfMonth + "/" + (month + 1) + "/" + year);
        TextView et6 = host.ET6;
        if (et6 == null) {
            vm1.z("ET6");
            throw null;
        }
        // The stored value is year, month and day each padded, e.g. 20240305 for March 5.
        et6.setText(year + monthText + dayText);
    }
}
