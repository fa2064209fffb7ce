/*
 * A final subclass that inherits Base's rows and nests static Side, whose implicit constructor is
 * listed.
 */
package sample;

/** Test sample: a final subclass with no fields of its own and a nested class. */
public final class Square extends Base {
   public Square () {
      super (1);
   }
   public double area () {
      return 1;
   }
   public static class Side {
   }
}
