package app.scanner.listeners;

/** Index of the help hint shown last by the scanner's rotating hint task. */
public final class HintState {
    /**
     * Starts at 0. It is shared by reference, so the task keeps its place between runs.
     */
    public int index;
}
