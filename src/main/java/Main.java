/**
 * This class contains only the static void main().
 *
 */
public final class Main {
    private Main() {}

    public static void main(String[] args) {
        // All other windows are opened from the GUI.
        new GUI();
    }
}
