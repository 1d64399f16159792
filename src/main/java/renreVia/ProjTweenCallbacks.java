/*
 * Keeps one shared set of tween callbacks per projectile object, which a tween sequence can fire
 * to show the projectile, switch its collisions or steer it. hook must run first so that obj is
 * set, and it stores this instance on the object for get. The appear getters also record the user
 * whose state gates most callbacks. Because each callback instance is shared, a later getter call
 * changes the user or chase target seen by every tween that already holds it.
 */
package renreVia;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import prinonia.BattleActor;
import prinonia.ProjectilData;

import teltemex.BodyCollisionReseter;

import reusable.logic.BodyData;
import reusable.logic.GameObjectData;

public class ProjTweenCallbacks {

	TweenCallback appear = new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			// Skipped once the user has left or its hp ratio is zero, so a projectile from a dead
			// or departed user never appears.
			if(user.getLastMessage() != GameObjectData.StateMessage.LEFT &&
					BattleActor.getBattleActor(user).getHp().getRatio() != 0f)
				obj.sendMessage(GameObjectData.StateMessage.ENTEREDSCREEN);
		}
	};

	TweenCallback appearBodyInnactive = new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if(user.getLastMessage() != GameObjectData.StateMessage.LEFT &&
					BattleActor.getBattleActor(user).getHp().getRatio() != 0f)
			{
				obj.sendMessage(GameObjectData.StateMessage.ENTEREDSCREEN);
				// Same as appear, but also deactivates the body so the projectile shows without
				// taking part in the physics.
				BodyData.getBodyData(obj).setActive(false);
			}
		}
	};
	
	TweenCallback noCollisions = new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if(user.getLastMessage() != GameObjectData.StateMessage.LEFT &&
					BattleActor.getBattleActor(user).getHp().getRatio() != 0f)
				ProjectilData.getProjectilData(obj).setIgnoreCollision(true);
		}
	};

	TweenCallback yesCollisions = new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			if(user.getLastMessage() != GameObjectData.StateMessage.LEFT &&
					BattleActor.getBattleActor(user).getHp().getRatio() != 0f) {
				ProjectilData.getProjectilData(obj).setIgnoreCollision(false);
				BodyCollisionReseter.get(obj).collisionReset();
			}
		}
	};

	TweenCallback invertSpeed = new TweenCallback() {

		@Override
		public void onEvent(int type, BaseTween<?> source) {
			BodyData.getBodyData(obj).invertSpeed();
		}
	};
	
	ChaseTargetTweenCB chaseTarget = new ChaseTargetTweenCB(); 
	GameObjectData obj;
	/**
	 * Set only by getAppear and getAppearBodyInnactive; the collision callbacks read whichever
	 * user was stored last.
	 */
	private GameObjectData user;

	public ChaseTargetTweenCB getChaseTarget(GameObjectData target, float speed)
	{
		chaseTarget.setTarget(target);
		// The single chase callback always uses the hooked object as the one that moves.
		chaseTarget.setUser(obj);
		chaseTarget.setSpeed(speed);
		return chaseTarget;
	}

	public TweenCallback getInvertSpeed() {
		return invertSpeed;
	}

	public TweenCallback getAppear(GameObjectData user) {
		this.user=user;
		return appear;
	}
	
	public TweenCallback getAppearBodyInnactive(GameObjectData user) {
		this.user=user;
		return appearBodyInnactive;
	}

	public TweenCallback getNoCollisions() {
		return noCollisions;
	}

	public TweenCallback getYesCollisions() {
		return yesCollisions;
	}

	public static ProjTweenCallbacks get(GameObjectData obj)
	{
		return obj.getData(ProjTweenCallbacks.class);
	}
	
	public void hook(GameObjectData obj)
	{
		this.obj=obj;
		obj.addData(ProjTweenCallbacks.class, this);
	}

}
