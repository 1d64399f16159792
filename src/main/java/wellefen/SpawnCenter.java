/*
 * Registers the spawn units of a battle and routes their triggers. Each unit's death listener goes
 * to the shared DeadBattleActorControl, and its center listener goes to this center's list, which
 * startBattle notifies. Every added unit gets the current executer, so setSpawnExec must come
 * before addSpawnUnit. Removal undoes both registrations.
 */
package wellefen;

import prinonia.DeadBattleActorControl;
import prinonia.DeadBattleActorControl.DeadBAControlListener;

import com.badlogic.gdx.utils.Array;

public class SpawnCenter {
	private static SpawnCenter instance;
	SpawnExecuter spawnExec;
	Array<SpawnUnit> activeSpawns = new Array<SpawnUnit>();
	Array<SpawnCenterListener> listeners = new Array<SpawnCenterListener>();
	public SpawnCenter() {
		super();
	}
	public void setSpawnExec(SpawnExecuter spawnExec) {
		this.spawnExec = spawnExec;
	}
	public void startBattle() {
		for(int i = 0; i < listeners.size; i++) {
			listeners.get(i).startOfBattle();
		}
	}
	public static class SpawnExecuter {
		public void actualSpawn(SpawnUnit u) {

		}
	}
	public void addSpawnUnit(SpawnUnit u) {
		DeadBAControlListener deadListener = u.getDeadListener();
		if(deadListener != null)
			DeadBattleActorControl.getInstance().add(deadListener);	
		if(u.getCenterListener() != null)
			listeners.add(u.getCenterListener());
		// A unit keeps the executer it had when added; a later setSpawnExec does not update it.
		u.setActualSpawn(spawnExec);
		activeSpawns.add(u);
	}
	public void removeSpawnUnit(SpawnUnit u) {
		DeadBAControlListener deadListener = u.getDeadListener();
		SpawnCenterListener centerListener = u.getCenterListener();
		listeners.removeValue(centerListener, true);
		if(deadListener != null)
			DeadBattleActorControl.getInstance().removeListener(deadListener);	
		activeSpawns.removeValue(u, true);
	}
	public void removeActiveSpawns() {
		// Takes units from the end until none are left, each removal dropping that unit from
		// activeSpawns.
		while(activeSpawns.size != 0) {
			removeSpawnUnit(activeSpawns.peek());
		}
	}

}
