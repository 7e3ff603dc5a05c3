package barcode;

import android.content.Context;

import app.scan.AppSettings;

/** AppSettings' companion: getInstance gives the one AppSettings of the process. */
public final class BarcodeEncoder {
    public final int kind;

    public BarcodeEncoder(int kind, int flags) {
        this.kind = kind;
    }

    public AppSettings getInstance(Context context) {
        AppSettings settings = AppSettings.instance;
        if (settings == null) {
            synchronized (this) {
                settings = AppSettings.instance;
                if (settings == null) {
                    settings = new AppSettings(context.getApplicationContext());
                    AppSettings.instance = settings;
                }
            }
        }
        return settings;
    }
}
