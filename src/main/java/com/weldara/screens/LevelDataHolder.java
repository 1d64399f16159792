/*
 * Builds a fixed chain of four levels. Level 0 starts unlocked and levels 1 to 3 start locked.
 * Each level after the first requires the one before it.
 */
package com.weldara.screens;

import com.badlogic.gdx.utils.Array;

public class LevelDataHolder {

	public static final int LOCKED = 0;
	public static final int UNLOCKED = 1;
	public static final int CLEARED = 2;
	
	/**
	 * Indexed by level id; it must hold at least as many entries as the loop count of 4.
	 */
	int[] defaultLockLevel = new int[]{UNLOCKED, LOCKED, LOCKED, LOCKED}; 

	Array<LevelData> levelDatas = new Array<LevelData>();

	public LevelDataHolder(){
		
		for (int i = 0 ; i < 4 ; i++){
			LevelData ld = new LevelData();
			ld.setId(i);
			ld.setLockLevel(defaultLockLevel[i]);
			levelDatas.add(ld);

			// each level requires the previous one
			switch (i){
			case 1: ld.addRequired(0); break;
			case 2: ld.addRequired(1); break;
			case 3: ld.addRequired(2); break;
			}
			
		}
		
	}

	public Array<LevelData> getLevelDatas(){
		return levelDatas;
	}
	
}
