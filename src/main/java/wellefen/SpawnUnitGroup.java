/*
 * Set of spawn units activated together on one SpawnCenter.
 */
package wellefen;

import com.badlogic.gdx.utils.Array;

public class SpawnUnitGroup {
	Array<SpawnUnit> spawnUnits = new Array<SpawnUnit>();
	SpawnCenter spawnCenter;
	public SpawnUnitGroup(SpawnCenter spawnCenter) {
		this.spawnCenter = spawnCenter;
	}
	public void addUnit(SpawnUnit value) {
		spawnUnits.add(value);
	}
	public void active() {
		// Clears whatever the center had active, so only this group's units stay registered.
		spawnCenter.removeActiveSpawns();
		for(int i = 0; i < spawnUnits.size; i++) {
			spawnCenter.addSpawnUnit(spawnUnits.get(i));
		}
	}
	public int getAmount() {
		return spawnUnits.size;
	}
	public Array<SpawnUnit> getSpawnUnits() {
		return spawnUnits;
	}
	
}
