/*
 * Builds a "sama" enemy from a pooled 40x40 object. It follows the ninja pattern with these
 * differences: the skeleton is non-touchable and loops a second animation on track 1, and death
 * plays a "death" animation instead of hiding. Removal comes 3s after death, and an ATTACK lasts
 * 1s. The shot fires 0.67s into the charge as an ENEMY1 projectile that plays "preanim" before
 * "still". On LEFT, scale and both animation tracks are reset so the pooled object looks alive
 * again.
 */
package com.weldara.dragonsb;

import prinonia.BattleActor;
import prinonia.ProjectilData;

import belviTo.BoneActor;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.esotericsoftware.spine.AnimationState;

import graphical.graphicaleffects.EffectManager;
import graphical.shadersupport.ColorChange;

import reusable.experimental.ActionsMisc;
import reusable.experimental.ActorToBodyBind;
import reusable.experimental.DelayedSounds;
import reusable.experimental.SoundPlaying;
import reusable.logic.BodyData;
import reusable.logic.GameObjectData;
import reusable.logic.RemovalControl;
import reusable.logic.Updatable;
import reusable.logic.UpdateCenter;

public class EnemySama extends EnemyHelper {

	public EnemySama(BattleDataHolder battleDataHolder) {
		super(battleDataHolder);
	}
	
	public GameObjectData createObj (int type, int id){
		final GameObjectData objFinal = gameObjectControl.createObject(
				type, id, 40, 40);
		final BodyData bodyData = BodyData.getBodyData(objFinal);
		
		BoneActor boneEnemy = BonesDSB.getInstance().getBoneActor(
				BonesDSB.Skels.SAMA);
		
		// Disabling touch keeps the skeleton from catching input events.
		boneEnemy.setTouchable(Touchable.disabled);
		gameObjectControl.bindActor(objFinal, boneEnemy);
		
		addRedAura(0.5f, objFinal);

		AnimationState animationState = boneEnemy.loadUpAnimationState();
		animationState.getData().setDefaultMix(0f);
		boneEnemy.setAnimation("still", true );
		// Track 1 loops "animation" on top of the "still" pose on track 0.
		boneEnemy.setAnimation(1, "animation", true);
	
		bodyData.setCollisionMask((short) 8,
				(short) 4);
		
		ColorChange.create(objFinal, boneEnemy);
		BattleActor battleActor = BattleActor.create(objFinal);
		
		battleActor.setMaxHP(3f);
		battleActor.fullHeal();
	
		battleActor.addListener(new BattleActor.BattleActorListener(){

			@Override
			public void hpChange(BattleActor battleActor, float value) {
				GameObjectData obj = battleActor.getObj();
				if (value < 0) {
					// Damage that leaves HP above zero flashes and clicks; the lethal hit goes to
					// hpZeroSafe.
					if (!battleActor.getHp().isZero()){
						ColorChange.get(obj).effect(1, 1, 1, 0.2f);
						SoundPlaying.playSound(SoundsDSB.Sounds.COLLISION.file());
					}
				}
				super.hpChange(battleActor, value);
			}

			@Override
			public void hpZeroSafe(BattleActor battleActor) {
				final GameObjectData objFinal = battleActor.getObj();
				
				// Removal is scheduled 3s after death, sooner than the ninja's 4s.
				RemovalControl.get(objFinal).setTimeToDisappear(3);
				
				Actor actor = EffectManager.getInstance().summonEffectAtPosition(
						EffectCreatorDSB.Effects.BLAST1, bodyData.getPosition())
						.getActor();
				SoundPlaying.playSound(SoundsDSB.Sounds.COLLISION.file());
				DelayedSounds.play(SoundsDSB.Sounds.BLAST.file(), 0.5f);
				gameObjectControl.getControl().getScreenshakeStage().shake(0.93333334f, 9, 25);
				
				battleDataHolder.getGuiExcelEffects().increase(bodyData.getPosition(), 10);
				
				// The blast stays for 1.4333s in total, then moves 2000 units left over 0.4s with
				// pow3 easing.
				actor.addAction(
						Actions.sequence( 
								Actions.delay(1.1333333f),
								Actions.delay(0.3f),
								ActionsMisc.interpolation(Actions.moveBy(-2000, 0,0.4f),
										Interpolation.pow3) 
								
							));
				
				BoneActor boneActor = BoneActor.get(objFinal);
				boneActor.addAction(
						Actions.sequence( 
								
								Actions.delay(1.2f),
								Actions.scaleTo(1.4f, 1.4f, 0f)));
				// The death animation loops on a visible skeleton, so this enemy is never hidden
				// and the LEFT listener does not restore visibility.
				boneActor.setAnimation("death", true);
				projectilSummoningHelper.projectilSpeedX(objFinal, 0.93333334f, 3000);
				projectilSummoningHelper.projectilSpeed(objFinal, 50/30f, -4000, 400);
				DelayedSounds.play(SoundsDSB.Sounds.FALLINGOFF.file(), 1.5f, 0.5f);
				
				super.hpZeroSafe(battleActor);
			}
			
		});
		
		EnemyBehavior behavior = new EnemyBehavior(){
			Runnable shotRun = new Runnable (){
				@Override
				public void run (){
					makeShot();
				}
			};
			@Override
			public void doBehavior(BehaviorUnit b) {
				if ( b.getType() == BehaviorType.ATTACK ){
					// The HP check stops a dead sama from firing while it is still on screen.
					if (!BattleActor.getBattleActor(objFinal).getHp().isZero()){
						startShoot(objFinal);
					}
				}
				super.doBehavior(b);
			}

			@Override
			public float behaviorEnd(BehaviorUnit b) {
				if ( b.getType() == BehaviorType.ATTACK ){
					// A 1s turn, added to addDelay by the controller; non-attack types return -1.
					return 1.f;
				}
				return -1;
			}
			
			private void startShoot(GameObjectData objFinal) {
				GameObjectData hero = battleDataHolder.getHero();
				BodyData.getBodyData(objFinal).setPositionY(BodyData.getBodyData(hero).getPosition().y);
				SoundPlaying.playSound(SoundsDSB.Sounds.ENEMYCHARGE1.file());
				BoneActor boneActor = BoneActor.get(objFinal);
				boneActor.setAnimation( "charge", false);
				// "still" is queued to follow the charge after 0.9333s, independent of the 0.6667s
				// shot timer below.
				BoneActor.get(objFinal).addAnimation( "still", true, 0.93333334f );
				// makeShot runs 0.6666667s after the charge starts, through an action on the
				// skeleton actor.
				boneActor.addAction(Actions.sequence(Actions.delay(0.6666667f), Actions.run(shotRun)));
			}

			private void makeShot() {
				GameObjectData hero = battleDataHolder.getHero();
				SoundPlaying.playSound(SoundsDSB.Sounds.ENEMYSHOT1.file());
				BoneActor.get(objFinal).setAnimation( "attack", false);
				BoneActor.get(objFinal).addAnimation( "still", true, 0.13333334f );
				GameObjectData objProj = gameObjectControl.getObject(BattleObjectType.PROJ, CreatorProj.Projs.ENEMY1);
				objProj.sendMessage(GameObjectData.StateMessage.ENTEREDSCREEN);
				
				ActorToBodyBind.get(objProj).setVelocityAngle(true);
				BoneActor boneActorProj = BoneActor.get(objProj);
				boneActorProj.setAnimation( "preanim", true);
				// The projectile plays "preanim" briefly and switches to its looping "still" after
				// 0.0667s.
				boneActorProj.addAnimation( "still", true, 0.06666667f );
				
				BodyData bodyDataEnemy = BodyData.getBodyData(objFinal);
				BodyData bodyDataProj = BodyData.getBodyData(objProj);
				
				bodyDataProj.setPosition(bodyDataEnemy.getPosition());
				// Leftward at 500 units per second; the target and guide set below then steer it
				// toward the hero.
				bodyDataProj.setVelocity(-500, 0);
				bodyDataProj.setCollisionMask((short) 16,
						(short) 6);
				ProjectilData.getProjectilData(objProj).setDamage(1.f);
				
				float yEnemy = bodyData.getPosition().y;
				
				TargetDistance targetDistance = TargetDistance.get(objProj);
				// Aims at the hero's standard x for the sama's current y, read from its own body.
				targetDistance.setTarget(HeroInput.getStandardX(yEnemy), yEnemy);
				
				DistanceGuide.get(objProj).setTargetObj(hero);
			}
			
		};
		behavior.hook(objFinal);
		System.out.println( "ENEMYBHEAVIOR" +EnemyBehavior.get(objFinal));
		
		objFinal.addStateMessageListener( new GameObjectData.StateMessageListener(){
			@Override
			public void message(GameObjectData.StateMessage m) {
				// Resetting scale and both tracks undoes the death animation and the 1.4 scale
				// before reuse.
				if (m == GameObjectData.StateMessage.LEFT){
					BoneActor.get(objFinal).setScale(1);
					BoneActor boneEnemy = BoneActor.get(objFinal);
					boneEnemy.setAnimation( "still", true);
					boneEnemy.setAnimation(1, "animation", true);
				}
				super.message(m);
			}
		});
		// Starts at 1s and resets to 3s once below zero; while HP is zero neither the reset nor
		// super.update runs.
		UpdateCenter.get(objFinal).add( new Updatable(){
			float time = 1f;
			@Override
			public void update(float delta) {
				time-=delta;
				if (!BattleActor.getBattleActor(objFinal).getHp().isZero()){
				if (time<0f){
					time = 3f;
				}
				super.update(delta);
				}
			}
		});
		
		return objFinal;
	}
}
