/*
 * Draws a red, half-transparent bar from a projectile toward its target and thickens it as the
 * projectile closes in, then reports how close it came. hook registers the guide on the object,
 * attaches the sprite and installs a LEFT message listener and a per-frame update. setTargetObj
 * must be called before the update does anything, since it only runs once a target body is set.
 * After a near miss, the deepest level reached goes once to DodgeLevelReport, and a LEFT message
 * re-arms it.
 */
package com.weldara.dragonsb;

import prinonia.BattleActor;

import com.badlogic.gdx.math.Vector2;

import reusable.experimental.ActorToBodyBind;
import reusable.experimental.ActorToObject;
import reusable.experimental.AssetManagerMaster;
import reusable.experimental.SpriteActor;
import reusable.logic.BodyData;
import reusable.logic.GameObjectData;
import reusable.logic.Updatable;
import reusable.logic.UpdateCenter;

public class DistanceGuide {
	SpriteActor spriteActor;
	private BodyData target;
	private TargetDistance targetDis;
	private BattleActor battleActorTarget;
	/**
	 * True once the current level has been reported, so each approach reports at most once.
	 */
	boolean report;
	/**
	 * Closeness reached: 0 none, 1 close, 2 closer, 3 closest.
	 */
	protected int level;
	DodgeLevelReport dodgeLevel;

	public DistanceGuide() {

	}
	
	public static DistanceGuide get(GameObjectData gameObjectData) {
		return gameObjectData.getData(DistanceGuide.class);
	}

	public static DistanceGuide create(GameObjectData gameObjectData) {
		DistanceGuide data = new DistanceGuide();
		data.hook(gameObjectData);
		return data;
	}

	public void hook(final GameObjectData gameObjectData) {
		targetDis = TargetDistance.create(gameObjectData);
		gameObjectData.addData(DistanceGuide.class, this);
		spriteActor = AssetManagerMaster.getInstance().getSpriteActor("whitesquare");
		// The origin at the left edge, mid height, makes the bar grow rightward from the
		// projectile, and scaleY later sets its thickness.
		spriteActor.setOrigin(0, spriteActor.getHeight()/2);
		spriteActor.setScaleX(300);
		spriteActor.setScaleY(0.1f);
		spriteActor.setColor(1, .2f, .2f, 0.5f);
		ActorToBodyBind.get(gameObjectData).addActor(spriteActor, 0, -spriteActor.getHeight()/2);
		ActorToObject.get(gameObjectData).addActorLast(spriteActor);
		
		gameObjectData.addStateMessageListener(new GameObjectData.StateMessageListener() {
			@Override
			public void message(GameObjectData.StateMessage m) {
				if (m == GameObjectData.StateMessage.LEFT) {
					report = false;
					level = 0;
				}
				
				super.message(m);
			}
		});
		
		
		UpdateCenter.get(gameObjectData).add(new Updatable() {

			@Override
			public void update(float deltaTime) {
				
				Vector2 targetPos = targetDis.getTarget();
				float scale = 0.05f;
				if (target != null) {
					// the guide grows as the projectile closes in; once the target has moved away, the closest level reached is reported
					if (target.getPosition().epsilonEquals(targetPos, 30) && !battleActorTarget.isImortalMode()) {
						float distanceSq = targetDis.getDistance2();
						
						// The checks run in order and later ones overwrite earlier ones, so a
						// squared distance of 20000 passes the first two and ends at level 2 with
						// scale 0.6, roughly 158 units or less.
						if (distanceSq < 50000f) {
							level=1;
							scale = 0.1f;
						}
						if (distanceSq < 25000f) {
							level=2;
							scale = 0.6f;
						}
						if (distanceSq < 10000f) {
							level=3;
							scale = 2.5f;
						}
						
					} else {
						scale = 0;
						// Level is not lowered here, so the report carries the deepest level
						// reached.
						if (!report && level > 0) {
							report = true;
							dodgeLevel.dodgeLevel(level);
						}
					}
					spriteActor.setScaleY(scale);
					// Called only while a target is set.
					super.update(deltaTime);
				}
			}
		});
	}
	
	public void setTargetObj(GameObjectData gameObjectData) {
		target =  BodyData.getBodyData(gameObjectData);
		battleActorTarget = BattleActor.getBattleActor(gameObjectData);
	}

	public void setDodgeLevel(DodgeLevelReport dodgeLevelReport) {
		this.dodgeLevel = dodgeLevelReport;
		
	}

}
