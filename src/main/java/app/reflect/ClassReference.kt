package app.reflect

import kotlin.reflect.KDeclarationContainer

/**
 * A declaration container tied to one Java class.
 */
public interface ClassReference : KDeclarationContainer {
    /**
     * Returns the Java class this reference stands for.
     */
    public fun getJavaClass(): Class<*>
}
