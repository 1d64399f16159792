/*
 * A scene2d actor that holds one Spine skeleton and draws it at the actor's position, rotation,
 * scale and color. loadUp gets the skeleton from BoneProvider, and loadUpAnimationState creates
 * the animation state. The animation methods below all dereference that state, so both loads must
 * happen first. bind adds the actor to a group and registers the updatable u with a
 * StageController, which then advances the animations each frame. drawImp syncs the skeleton to
 * the actor and renders it.
 */
package belviTo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;
import com.esotericsoftware.spine.Slot;
import com.esotericsoftware.spine.AnimationState.TrackEntry;

import reusable.experimental.ActorCustom;
import reusable.experimental.ActorToObject;
import reusable.experimental.StageController;
import reusable.logic.GameObjectData;
import reusable.logic.Updatable;

public class BoneActor extends ActorCustom {
	private AnimationState animationState;
	private boolean defaultFlipx;

	/**
	 * Wrappers filled by BoneProvider.initializeAnimations. Active ones are updated each frame,
	 * and animationWith searches them.
	 */
	Array<SkeletonAnimationWrapper> anims = new Array<SkeletonAnimationWrapper>();
	
	/**
	 * Slots whose attachment is cleared on every update, after animations are applied, so an
	 * animation that sets an attachment there is undone before rendering. Showing an attachment in
	 * one of these slots lasts only until the next update.
	 */
	Array<Slot> slotsForHiding = new Array<Slot>();
	/**
	 * Per-frame step, in this order: advance and apply the animation state, update the active
	 * wrappers, clear the hidden slots, then recompute world transforms so drawing sees the final
	 * pose. The state part is skipped until loadUpAnimationState has run.
	 */
	Updatable u = new Updatable() {
		@Override
		public void update(float delta) {
			
			if (animationState != null) {
				animationState.update(delta);			
				animationState.apply(skel);				
			}
			for (int i = 0; i < anims.size; i++) {
				SkeletonAnimationWrapper animationWrapper = anims.get(i);
				if (animationWrapper.isActive())
				animationWrapper.update(Gdx.graphics.getDeltaTime());
			}
			for (int i = 0; i < slotsForHiding.size; i++) {
				slotsForHiding.get(i).setAttachment(null);
			}
			skel.updateWorldTransform();
			super.update(delta);
		}
	};
	private Skeleton skel;
	SkeletonRenderer skelRenderer = new SkeletonRenderer();
	Color between = new Color();
	public Slot findSlot(String attachTo) {
		return skel.findSlot(attachTo);
	}
	public void loadUp(String skeletonPath) {
		// Each call builds a new Skeleton, while BoneProvider caches and shares its SkeletonData
		// for the same path.
		skel = BoneProvider.getInstance().getSkeleton(skeletonPath);
		skel.getBones();
		skel.updateWorldTransform();		
	}

	public AnimationState loadUpAnimationState() {
		AnimationStateData data = new AnimationStateData(getSkeletonData());
		// Crossfade of 0.1 seconds between any two animations that have no mix of their own.
		data.setDefaultMix(0.1f);
		animationState =  new AnimationState(data);
		return animationState;
	}

	public Skeleton getSkel() {
		return skel;
	}

	@Override
	protected void drawImp(Batch batch, float parentAlpha) {
		// Before the real pass, draws four copies in black with alpha 0, each moved one unit
		// diagonally: first at (-1,-1), then (-1,+1), (+1,+1) and (+1,-1) around the actor
		// position.
		updateBeforeDrawing();
		// The actor color is saved first because the skeleton color is overwritten for the offset
		// copies.
		between.set(getColor());
		skel.getColor().set(Color.BLACK);
		skel.getColor().a = 0;
		skel.setX(skel.getX()-1);
		skel.setY(skel.getY()-1);
		skel.updateWorldTransform();
		skelRenderer.draw((SpriteBatch)batch, skel);
		skel.setY(skel.getY()+2);
		skelRenderer.draw((SpriteBatch)batch, skel);
		skel.setX(skel.getX()+2);
		skelRenderer.draw((SpriteBatch)batch, skel);
		skel.setY(skel.getY()-2);
		skelRenderer.draw((SpriteBatch)batch, skel);
		skel.setX(skel.getX()-1);
		skel.setX(skel.getY()+1);
		
		// Placing the skeleton again from the actor discards the offsets left by the copies above.
		updateBeforeDrawing();
		// The final pass uses the actor color with its alpha multiplied by the parent's, e.g. 0.8
		// times 0.5 gives 0.4.
		between.a *= parentAlpha;
		skel.getColor().set(between);
		skelRenderer.draw((SpriteBatch)batch, skel);
		super.drawImp(batch, parentAlpha);
	}

	/**
	 * Copies the actor transform onto the skeleton. A rotation strictly between 90 and 270 is
	 * mirrored: 120 becomes 180 - 120 = 60 and flipX becomes the inverse of defaultFlipx, so the
	 * skeleton stays upright. With defaultFlipx the sign is then inverted, giving -60. The range
	 * test uses the raw rotation, so 90, 270 and negative values are not mirrored.
	 */
	public void updateBeforeDrawing() {
		float rot = getRotation();
				if (getRotation() > 90 && getRotation() < 270) {
					rot = 180 - rot;
					skel.setFlipX(!defaultFlipx);
				}
				else {
					skel.setFlipX(defaultFlipx);
				}
				if (defaultFlipx) {
					rot = -rot;
				}
				skel.getRootBone().setRotation(rot);

				skel.setX(getX());
				skel.setY(getY());
				skel.getRootBone().setScaleX(getScaleX());
				skel.getRootBone().setScaleY(getScaleY());
				skel.updateWorldTransform();
	}

	public void setDefaultFlipx(boolean defaultFlipx) {
		this.defaultFlipx = defaultFlipx;
	}
	public void addAnimation(SkeletonAnimationWrapper value) {
		anims.add(value);
	}
	public SkeletonData getSkeletonData() {
		return skel.getData();
	}
	public Updatable getUpdatable() {
		return u;
	}

	/**
	 * A null name keeps the current skin. Otherwise slots are reset to the setup pose so the new
	 * skin's attachments show.
	 */
	public void setSkin(String skinName) {
		if (skinName != null) {
			skel.setSkin(skinName);
			skel.setSlotsToSetupPose();
		}

		

	}
	/**
	 * Returns the first wrapper, in the order added, whose name contains namePart, or null when
	 * none does; e.g. "run" matches "run_fast".
	 */
	public SkeletonAnimationWrapper animationWith(String namePart) {
		for (int i = 0; i < anims.size; i++) {
			String animName = anims.get(i).getName();
			if (animName.contains(namePart)) {
				return anims.get(i);
			}
		}
		return null;
	}
	/**
	 * Duplicates are skipped by identity comparison.
	 */
	public void addSlotForHiding(Slot slot) {
		if (!slotsForHiding.contains(slot, true)) {
			slotsForHiding.add(slot);	
		}
		
	}
	/**
	 * Loops until removeValue fails, so every copy of the slot is removed.
	 */
	public void removeSlotForHiding(Slot slot) {
		while (slotsForHiding.removeValue(slot, true));
	}
	/**
	 * Returns null when the object's main actor is not a BoneActor.
	 */
	public static BoneActor get(GameObjectData obj) {
		Actor actor = ActorToObject.get(obj).getActorMain();
		if (actor instanceof BoneActor) {
			return (BoneActor) actor;
		}
		else {
			return null;
		}
	}
	public Animation findAnimation(String name) {
		return skel.getData().findAnimation(name);
	}
	/**
	 * Hides every slot not attached directly to the named bone, including slots on its child
	 * bones.
	 */
	public void showOnlyBone(String boneName) {
		Bone bone = skel.findBone(boneName);
		Array<Slot> slots = skel.getSlots();
		for (int i = 0; i < slots.size; i++) {
			if (slots.get(i).getBone() != bone) {
				slotsForHiding.add(slots.get(i));
			}
		}
	}

	public void bind(StageController control) {
		
		bind(control, control.getStage().getRoot());
	}
	/**
	 * remove() detaches the actor from any earlier parent before it is added to the group.
	 */
	public void bind(StageController control, Group group) {
		remove();
		group.addActor(this);
		control.addUpdatable(u);
	}

	public void setAnimation(String animationName, boolean loop) {
		animationState.setAnimation(0, animationName, loop);
	}
	/**
	 * Compares only the name of track 0's current animation, so a request with the same name is
	 * ignored even when loop differs.
	 */
	public void setAnimationIfDifferent(String animationName, boolean loop) {
		Animation current = getAnimationCurrent();
		if (current == null || !current.getName().equals(animationName)) {
			animationState.setAnimation(0, animationName, loop);	
		}
		
	}
	public void setTimeScale(float timeScale) {
		animationState.setTimeScale(timeScale);
	}
	public Animation getAnimationCurrent() {
		TrackEntry current = animationState.getCurrent(0);
		return current == null ? null : current.getAnimation();
	}

	public Animation getAnimation(String name) {
		return skel.getData().findAnimation(name);
	}

	public void addAnimation(String animationName) {
		animationState.addAnimation(0, animationName, false, 0);
	}
	public void addAnimation(String animationName, boolean loop) {
		animationState.addAnimation(0, animationName, loop, 0);
	}
	public TrackEntry addAnimation(int trackIndex, String animationName, boolean loop, float delay) {
		return animationState.addAnimation(trackIndex, animationName, loop, delay);
	}
	public void addAnimation(String animationName, boolean loop, float delay) {
		animationState.addAnimation(0, animationName, loop, delay);
	}
	public void addAnimation(Animation animation, boolean loop) {
		animationState.addAnimation(0, animation, loop, 0);
	}
	public void setAnimation(int track, String boneAnimationName, boolean loop) {
		animationState.setAnimation(track, boneAnimationName, loop);
	}
	public void stopAnimation(int track) {
		animationState.clearTrack(track);
	}
	public void addAnimation(Animation animation, boolean loop, float delay) {
		animationState.addAnimation(0, animation, loop, delay);
	}
	public AnimationState getAnimationState() {
		return animationState;
	}

	public void clearAnimations() {
		animationState.clearTracks();		
	}
	/**
	 * Returns the animation duration, or 0.1 when no animation has that name. The listener is
	 * set only when the animation exists, and hears only that animation's entry.
	 */
	public float setAnimation(String boneAnimationName, boolean loop, AnimationState.AnimationStateListener finishListener) {
		float time = 0.1f;
		Animation animation = skel.getData().findAnimation(boneAnimationName);
		if (animation != null) {
			animationState.setAnimation(0, boneAnimationName, loop).setListener(finishListener);
			time = getAnimationCurrent().getDuration();
		}
		return time;
	}
	public void unbind(StageController control) {
		remove();
		control.removeUpdatable(getUpdatable());
	}
	public Bone findBone(String boneName) {
		return skel.findBone(boneName);
	}
	public boolean hasBone(String boneName) {
		return skel.findBone(boneName) != null;
	}
	public float boneY(String boneName) {
		return boneY(skel.findBone(boneName));
	}
	public float boneX(String boneName) {
		return boneX(skel.findBone(boneName));
	}
	/**
	 * Result is bone world position scaled by the actor scale, plus the actor position; actor
	 * rotation is not applied. For example y=100, worldY=20, scaleY=2 gives 140. The world
	 * position is taken relative to the skeleton, since Spine 3 adds the skeleton's position to it.
	 */
	public float boneY(Bone bone) {
		return getY() + ((bone.getWorldY() - skel.getY()) * getScaleY());
	}
	/**
	 * Same as boneY, on the x axis.
	 */
	public float boneX(Bone bone) {
		return getX() + ((bone.getWorldX() - skel.getX()) * getScaleX());		
	}
	/**
	 * Uses the bone's world rotation, which includes the root rotation set by updateBeforeDrawing.
	 */
	public float boneRotation(Bone bone) {
		return bone.getWorldRotationX();		
	}
	/**
	 * The slot name must exist, since the found slot is used directly; hideAttachmentInSlot
	 * instead ignores unknown names.
	 */
	public void showAttachment(String slotName, String attachName) {
		skel.findSlot(slotName).setAttachment(skel.getAttachment(slotName, attachName));		
	}
	public void hideAttachmentInSlot(String slotName) {
		Slot slot = skel.findSlot(slotName);		
		if (slot != null) {
			slot.setAttachment(null);			
		}
	}
	public boolean hasAnimation(String animationName) {
		return getAnimation(animationName) != null;
	}
	public void setAnimationTransition(String anim1, String anim2, float mixTime) {		
		animationState.getData().setMix(anim1, anim2, mixTime);
	}
	/**
	 * Sets a mix from every other animation into animationName. For animations walk, run and idle
	 * with target idle, this sets walk to idle and run to idle.
	 */
	public void setAnimationTransitionAllToOne(String animationName, float mixTime) {
		Array<Animation> animations = skel.getData().getAnimations();
		for (int i = 0; i < animations.size; i++) {
			Animation animation = animations.get(i);
			if (!animation.getName().equals(animationName)) {
				animationState.getData().setMix(animation.getName(), animationName, mixTime);
			}
		}
	}
	public Slot getSlot(String slotName) {
		return skel.findSlot(slotName);
	}
	/**
	 * Replaces the 0.1 second default set by loadUpAnimationState.
	 */
	public void setDefaultTransitionAnimation(float time) {
		animationState.getData().setDefaultMix(time);
	}
	public String getSkin() {
		return skel.getSkin().getName();
	}
	public void clearSlotsForHiding() {
		slotsForHiding.clear();
	}

}
