// Stand-in written for this project, replacing ksoap2's org.ksoap2.serialization.KvmSerializable (ksoap2 is not
// served by any registry here). Only the members this project calls are present.
package org.ksoap2.serialization;

import java.util.Hashtable;

/**
 * An object written as one element whose children are its properties 0..getPropertyCount()-1, each named by
 * getPropertyInfo.
 */
public interface KvmSerializable {
	Object getProperty(int index);

	int getPropertyCount();

	@SuppressWarnings("rawtypes")
	void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);

	void setProperty(int index, Object value);
}
