/*
 * Gives the test a constant, a volatile field, a native method and an array-returning method, each
 * checked by a row.
 */
package sample;

/** Test sample: an abstract class with a native method and a volatile field. */
public abstract class Base implements Shape {
   public static final int SIDES = 4;
   public volatile int hits;
   protected Base ( int hits ) {
      this.hits = hits;
   }
   public String[][] label ( int[] ids, String name ) {
      return null;
   }
   public native void poke ();
}
