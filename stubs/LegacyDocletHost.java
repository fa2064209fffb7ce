// Host stand-in for the javadoc of JDK 12 and older: a doclet of this JDK's javadoc that hands
// ListClassesDoclet.start a com.sun.javadoc RootDoc built from the elements javadoc read.
import com.sun.javadoc.*;

import java.util.Locale;
import java.util.Set;
import java.util.stream.Stream;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.*;
import javax.lang.model.type.ArrayType;
import javax.lang.model.type.DeclaredType;
import javax.lang.model.type.TypeMirror;
import javax.lang.model.util.ElementFilter;
import jdk.javadoc.doclet.Doclet;
import jdk.javadoc.doclet.DocletEnvironment;
import jdk.javadoc.doclet.Reporter;

/**
 * Hands ListClassesDoclet.start a RootDoc that answers only specifiedPackages and classes. The
 * real RootDoc also carries options(), error reporting and lookup by name, none of which this host
 * offers.
 */
public class LegacyDocletHost implements Doclet {
   public void init ( Locale locale, Reporter reporter ) {
   }
   public String getName () {
      return "LegacyDocletHost";
   }
   public Set<? extends Option> getSupportedOptions () {
      return Set.of();
   }
   public SourceVersion getSupportedSourceVersion () {
      return SourceVersion.latest();
   }
   public boolean run ( DocletEnvironment env ) {
      return ListClassesDoclet.start (new RootDoc () {
         public PackageDoc[] specifiedPackages () {
            return docs (ElementFilter.packagesIn (env.getSpecifiedElements ()).stream (), new PackageDoc[0]);
         }
         public ClassDoc[] classes () {
            return docs (ElementFilter.typesIn (env.getIncludedElements ()).stream (), new ClassDoc[0]);
         }
      });
   }
   static <T> T[] docs ( Stream<? extends Element> elements, T[] type ) {
      return elements.map (ElementDoc::new).toList ().toArray (type);
   }

   /** One adapter for every kind of Doc (and Parameter); each answer is read off its element. */
   static class ElementDoc implements ClassDoc, ConstructorDoc, MethodDoc, FieldDoc, PackageDoc, Parameter {
      final Element e;
      ElementDoc ( Element e ) {
         this.e = e;
      }
      public String name () {
         Element outer = e.getEnclosingElement ();
         if (e instanceof PackageElement)
            return qualifiedName ();
         if (isConstructor ())
            return outer.getSimpleName ().toString ();
         return (e instanceof TypeElement && outer instanceof TypeElement ? new ElementDoc (outer).name () + "." : "") + e.getSimpleName ();
      }
      public String qualifiedName () {
         if (e instanceof QualifiedNameable)
            return ((QualifiedNameable) e).getQualifiedName ().toString ();
         String owner = new ElementDoc (e.getEnclosingElement ()).qualifiedName ();
         return isConstructor () ? owner : owner + "." + e.getSimpleName ();
      }
      public String toString () {
         return qualifiedName ();
      }
      public int compareTo ( Object o ) {
         return name ().compareTo (((Doc) o).name ());
      }
      public boolean isInterface () {
         return e.getKind ().isInterface ();
      }
      public boolean isConstructor () {
         return e.getKind () == ElementKind.CONSTRUCTOR;
      }
      public boolean isMethod () {
         return e.getKind () == ElementKind.METHOD;
      }
      boolean is ( Modifier m ) {
         return e.getModifiers ().contains (m);
      }
      public boolean isPublic () {
         return is (Modifier.PUBLIC);
      }
      public boolean isStatic () {
         return is (Modifier.STATIC);
      }
      public boolean isFinal () {
         return is (Modifier.FINAL);
      }
      public boolean isAbstract () {
         return is (Modifier.ABSTRACT);
      }
      public boolean isNative () {
         return is (Modifier.NATIVE);
      }
      public boolean isVolatile () {
         return is (Modifier.VOLATILE);
      }
      public boolean isTransient () {
         return is (Modifier.TRANSIENT);
      }
      public ClassDoc superclass () {
         TypeMirror s = ((TypeElement) e).getSuperclass ();
         return s instanceof DeclaredType ? new ElementDoc (((DeclaredType) s).asElement ()) : null;
      }
      <T> T[] members ( ElementKind kind, T[] type ) {
         // The members javadoc shows by default: public and protected ones.
         return docs (e.getEnclosedElements ().stream ().filter (m -> m.getKind () == kind
               && (m.getModifiers ().contains (Modifier.PUBLIC) || m.getModifiers ().contains (Modifier.PROTECTED))), type);
      }
      public ConstructorDoc[] constructors () {
         return members (ElementKind.CONSTRUCTOR, new ConstructorDoc[0]);
      }
      public MethodDoc[] methods () {
         return members (ElementKind.METHOD, new MethodDoc[0]);
      }
      public FieldDoc[] fields () {
         return members (ElementKind.FIELD, new FieldDoc[0]);
      }
      public Parameter[] parameters () {
         return docs (((ExecutableElement) e).getParameters ().stream (), new Parameter[0]);
      }
      public Type returnType () {
         return new TypeDoc (((ExecutableElement) e).getReturnType ());
      }
      public Type type () {
         return new TypeDoc (e.asType ());
      }
   }

   static class TypeDoc implements Type {
      TypeMirror t;
      String dimension = "";
      TypeDoc ( TypeMirror type ) {
         for (t = type; t instanceof ArrayType; t = ((ArrayType) t).getComponentType ())
            dimension += "[]";
      }
      public String typeName () {
         return t instanceof DeclaredType ? new ElementDoc (((DeclaredType) t).asElement ()).name () : t.toString ();
      }
      public String dimension () {
         return dimension;
      }
   }
}
