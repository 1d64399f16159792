/*
 * Holds a projectile's configuration and per-flight state in the object's MAINLOGIC slot, with
 * damage, recoil, impact values, sounds, destruction rules, priority and the firing user exposed
 * through getters and setters. hook also listens for state messages. It plays the summon sound on
 * ENTEREDSCREEN and, on LEFT, clears the list of already hit targets and the temporary collision
 * runnables, so an object that leaves and comes back starts with neither. getProjectilData lets
 * callers test whether an object is a projectile at all.
 */
package prinonia;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import reusable.experimental.SoundPlaying;
import reusable.logic.GameObjectData;

public class ProjectilData extends MainLogicData {

	private float damage;
	private float recoilDamage;
	private float impactOnSpeed;
	private GameObjectData user;
	/**
	 * Starts at -1 rather than 0, and getRestitutionChange returns that until a setter call.
	 */
	private float restitutionChange = -1;
	private boolean destroyOtherProjs = false;
	private boolean destroyOnGround = false;
	private boolean cannotBeDestroyedByOtherProjs = false;
	/**
	 * There is no setter, so callers change this vector in place through getImpactForce.
	 */
	Vector2 impactForce = new Vector2();
	private String collisionSound;
	private String collisionSoundAny;
	private String summonSound;
	private boolean destroyOnImpact;
	/**
	 * Starts opaque white and, like impactForce, is changed in place through its getter.
	 */
	Color themeColor = new Color(1, 1, 1, 1);
	private int priority;
	/**
	 * Targets recorded by addCollided, where duplicates are not filtered and lookups compare by
	 * identity.
	 */
	Array<GameObjectData> objectsCollided = new Array<GameObjectData>();
	boolean collisionOncePerTarget;
	private boolean ignoreCollision;
	private boolean ignoreUser;
	/**
	 * Kept until LEFT, because running them does not remove them.
	 */
	Array<Runnable> collisionRunTemporary = new Array<Runnable>();
	/**
	 * Starts at -1 and is only stored and returned here.
	 */
	int effectCollisionAny = -1;

	public ProjectilData() {
		super(MainTypes.PROJECTIL);
	}

	public float getDamage() {
		return damage;
	}

	public void setDamage(float damage) {
		this.damage = damage;
	}

	public void hook(final GameObjectData obj) {
		// Overwrites whatever main logic the object had, so it stops being ground or any other
		// kind.
		obj.setData(this, GameObjectData.Datas.MAINLOGIC);

		obj.addStateMessageListener(new GameObjectData.StateMessageListener() {
			@Override
			public void message(GameObjectData.StateMessage stateMessage) {
				if (stateMessage == GameObjectData.StateMessage.ENTEREDSCREEN) {
					// Without a summon sound set, entering the screen is silent.
					if (summonSound != null) {
						SoundPlaying.playSound(summonSound);
					}
				}

				if (stateMessage == GameObjectData.StateMessage.LEFT) {
					objectsCollided.clear();
					collisionRunTemporary.clear();
				}

				super.message(stateMessage);
			}
		});

	}

	public static ProjectilData getProjectilData(GameObjectData obj) {
		Object data = obj.getData(GameObjectData.Datas.MAINLOGIC);
		// Any other main-logic kind, or none, yields null instead of a cast failure.
		if (data instanceof ProjectilData) {
			data = (ProjectilData) data;
		} else {
			data = null;
		}

		return (ProjectilData) data;
	}

	public String getCollisionSound() {
		return collisionSound;
	}

	public void setCollisionSound(String collisionSound) {
		this.collisionSound = collisionSound;
	}

	public void setSummonSound(String summonSound) {
		this.summonSound = summonSound;
	}

	public float getRecoilDamage() {
		return recoilDamage;
	}

	public void setRecoilDamage(float recoilDamage) {
		this.recoilDamage = recoilDamage;
	}

	public float getImpactOnSpeed() {
		return impactOnSpeed;
	}

	public void setImpactOnSpeed(float impactOnSpeed) {
		this.impactOnSpeed = impactOnSpeed;
	}

	public void setUser(GameObjectData user) {
		this.user = user;
	}

	public GameObjectData getUser() {
		return user;
	}

	public float getRestitutionChange() {
		return restitutionChange;
	}

	public void setRestitutionChange(float restitutionChange) {
		this.restitutionChange = restitutionChange;
	}

	public static ProjectilData create(GameObjectData obj) {
		ProjectilData data = new ProjectilData();
		data.hook(obj);
		return data;
	}

	public boolean isDestroyOnImpact() {
		return destroyOnImpact;
	}

	public void setDestroyOnImpact(boolean destroyOnImpact) {
		this.destroyOnImpact = destroyOnImpact;
	}

	public void setDestroyOtherProjs(boolean destroyOtherProjs) {
		this.destroyOtherProjs = destroyOtherProjs;
	}

	public boolean isDestroyOtherProjs() {
		return destroyOtherProjs;
	}

	public void setCannotBeDestroyedByOtherProjs(boolean cannotBeDestroyedByOtherProjs) {
		this.cannotBeDestroyedByOtherProjs = cannotBeDestroyedByOtherProjs;
	}

	public boolean isCannotBeDestroyedByOtherProjs() {
		return cannotBeDestroyedByOtherProjs;
	}

	public boolean isDestroyOnGround() {
		return destroyOnGround;
	}

	public void setDestroyOnGround(boolean destroyOnGround) {
		this.destroyOnGround = destroyOnGround;
	}

	public Vector2 getImpactForce() {
		return impactForce;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public int getPriority() {
		return priority;
	}

	public Color getThemeColor() {
		return themeColor;
	}

	public void setCollisionOncePerTarget(boolean collisionOnlyOnce) {
		this.collisionOncePerTarget = collisionOnlyOnce;
	}

	public boolean isCollisionOncePerTarget() {
		return collisionOncePerTarget;
	}

	public void addCollided(GameObjectData obj) {
		objectsCollided.add(obj);
	}

	public boolean hasCollidedBefore(GameObjectData obj) {
		// true asks the libGDX Array for identity comparison, so an equal but distinct object
		// counts as not hit.
		return objectsCollided.contains(obj, true);
	}

	public void setIgnoreCollision(boolean b) {
		this.ignoreCollision = b;
	}

	public boolean isIgnoreCollision() {
		return ignoreCollision;
	}

	public void clearCollided() {
		objectsCollided.clear();
	}

	public void addCollisionRunTemporary(Runnable collisionRunTemporary) {
		this.collisionRunTemporary.add(collisionRunTemporary);
	}
	
	public void runCollisionRunTemporary() {
		// size is read on every pass, so a runnable added during the loop also runs in this call.
		for (int i = 0; i < collisionRunTemporary.size; i++) {
			Runnable runnable = collisionRunTemporary.get(i);
			runnable.run();
		}
	}

	public void setIgnoreUser(boolean ignoreUser) {
		this.ignoreUser = ignoreUser;
	}

	public boolean isIgnoreUser() {
		return ignoreUser;
	}

	public void setCollisionSoundAny(String file) {
		collisionSoundAny = file;
	}

	public String getCollisionSoundAny() {
		return collisionSoundAny;
	}

	public int getEffectCollisionAny() {
		return effectCollisionAny;
	}

	public void setEffectCollisionAny(int effectCollisionAny) {
		this.effectCollisionAny = effectCollisionAny;
	}

}
