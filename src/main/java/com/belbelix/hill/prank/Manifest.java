/*
 * Holds the app's custom C2D_MESSAGE permission name as a constant string.
 */
package com.belbelix.hill.prank;

public final class Manifest {

	public static final class permission {
		public static final String C2D_MESSAGE = "com.belbelix.hill.prank.permission.C2D_MESSAGE";
	}
}
