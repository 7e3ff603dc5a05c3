package colorpicker;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;

/** Options for jaredrummler's ColorPickerDialog; the result goes to the host activity's listener. */
public final class ColorPickerDialogBuilder {
    public int dialogType = ColorPickerDialog.TYPE_PRESETS;
    public boolean showAlphaSlider;
    public int dialogId;
    public int color = 0xFF000000;
    public boolean showColorShades = true;

    public ColorPickerDialog create() {
        return ColorPickerDialog.newBuilder().setDialogType(dialogType).setShowAlphaSlider(showAlphaSlider)
                .setDialogId(dialogId).setColor(color).setShowColorShades(showColorShades).create();
    }
}
