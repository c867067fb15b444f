package app.reflect

import reflection.DeclarationContainer

/**
 * A declaration container tied to one Java class.
 */
public interface ClassReference : DeclarationContainer {
    /**
     * Returns the Java class this reference stands for.
     */
    public fun getJavaClass(): Class<*>
}
