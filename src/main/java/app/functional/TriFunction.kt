/*
 * Function type taking three arguments, callable with call syntax through invoke.
 */
package app.functional

interface TriFunction<P1, P2, P3, out R> {
  operator fun invoke(p1: P1, p2: P2, p3: P3): R
}
