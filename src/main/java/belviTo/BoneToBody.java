/*
 * Moves a physics body, through BodyData, to a bone of another object's BoneActor plus
 * vectorOffset on each update. The set overload taking objects registers the updatable on the bone
 * object's UpdateCenter and one shared listener on both objects, then resolves the actor and the
 * body. breakLink undoes those registrations and hands the instance to BoneToBodyComponent.free,
 * so setBoneToBodyComponent must be called before any break.
 */
package belviTo;

import com.badlogic.gdx.math.Vector2;
import com.esotericsoftware.spine.Bone;

import reusable.logic.BodyData;
import reusable.logic.GameObjectData;
import reusable.logic.Updatable;
import reusable.logic.UpdateCenter;

public class BoneToBody {
	
	Bone bone;
	BoneActor boneActor;
	
	Vector2 vectorOffset = new Vector2();
	BodyData bodyData;
	private GameObjectData objBound;
	/**
	 * When true, a LEFT message from either object breaks the link.
	 */
	boolean breakOnLeft = true;
	private GameObjectData objBone;
	GameObjectData.StateMessageListener listener = new GameObjectData.StateMessageListener() {

		@Override
		public void message(GameObjectData.StateMessage m) {
			if (m == GameObjectData.StateMessage.LEFT && breakOnLeft) {				
				breakLink();				
			}
			
			
			super.message(m);
		}
		
	};
	BoneToBodyComponent boneToBodyComponent;
	Updatable u = new Updatable() {
		public void update(float delta) {
			BoneToBody.this.update();
			// After positioning, a positive timeToBreak counts down. For example, 0.5 with steps
			// of 0.2 goes 0.3, 0.1, -0.1 and breaks on the third update. Negative values disable
			// the timer.
			if (timeToBreak > 0) {
				timeToBreak -= delta;
				if (timeToBreak <=0) {
					breakLink();
				}
			}
			super.update(delta);
		};
	};
	public void set(BoneActor boneActor, BodyData bodyData, String boneName) {
		this.boneActor = boneActor;
		this.bodyData = bodyData;
		Bone findBone = boneActor.findBone(boneName);
		this.objBound = bodyData.getObj();
		
		this.bone = findBone;
		
	}
	private float timeToBreak = -1;
	protected void breakLink() {
		bodyData = null;
		
		boneActor = null;
		bone = null;
		if (objBone != null) {
			objBone.removeMessageListener(listener);
			UpdateCenter.get(objBone).removeUpdatable(u);
		}
		if (objBound != null) {
			objBound.removeMessageListener(listener);
		}
		objBone = null;
		objBound = null;
		
		
		boneToBodyComponent.free(this);
		// Timer and offset are reset so a reused instance starts with no pending break and no old
		// offset.
		timeToBreak = -1;
		vectorOffset.set(0, 0);
	}
	
	public void set(GameObjectData objActual, GameObjectData objBound, String boneName) {
		this.objBound = objBound;	
		objBound.addStateMessageListener(listener);			
		
		setObjBone(objActual);
		set(BoneActor.get(objActual), BodyData.getBodyData(objBound), boneName);
	}
	public void setObjBone(GameObjectData objBone) {
		UpdateCenter.get(objBone).add(u);
		this.objBone = objBone;
		objBone.addStateMessageListener(listener);
	}
	void update() {
		
		// The body moves only while linked and while the bound object, if any, is on screen.
		if (bodyData != null && (objBound == null || objBound.isOnScreen() ) ) {
			bodyData.setPosition(boneActor.boneX(bone)
					+ vectorOffset.x
					, boneActor.boneY(bone)
					+ vectorOffset.y);
		}
	}
	public Updatable getU() {
		return u;
	}
	public void setBoneToBodyComponent(BoneToBodyComponent boneToBodyComponent) {
		this.boneToBodyComponent = boneToBodyComponent;
	}
	public Vector2 getVectorOffset() {
		return vectorOffset;
	}
	
	public void timeToBreak(float time) {
		this.timeToBreak = time;
	}
	public void setBreakOnLeft(boolean breakOnLeft) {
		this.breakOnLeft = breakOnLeft;
	}
}
