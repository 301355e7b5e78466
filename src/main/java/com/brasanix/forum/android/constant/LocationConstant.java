/*
 * Holds location keys: action with its login value, plus the p and name keys.
 */
package com.brasanix.forum.android.constant;

public interface LocationConstant {

	public static final String ACTION = "action";
	public static final String LOGIN = "login";
	public static final String POI = "p";
	public static final String NAME = "name";
	
}
