/*
 * A pooled scene2d action that, on its first act, either shows a named attachment in a slot of its
 * BoneActor or clears that slot. The two static factories take an instance from the shared pool
 * and call setPool, so scene2d can return it to this pool once the action is removed from its
 * actor.
 */
package belviTo;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.utils.Pool;

public class AttachmentAction extends Action {
	private static Pool<AttachmentAction> pool = new Pool<AttachmentAction>() {
		@Override
		protected AttachmentAction newObject() {
			return new AttachmentAction();
		}
	};
	String slotName;
	String attachName;
	boolean done;
	boolean show;
	/**
	 * Returning true ends the action after this one call. The actor must be a BoneActor, or the
	 * cast fails.
	 */
	@Override
	public boolean act(float delta) {
		BoneActor actor;
		if (!done) {
			actor = ((BoneActor) getActor());
			if (show) {
				actor.showAttachment(slotName, attachName);
			}
			else {
				actor.hideAttachmentInSlot(slotName);
			}
		}
		
		return true;
	}
	public void setSlotName(String slotName) {
		this.slotName = slotName;
	}
	public void setAttachName(String attachName) {
		this.attachName = attachName;
	}
	public void restart() {
		done = false;
		super.restart();
	}
	public static AttachmentAction showAttachment(String slotName, String attachName) {
		AttachmentAction action = pool.obtain();
		action.setPool(pool);
		action.slotName = slotName;
		action.attachName = attachName;
		action.show = true;
		return action;
	}
	public static AttachmentAction hideAttachment(String slotName) {
		AttachmentAction action = pool.obtain();
		action.setPool(pool);
		action.slotName = slotName;
		action.show = false;
		return action;
	}
	
}
