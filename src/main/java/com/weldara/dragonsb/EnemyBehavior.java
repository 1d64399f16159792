/*
 * Per-object enemy behavior data that hook stores on a game object and get reads back; doBehavior
 * does nothing, and behaviorEnd returns -1.
 */
package com.weldara.dragonsb;

import reusable.logic.GameObjectData;

public class EnemyBehavior {

	public static EnemyBehavior get(GameObjectData gameObjectData) {
		return gameObjectData.getData(EnemyBehavior.class);
	}

	public void hook(GameObjectData gameObjectData) {
		gameObjectData.addData(EnemyBehavior.class, this);
	}

	public void doBehavior(BehaviorUnit b) {

	}
	
	public float behaviorEnd(BehaviorUnit b) {
		return -1;
	}

	public enum BehaviorType {
		ATTACK, DODGE, WAIT
	}
}
