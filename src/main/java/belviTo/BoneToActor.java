/*
 * Keeps a scene2d actor at a bone's screen position plus vectorOffset by moving it in the
 * updatable u each frame while active. When removeWhenNoParent is set and the actor has no parent,
 * it only raises wannaFree; BoneToActorComponent polls that flag and frees the link.
 */
package belviTo;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.esotericsoftware.spine.Bone;

import reusable.logic.Updatable;

public class BoneToActor {
	Actor actor;
	Bone bone;
	BoneActor boneActor;
	Vector2 vectorOffset = new Vector2();

	Updatable u = new Updatable() {
		@Override
		public void update(float delta) {
			if (active) {
				actor.setPosition
						(boneActor.boneX(bone)
						+ vectorOffset.x
						, boneActor.boneY(bone)
						+ vectorOffset.y);

				if (removeWhenNoParent && actor.getParent() == null) {
					wannaFree = true;
				}
				super.update(delta);
			}
		}
	};
	private boolean active = true;
	private boolean wannaFree;
	private boolean removeWhenNoParent;
	/**
	 * Must run before u is updated. The bone is looked up once here, and an unknown name leaves it
	 * null.
	 */
	public void set(BoneActor boneActor, Actor actor, String boneName) {
		this.boneActor = boneActor;
		this.actor = actor;
		this.bone = boneActor.findBone(boneName);
	}
	public Updatable getU() {
		return u;
	}

	public void active(boolean value) {
		active = value;
	}

	public boolean isWannaFree() {
		return wannaFree;
	}
	public void setWannaFree(boolean wannaFree) {
		this.wannaFree = wannaFree;
	}

	public void setRemoveWhenNoParent(boolean value) {
		removeWhenNoParent = value;
	}
	public void removeActor() {
		actor.remove();
	}

	public Actor getActor() {
		return actor;
	}
}
