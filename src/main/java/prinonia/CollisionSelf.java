/*
 * Lets an object receive its own ground contacts. The collision handler calls groundCollision when
 * the other object is ground, and each registered listener gets the hooked object and the ground.
 * The instance is stored on the object keyed by its class, which is what get and has look up.
 */
package prinonia;

import com.badlogic.gdx.utils.Array;

import reusable.logic.GameObjectData;

public class CollisionSelf {
	private GameObjectData obj;
	private Array<CollisionSelfLis> listeners = new Array<>();

	public CollisionSelf() {
	}

	public void addListener(CollisionSelfLis lis) {
		listeners.add(lis);
	}

	public static CollisionSelf get(GameObjectData obj) {
		return obj.getData(CollisionSelf.class);
	}

	public static boolean has(GameObjectData obj) {
		return obj.getData(CollisionSelf.class) != null;
	}

	public static CollisionSelf create(GameObjectData obj) {
		CollisionSelf data = new CollisionSelf();
		data.hook(obj);
		return data;
	}

	public void hook(GameObjectData obj) {
		this.obj = obj;
		obj.addData(CollisionSelf.class, this);
	}

	public void groundCollision(GameObjectData obj2) {
		for (int i = 0; i < listeners.size; i++) {
			listeners.get(i).groundCollision(obj, obj2);
		}
	}

	public static class CollisionSelfLis {
		public void groundCollision(GameObjectData obj, GameObjectData obj2) {

		}
	}
}
