/*
 * Holds the app's custom permission names as string constants.
 */
package com.ixvinor.deliveryanything;

public final class Manifest {
	public static final class permission {
		public static final String C2D_MESSAGE = "com.ixvinor.deliveryanything.permission.C2D_MESSAGE";
		public static final String MAPS_RECEIVE = "com.ixvinor.deliveryanything.permission.MAPS_RECEIVE";
	}
}
