/*
 * Holds one level's id, its lock state (LevelDataHolder's LOCKED, UNLOCKED or CLEARED), and the
 * ids of levels it requires.
 */
package com.weldara.screens;

import com.badlogic.gdx.utils.IntArray;

public class LevelData {

	int lockLevel;
	int id;
	IntArray requiredLevels = new IntArray();
	
	public int getId() {
		return id;
	}
	public void setLockLevel(int lockLevel) {
		this.lockLevel = lockLevel;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getLockLevel() {
		return lockLevel;
	}
	public void addRequired(int levelId) {
		requiredLevels.add(levelId);
	}
	
}
