/*
 * Builds a ninja enemy from a pooled 40x40 object. It binds a ninja skeleton, an aura, a collision
 * mask and 3 HP, flashes on non-lethal hits and plays a blast-and-fall sequence on death. Its
 * EnemyBehavior answers ATTACK by snapping to the hero's height, charging, and firing a spinning
 * red-star projectile 0.93s later. The controller then waits 2s plus its delay before the next
 * turn. On LEFT the skeleton's scale, visibility and idle animation are restored for reuse.
 */
package com.weldara.dragonsb;

import prinonia.BattleActor;
import prinonia.ProjectilData;

import belviTo.BoneActor;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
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

public class EnemyNinja extends EnemyHelper {

	public EnemyNinja(BattleDataHolder battleDataHolder) {
		super(battleDataHolder);
	}
	
	public GameObjectData createObj (int type, int id){
		final GameObjectData objFinal = gameObjectControl.createObject(
				type, id, 40, 40);
		final BodyData bodyData = BodyData.getBodyData(objFinal);
		
		BoneActor boneEnemy = BonesDSB.getInstance().getBoneActor(
				BonesDSB.Skels.NINJA);
		
		gameObjectControl.bindActor(objFinal, boneEnemy);
		
		addRedAura(0.5f, objFinal);

		AnimationState animationState = boneEnemy.loadUpAnimationState();
		// A zero default mix makes every animation switch instantly, with no blending between
		// tracks.
		animationState.getData().setDefaultMix(0f);
		boneEnemy.setAnimation("still", true );
	
		bodyData.setCollisionMask((short) 8,
				(short) 4);
		
		ColorChange.create(objFinal, boneEnemy);
		BattleActor battleActor = BattleActor.create(objFinal);
		
		// Max HP is set before fullHeal so the enemy starts at 3 HP.
		battleActor.setMaxHP(3f);
		battleActor.fullHeal();
	
		battleActor.addListener(new BattleActor.BattleActorListener(){

			@Override
			public void hpChange(BattleActor battleActor, float value) {
				GameObjectData obj = battleActor.getObj();
				// Only damage that leaves HP above zero flashes and clicks; the killing hit is
				// handled in hpZeroSafe instead.
				if (value < 0) {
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
				
				// The object is removed 4s after death, which leaves time for the sequence below.
				RemovalControl.get(objFinal).setTimeToDisappear(4);
				
				Actor actor = EffectManager.getInstance().summonEffectAtPosition(
						EffectCreatorDSB.Effects.BLAST1, bodyData.getPosition())
						.getActor();
				SoundPlaying.playSound(SoundsDSB.Sounds.COLLISION.file());
				DelayedSounds.play(SoundsDSB.Sounds.BLAST.file(), 0.5f);
				gameObjectControl.getControl().getScreenshakeStage().shake(0.93333334f, 9, 25);
				
				battleDataHolder.getGuiExcelEffects().increase(bodyData.getPosition(), 10);
				
				// The blast stays put for 1.1333 + 0.3 = 1.4333s, then slides 2000 units left over
				// 0.4s with pow3 easing.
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
				// The ninja vanishes at once; the 1.4 scale set after 1.2s is undone by the LEFT
				// listener below.
				boneActor.setVisible(false);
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
					// A dead ninja receives turns until it leaves the screen, so the HP check
					// keeps it from shooting.
					if (!BattleActor.getBattleActor(objFinal).getHp().isZero()){
						startShoot(objFinal);
					}
				}
				super.doBehavior(b);
			}

			@Override
			public float behaviorEnd(BehaviorUnit b) {
				if ( b.getType() == BehaviorType.ATTACK ){
					// The controller adds this duration to addDelay when scheduling the next tick;
					// other types return -1, shortening that gap.
					return 2.f;
				}
				return -1;
			}
			
			private void startShoot(GameObjectData objFinal) {
				GameObjectData hero = battleDataHolder.getHero();
				// Only y is copied, so the ninja keeps its x and lines up horizontally with the
				// hero before firing.
				BodyData.getBodyData(objFinal).setPositionY(BodyData.getBodyData(hero).getPosition().y);
				SoundPlaying.playSound(SoundsDSB.Sounds.ENEMYCHARGE1.file());
				BoneActor boneActor = BoneActor.get(objFinal);
				boneActor.setAnimation( "charge", false);
				// The shot fires 0.93333334s into the charge animation, driven by an action on the
				// skeleton actor.
				boneActor.addAction(Actions.sequence(Actions.delay(0.93333334f), Actions.run(shotRun)));
			}

			private void makeShot() {
				GameObjectData hero = battleDataHolder.getHero();
				SoundPlaying.playSound(SoundsDSB.Sounds.ENEMYSHOT1.file());
				BoneActor.get(objFinal).setAnimation( "attack", false);
				BoneActor.get(objFinal).addAnimation( "still", true, 0.2f );
				// The projectile comes from the shared pool; its ENTEREDSCREEN message does not
				// add it to the controller's enemy list.
				GameObjectData objProj = gameObjectControl.getObject(BattleObjectType.PROJ, CreatorProj.Projs.REDSTAR);
				objProj.sendMessage(GameObjectData.StateMessage.ENTEREDSCREEN);
				
				ActorToBodyBind.get(objProj).setVelocityAngle(true);
				ActorToBodyBind.get(objProj).setVelocityAngleSpecific(1, false);
				
				BoneActor boneActorProj = BoneActor.get(objProj);
				boneActorProj.setAnimation( "still", true);
				// Spins the star a full turn every 0.1s for as long as it exists.
				boneActorProj.addAction(Actions.forever(Actions.rotateBy(360, 0.1f)));
				
				BodyData bodyDataEnemy = BodyData.getBodyData(objFinal);
				BodyData bodyDataProj = BodyData.getBodyData(objProj);
				
				bodyDataProj.setPosition(bodyDataEnemy.getPosition());
				// Starts moving left at 500 units per second; the targeting helpers below then
				// adjust its course.
				bodyDataProj.setVelocity(-500, 0);
				bodyDataProj.setCollisionMask((short) 16,
						(short) 6);
				ProjectilData.getProjectilData(objProj).setDamage(1.f);
				
				// bodyData is the ninja's own body, so the target sits at the standard x for the
				// ninja's current row.
				float yEnemy = bodyData.getPosition().y;
				
				TargetDistance targetDistance = TargetDistance.get(objProj);
				targetDistance.setTarget(HeroInput.getStandardX(yEnemy), yEnemy);
				
				DistanceGuide.get(objProj).setTargetObj(hero);
			}
			
		};
		behavior.hook(objFinal);
		System.out.println( "ENEMYBHEAVIOR" +EnemyBehavior.get(objFinal));
		
		objFinal.addStateMessageListener( new GameObjectData.StateMessageListener(){
			@Override
			public void message(GameObjectData.StateMessage m) {
				// Restores the scale, visibility and idle animation that death changed, so a
				// pooled ninja comes back looking normal.
				if (m == GameObjectData.StateMessage.LEFT){
					BoneActor.get(objFinal).setScale(1);
					BoneActor.get(objFinal).setVisible(true);
					BoneActor.get(objFinal).setAnimation( "still", true);
				}
				super.message(m);
			}
		});
		// A countdown that starts at 1s and is reset to 3s once it drops below zero, advancing the
		// reset and super.update only while HP is above zero.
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
