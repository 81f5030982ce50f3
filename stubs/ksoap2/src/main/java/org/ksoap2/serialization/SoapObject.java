// Stand-in written for this project, replacing ksoap2's org.ksoap2.serialization.SoapObject (ksoap2 is not
// served by any registry here). Only the members this project calls are present.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * An element with named properties in document order: a request's operation element, or a reply element that
 * has child elements (or none at all). Names may repeat, as in lists.
 */
public class SoapObject implements KvmSerializable {
	private final String namespace;
	private final String name;
	private final List<String> names = new ArrayList<String>();
	private final List<Object> values = new ArrayList<Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	public String getNamespace() {
		return namespace;
	}

	public String getName() {
		return name;
	}

	public SoapObject addProperty(String name, Object value) {
		names.add(name);
		values.add(value);
		return this;
	}

	public boolean hasProperty(String name) {
		return names.contains(name);
	}

	/**
	 * The value of the first property with this name, or null when there is none.
	 */
	public Object getProperty(String name) {
		int index = names.indexOf(name);
		return index < 0 ? null : values.get(index);
	}

	@Override
	public Object getProperty(int index) {
		return values.get(index);
	}

	@Override
	public int getPropertyCount() {
		return values.size();
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
		info.name = names.get(index);
	}

	@Override
	public void setProperty(int index, Object value) {
		values.set(index, value);
	}
}
