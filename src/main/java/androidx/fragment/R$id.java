/*
 * Holds fixed integer identifiers as static constants, read directly without creating an instance.
 */
package androidx.fragment;

public final class R$id {
    public static final int fragment_container_view_tag = 2131230992;
    public static final int special_effects_controller_view_tag = 2131231252;
    public static final int visible_removing_fragment_view_tag = 2131231357;

    /**
     * Private constructor keeps this class from being instantiated.
     */
    private R$id() {
    }
}
