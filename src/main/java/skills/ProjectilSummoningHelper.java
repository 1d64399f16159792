/*
 * Configures a projectile game object for a skill by scheduling Tween calls and setting its body
 * and projectile data. Timed steps, such as appearing, chasing or changing speed, become tweens
 * started through the object's TweenObjectModule, each delayed from the call, while damage,
 * collision masks and disappear time are written straight into the object's data. The composite
 * methods chain these: appear at delay, then move, set damage and set the disappear time to
 * timeToLive plus delay.
 */
package skills;

import aurelienribon.tweenengine.Tween;

import prinonia.BattleActor;
import prinonia.ProjectilData;

import com.badlogic.gdx.math.Vector2;

import reusable.logic.AppearDisappearModule;
import reusable.logic.BodyData;
import reusable.logic.GameObjectData;
import reusable.logic.RemovalControl;

import renreVia.ChaseTargetTweenCB;
import renreVia.ProjTweenCallbacks;
import renreVia.TweenObjectModule;

public class ProjectilSummoningHelper {

	private static ProjectilSummoningHelper instance;

	public static ProjectilSummoningHelper getInstance() {
		if(instance == null) {
			instance = new ProjectilSummoningHelper();
		}
		return instance;
	}

	/**
	 * Projectil, that appears for the user, chases the user's target and disappears after 1.5 seconds
	 */
	public void chasingProjectil(GameObjectData proj, GameObjectData user, float delay, float speed, float damage) {
		chasingProjectil(proj, user, delay, speed, damage, 1.5f);
	}

	/**
	 * Projectil, that appears for the user, chases the user's target and disappears after a defineable timeToLive
	 */
	public void chasingProjectil(GameObjectData proj, GameObjectData user, float delay, float speed, float damage, float timeToLive) {

		// Chase is queued 0.01 later than appearing, and projectilChaseUserTarget adds 0.1 more,
		// so with delay 0.5 it fires at 0.61, and the disappear time is set to 0.5 + 1.5 = 2.0.
		this.projectilAppear(proj, user, delay);
		this.projectilChaseUserTarget(user, proj, delay + 0.01f, speed);
		this.projectilDamage(proj, damage);
		this.projectilTimeToDisappear(timeToLive + delay, proj);

	}

	public void projectilToPosition(GameObjectData obj, GameObjectData user, Vector2 targetPos, float delay, float speed, float damage) {
		projectilToPosition(obj, user, targetPos, delay, speed, damage, 1.6f);
	}

	/**
	 * Projectil, that appears for the user, flies towards the given position and disappears after timeToLive
	 */
	public void projectilToPosition(GameObjectData obj, GameObjectData user, Vector2 targetPos, float delay, float speed, float damage, float timeToLive) {
		this.projectilAppear(obj, user, delay);
		this.projectilChasePosition(obj, targetPos, delay, speed);
		this.projectilDamage(obj, damage);
		this.projectilTimeToDisappear(timeToLive + delay, obj);
	}

	public void projectilChasePosition(GameObjectData obj, Vector2 targetPos, float delay, float speed) {
		projectilChasePosition(obj, targetPos, delay, speed, 0);
	}

	/**
	 * Builds the move vector from the projectile toward targetPos with length speed, then rotates
	 * it by angle degrees: from (0, 0) to (3, 4) with speed 10 it is (6, 8). The vector returned
	 * by getPosition is changed in place to hold it.
	 */
	public void projectilChasePosition(GameObjectData obj, Vector2 targetPos, float delay, float speed, float angle) {
		BodyData data = BodyData.getBodyData(obj);
		Vector2 pos = data.getPosition();
		pos.sub(targetPos).scl(-1);
		pos.nor().scl(speed);
		pos.rotate(angle);

		// Tween type 0 on the body reaches the vector in 0.05 seconds; the extra 0.001 keeps the
		// delay above zero even when delay is 0.
		Tween t = Tween.to(data.getBody(), 0, 0.05f).delay(0.001f + delay).target(pos.x, pos.y);
		startTween(t, obj);

	}

	public void projectilSpeed(GameObjectData obj, float delay, float speedX, float speedY) {

		BodyData data = BodyData.getBodyData(obj);

		Tween t = Tween.to(data.getBody(), 0, 0.05f).delay(0.001f + delay).target(speedX, speedY);
		startTween(t, obj);

	}
	
	public void projectilSpeedX(GameObjectData obj, float delay, float speed) {
		this.projectilSpeed(obj, delay, speed, 0);
	}
	
	public void projectilSpeedY(GameObjectData obj, float delay, float speed) {
		this.projectilSpeed(obj, delay, 0, speed);
	}

	/**
	 * Every timed step goes through the object's own TweenObjectModule, so the object must carry
	 * one.
	 */
	public void startTween(Tween t, GameObjectData obj) {
		TweenObjectModule module = TweenObjectModule.get(obj);
		module.start(t);
	}

	public void projectilDamage(GameObjectData obj, float damage) {
		ProjectilData data = ProjectilData.getProjectilData(obj);
		data.setDamage(damage);
	}

	public void projectilChaseUserTarget(GameObjectData user, GameObjectData obj, float time, float speed) {

		// The user's target is read now, when the callback is built, not when the tween fires.
		ChaseTargetTweenCB chaseTarget = ProjTweenCallbacks.get(obj).getChaseTarget(BattleActor.getBattleActor(user).getTarget(), speed);
		Tween call = Tween.call(chaseTarget).delay(0.1f + time);
		startTween(call, obj);
	}

	public void projectilHeroCollision(GameObjectData obj) {
		BodyData bd = BodyData.getBodyData(obj);
		// Replaces category and mask outright, unlike the methods ending in Too, which keep the
		// category and OR extra bits into the current mask.
		bd.setCollisionMask((short) 16, (short) 6);
	}

	public void projectilGroundCollisionToo(GameObjectData obj) {
		BodyData bd = BodyData.getBodyData(obj);
		// OR keeps every existing mask bit, so calling it twice leaves the mask the same.
		bd.setCollisionMask(bd.getCategory(), (short) ( bd.getCollisions() | 0x1000));
	}

	public void projectilEnemyCollisionToo(GameObjectData obj) {
		BodyData bd = BodyData.getBodyData(obj);
		// Example: a mask of 4 becomes 4 | 8 = 12.
		bd.setCollisionMask(bd.getCategory(), (short) 
				(bd.getCollisions() | 8) );
	}

	public void projHeroProjsCollision(GameObjectData obj) {
		BodyData bd = BodyData.getBodyData(obj);
		bd.setCollisionMask((short) 8, (short) 4);
	}

	public void projectilEnemyCollision(GameObjectData obj) {
		BodyData bd = BodyData.getBodyData(obj);
		bd.setCollisionMask((short) 4, (short) 24);
	}

	/**
	 * Takes a time that already includes any delay; chasingProjectil passes timeToLive + delay.
	 */
	public void projectilTimeToDisappear(float timeToDisappear, GameObjectData object) {
		RemovalControl removeData = object.getData(RemovalControl.class);
		removeData.setTimeToDisappear(timeToDisappear);
	}

	/**
	 * Unlike projectilTimeToDisappear, this asks the AppearDisappearModule to disappear instead of
	 * setting the RemovalControl time.
	 */
	public void projectilTimeToDisappearFade(float timeToDisappear, GameObjectData object) {
		AppearDisappearModule appearDisapModule = AppearDisappearModule.get(object);
		appearDisapModule.requestDisappear(timeToDisappear);
	}


	/**
	 * The appear callback is built for the user now and fired by a call tween after delay; the
	 * four methods below follow the same pattern with other callbacks.
	 */
	public void projectilAppear(GameObjectData obj, GameObjectData user, float delay) {
		Tween callback = Tween.call(ProjTweenCallbacks.get(obj).getAppear(user));
		callback.delay(delay);
		startTween(callback, obj);
	}

	public void projectilAppearBodyInnactive(GameObjectData obj, GameObjectData user, float delay) {
		Tween callback = Tween.call(ProjTweenCallbacks.get(obj).getAppearBodyInnactive(user));
		callback.delay(delay);
		startTween(callback, obj);
	}

	public void projectilCollisionNo(GameObjectData obj, GameObjectData user, float delay) {
		Tween callback = Tween.call(ProjTweenCallbacks.get(obj).getNoCollisions());
		callback.delay(delay);
		startTween(callback, obj);
	}

	public void projectilCollisionYes(GameObjectData obj, GameObjectData user, float delay) {
		Tween callback = Tween.call(ProjTweenCallbacks.get(obj).getYesCollisions());
		callback.delay(delay);
		startTween(callback, obj);
	}

	public void invertSpeed(GameObjectData obj, float delay){
		Tween callback = Tween.call(ProjTweenCallbacks.get(obj).getInvertSpeed());
		callback.delay(delay);
		startTween(callback, obj);
	}

	public void battleEnd() {

	}

	public void recoilDamage(GameObjectData objProj, float damage) {
		ProjectilData.getProjectilData(objProj).setRecoilDamage(damage);
	}

	public void impactDamage(GameObjectData objProj,
			float impactOnSpeed) {
		ProjectilData.getProjectilData(objProj).setImpactOnSpeed(impactOnSpeed);
	}

	public void removeOnImpact(GameObjectData obj) {
		ProjectilData.getProjectilData(obj).setDestroyOnImpact(true);
	}
	
	public float angleProjToTarget(GameObjectData proj, GameObjectData user) {
		// The result is the angle in degrees from the projectile to the user's current target.
		// Both positions come from getPosition, and targetPosition is changed in place.
		GameObjectData targetGame = BattleActor.getBattleActor(user).getTarget();
		Vector2 targetPosition = BodyData.getBodyData(targetGame).getPosition();
		Vector2 projPosition = BodyData.getBodyData(proj).getPosition();
		
		targetPosition.sub(projPosition);
		targetPosition.nor();
		// Normalizing does not change the direction, so the result equals the angle of the raw
		// difference, in degrees from the positive x-axis.
		return targetPosition.angle();
	}
}
