import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class ListClassesDocletTest {
   @Test
   public void splitKeepsTrailingAndEmptyPieces() {
      assertArrayEquals (new String[] {"a", "b", ""}, ListClassesDoclet.split ("a;b;", ";"));
      assertArrayEquals (new String[] {""}, ListClassesDoclet.split ("", ";"));
   }
}
