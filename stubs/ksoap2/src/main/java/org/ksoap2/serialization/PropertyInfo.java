// Stand-in written for this project, replacing ksoap2's org.ksoap2.serialization.PropertyInfo (ksoap2 is not
// served by any registry here). Only the members this project calls are present.
package org.ksoap2.serialization;

/**
 * Name and type of one property of a KvmSerializable. The name is the element name on the wire.
 */
public class PropertyInfo {
	public static final Class<String> STRING_CLASS = String.class;
	public static final Class<Integer> INTEGER_CLASS = Integer.class;
	public static final Class<Boolean> BOOLEAN_CLASS = Boolean.class;
	public static final Class<java.util.Vector> VECTOR_CLASS = java.util.Vector.class;

	public String name;
	public Object type;
}
