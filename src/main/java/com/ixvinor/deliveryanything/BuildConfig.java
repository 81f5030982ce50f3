package com.ixvinor.deliveryanything;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
