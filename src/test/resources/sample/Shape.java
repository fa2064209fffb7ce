/*
 * Gives the interface row and the abstract area() method row.
 */
package sample;

/** Test sample: an interface. */
public interface Shape {
   double area ();
}
