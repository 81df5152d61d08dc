/*
 * Function type taking seven inputs, P1 to P7, and producing R.
 */
package app.function

interface Function7<in P1, in P2, in P3, in P4, in P5, in P6, in P7, out R> : Function<R>
