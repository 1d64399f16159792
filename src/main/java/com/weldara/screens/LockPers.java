/*
 * Holds an int list of level lock values and has no methods.
 */
package com.weldara.screens;

import com.badlogic.gdx.utils.IntArray;

public class LockPers {

	IntArray levelLocks = new IntArray();
	
}
