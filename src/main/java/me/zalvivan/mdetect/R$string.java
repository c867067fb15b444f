package me.zalvivan.mdetect;

public final class R$string {
    /**
     * Integer resource ID to pass to getString, not the text itself.
     */
    public static final int app_name = 2131689506;

    // Private constructor to prevent instantiation
    private R$string() {
    }
}
