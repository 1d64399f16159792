/*
 * Builds a temple enemy as a skeletal actor with a red aura and a battle actor whose maximum HP
 * depends on a level taken from the id. A behavior object turns ATTACK units into slash or shot
 * sequences and DODGE units into random teleporting. The attack starters queue timed actions on
 * the bone actor, and those actions call back into makeSlash or makeShot, which first check that
 * the enemy still has HP. The dodging flag is shared between the behavior and a per-frame
 * updatable that moves the body while the flag is set. State listeners cancel queued actions when
 * the enemy enters the screen and restore scale, slots and animation when it leaves.
 */
package com.weldara.dragonsb;

import prinonia.BattleActor;
import prinonia.ProjectilData;

import belviTo.BoneActor;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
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

public class EnemyTemple extends EnemyHelper {

	/**
	 * Set to id minus one in createObj; each slash wind-up is shortened by level*5/30 seconds, so
	 * higher levels strike sooner.
	 */
	int level;
	
	public EnemyTemple(BattleDataHolder battleDataHolder) {
		super(battleDataHolder);
	}

	/**
	 * Written by doBehavior on every unit (true only for DODGE) and read each frame by the dodge
	 * updatable.
	 */
	boolean dodging = false;
	/**
	 * Seconds between random jumps while dodging.
	 */
	float dodgingPeriod = .4f;
	
	public GameObjectData createObj(int type, int id) {
		GameObjectData obj = gameObjectControl.createObject(type, id, 40, 40);
		setObj(obj);
		final BodyData bodyData = BodyData.getBodyData(obj);
		final BoneActor boneEnemy = BonesDSB.getInstance().getBoneActor(BonesDSB.Skels.TEMPLE);
		boneEnemy.setTouchable(Touchable.disabled);
		gameObjectControl.bindActor(obj, boneEnemy);

		// id 1 (level 0) keeps 25 HP, id 2 gives 120, id 3 gives 200, and any other id keeps 25.
		int maxHP = 25;
		level = id - 1;
		if (level == 1) {
			maxHP = 120;
		}
		if (level == 2) {
			maxHP = 200;
		}
		addRedAura(0.9f, obj);
		AnimationState animationState = boneEnemy.loadUpAnimationState();
		// A default mix of zero makes animation switches snap instead of blending.
		animationState.getData().setDefaultMix(0);
		boneEnemy.setAnimation("still", true);

		bodyData.setCollisionMask((short) 8, (short) 4);
		ColorChange.create(obj, boneEnemy);
		final BattleActor battleActor = BattleActor.create(obj);
		battleActor.setMaxHP(maxHP);
		// Heal after setting the maximum so the enemy starts at the new full HP.
		battleActor.fullHeal();
		battleActor.addListener(new BattleActor.BattleActorListener() {
			@Override
			public void hpChange(BattleActor a, float amount) {
				GameObjectData obj = a.getObj();
				// Flash and hit sound only for non-lethal damage; the killing hit is handled in
				// hpZeroSafe.
				if (amount < 0 && !a.getHp().isZero()) {
					ColorChange.get(obj).effect(1, 1, 1, .2f);
					SoundPlaying.playSound(SoundsDSB.Sounds.COLLISION.file());
				}
				super.hpChange(a, amount);
			}

			@Override
			public void hpZeroSafe(BattleActor battleActor) {
				GameObjectData object = battleActor.getObj();
				// Removal waits 4 seconds so the blast, screen shake and death motion below can
				// finish.
				RemovalControl.get(object).setTimeToDisappear(4f);
				Actor actor = EffectManager.getInstance()
						.summonEffectAtPosition(EffectCreatorDSB.Effects.BLAST1, bodyData.getPosition()).getActor();
				SoundPlaying.playSound(SoundsDSB.Sounds.COLLISION.file());
				DelayedSounds.play(SoundsDSB.Sounds.BLAST.file(), .5f);
				gameObjectControl.getControl().getScreenshakeStage()
				.shake(14 / 15f, 12, 40);
				battleDataHolder.getGuiExcelEffects().increase(bodyData.getPosition(), 60);
				// The blast stays for 17/15 + 0.3 s, then slides 2000 units left over 0.4 s with
				// pow3 easing.
				actor.addAction(Actions.sequence(Actions.delay(17 / 15f), Actions.delay(.3f),
						ActionsMisc.interpolation(Actions.moveBy(-2000, 0, .4f), Interpolation.pow3)));
				
				BoneActor boneActor = BoneActor.get(object);
				boneActor.addAction(Actions.sequence(Actions.delay(1.2f), Actions.scaleTo(1.4f, 1.4f,0)));
				boneActor.setAnimation("death", true);
				// Only the head stays visible during the death animation; the LEFT listener undoes
				// this with clearSlotsForHiding.
				boneActor.showOnlyBone("head");
				// Applied to the enemy object itself: after 14/15 s it gets x speed 3000, and
				// after 25/15 s it gets speed (-4000, 400).
				projectilSummoningHelper.projectilSpeedX( object, 14 / 15f, 3000);
				projectilSummoningHelper.projectilSpeed( object, 25 / 15f, -4000,400);
				DelayedSounds.play(SoundsDSB.Sounds.FALLINGOFF.file(), 1.5f, .5f);
				super.hpZeroSafe(battleActor);
			}
		});
		// Final reference so the anonymous listeners, behavior and updatables below can capture
		// the object.
		final GameObjectData objFinal = obj;
		
		obj.addStateMessageListener(new GameObjectData.StateMessageListener() {
			
			@Override
			public void message(GameObjectData.StateMessage m) {
				if (m == GameObjectData.StateMessage.ENTEREDSCREEN) {
					// Cancels any attack or death actions still queued on the bone actor.
					boneEnemy.clearActions();
				}
				super.message(m);
			}
		});
		EnemyBehavior behavior = new EnemyBehavior() {

			@Override
			public void doBehavior(BehaviorUnit unit) {
				if (unit.getType() == BehaviorType.ATTACK) {
					if (!BattleActor.getBattleActor(objFinal).getHp().isZero()) {
						// int1 picks the pattern: 0, 2 and 3 give one, two or three slashes; 1, 4
						// and 5 give one, two or five shots; other values do nothing.
						if (unit.getInt1() == 0) {
							startSlash(objFinal, 1);
						}
						if (unit.getInt1() == 1) {
							startShoot(objFinal, 1);
						}
						if (unit.getInt1() == 2) {
							startSlash(objFinal, 2);
						}
						if (unit.getInt1() == 3) {
							startSlash(objFinal, 3);
						}
						if (unit.getInt1() == 4) {
							startShoot(objFinal, 2);
						}
						if (unit.getInt1() == 5) {
							startShoot(objFinal, 5);
						}
					}
				}
				// Any unit that is not DODGE clears the flag, so dodging lasts only until the next
				// unit arrives.
				if (unit.getType() == BehaviorType.DODGE) {
					dodging = true;
				}
				else
					dodging = false;
			}
			@Override
			public float behaviorEnd(BehaviorUnit unit) {
				float duration = 1.4f;
				switch (unit.getType()) {
				case ATTACK:
					if (unit.getInt1() == 0) {
						// At level 0 this is 1.4 + 26/30 + 0.9, about 3.17 s; the two- and
						// three-slash cases below multiply the middle term by 2 and 3.
						duration = 1.4f + (26-level*5f/30f)/30f +.9f;
					}
					else if (unit.getInt1() == 1) {
						duration = 1.5f;
					}
					else if (unit.getInt1() == 2) {
						duration = 1.4f + (26-level*5f/30f)*2f/30f +.9f;
					}
					else if (unit.getInt1() == 3) {
						duration = 1.4f + (26-level*5f/30f)*3f/30f +.9f;
					}
					else if (unit.getInt1() == 4) {
						duration = 1.8000001f;
					}
					else if (unit.getInt1() == 5) {
						// About 3.53 s for the five-shot pattern.
						duration = 53f / 15f;
					}
					break;
				case DODGE:
					duration = 1f;
					break;
				default :
					duration=-1f;
				}
				return duration;
			}

			// Plays the charge sound and animation, then queues on the bone actor a 19/30 s
			// wind-up, then amount repeats of a wait of (1.1 - level*5/30) s followed by
			// makeSlash, then dodgeRun 0.9 s later; at level 1 each wait is about 0.93 s.
			private void startSlash(GameObjectData objFinal, int amount) {
				SoundPlaying.playSound(SoundsDSB.Sounds.ENEMYCHARGE2.file());
				BoneActor boneActor = BoneActor.get(objFinal);
				boneActor.setAnimation("charge2", false);
				SequenceAction sequence = Actions.sequence();
				sequence.addAction(Actions.delay(19f / 30f));
				for (int i = 0; i < amount; i++) {
					sequence.addAction(Actions.delay(1.1f-level*5f/30f));
					sequence.addAction(Actions.run(runSlash));
				}
				sequence.addAction(Actions.sequence(Actions.delay(.9f), Actions.run(dodgeRun)));
				boneActor.addAction(sequence);
			}

			// Same structure as startSlash but uses charge1, a fixed 17/30 s gap before each
			// makeShot, and no dodge step; five shots take 19/30 + 85/30, about 3.47 s.
			private void startShoot(GameObjectData objFinal, int amount) {
				SoundPlaying.playSound(SoundsDSB.Sounds.ENEMYCHARGE2.file());
				BoneActor boneActor = BoneActor.get(objFinal);
				boneActor.setAnimation("charge1", false);
				SequenceAction sequence = Actions.sequence();
				sequence.addAction(Actions.delay(19f / 30f));
				for (int i = 0; i < amount; i++) {
					sequence.addAction(Actions.delay(17f / 30));
					sequence.addAction(Actions.run(runShoot));
				}
				boneActor.addAction(sequence);
			}

			private void makeSlash() {
				// Queued slashes can still fire after death, so they do nothing once HP is zero.
				if (!BattleActor.getBattleActor(objFinal).getHp().isZero()) {
					float delay = 23f / 30f;
					GameObjectData hero = battleDataHolder.getHero();
					// Teleports to 120 units right of the hero, at the hero's height.
					BodyData.getBodyData(objFinal)
					.setPosition(BodyData.getBodyData(hero).getPosition().x + 120,
							BodyData.getBodyData(hero).getPosition().y);
					BoneActor.get(objFinal).setAnimation("attack2a", false);
					// The wind-up becomes 23/30 s at level 0, 18/30 at level 1 and 13/30 at level
					// 2; this one delay also times the second animation, the projectile's
					// appearance and launch, and the shot sound.
					delay-=level*5f/30f;
					BoneActor.get(objFinal).addAnimation("attack2b", true, delay);
					BoneActor.get(objFinal).addAnimation("still", true, .4f);

					GameObjectData objProj = gameObjectControl.getObject(BattleObjectType.PROJ,
							CreatorProj.Projs.SLASHMELEE);
					BodyData bodyDataEnemy = BodyData.getBodyData(objFinal);
					BodyData bodyDataProjectil = BodyData.getBodyData(objProj);
					Vector2 position = bodyDataEnemy.getPosition();
					// The melee projectile spawns 200 units right of the enemy and, after the
					// delay, moves left at 2300.
					bodyDataProjectil.setPosition(position.x + 200, position.y);
					bodyDataProjectil.setCollisionMask((short) 16, (short) 2);
					ProjectilData.getProjectilData(objProj).setDamage(1);
					projectilSummoningHelper.projectilAppear(objProj, objFinal, delay);
					projectilSummoningHelper.projectilSpeedX( objProj, delay, -2300);
					DelayedSounds.play(SoundsDSB.Sounds.ENEMYSHOT2.file(), delay + 2f / 30f);
				}
			}

			// These Runnables wrap the attack methods so Actions.run can call them from the queued
			// sequences.
			Runnable runShoot = new Runnable() {
				@Override
				public void run() {
					makeShot();
				}
			};

			Runnable runSlash = new Runnable() {
				@Override
				public void run() {
					makeSlash();
				}
			};
			private void makeShot() {
				if (!BattleActor.getBattleActor(objFinal).getHp().isZero()) {
					GameObjectData hero = battleDataHolder.getHero();
					// Only y is aligned with the hero; x stays where it is.
					BodyData.getBodyData(objFinal).setPositionY(BodyData.getBodyData(hero).getPosition().y);
					BoneActor.get(objFinal).setAnimation("attack1", false);
					BoneActor.get(objFinal).addAnimation("still", true, 20f / 30f);

					GameObjectData objProj = gameObjectControl.getObject(BattleObjectType.PROJ, CreatorProj.Projs.SLASHRED);
					ActorToBodyBind.get(objProj).setVelocityAngle(true);
					BoneActor boneActorProjectil = BoneActor.get(objProj);
					boneActorProjectil.setAnimation("preanim", true);
					boneActorProjectil.addAnimation("still", true, 2f / 30f);
					BodyData bodyDataEnemy = BodyData.getBodyData(objFinal);
					BodyData bodyDataProjectil = BodyData.getBodyData(objProj);
					bodyDataProjectil.setPosition(bodyDataEnemy.getPosition());
					bodyDataProjectil.setCollisionMask((short) 16, (short) 6);
					ProjectilData.getProjectilData(objProj).setDamage(1);
					// The shot appears after 13/30 s and starts moving left at 800, while its
					// sound plays at 5/30 s.
					projectilSummoningHelper.projectilAppear(objProj, objFinal, 13f / 30f);
					projectilSummoningHelper.projectilSpeedX( objProj, 13f / 30f, -800);
					DelayedSounds.play(SoundsDSB.Sounds.ENEMYSHOT2.file(), 5f / 30f);
					
					// bodyData is the same enemy body that was just moved to the hero's y.
					float yEnemy = bodyData.getPosition().y;
					TargetDistance targetDistance = TargetDistance.get(objProj);
					// The target point is the hero's standard x at that y, and the distance guide
					// follows the hero object.
					targetDistance.setTarget(HeroInput.getStandardX(yEnemy),yEnemy);
					DistanceGuide.get(objProj).setTargetObj(hero);
				}
			}
		};
		// Registers the behavior on obj so its units reach doBehavior and behaviorEnd.
		behavior.hook(obj);
		// While dodging, jump to a random spot every dodgingPeriod seconds
		UpdateCenter.get(objFinal).add(new Updatable() {
			// Starts at 0, so the first dodging frame jumps at once.
			float dodgeCounter;
			
			@Override
			public void update(float delta) {
				if (dodging && !battleActor.getHp().isZero()) {
				dodgeCounter -= delta;
				if (dodgeCounter < 0 ) {
					dodgeCounter = dodgingPeriod;
					int y = 400;
					if (MathUtils.randomBoolean()) {
						y = 200;
					}
					// x is a random integer from 500 to 700, and y is 200 or 400 with equal odds.
					BodyData.getBodyData(objFinal).setPosition(MathUtils.random(200)+500,y);
				}
				}
				super.update(delta);
			}
		});
		obj.addStateMessageListener(new GameObjectData.StateMessageListener() {
			@Override
			public void message(GameObjectData.StateMessage m) {
				if (m == GameObjectData.StateMessage.LEFT) {
					// Resets the 1.4 death scale, the head-only hiding and the death animation to
					// the normal look.
					BoneActor.get(objFinal).setScale(1);
					BoneActor boneEnemy = BoneActor.get(objFinal);
					boneEnemy.clearSlotsForHiding();
					boneEnemy.setAnimation("still", true);
				}
				super.message(m);
			}
		});
		UpdateCenter.get(obj).add(new Updatable() {
			// Counts down from 1 and resets to 3 each time it drops below zero; both the reset and
			// super.update run only while the enemy is alive.
			float time = 1f;
			@Override
			public void update(float delta) {
				time -= delta;
				if (!BattleActor.getBattleActor(objFinal).getHp().isZero()) {
				if (time < 0) {
					time = 3;
				}
				super.update(delta);
				}
			}
		});
		return obj;
	}
}
