package state;

/** Index of the help hint shown last by the scanner's rotating hint task. */
public final class RestartState {
    public int index;
}
