/*
 * Runs the JDK's documentation tool with LegacyDocletHost over the sample sources. It checks three
 * things: the rows ListClassesDoclet writes to ClassList.txt, that the doclet fails with a message
 * when that file cannot be made, and its split helper. Every path is relative, so the tests depend
 * on target/ being the working directory.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import javax.tools.ToolProvider;
import org.junit.Test;

// Runs in target/ (Surefire's working directory), where the sample package lies in test-classes/.
public class ListClassesDocletTest {
   static int javadoc () {
      // Null streams make the tool use System.in, System.out and System.err, which the failure
      // test redirects. The result is the exit code, 0 on success.
      return ToolProvider.getSystemDocumentationTool ().run (null, null, null, "-doclet", "LegacyDocletHost",
            "-docletpath", "classes", "-sourcepath", "test-classes", "sample");
   }

   @Test
   public void listsPackagesClassesAndMembers() throws Exception {
      assertEquals (0, javadoc ());
      List<String> rows = Files.readAllLines (Paths.get ("ClassList.txt"));
      // Each row is one semicolon-separated record. An inherited member appears under the
      // subclass's name but keeps the declaring class's qualified name, as Square.SIDES does with
      // sample.Base.SIDES.
      for (String row : new String[] {
            "sample;package;sample;",
            "Base;class;sample.Base;java.lang.Object;;;abstract;;sample/Base",
            "Square;class;sample.Square;sample.Base;;final;;;sample/Square",
            "Square.Side;class;sample.Square.Side;java.lang.Object;static;;;;sample/Square/Side",
            "Shape;interface;sample.Shape;null;;;;;sample/Shape",
            "Shape.area();method;sample.Shape.area;double;;;abstract;;",
            "Side();constructor;sample.Square.Side;;;;;;",
            "Square.label(int[] ids, String name);method;sample.Base.label;String[][];;;;;",
            "Base.poke();method;sample.Base.poke;void;;;;native;",
            "Base.hits;field;sample.Base.hits;int;;;volatile;",
            "Square.SIDES;field;sample.Base.SIDES;int;static;final;;" })
         assertTrue (row, rows.contains (row));
      // Members inherited from java.lang.Object must never be listed.
      assertFalse (rows.stream ().anyMatch (row -> row.contains (";java.lang.Object.")));
   }

   @Test
   public void failsWhenListFileCannotBeCreated() throws Exception {
      Path list = Paths.get ("ClassList.txt");
      Files.deleteIfExists (list);
      // A directory with the list file's name makes creating the file fail.
      Files.createDirectory (list);
      PrintStream stdout = System.out;
      ByteArrayOutputStream out = new ByteArrayOutputStream ();
      System.setOut (new PrintStream (out));
      try {
         assertNotEquals (0, javadoc ());
      } finally {
         System.setOut (stdout);
         // Removing the directory in finally lets later runs write the list file again.
         Files.delete (list);
      }
      assertTrue (out.toString ().contains ("Error: Unable to create list file!"));
   }

   @Test
   public void splitKeepsTrailingAndEmptyPieces() {
      // Unlike String.split, this keeps trailing empty pieces.
      assertArrayEquals (new String[] {"a", "b", ""}, ListClassesDoclet.split ("a;b;", ";"));
      assertArrayEquals (new String[] {""}, ListClassesDoclet.split ("", ";"));
   }
}
