/*
 * Shows a radio button that can color its button from the Material theme. The constructor wraps
 * the context in the Material theme overlay, applies any tint set in the layout and reads whether
 * theme colors are wanted. When the view is attached to a window and no tint is set, it builds a
 * four-state tint list from theme colors and applies it. setUseMaterialThemeColors switches that
 * list on or off later, and the list is built once and kept.
 */
package ui.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import com.velnonor.barcode_scanner.R;

import common.CommonUtils;
import compat.ButtonTintCompat;
import styles.StyleableAttrs;

public final class ThemedRadioButton extends AppCompatRadioButton {
    /**
     * Order matters: ColorStateList uses the first row that matches the view's state, and the
     * colors array is indexed by these rows (enabled-checked, enabled-unchecked, disabled-checked,
     * disabled-unchecked); a negative attribute means the state must be absent.
     */
    public static final int[][] STATE_SETS = {
            {android.R.attr.state_enabled, android.R.attr.state_checked},
            {android.R.attr.state_enabled, -android.R.attr.state_checked},
            {-android.R.attr.state_enabled, android.R.attr.state_checked},
            {-android.R.attr.state_enabled, -android.R.attr.state_checked}
    };

    /**
     * Built on first use and reused, so it is not rebuilt if the theme changes afterwards.
     */
    public ColorStateList materialTintList;

    public boolean useMaterialThemeColors;

    public ThemedRadioButton(Context context, AttributeSet attrs) {
        // The overlay is applied in the super call, so getContext() below returns the wrapped
        // context and style lookups see the overlay.
        super(MaterialThemeOverlay.wrap(context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs, R.attr.radioButtonStyle);

        // Apply the button tint from the XML attributes, if one is set.
        Context themedContext = getContext();
        TypedArray typedArray = ThemeEnforcement.obtainStyledAttributes(themedContext, attrs, StyleableAttrs.RADIO_BUTTON, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
        // Index 0 is read as the tint and index 1 as the theme-colors flag.
        if (typedArray.hasValue(0)) {
            ButtonTintCompat.setButtonTintList(this, CommonUtils.getColorStateList(themedContext, typedArray, 0));
        }
        useMaterialThemeColors = typedArray.getBoolean(1, false);
        // Recycled once both values are read; the TypedArray must not be used after this.
        typedArray.recycle();
    }

    private ColorStateList getMaterialThemeColorsTintList() {
        if (materialTintList == null) {
            int[] colors = new int[STATE_SETS.length];

            int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
            int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
            int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);

            // layer draws the second color over colorSurface at the given alpha: enabled-checked
            // is fully colorControlActivated, enabled-unchecked is colorOnSurface at 0.54, and
            // both disabled states use 0.38, so a disabled button looks the same checked or not.
            colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1f);
            colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54f);
            colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);
            colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38f);

            materialTintList = new ColorStateList(STATE_SETS, colors);
        }
        return materialTintList;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Convert compound button's button drawable to a tintable version with material theme colors.
        if (!(useMaterialThemeColors && ButtonTintCompat.getButtonTintList(this) == null)) {
            return;
        }
        setUseMaterialThemeColors(true);
    }

    public void setUseMaterialThemeColors(boolean themeColors) {
        useMaterialThemeColors = themeColors;
        // Passing false clears the button tint entirely; it does not restore a tint that came from
        // the layout.
        ButtonTintCompat.setButtonTintList(this, themeColors ? getMaterialThemeColorsTintList() : null);
    }
}
