package app.scanner.result;

public final class StringFormatter {
    private StringFormatter() {
    }

    public static String concat(String text, Object value) {
        return text + value;
    }
}
