/*
 * Groups Updatable callbacks on a game object: create stores a new center in the object's data
 * under UpdateCenter.class and registers one Updatable with the StageController that forwards each
 * tick to it, and the center calls every added Updatable in order.
 */
package reusable.logic;

import com.badlogic.gdx.utils.Array;

import reusable.experimental.StageController;

public class UpdateCenter {
	
	
	public static UpdateCenter get(GameObjectData g) {
		return g.getData(UpdateCenter.class);
	} 
	
	public static UpdateCenter create(GameObjectData g, StageController control) {
		UpdateCenter center = new UpdateCenter();
		center.hook(g);
		control.addUpdatable(new Updatable() {
			@Override
			public void update(float deltaTime) {
				center.update(deltaTime);
				super.update(deltaTime);
			}
		});
		return center;
	}
	
	
	public void hook(GameObjectData g) {
		g.addData(UpdateCenter.class, this);
	}
	
	Array<Updatable> updates = new Array<Updatable>();
	
	public void add(Updatable addMe) {
		updates.add(addMe);
	}
	
	public void update(float deltaTime) {
		// The size is read on each pass, so callbacks added during the loop run in the same pass.
		for(int i = 0; i < updates.size; i++) {
			updates.get(i).update(deltaTime);
		}
	}

	public void removeUpdatable(Updatable u) {
		updates.removeValue(u, true);
	}
}
