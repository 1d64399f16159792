/*
 * Describes one spawn of object ids and types, plus the trigger that fires it through the executer
 * SpawnCenter assigns. One factory builds a trigger that fires when the total of enemies dead
 * reaches a target. The other fires at the start of battle. Both call the unit's actualSpawn, so
 * the unit must be added to a SpawnCenter before it fires.
 */
package wellefen;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import prinonia.DeadBattleActorControl;
import prinonia.DeadBattleActorControl.DeadBAControlListener;

import com.badlogic.gdx.utils.IntArray;

import reusable.experimental.TweenModule;

public class SpawnUnit {
	SpawnCenter.SpawnExecuter actualSpawn;
	DeadBAControlListener deadListener;
	IntArray objectIds = new IntArray();
	IntArray objectTypes = new IntArray();
	/**
	 * Defaults to a listener that does nothing, so every unit registers one with SpawnCenter even
	 * without a start trigger.
	 */
	SpawnCenterListener centerListener = new SpawnCenterListener();
	public DeadBAControlListener getDeadListener() {
		return deadListener;
	}
	public SpawnCenterListener getCenterListener() {
		return centerListener;
	}
	public void setDeadListener(DeadBAControlListener deadListener) {
		this.deadListener = deadListener;
	}
	public void setActualSpawn(SpawnCenter.SpawnExecuter doer) {
		this.actualSpawn = doer;
	}
	public static SpawnUnit createEnemiesDead(int objectId, int objectType, final int enemiesDead) {
		final SpawnUnit u = new SpawnUnit();
		u.objectIds.add(objectId);
		u.objectTypes.add(objectType);
		u.deadListener = new DeadBAControlListener() {
			TweenCallback callBack = new TweenCallback() {
				@Override
				public void onEvent(int type, BaseTween<?> source) {
					u.actualSpawn.actualSpawn(u);
				}
			};
			@Override
			public void died(DeadBattleActorControl control) {
				// Fires only on the death that changes the total to exactly enemiesDead, e.g. a
				// target of 3 spawns on the third death.
				if(control.isTotalEnemiesDeadChanged() && control.getTotalEnemiesDead() == enemiesDead) {
					// Runs the spawn as an immediate tween call on the shared manager, not inside
					// the death callback itself.
					Tween.call(callBack).start(TweenModule.getManager());		
				}
				super.died(control);
			}

		};
		return u;
	}
	public IntArray getObjectIds() {
		return objectIds;
	}
	public static SpawnUnit startOfBattle(int objectId, int objectType) {
		final SpawnUnit u = new SpawnUnit();
		u.objectIds.add(objectId);
		u.objectTypes.add(objectType);
		// Replaces the default listener, so SpawnCenter.startBattle triggers this spawn.
		u.centerListener = new SpawnCenterListener() {
			@Override
			public void startOfBattle() {
				u.actualSpawn.actualSpawn(u);
				super.startOfBattle();
			}
		};
		return u;
	}
}
