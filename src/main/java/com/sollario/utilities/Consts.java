/*
 * Global debug switch read by ThreadUtils; not final, so it can be set at runtime.
 */
package com.sollario.utilities;

public class Consts {

	// DEBUGS
	public static boolean isDebug = false;
}
