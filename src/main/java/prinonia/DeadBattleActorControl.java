/*
 * Keeps a single shared record of battle actor deaths: a total of enemy deaths and a count per
 * object type and id. Each death call updates the counts and then tells every listener. A listener
 * can read isTotalEnemiesDeadChanged to see whether that death was an enemy.
 */
package prinonia;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IntIntMap;
import com.badlogic.gdx.utils.IntMap;

import reusable.logic.GameObjectData;

/**
 * Keeps track of how many battleactors have died.
 *
 */
public class DeadBattleActorControl {
	private static DeadBattleActorControl instance;
	/**
	 * IntMap<GameObjectDataType,IntIntMap<GameObjectDataId,Counter>>
	 */
	IntMap<IntIntMap> deadAmount = new IntMap<>();
	Array<DeadBAControlListener> listeners = new Array<>();
	private int totalEnemiesDead;
	private boolean totalEnemiesDeadChanged;

	private DeadBattleActorControl() {

	}

	public void add(DeadBAControlListener value) {
		listeners.add(value);
	}

	public static DeadBattleActorControl getInstance() {
		if (instance == null) {
			instance = new DeadBattleActorControl();
		}
		return instance;
	}

	public void death(GameObjectData obj) {
		// Cleared on every death, so the flag only describes the latest call. The object must have
		// a BattleActor hooked.
		totalEnemiesDeadChanged = false;
		if (BattleActor.getBattleActor(obj).isEnemy()) {
			totalEnemiesDead++;
			totalEnemiesDeadChanged = true;
		}
		IntIntMap intIntMap = deadAmount.get(obj.getType());
		if (intIntMap == null) {
			intIntMap = new IntIntMap();
			deadAmount.put(obj.getType(), intIntMap);
		}

		// Missing ids start at 0. For example, a second death of type 3, id 7 stores 2.
		int oldDead = intIntMap.get(obj.getId(), 0);
		oldDead++;
		intIntMap.put(obj.getId(), oldDead);

		for (int i = 0; i < listeners.size; i++) {
			listeners.get(i).died(this);
		}

	}

	public int getTotalEnemiesDead() {
		return totalEnemiesDead;
	}

	public boolean isTotalEnemiesDeadChanged() {
		return totalEnemiesDeadChanged;
	}

	public void removeListener(DeadBAControlListener deadListener) {
		listeners.removeValue(deadListener, true);
	}

	public void resetDeads() {
		totalEnemiesDead = 0;
		// Inner maps are cleared but kept, so types seen before are not recreated. The changed
		// flag is left as it is.
		IntMap.Values<IntIntMap> values = deadAmount.values();
		while (values.hasNext) {
			IntIntMap next = values.next();
			next.clear();
		}
	}

	public static class DeadBAControlListener {
		public void died(DeadBattleActorControl control) {

		}
	}
}
