/*
 * Handles physics contacts for battle objects, routing each begin-contact by the main types of
 * both objects. It keeps ContactsObject lists current, plays projectile hit sounds and effects,
 * removes projectiles that hit other projectiles or ground, and forwards ground hits. For an actor
 * hit by a projectile, it applies knockback, damage, a color flash and sound. Registered listeners
 * are told before and after that hit. They can veto it or skip its knockback through two one-shot
 * flags, which are cleared where they are consumed.
 */
package prinonia;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import graphical.graphicaleffects.EffectManager;
import graphical.shadersupport.ColorChange;

import reusable.experimental.SoundPlaying;
import reusable.logic.BodyData;
import reusable.logic.CollisionListener;
import reusable.logic.ContactsObject;
import reusable.logic.GameObjectData;
import reusable.logic.RemovalControl;

import renreVia.TweenObjectModule;

public class CollisionListenerBattleProj extends CollisionListener {
	Array<CollisionListenerListenerBattleProj> listeners = new Array<>();
	/**
	 * A one-shot veto, set by the checks below or by a listener during collideActorProjBefore. It
	 * is cleared when an actor-projectile hit returns early.
	 */
	private boolean ignoreCollision;
	/**
	 * A one-shot flag that skips the velocity changes of the next actor-projectile hit that gets
	 * past the veto, then is cleared there.
	 */
	private boolean ignoreImpactsThisCollision;
	private GameObjectData lastCollision2;
	private GameObjectData lastCollision1;
	boolean colorChangeDefault = true;

	public GameObjectData getLastCollision1() {
		return lastCollision1;
	}

	public GameObjectData getLastCollision2() {
		return lastCollision2;
	}

	public void add(CollisionListenerListenerBattleProj value) {
		listeners.add(value);
	}

	@Override
	public void endCollision(GameObjectData obj, GameObjectData obj2) {
		// Only obj's list is pruned here, whereas collision adds to both sides.
		ContactsObject contactsObject = ContactsObject.get(obj);
		if (contactsObject != null)
			ContactsObject.get(obj).removeContact(obj2);
		super.endCollision(obj, obj2);
	}

	@Override
	public void collision(GameObjectData obj, GameObjectData obj2) {
		lastCollision1 = obj;
		lastCollision2 = obj2;
		MainLogicData.MainTypes type = MainLogicData.getType(obj);
		MainLogicData.MainTypes type2 = MainLogicData.getType(obj2);

		// internal contacts database.
		ContactsObject contactsObject = ContactsObject.get(obj);
		if (contactsObject != null)
			contactsObject.addContact(obj2);
		contactsObject = ContactsObject.get(obj2);
		if (contactsObject != null)
			contactsObject.addContact(obj);
		// Contact lists are updated before this check, so an object whose last message is LEFT is
		// still tracked. No damage, sound or removal follows for it.
		if (obj.getLastMessage() == GameObjectData.StateMessage.LEFT)
			return;
		if (obj2.getLastMessage() == GameObjectData.StateMessage.LEFT)
			return;

		// Plays the projectile's any-contact sound and effect whatever it hit, before the
		// type-pair checks.
		if (type == MainLogicData.MainTypes.PROJECTIL) {
			ProjectilData projectilData = ProjectilData.getProjectilData(obj);
			if (projectilData != null) {
				if (projectilData.getCollisionSoundAny() != null)
					SoundPlaying.playSound(projectilData.getCollisionSoundAny(), 1);
				if (projectilData.getEffectCollisionAny() >= 0) {
					EffectManager.getInstance().summonEffectAtPosition(projectilData.getEffectCollisionAny(), BodyData.getBodyData(obj).getPosition());
				}
			}
		}
		int i;
		if (type == MainLogicData.MainTypes.PROJECTIL && type2 == MainLogicData.MainTypes.PROJECTIL) {
			for (i = 0; i < listeners.size; i++) {
				listeners.get(i).collisionProjProjBefore(obj, obj2);
			}
			ProjectilData proj1 = ProjectilData.getProjectilData(obj);
			// Only obj's flag is checked against obj2's protection, so this call can remove obj2
			// but never obj.
			if (proj1.isDestroyOtherProjs() && !ProjectilData.getProjectilData(obj2).isCannotBeDestroyedByOtherProjs()) {
				RemovalControl.get(obj2).setTimeToDisappear(0);
			}
		}

		if (type == MainLogicData.MainTypes.PROJECTIL && type2 == MainLogicData.MainTypes.GROUND && ProjectilData.getProjectilData(obj).isDestroyOnGround()) {
			RemovalControl.get(obj).setTimeToDisappear(0);
		}

		if (type2 == MainLogicData.MainTypes.GROUND && CollisionSelf.has(obj)) {
			CollisionSelf.get(obj).groundCollision(obj2);
		}

		if (type == MainLogicData.MainTypes.BATTLEACTOR && type2 == MainLogicData.MainTypes.GROUND) {
			for (i = 0; i < listeners.size; i++) {
				listeners.get(i).collideGround(obj, obj2);
			}
		}

		if (type == MainLogicData.MainTypes.BATTLEACTOR && type2 == MainLogicData.MainTypes.PROJECTIL) {
			ProjectilData proj = ProjectilData.getProjectilData(obj2);
			BattleActor battleActor = BattleActor.getBattleActor(obj);

			// Ignore the collision if the projectile hits its own user and is set to ignore it.
			if (proj.isIgnoreUser() && obj == proj.getUser()) {
				ignoreCollision = true;
			}
			if (proj.isIgnoreCollision()) {
				ignoreCollision = true;
			}

			// Ignore repeated collisions with the same target
			if (proj.isCollisionOncePerTarget()) {
				if (proj.hasCollidedBefore(obj)) {
					ignoreCollision = true;
				}
			}

			// Immortal actors still notify listeners below, but take no damage or knockback.
			if (battleActor.isImortalMode())
				ignoreCollision = true;
			// Listeners run after the built-in checks, so they can set or read the veto through
			// setIgnoreCollision and isIgnoreCollision.
			for (i = 0; i < listeners.size; i++) {
				listeners.get(i).collideActorProjBefore(obj, obj2, this);
			}

			if (ignoreCollision) {
				ignoreCollision = false;
				return;
			}

			BodyData targetBodyData = BodyData.getBodyData(obj);
			DefenseLogic defenseLogic = DefenseLogic.get(obj);
			// damageRatio is 1 minus the defense reducer. A reducer of 0.25 with projectile damage
			// 40 gives finalDamage 30.
			float damageRatio = 1;
			float damageReducerBlock = 0;
			if (defenseLogic != null) {
				damageReducerBlock = defenseLogic.getDamageReducer();
				damageRatio -= damageReducerBlock;
			}

			// Recorded after the veto, so a vetoed hit does not count toward
			// collisionOncePerTarget.
			proj.addCollided(obj);

			if (battleActor.isDestroyProjectilOnImpact() || proj.isDestroyOnImpact()) {
				RemovalControl.get(obj2).setTimeToDisappear(0);
			}
			if (proj.getRecoilDamage() > 0) {
				RecoilData recoilData = RecoilData.get(obj);
				if (recoilData != null)
					recoilData.recoil(proj.getRecoilDamage(), 0);
			}

			if (!ignoreImpactsThisCollision) {
				Vector2 velocity = targetBodyData.getVelocity();
				if (proj.getImpactForce().len2() > 0) {
					// The impact force replaces the target's velocity, scaled by its impact ratio.
					// For example, force (10, 0) with ratio 0.5 gives (5, 0).
					velocity.set(proj.getImpactForce());
					velocity.scl(battleActor.getImpactRatio());
				}

				// This runs after the impact force, so when both are set, the speed-based push
				// along the projectile's direction wins.
				if (proj.getImpactOnSpeed() > 0) {
					// nor() changes the projectile's velocity in place before scl, so the
					// projectile's velocity is also left as a unit vector.
					velocity.set(BodyData.getBodyData(obj2).getVelocity().nor().scl(proj.getImpactOnSpeed()));
					velocity.scl(battleActor.getImpactRatio());
				}

				// The actor's tweened velocity is cleared only when one of the two pushes was
				// configured and produced a nonzero velocity.
				if ((proj.getImpactForce().len2() > 0 || proj.getImpactOnSpeed() > 0) && velocity.len2() > 0) {
					TweenObjectModule.get(obj).destroyAllVelocity();
				}

				targetBodyData.setVelocity(velocity);
			}
			else
			{
				ignoreImpactsThisCollision = false;
			}
			ZoomProjImpact zoomTimeProjImpact = ZoomProjImpact.get(obj2);
			if (zoomTimeProjImpact != null) {
				if (zoomTimeProjImpact.isZoomImpact())
					zoomTimeProjImpact.onImpact();
			}

			// The attacker receives the post-defense amount through damageUnleashed before the
			// target's hp changes.
			float finalDamage = proj.getDamage() * damageRatio;
			if (proj.getUser() != null) {
				BattleActor.getBattleActor(proj.getUser()).damageUnleashed(finalDamage);
			}
			battleActor.dealDamage(finalDamage);
			if (colorChangeDefault) {
				ColorChange colorChange = ColorChange.get(obj);
				if (colorChange != null)
					colorChange.effect(proj.getThemeColor(), 0.1f);
			}
			if (proj.getCollisionSound() != null) {
				SoundPlaying.playSound(proj.getCollisionSound());
			}
			proj.runCollisionRunTemporary();
			// Listeners get the reducer and the final damage after hp, color and sound have been
			// applied.
			for (i = 0; i < listeners.size; i++) {
				listeners.get(i).collision(damageReducerBlock, finalDamage, this);
			}
			if (proj.getRestitutionChange() >= 0) {
				targetBodyData.setRestitutionTemp(proj.getRestitutionChange(), 1);
			}
		}
		// Reached on every path except the vetoed actor-projectile hit and the two LEFT checks,
		// which return before it.
		super.collision(obj, obj2);
	}
	public void setIgnoreImpactsThisCollision(boolean ignoreImpacts) {
		this.ignoreImpactsThisCollision = ignoreImpacts;
	}

	public void setIgnoreCollision(boolean ignoreCollision) {
		this.ignoreCollision = ignoreCollision;
	}

	public boolean isIgnoreCollision() {
		return ignoreCollision;
	}

	public void setColorChangeDefault(boolean colorChangeDefault) {
		this.colorChangeDefault = colorChangeDefault;
	}

	public static class CollisionListenerListenerBattleProj {

		public void collision(float damageReducerBlock, float finalDamage,
							  CollisionListenerBattleProj collisionListenerBattleProj) {

		}

		public void collideActorProjBefore(GameObjectData actor, GameObjectData proj,
										   CollisionListenerBattleProj collisionListenerBattleProj) {

		}

		public void collideGround(GameObjectData actor, GameObjectData ground
		) {

		}

		public void collisionProjProjBefore(GameObjectData obj, GameObjectData obj2) {

		}
	}
}
