package f9;

/**
 * Mutable holder shared by the result screen and its listeners: k holds the scanned content.
 */
public final class j_2 {
    public Object k;
}
