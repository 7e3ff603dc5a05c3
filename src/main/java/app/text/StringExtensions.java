package app.text;

import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

public final class StringExtensions {
    private StringExtensions() {
    }

    /** Splits on any of the delimiters, keeping empty parts. */
    public static List<String> split(CharSequence text, String[] delimiters) {
        StringBuilder regex = new StringBuilder();
        for (String d : delimiters) {
            regex.append(regex.length() == 0 ? "" : "|").append(Pattern.quote(d));
        }
        return Arrays.asList(text.toString().split(regex.toString(), -1));
    }
}
