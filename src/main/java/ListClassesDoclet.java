/*
 * Javadoc doclet that writes a semicolon-delimited listing of the public API to ClassList.txt.
 * start opens the shared static writer, writes one row per specified package, then hands every
 * class to printClasses. printClasses writes a row for each public class, then constructor, method
 * and field rows. Inherited methods and fields are repeated under the subclass's name by walking
 * the superclass chain. The writer must be opened by start before any print method runs, since all
 * of them write through it. split is a standalone helper that cuts such rows apart.
 */
import com.sun.javadoc.ClassDoc;
import com.sun.javadoc.ExecutableMemberDoc;
import com.sun.javadoc.FieldDoc;
import com.sun.javadoc.MethodDoc;
import com.sun.javadoc.PackageDoc;
import com.sun.javadoc.Parameter;
import com.sun.javadoc.RootDoc;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Arrays;

public class ListClassesDoclet {
	/**
	 * Shared by every print method; it stays null until start assigns it and is closed at the end
	 * of start.
	 */
	static PrintWriter OutFile;
	private final static String OUTPUT_FILE = "ClassList.txt";
	private final static String DELIMITER = ";";
   /**
    * Entry point that the javadoc tool calls; returning false reports failure, and nothing is
    * written if the file cannot be created.
    */
   public static boolean start ( RootDoc root ) {
       try {
           OutFile = new PrintWriter (new FileWriter (OUTPUT_FILE));
       } catch (Exception e) {
           System.out.println ("Error: Unable to create list file!");
           e.printStackTrace();
           return false;
       }

	  // Package rows have the form name;package;name; and end with an empty fourth column.
	  final PackageDoc packages[] = root.specifiedPackages();
	  Arrays.sort(packages);
	  for (int i=0; i<packages.length; i++) {
        OutFile.print (packages[i].name() + DELIMITER
        						   + "package" + DELIMITER
        						   + packages[i].name() + DELIMITER
        						   + "");
        OutFile.println ();
	  }
      printClasses (root.classes ());
      System.out.println ("\nFinished creating ClassList!");
      OutFile.close();
      return true;
   }
   /**
    * Sorts the array in place, then makes two passes so that all class rows come before any member
    * rows.
    */
   static void printClasses ( ClassDoc[] classes ) {
      Arrays.sort (classes);
      for ( int i = 0; i < classes.length; ++i ) {
         if ( classes[ i ].isPublic() ) {
            System.out.println( classes[ i ] );
            if (classes[ i ].isInterface())
               OutFile.print (classes[ i ].name() + DELIMITER
               								+ "interface" + DELIMITER
               								+ classes[ i ].qualifiedName ());
            else
               OutFile.print (classes[ i ].name() + DELIMITER
               								+ "class" + DELIMITER
               								+ classes[ i ].qualifiedName ());
            // If superclass() returns null, string concatenation writes the text null in this
            // column.
            OutFile.print (DELIMITER + classes[ i ].superclass ());
            if (classes[ i ].isStatic())
               OutFile.print(DELIMITER+"static");
            else
               OutFile.print(DELIMITER);
            if (classes[ i ].isFinal())
               OutFile.print(DELIMITER+"final");
            else
               OutFile.print(DELIMITER);
            // this does not hold for interfaces
            if (classes[ i ].isAbstract() && !classes[ i ].isInterface())
               OutFile.print(DELIMITER+"abstract");
            else
               OutFile.print(DELIMITER);
            // Leaves an empty column, then writes the type as a path, e.g. java.util.List becomes
            // java/util/List.
            OutFile.print(DELIMITER);
            OutFile.print(DELIMITER+classes[ i ].qualifiedName ().replace('.', '/'));
            OutFile.println ();
         }
      }
      for ( int i = 0; i < classes.length; ++i ) {
         if ( classes[ i ].isPublic() ) {
            printExecutableMemberDoc (classes[i].constructors (), classes[ i ], classes[ i ].name());
            printExecutableMemberDoc (classes[i].methods (), classes[ i ], classes[ i ].name());
            printFields (classes[i].fields (), classes[ i ], classes[ i ].name());
         }
      }
   }
   /**
    * class_name stays fixed through the recursion, so inherited methods are labelled with the
    * class being listed rather than the superclass that declares them.
    */
   static void printExecutableMemberDoc ( ExecutableMemberDoc[] mems, ClassDoc cd, String class_name ) {

      // Stops the walk at Object unless Object itself is being listed, so Object's methods are not
      // repeated under every class.
      if (cd.name().equals("Object") && !class_name.equals("Object"))
         return;
      Arrays.sort (mems);
      // The superclass walk runs only when the sorted array is non-empty and its first entry is
      // not a constructor. Constructor arrays therefore never pull in superclass methods.
      if (cd.superclass () != null && mems.length > 0 && !mems[0].isConstructor()) { /* constructors are printed extra */
         printExecutableMemberDoc (cd.superclass ().methods(), cd.superclass (), class_name);
      }
      for ( int i = 0; i < mems.length; ++i ) {
         if ( mems[ i ].isPublic() ) {
            if (mems[ i ].isConstructor())
               OutFile.print(mems[ i ].name());
            else
               OutFile.print(class_name+"."+mems[ i ].name());
            Parameter[] params=mems[ i ].parameters();
            OutFile.print ("(");
            // Writes every parameter but the last followed by a comma, e.g. (int[] a, String s),
            // with the type name and its array dimension joined.
            for (int j = 0; j < params.length - 1; j++)
               OutFile.print (params[j].type().typeName () + params[j].type().dimension() + " " + params[j].name () + ", ");
            if (params.length > 0)
               OutFile.print (params[params.length-1].type().typeName () + params[params.length-1].type().dimension() + " " + params[params.length-1].name ());
            OutFile.print(")");
            // Constructor rows leave the return-type column empty so they have the same column
            // count as method rows.
            if (mems[ i ].isConstructor()) {
               OutFile.print(DELIMITER+"constructor");
               OutFile.print(DELIMITER+mems[ i ].qualifiedName());
               OutFile.print(DELIMITER);
            }
            if (mems[ i ].isMethod()) {
               OutFile.print(DELIMITER+"method");
               OutFile.print(DELIMITER+mems[ i ].qualifiedName());
               OutFile.print(DELIMITER+((MethodDoc) mems[ i ]).returnType().typeName()+((MethodDoc) mems[ i ]).returnType().dimension());
            }
            if (mems[ i ].isStatic())
               OutFile.print(DELIMITER+"static");
            else
               OutFile.print(DELIMITER);
            if (mems[ i ].isFinal())
               OutFile.print(DELIMITER+"final");
            else
               OutFile.print(DELIMITER);
           if (mems[ i ].isMethod() && ((MethodDoc) mems[ i ]).isAbstract())
               OutFile.print(DELIMITER+"abstract");
            else
               OutFile.print(DELIMITER);
            if (mems[ i ].isNative())
               OutFile.print(DELIMITER+"native");
            else
               OutFile.print(DELIMITER);
            // Adds a trailing empty column after the four modifier columns.
            OutFile.print(DELIMITER);
            OutFile.println ();
         }
      }
   }
   static void printFields ( FieldDoc[] fields, ClassDoc cd, String class_name ) {
      // Ends the recursion once a null superclass is passed in.
      if (cd == null)
         return;
      // Superclass rows come before the class's own.
      if (cd.superclass () != null) {
         printFields (cd.superclass ().fields(), cd.superclass(), class_name);
      }
      Arrays.sort (fields);
      for ( int i = 0; i < fields.length; ++i ) {
         if ( fields[ i ].isPublic() ) {
            OutFile.print(class_name+"."+fields[ i ].name());
            OutFile.print(DELIMITER+"field");
            OutFile.print(DELIMITER+fields[ i ].qualifiedName());
            OutFile.print(DELIMITER+fields[ i ].type().typeName()+fields[ i ].type().dimension());
            if (fields[ i ].isStatic())
               OutFile.print(DELIMITER+"static");
            else
               OutFile.print(DELIMITER);
            if (fields[ i ].isFinal())
               OutFile.print(DELIMITER+"final");
            else
               OutFile.print(DELIMITER);
            if (fields[ i ].isVolatile())
               OutFile.print(DELIMITER+"volatile");
            else
               OutFile.print(DELIMITER);
            if (fields[ i ].isTransient())
               OutFile.print(DELIMITER+"transient");
            else
               OutFile.print(DELIMITER);

            OutFile.println ();
         }
      }
   }
	/**
	 * Counts the non-overlapping delimiter occurrences first, so the result array can be sized
	 * before any pieces are cut.
	 */
	public static String[] split(String str, String delimiter) {
      int left=0, right=0;
      int idx=0;
      int nr_of_delimiters=0;

      for (int i=0; i<=str.length()-delimiter.length(); i++)
         if (str.substring(i, i+delimiter.length()).equals(delimiter)) {
            nr_of_delimiters++;
            // Skips past the match, so with the delimiter ";;" the input ";;;" counts one
            // occurrence, not two.
            i+=Math.max(delimiter.length()-1, 0);
         }
      // One slot per non-overlapping delimiter occurrence plus one, e.g. "a;b;" gives 3 slots: "a", "b", "".
      // Trailing empty pieces are kept, and an empty str yields one empty string.
      String[] ret=new String[nr_of_delimiters+1];
      // The appended delimiter closes the last piece, so the loop needs no separate tail handling.
      str=str+delimiter;
      for (int i=0; i<=str.length()-delimiter.length(); i++)
         if (str.substring(i, i+delimiter.length()).equals(delimiter) && (idx<nr_of_delimiters || i==str.length()-delimiter.length())) {
            right=i;
            ret[idx++]=str.substring(left, right);
            left=i+delimiter.length();
            i+=Math.max(delimiter.length()-1, 0);
         }
      return ret;
  }
}
