/*
 * Function type taking six inputs, P1 to P6, and producing R.
 */
package app.function

interface Function6<in P1, in P2, in P3, in P4, in P5, in P6, out R> : Function<R>
