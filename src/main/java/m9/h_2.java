package m9;

public final class h_2 {
    private h_2() {
    }

    /** Case-sensitive prefix test. */
    public static boolean v0(String text, String prefix) {
        return text.startsWith(prefix);
    }
}
