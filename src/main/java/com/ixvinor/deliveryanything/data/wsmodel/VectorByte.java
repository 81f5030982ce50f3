package com.ixvinor.deliveryanything.data.wsmodel;

import android.util.Base64;

import java.util.Vector;

import org.ksoap2.serialization.SoapPrimitive;

/**
 * Binary content (a picture) that travels as base64 text. The bytes are decoded from the
 * primitive's text, and toString() gives the base64 text again, which is what the models send.
 */
public class VectorByte extends Vector<Byte> {
	private static final long serialVersionUID = 1L;

	/**
	 * A null primitive gives an empty vector, whose toString() is "".
	 */
	public VectorByte(SoapPrimitive soapPrimitive) {
		if (soapPrimitive == null)
			return;
		byte[] bytes = Base64.decode(soapPrimitive.toString(), Base64.DEFAULT);
		for (byte b : bytes)
			add(b);
	}

	public VectorByte(byte[] bytes) {
		for (byte b : bytes)
			add(b);
	}

	@Override
	public synchronized String toString() {
		byte[] bytes = new byte[size()];
		for (int i = 0; i < bytes.length; i++)
			bytes[i] = get(i);
		return Base64.encodeToString(bytes, Base64.NO_WRAP);
	}
}
