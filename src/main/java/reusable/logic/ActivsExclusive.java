/*
 * Groups Activatable objects into numbered sides and switches them so only one side is on; it can
 * be stored on a GameObjectData under its own class and read back with get.
 */
package reusable.logic;

import com.badlogic.gdx.utils.Array;

public class ActivsExclusive {
	private int currentSide;
	Array<Activatable>[] activatables;

	public ActivsExclusive(int sizes) {
		activatables = new Array[sizes];
		for (int i = 0; i < activatables.length; i++) {
			activatables[i] = new Array<Activatable>();
		}
	}
	
	/**Activates the side passed in and deactivates all other sides*/
	public void changeSide(int newSide){
		currentSide=newSide;
		for (int i = 0; i < activatables.length; i++) {
			boolean activate;
			// Example with three sides: changeSide(1) turns side 1 on and sides 0 and 2 off; a
			// side number outside the range turns every side off.
			if(i==newSide) activate=true;
			else activate=false;
			for (int j = 0; j < activatables[i].size; j++) {
				activatables[i].get(j).activate(activate);
			}
		}
	}

	public void addToSide(Activatable activatable, int side) {
		activatables[side].add(activatable);
	}

	public void hook(GameObjectData obj) {
		obj.addData(ActivsExclusive.class, this);
	}

	public static ActivsExclusive get(GameObjectData enemy) {
		return enemy.getData(ActivsExclusive.class);
	}

	public int getSide() {
		return currentSide;
	}
}
