package listener;

import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

/** The colour picker's listener under the app's names. */
public interface SettingsChangedListener extends ColorPickerDialogListener {
    void applyColor(int dialogId, int color);

    void onSettingsChanged();

    @Override
    default void onColorSelected(int dialogId, int color) {
        applyColor(dialogId, color);
    }

    @Override
    default void onDialogDismissed(int dialogId) {
        onSettingsChanged();
    }
}
