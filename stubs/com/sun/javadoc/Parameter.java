// Stands in for the javadoc API of JDK 12 and older (com.sun.javadoc), which left the JDK in 13.
package com.sun.javadoc;

/**
 * The real Parameter also has typeName() and annotations().
 */
public interface Parameter {
	String name();
	Type type();
}
