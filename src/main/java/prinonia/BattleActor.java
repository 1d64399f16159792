/*
 * Holds an object's hp as a Resource and turns its changes into BattleActorListener events. When
 * hp drops to zero from a nonzero value, hpZero runs at once for each listener, and hpZeroSafe is
 * posted to run later through Gdx.app.postRunnable. Every change, including that one, also fires
 * hpChange afterwards. Hooking stores the actor as the object's main logic data and full-heals it
 * whenever the object gets a RESET message. Damage ratio, impact ratio and flags are stored here
 * for the collision code to read.
 */
package prinonia;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Array;

import reusable.logic.GameObjectData;
import reusable.logic.Resource;

/**
 * That component makes an actor able to be damaged by collisions.
 *
 *
 */
public class BattleActor extends MainLogicData {
	GameObjectData target;
	GameObjectData objectData;
	float damageRatio = 1;
	private boolean destroyProjectilOnImpact;
	private boolean enemy;
	Array<BattleActorListener> listeners = new Array<>();

	Resource hp;
	private boolean imortalMode;
	private GameObjectData obj;
	private float impactRatio=1;

	public void addListener(BattleActorListener value) {
		// Removing by identity first keeps a listener from being registered twice. Re-adding it
		// moves it to the end of the call order.
		listeners.removeValue(value, true);
		listeners.add(value);
	}

	public void setTarget(GameObjectData target) {
		this.target = target;
	}

	public GameObjectData getTarget() {
		return target;
	}

	public void setMaxHP(float maxHP) {
		hp.setMaxValue(maxHP);
	}

	public void dealDamage(float damage) {
		// Damage is applied as a negative change, so a negative damage adds hp.
		hp.change(-damage);
	}

	public static BattleActor getBattleActor(GameObjectData user) {
		return (BattleActor) user.getData(GameObjectData.Datas.MAINLOGIC);
	}

	public Resource getHp() {
		return hp;
	}

	public BattleActor() {
		super(MainTypes.BATTLEACTOR);
		hp = new Resource();
		hp.addListener(new Resource.ResourceListener() {
			private Runnable hpZeroSafe = new Runnable() {
				@Override
				public void run() {
					for (int i = 0; i < listeners.size; i++) {
						listeners.get(i).hpZeroSafe(BattleActor.this);
					}
				}
			};

			@Override
			public void valueChange(float amount, Resource resource) {
				int i;
				// Checking the old ratio makes the zero-hp events fire only on the transition.
				// Further damage while at zero only raises hpChange.
				if (resource.getRatio() == 0 && resource.getOldRatio() != 0) {
					for (i = 0; i < listeners.size; i++) {
						listeners.get(i).hpZero(BattleActor.this);
					}
					// This is posted to the libGDX application loop, so hpZeroSafe runs on a later
					// frame, outside the current damage call stack.
					Gdx.app.postRunnable(hpZeroSafe);
				}
				for (i = 0; i < listeners.size; i++) {
					listeners.get(i).hpChange(BattleActor.this, amount);
				}
			}
		});
	}

	public void fullHeal() {
		hp.toMaxValue();
	}

	public void setEnemy(boolean enemy) {
		this.enemy = enemy;
	}

	public boolean isEnemy() {
		return enemy;
	}

	public void hook(GameObjectData obj) {
		this.obj = obj;
		obj.setData(this, GameObjectData.Datas.MAINLOGIC);
		obj.addStateMessageListener(new GameObjectData.StateMessageListener() {
			@Override
			public void message(GameObjectData.StateMessage message) {
				if (message == GameObjectData.StateMessage.RESET) {
					fullHeal();
				}
				super.message(message);
			}
		});
	}

	public void setDestroyProjectilOnImpact(boolean destroy) {
		this.destroyProjectilOnImpact = destroy;
	}

	public boolean isDestroyProjectilOnImpact() {
		return destroyProjectilOnImpact;
	}

	public void damageUnleashed(float damage) {
		for (int i = 0; i < listeners.size; i++) {
			listeners.get(i).damageUnleashed(damage);
		}
	}

	public void setImortalMode(boolean immortal) {
		imortalMode = immortal;
	}

	public boolean isImortalMode() {
		return imortalMode;
	}

	public GameObjectData getObj() {
		return obj;
	}

	public float getDamageRatio() {
		return damageRatio;
	}

	public void setDamageRatio(float damageRatio) {
		this.damageRatio = damageRatio;
	}


	public void setImpactRatio(float impactRatio) {
		this.impactRatio = impactRatio;
	}

	public float getImpactRatio() {
		return impactRatio;
	}

	public static BattleActor create(GameObjectData object) {
		BattleActor battleActor = new BattleActor();
		battleActor.hook(object);
		return battleActor;
	}

	public static class BattleActorListener {
		public void hpZero(BattleActor actor) {

		}

		public void hpChange(BattleActor actor, float amount) {

		}

		public void damageUnleashed(float damage) {

		}

		public void hpZeroSafe(BattleActor battleActor) {

		}
	}
}
