package colorpicker;

import com.jaredrummler.android.colorpicker.ColorPickerDialog;

/** The colour picker's preset palette. */
public final class ColorPickerConstants {
    public static final int[] presetColors = ColorPickerDialog.MATERIAL_COLORS;
}
