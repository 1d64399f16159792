/*
 * Builds projectile game objects for the projectile controller, turning the type id into a Projs
 * constant and returning null for any other controller index. Each of the five skeleton-backed
 * types creates a body, binds a BALL1 skeleton and picks a skin. Hero shots add a removal listener
 * that shows an impact effect and shakes the screen. Enemy shots get a distance guide wired to the
 * DodgeLevelReport built in setBattleHolder. Every projectile then gets projectile data, a white
 * theme color, a sensor body and a parked position.
 */
package com.weldara.dragonsb;

import prinonia.ProjectilData;

import belviTo.BoneActor;

import graphical.graphicaleffects.EffectManager;

import reusable.logic.BodyData;
import reusable.logic.GameObjectControl;
import reusable.logic.GameObjectData;
import reusable.logic.RemovalControl;

public class CreatorProj extends
		GameObjectControl.GameObjectControlImplementation {
	/**
	 * Built by setBattleHolder and handed to each new distance guide, so setBattleHolder has to
	 * run before ENEMY1, SLASHRED or REDSTAR objects are made.
	 */
	DodgeLevelReport dodgeLevelReport;
	/**
	 * Order matters: newObject reads Projs.values()[typeId], so a type id is a constant's ordinal,
	 * for example 2 gives SLASHRED.
	 */
	public enum Projs {HERO1,ENEMY1,SLASHRED,HERO2,REDSTAR,SLASHMELEE}
	
	
	public CreatorProj() {
	}

	@Override
	public void setGameObjectControl(GameObjectControl gameObjectControl) {
		super.setGameObjectControl(gameObjectControl);
	}

	@Override
	public GameObjectData newObject(int controllerIndex, int typeId) {
		
		GameObjectData obj = null;

		if (controllerIndex == BattleObjectType.PROJ.ordinal()) {
		
			
			// A typeId outside 0 to 5 throws here, before default is reached.
			switch (Projs.values()[typeId]) {
			case HERO1:
			{
				
				// The two numbers are the size passed to createObject; SLASHRED uses 40 by 70 and
				// SLASHMELEE 300 by 20.
				obj = gameObjectControl.createObject(controllerIndex, typeId, 40, 40);
				BoneActor boneActor = BonesDSB.getInstance().getBoneActor(BonesDSB.Skels.BALL1);
				// The animation state is loaded before binding, and the skin is set afterwards on
				// the bound actor.
				boneActor.loadUpAnimationState();
				gameObjectControl.bindActor(obj, boneActor);
				boneActor.setSkin("hero1");
				
				final GameObjectData finalObj = obj;
				// impact effect and screen shake shortly before the projectile disappears
				RemovalControl.get(obj).addListener(new RemovalControl.RemovalControlLis() {
					
					@Override
					public void timeToDisappear(float timeTo) {
						
						// Only fires in the last half second, from 0 inclusive to 0.5 exclusive; a
						// call with 0.6 or a negative time only reaches super.
						if (timeTo <.5f && timeTo >=0f) {
							
							EffectManager instance = EffectManager.getInstance();
							
							instance.summonEffectAtPosition(EffectCreatorDSB.Effects.ATTACKFX1,
									BodyData.getBodyData(finalObj).getPosition());
							instance.getController().getScreenshakeStage().shake(.3f, 4, 12f);
						
						}
						super.timeToDisappear(timeTo);
					}
				});
				break;
			}
			
			case ENEMY1:
			{
				
				obj = gameObjectControl.createObject(controllerIndex, typeId, 40, 40);
				BoneActor boneActor = BonesDSB.getInstance().getBoneActor(BonesDSB.Skels.BALL1);
				boneActor.loadUpAnimationState();
				gameObjectControl.bindActor(obj, boneActor);
				boneActor.setSkin("enemy1");
				// Enemy shots get the closeness guide that later reports near misses.
				addDistanceGuide(obj);
			
				break;
			}
			case SLASHRED:
			{
				
				obj = gameObjectControl.createObject(controllerIndex, typeId, 40, 70);
				BoneActor boneActor = BonesDSB.getInstance().getBoneActor(BonesDSB.Skels.BALL1);
				boneActor.loadUpAnimationState();
				gameObjectControl.bindActor(obj, boneActor);
				boneActor.setSkin("enemy2");
				addDistanceGuide(obj);
			
				break;
			}
			
			case HERO2:
			{
				
				obj = gameObjectControl.createObject(controllerIndex, typeId, 40, 40);
				BoneActor boneActor = BonesDSB.getInstance().getBoneActor(BonesDSB.Skels.BALL1);
				boneActor.loadUpAnimationState();
				gameObjectControl.bindActor(obj, boneActor);
				boneActor.setSkin("hero2");
				
				
				final GameObjectData finalObj = obj;
				RemovalControl.get(obj).addListener(new RemovalControl.RemovalControlLis() {
					
					@Override
					public void timeToDisappear(float timeTo) {
						if (timeTo <.5f && timeTo >=0f) {
							EffectManager instance = EffectManager.getInstance();
							
							
							instance.summonEffectAtPosition(EffectCreatorDSB.Effects.ATTACKFX1,
									BodyData.getBodyData(finalObj).getPosition());
							instance.getController().getScreenshakeStage().shake(.3f, 4, 12f);
						}
						super.timeToDisappear(timeTo);
					}
				});
				break;
			}
			case REDSTAR:
			{
				
				obj = gameObjectControl.createObject(controllerIndex, typeId, 40, 40);
				BoneActor boneActor = BonesDSB.getInstance().getBoneActor(BonesDSB.Skels.BALL1);
				boneActor.loadUpAnimationState();
				gameObjectControl.bindActor(obj, boneActor);
				boneActor.setSkin("star");
				addDistanceGuide(obj);
				
				break;
			}
			
			case SLASHMELEE:
			{
				// The melee slash gets no skeleton actor, only a wide, flat body.
				obj =  gameObjectControl.createObject(controllerIndex, typeId, 300, 20);
				// LEFT also resets the report state of any DistanceGuide listening on the object.
				obj.sendMessage(GameObjectData.StateMessage.LEFT);
				break;
			}
			
			default:
				break;
			}
			
			// Runs for every type in the switch, so the settings below apply to all of them.
			ProjectilData.create(obj);
			ProjectilData.getProjectilData(obj).getThemeColor().set(1, 1, 1, 1);
			// As sensors, projectiles register contacts without pushing other bodies.
			BodyData.getBodyData(obj).setSensor(true);
			// Parks the new object at y -500 until whoever fires it places it.
			BodyData.getBodyData(obj).setPosition(0, -500);
			
		}
		
		return obj;
	}

	/**
	 * Adds target-distance data, then a guide that reports to the shared dodgeLevelReport.
	 */
	private void addDistanceGuide(GameObjectData obj) {
		TargetDistance.create(obj);
		DistanceGuide.create(obj).setDodgeLevel(dodgeLevelReport);
	}

	/**
	 * Replaces the report used by guides made after this call; guides already made keep the old
	 * one.
	 */
	public void setBattleHolder(BattleDataHolder battleDataHolder) {
		dodgeLevelReport = new DodgeLevelReport(battleDataHolder);
	}
	
	

}
