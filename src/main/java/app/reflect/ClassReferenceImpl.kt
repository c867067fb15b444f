/*
 * Wraps a Java class as a ClassReference that can only hand back that class. Member lookup throws,
 * and equality, hash and text all come from the wrapped class.
 */
package app.reflect

internal class ClassReferenceImpl(private val jClass: Class<*>, moduleName: String) : ClassReference {
    override fun getJavaClass(): Class<*> = jClass
    override val members: Collection<kotlin.reflect.KCallable<*>> get() = throw KotlinReflectionNotSupportedError()

    override fun equals(other: kotlin.Any?): kotlin.Boolean =
        other is app.reflect.ClassReferenceImpl && jClass == other.jClass

    override fun hashCode(): kotlin.Int = jClass.hashCode()

    override fun toString(): kotlin.String = jClass.toString() + " (Kotlin reflection is not available)"
}
