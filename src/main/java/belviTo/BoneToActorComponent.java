/*
 * Per-object registry of BoneToActor links for the object's BoneActor. hook looks up that
 * BoneActor, so it must be the object's main actor by then. Each link's updatable runs on the
 * object's UpdateCenter. A separate updatable frees links that raised wannaFree, and a state
 * listener pauses all links when the object leaves and resumes them when it enters the screen.
 * Freed links go back to a pool for reuse.
 */
package belviTo;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import reusable.logic.GameObjectData;
import reusable.logic.Updatable;
import reusable.logic.UpdateCenter;

public class BoneToActorComponent {
	private BoneActor boneActor;
	private GameObjectData obj;

	Pool<BoneToActor> pool = new Pool<BoneToActor>() {
		@Override
		protected BoneToActor newObject() {
			return new BoneToActor();
		}
	};
	Array<BoneToActor> boneToActors = new Array<BoneToActor>();

	public BoneToActor addObject(Actor actor, String boneName) {
		BoneToActor boneToActor = pool.obtain();
		boneToActor.set(boneActor, actor, boneName);
		
		UpdateCenter.get(obj).add(boneToActor.getU());
		
		boneToActors.add(boneToActor);
		// Reset here because pooled links keep this flag from their earlier use.
		boneToActor.setRemoveWhenNoParent(false);
		return boneToActor;
	}
	/**
	 * The link frees itself once the actor loses its parent.
	 */
	public void addObjectTemp(Actor actor, String boneName) {
		addObject(actor, boneName).setRemoveWhenNoParent(true);
	}

	public static BoneToActorComponent get(GameObjectData obj) {
		return obj.getData(BoneToActorComponent.class);
	}
	public static BoneToActorComponent create(GameObjectData obj) {
		BoneToActorComponent data = new BoneToActorComponent();
		data.hook(obj);
		return data;
	}
	public void hook(GameObjectData obj) {
		this.obj = obj;
		obj.addData(BoneToActorComponent.class, this);
		UpdateCenter.get(obj).add(new Updatable(){
			@Override
			public void update(float delta) {
				for (int i =0; i < boneToActors.size; i++ ) {
					BoneToActor boneToActor = boneToActors.get(i);
					if (boneToActor.isWannaFree()) {
						removeBoneToActor(boneToActor);				
						// Steps back because removal shifts the next link into index i.
						i--;
					}

				}

				super.update(delta);
			}

		});
		obj.addStateMessageListener(new GameObjectData.StateMessageListener() {
			@Override
			public void message(GameObjectData.StateMessage m) {
				if (m == GameObjectData.StateMessage.LEFT) {
					for (int i = 0; i < boneToActors.size; i++) {
						boneToActors.get(i).active(false);		
					}
				}
				if (m == GameObjectData.StateMessage.ENTEREDSCREEN) {
					for (int i = 0; i < boneToActors.size; i++) {
						boneToActors.get(i).active(true);		
					}
				}
				super.message(m);
			}

		});

		boneActor = BoneActor.get(obj);

	}
	public void removeActor(Actor actor) {
		for (int i =0; i < boneToActors.size; i++) {
			BoneToActor boneToActor = boneToActors.get(i);
			if (boneToActor.getActor() == actor) {
				removeBoneToActor(boneToActor);
			}
		}
	}
	private void removeBoneToActor(BoneToActor boneToActor) {
		// Clearing the flag first keeps a reused instance from being freed again right away.
		boneToActor.setWannaFree(false);
		boneToActors.removeValue(boneToActor, true);
		UpdateCenter.get(obj).removeUpdatable(boneToActor.getU());
		pool.free(boneToActor);
	}
}
