/*
 * One game is started for the whole class, and each test builds its own objects in it through a
 * shared GameObjectControl, calls a library part on the render thread, and then waits in game time
 * for what that part does later. thing() makes a 40 by 40 SENSOR object with the hero skeleton and
 * a 10 HP battle actor, and executer() adds instant movement, a MovementComp and a
 * StandardExecuter to such an object. Objects made by one test are not removed, so each test works
 * only through the references it keeps.
 */
package com.weldara.dragonsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.utils.Array;

import com.esotericsoftware.spine.AnimationState;

import belviTo.AttachmentAction;
import belviTo.BoneActor;
import belviTo.BoneToActorComponent;
import briladex.ActionAnimationRequest;
import briladex.ActionCreator;
import briladex.BattleActionExecuter;
import briladex.BattleActionInfo;
import briladex.StandardExecuter;
import briladex.ai.AutomaticBAImpCyclic;
import briladex.ai.AutomaticBattleAction;
import briladex.ai.AutomaticImplementationChangeOnHP;
import graphical.graphicaleffects.Effect;
import graphical.graphicaleffects.EffectActor;
import graphical.graphicaleffects.EffectCreator;
import graphical.graphicaleffects.EffectDelayed;
import graphical.graphicaleffects.EffectManager;
import graphical.graphicaleffects.EffectTextHelper;
import graphical.graphicaleffects.StandardEffectBattleActor;
import prinonia.BattleActor;
import prinonia.BodyDataHeroEnemyActivatable;
import prinonia.DeadBattleActorControl;
import prinonia.DeathAndLifeModule;
import prinonia.GameObjectDelayedProperties;
import reusable.experimental.FixedPositionMovementControl;
import reusable.experimental.InstantMovement;
import reusable.experimental.TouchFollow;
import reusable.logic.ActivsExclusive;
import reusable.logic.BodyData;
import reusable.logic.FixedPositionsMovement;
import reusable.logic.GameObjectControl;
import reusable.logic.GameObjectData;
import reusable.logic.MovementComp;
import skills.SkillExecuter;
import skills.SkillImplementationEmpty;
import teltemex.BodyToBodyData;
import teltemex.FixtureHelper;
import teltemex.JumpCheckQuery;
import wellefen.SpawnCenter;
import wellefen.SpawnUnit;
import wellefen.SpawnUnitGroup;

/**
 * The library's battle parts, each used by the test as its caller on objects of a running game.
 */
public class LibraryBattleTest {
	/**
	 * Static, shared by every test: all tests run in one game under one preference key.
	 */
	static GameRun run;
	static GameObjectControl control;

	@BeforeClass
	public static void open() throws Exception {
		run = GameRun.start("dragonsbtestlibrarybattle");
		// The control is built on the render thread, the same thread that uses the game's world
		// and stage.
		run.run(() -> control = new GameObjectControl(GameRun.controller()));
	}

	@AfterClass
	public static void close() throws Exception {
		run.stop();
	}

	/** An object on screen with a body, the hero's skeleton and a battle actor of 10 HP. */
	static GameObjectData thing(float x, float y) {
		// Type SENSOR, id 0, 40 by 40 in stage units.
		GameObjectData obj = control.createObject(BattleObjectType.SENSOR.ordinal(), 0, 40, 40);
		BoneActor boneActor = BonesDSB.getInstance().getBoneActor(BonesDSB.Skels.HERO);
		control.bindActor(obj, boneActor);
		boneActor.bind(GameRun.controller());
		boneActor.setSkin("normal");
		BattleActor.create(obj).setMaxHP(10);
		// RESET and then ENTEREDSCREEN are sent in that order, before the object is placed.
		obj.sendMessage(GameObjectData.StateMessage.RESET);
		obj.sendMessage(GameObjectData.StateMessage.ENTEREDSCREEN);
		BodyData.getBodyData(obj).setPosition(x, y);
		// With gravity off, the body stays where it is placed.
		BodyData.getBodyData(obj).zeroGravity();
		return obj;
	}

	static StandardExecuter executer(GameObjectData obj) {
		// The movement parts are hooked before the executer, which carries out INSTAMOVE and move
		// actions on this object.
		new InstantMovement().hookUp(obj);
		MovementComp.create(obj);
		StandardExecuter executer = new StandardExecuter();
		executer.hook(obj);
		return executer;
	}

	static BattleActionInfo instaMove(int x, int y) {
		// An INSTAMOVE action carries its target as two int values, x first and y second.
		BattleActionInfo info = new BattleActionInfo();
		info.setType(BattleActionInfo.BattleActionType.INSTAMOVE);
		info.addIntValue(x);
		info.addIntValue(y);
		return info;
	}

	static Vector2 position(GameObjectData obj) {
		return new Vector2(BodyData.getBodyData(obj).getPosition());
	}

	@Test
	public void spawnExecuterRunsAtBattleStartAndOnTheDeathCount() throws Exception {
		Array<String> spawned = new Array<String>();
		GameObjectData[] enemies = new GameObjectData[2];
		run.run(() -> {
			SpawnCenter center = new SpawnCenter();
			center.setSpawnExec(new SpawnCenter.SpawnExecuter() {
				@Override
				public void actualSpawn(SpawnUnit u) {
					spawned.add("spawn " + u.getObjectIds().first());
				}
			});
			SpawnUnitGroup wave = new SpawnUnitGroup(center);
			// This unit spawns when startBattle is called, so it is the only spawn the next
			// assertion sees.
			wave.addUnit(SpawnUnit.startOfBattle(1, 0));
			// This unit waits until the total of dead enemies has grown by 2 from its value now.
			wave.addUnit(SpawnUnit.createEnemiesDead(2, 0, DeadBattleActorControl.getInstance().getTotalEnemiesDead() + 2));
			wave.active();
			center.startBattle();
			assertEquals("[spawn 1]", spawned.toString());
			for (int i = 0; i < 2; i++) {
				enemies[i] = thing(600, 200 + 100 * i);
				executer(enemies[i]);
				BattleActor.getBattleActor(enemies[i]).setEnemy(true);
				DeathAndLifeModule.create(enemies[i]);
			}
			BattleActor.getBattleActor(enemies[0]).dealDamage(10);
		});
		run.pass(0.2f);
		run.run(() -> {
			// 0.2 s after one death the second unit has still not spawned, because only one of the
			// two deaths has happened.
			assertEquals("[spawn 1]", spawned.toString());
			BattleActor.getBattleActor(enemies[1]).dealDamage(10);
		});
		// The second death reaches the count, and the second unit spawns.
		run.waitFor(() -> spawned.size == 2, 1);
		run.run(() -> assertEquals("[spawn 1, spawn 2]", spawned.toString()));
	}

	@Test
	public void executerRunsMovesSkillsAndDelayedActionsAndKeysStepPositions() throws Exception {
		Array<String> skills = new Array<String>();
		GameObjectData[] obj = new GameObjectData[1];
		StandardExecuter[] exec = new StandardExecuter[1];
		run.run(() -> {
			obj[0] = thing(100, 100);
			exec[0] = executer(obj[0]);
			SkillExecuter skill = new SkillExecuter();
			skill.setImplementation(new SkillImplementationEmpty() {
				@Override
				public void actualSkill(int skillEnum, GameObjectData entity, SkillExecuter exec) {
					skills.add("skill " + skillEnum + (entity == obj[0] ? "" : " other"));
				}
			});
			exec[0].setSkill(skill);

			exec[0].startAction(instaMove(300, 250));
			assertTrue(position(obj[0]).epsilonEquals(300, 250, 0.01f));
			exec[0].startAction(ActionCreator.move(MovementComp.MoveTypes.MOVEX, 100));
			// MOVEX with 100 sets the x velocity to 100; MOVESTOP then brings the speed to 0.
			assertEquals(100, BodyData.getBodyData(obj[0]).getVelocity().x, 0.01f);
			exec[0].startAction(ActionCreator.move(MovementComp.MoveTypes.MOVESTOP, 0));
			assertEquals(0, BodyData.getBodyData(obj[0]).getVelocity().len(), 0.01f);
			// With no target to chase, the chase does not move.
			exec[0].startAction(ActionCreator.move(MovementComp.MoveTypes.CHASETARGETY, 100));
			assertEquals(0, BodyData.getBodyData(obj[0]).getVelocity().len(), 0.01f);
			exec[0].startAction(ActionCreator.skill(2));
			assertEquals("[skill 2]", skills.toString());
			skill.useSkillWithBattleActionDelay(5, obj[0], 0.3f);
			// The skill delayed by 0.3 s has not run yet, so only skill 2 is recorded.
			assertEquals(1, skills.size);

			// There are two fixed positions, 100,200 and 100,300 above it: UP moves to the upper
			// one, a further moveUp is refused, and DOWN goes back.
			FixedPositionsMovement positions = new FixedPositionsMovement();
			positions.addPosition(new Vector2(100, 200));
			positions.addPosition(new Vector2(100, 300));
			positions.hookUp(obj[0]);
			GameRun.controller().addKeyLis(new FixedPositionMovementControl(positions).getLis());
			GameRun.key(Keys.UP);
			assertTrue(position(obj[0]).epsilonEquals(100, 300, 0.01f));
			assertFalse(positions.moveUp());
			GameRun.key(Keys.DOWN);
			assertTrue(position(obj[0]).epsilonEquals(100, 200, 0.01f));
		});
		// The delayed skill 5 arrives within a second of game time.
		run.waitFor(() -> skills.size == 2, 1);
		run.run(() -> {
			assertEquals("[skill 2, skill 5]", skills.toString());
			exec[0].setActionAnimationRequest(new ActionAnimationRequest() {
				@Override
				public float getDelayBeforeAction(BattleActionInfo act) {
					return 0.3f;
				}
			});
			exec[0].startAction(ActionCreator.skill(7));
			// With a 0.3 s delay before every action, skill 7 counts as a SKILL in execution while
			// it has not yet run.
			assertEquals(1, exec[0].isActionTypeInExecution(BattleActionInfo.BattleActionType.SKILL));
			assertEquals(2, skills.size);
		});
		run.waitFor(() -> skills.size == 3, 1);
		// Once skill 7 has run, no SKILL is in execution.
		run.run(() -> assertEquals(0, exec[0].isActionTypeInExecution(BattleActionInfo.BattleActionType.SKILL)));
	}

	@Test
	public void automaticActionsCycleAndChangeSourceUnderAnHpRatio() throws Exception {
		Array<Integer> used = new Array<Integer>();
		GameObjectData[] obj = new GameObjectData[1];
		run.run(() -> {
			obj[0] = thing(400, 100);
			BattleActionExecuter recorder = new BattleActionExecuter() {
				@Override
				public void startAction(BattleActionInfo act) {
					// The recorder keeps each action's first int value, its skill number.
					used.add(act.getIntValue(0));
				}
			};
			AutomaticBattleAction automatic = new AutomaticBattleAction();
			automatic.hook(obj[0]);
			automatic.hook(GameRun.controller());
			automatic.addExec(recorder);
			AutomaticBAImpCyclic cycle = new AutomaticBAImpCyclic();
			cycle.addAction(ActionCreator.skill(1), 0.1f);
			// Each skill of the cycle takes 0.1 s, so four uses come well within the 2 s wait.
			cycle.addAction(ActionCreator.skill(2), 0.1f);
			automatic.setMakerImp(cycle.getAutomaticBattleActionImp());
			automatic.reset();
			AutomaticBAImpCyclic low = new AutomaticBAImpCyclic();
			low.addAction(ActionCreator.skill(9), 0.1f);
			// Under half HP the actions come from the low cycle, which only has skill 9.
			new AutomaticImplementationChangeOnHP(obj[0]).add(0.5f, low.getAutomaticBattleActionImp());
		});
		run.waitFor(() -> used.size >= 4, 2);
		run.run(() -> {
			// The cycle alternates: the second use differs from the first and the third repeats
			// it, whichever skill came first.
			assertEquals(used.get(0) == 1 ? 2 : 1, (int) used.get(1));
			assertEquals(used.get(0), used.get(2));
			// 6 damage leaves 4 of 10 HP, a ratio of 0.4, under the 0.5 threshold.
			BattleActor.getBattleActor(obj[0]).dealDamage(6);
			used.clear();
		});
		run.waitFor(() -> used.size >= 2, 2);
		run.run(() -> assertEquals("[9, 9]", used.toString()));
	}

	@Test
	public void deathStopsBodyAndAutomaticActionsAndReviveRestoresThem() throws Exception {
		GameObjectData[] obj = new GameObjectData[1];
		AutomaticBattleAction[] automatic = new AutomaticBattleAction[1];
		run.run(() -> {
			obj[0] = thing(500, 500);
			executer(obj[0]);
			automatic[0] = new AutomaticBattleAction();
			automatic[0].hook(obj[0]);
			automatic[0].setMakerImp(new AutomaticBattleAction.AutomaticBattleActionImp());
			DeathAndLifeModule.create(obj[0]);
			BattleActor.getBattleActor(obj[0]).setEnemy(true);
		});
		run.pass(0.1f);
		run.run(() -> {
			int dead = DeadBattleActorControl.getInstance().getTotalEnemiesDead();
			BattleActor.getBattleActor(obj[0]).dealDamage(10);
			// The death raises the total of dead enemies by 1 and deactivates the automatic
			// actions.
			assertEquals(dead + 1, DeadBattleActorControl.getInstance().getTotalEnemiesDead());
			assertTrue(automatic[0].getActivatable().isNotActivated());
		});
		// The body is made inactive after the death, not at once.
		run.waitFor(() -> !BodyData.getBodyData(obj[0]).getBody().isActive(), 1);
		float revived = run.call(() -> {
			DeathAndLifeModule.get(obj[0]).revive();
			// Revival activates the automatic actions again.
			assertTrue(automatic[0].getActivatable().isActivated());
			BattleActor.getBattleActor(obj[0]).setImortalMode(true);
			BodyData.getBodyData(obj[0]).setGravityScale(0);
			// Both delayed properties get the same 0.2 s from the same moment.
			GameObjectDelayedProperties.get(obj[0]).notImortal(0.2f);
			GameObjectDelayedProperties.get(obj[0]).gravityActive(0.2f);
			return run.time();
		});
		run.waitFor(() -> BodyData.getBodyData(obj[0]).getBody().isActive(), 1);
		// Immortality and zero gravity end together, 0.2 s of the game after the calls.
		float mortal = run.waitFor(() -> !BattleActor.getBattleActor(obj[0]).isImortalMode(), 1);
		// The gravity scale is back to 1 when the delay ends.
		run.run(() -> assertEquals(1, BodyData.getBodyData(obj[0]).getBody().getGravityScale(), 0));
		// The 0.001 s of slack covers rounding in the summed frame deltas.
		assertTrue(mortal - revived >= 0.199f);
	}

	@Test
	public void effectHelpersSummonAtTheirPositions() throws Exception {
		Array<Effect> summoned = new Array<Effect>();
		GameObjectData[] obj = new GameObjectData[1];
		// The game's own creator is kept here and set back at the end of the test.
		EffectCreator gameEffects = new EffectCreatorDSB();
		run.run(() -> {
			EffectManager.getInstance().setCreator(new EffectCreator() {
				@Override
				public Effect get(int id) {
					// Each effect made here is recorded: id 0 gets the default font actor, any
					// other id a plain Actor, and all last 5 s.
					EffectActor effect = new EffectActor();
					effect.setActor(id == 0 ? FontAccess.getFontActorDefault() : new Actor());
					effect.setDuration(5);
					summoned.add(effect);
					return effect;
				}
			});
			obj[0] = thing(300, 300);
			StandardExecuter exec = executer(obj[0]);
			StandardEffectBattleActor standard = new StandardEffectBattleActor();
			standard.hook(obj[0]);
			standard.setMoveEffect(1);
			standard.setDamageEffect(1);
			standard.setDeathEffect(1);
			exec.addActionListener(standard.getBattleActionExecuterListener());
			exec.startAction(instaMove(320, 330));
			// The instant move summons the move effect once.
			assertEquals(1, summoned.size);
			BattleActionInfo damage = new BattleActionInfo();
			damage.setType(BattleActionInfo.BattleActionType.DAMAGE);
			damage.addFloatValue(2);
			exec.startAction(damage);
			// A DAMAGE value of 2 summons nothing; the value -2 below summons the damage effect.
			assertEquals(1, summoned.size);
			damage.reset();
			damage.setType(BattleActionInfo.BattleActionType.DAMAGE);
			damage.addFloatValue(-2);
			exec.startAction(damage);
			assertEquals(2, summoned.size);
			// The damage effect sits at x 320, where the instant move put the object.
			assertEquals(320, summoned.get(1).getActor().getX(), 0.01f);

			EffectTextHelper.getInstance().setEffectId(0);
			EffectTextHelper.getInstance().summonText(15, obj[0]);
			assertEquals("15", ((EffectActor) summoned.get(2)).getText().getText().toString().trim());
			// The text effect shows 15 at y 330, the object's y after the move.
			assertEquals(330, summoned.get(2).getActor().getY(), 0.01f);

			// The delayed effect is summoned 0.2 s later, at the armC bone.
			EffectDelayed.get(obj[0]).summonEffect(1, obj[0], 0.2f, "armC");
			assertEquals(3, summoned.size);
		});
		run.waitFor(() -> summoned.size == 4, 1);
		run.run(() -> {
			BoneActor boneActor = BoneActor.get(obj[0]);
			assertEquals(boneActor.boneX("armC"), summoned.get(3).getActor().getX(), 0.01f);
			assertEquals(boneActor.boneY("armC"), summoned.get(3).getActor().getY(), 0.01f);
			// The game's creator is set back, so later tests get the game's effects.
			EffectManager.getInstance().setCreator(gameEffects);
		});
	}

	@Test
	public void attachmentActionsAndBonePins() throws Exception {
		GameObjectData[] obj = new GameObjectData[1];
		BoneToActorComponent[] pins = new BoneToActorComponent[1];
		Actor pinned = new Actor();
		Actor temporary = new Actor();
		Actor dropped = new Actor();
		run.run(() -> {
			obj[0] = thing(200, 500);
			BoneActor boneActor = BoneActor.get(obj[0]);
			// The arm attachment is hidden through an action on the skeleton.
			boneActor.addAction(AttachmentAction.hideAttachment("arm"));
			pins[0] = BoneToActorComponent.create(obj[0]);
			GameRun.stage().addActor(pinned);
			GameRun.stage().addActor(temporary);
			GameRun.stage().addActor(dropped);
			pins[0].addObject(pinned, "armC");
			pins[0].addObjectTemp(temporary, "armC");
			// pinned and temporary follow armC, dropped follows root; temporary is pinned only for
			// a while.
			pins[0].addObject(dropped, "root");
		});
		run.pass(0.1f);
		run.run(() -> {
			BoneActor boneActor = BoneActor.get(obj[0]);
			assertNull(boneActor.getSlot("arm").getAttachment());
			boneActor.addAction(AttachmentAction.showAttachment("arm", "arm"));
			assertEquals(boneActor.boneX("armC"), pinned.getX(), 0.01f);
			assertEquals(boneActor.boneY("armC"), pinned.getY(), 0.01f);
			assertEquals(boneActor.boneX("root"), dropped.getX(), 0.01f);
			// Both pins are let go: one by its caller, the other as its actor leaves the stage.
			pins[0].removeActor(dropped);
			temporary.remove();
		});
		run.pass(0.1f);
		run.run(() -> {
			// After release, new positions stick: neither dropped nor temporary is pulled back to
			// its bone.
			dropped.setPosition(7, 7);
			temporary.setPosition(5, 5);
			// Moving the body moves the bones, and the pinned actor must follow them.
			BodyData.getBodyData(obj[0]).setPosition(250, 450);
		});
		run.pass(0.1f);
		run.run(() -> {
			BoneActor boneActor = BoneActor.get(obj[0]);
			assertNotNull(boneActor.getSlot("arm").getAttachment());
			assertEquals(boneActor.boneX("armC"), pinned.getX(), 0.01f);
			assertEquals(boneActor.boneY("armC"), pinned.getY(), 0.01f);
			assertTrue(dropped.getX() == 7 && dropped.getY() == 7);
			assertTrue(temporary.getX() == 5 && temporary.getY() == 5);
			// After LEFT, the pinned actor no longer follows, and its 0,0 stays.
			obj[0].sendMessage(GameObjectData.StateMessage.LEFT);
			pinned.setPosition(0, 0);
		});
		run.pass(0.1f);
		run.run(() -> assertEquals(0, pinned.getX(), 0));

		int[] done = new int[2];
		run.run(() -> {
			BoneActor boneActor = BoneActor.get(thing(600, 500));
			boneActor.loadUpAnimationState();
			// Each finish listener hears its own animation, not the ones set after it.
			for (int i = 0; i < 2; i++) {
				final int n = i;
				// shoot plays once and still loops, since the loop flag is i == 1.
				boneActor.setAnimation(i == 0 ? "shoot" : "still", i == 1, new AnimationState.AnimationStateAdapter() {
					@Override
					public void complete(AnimationState.TrackEntry entry) {
						done[n]++;
					}
				});
			}
		});
		run.waitFor(() -> done[1] > 0, 2);
		// Setting still stopped shoot, and shoot's listener never heard a completion.
		run.run(() -> assertEquals(0, done[0]));
	}

	@Test
	public void bodyHelpers() throws Exception {
		GameObjectData[] obj = new GameObjectData[4];
		boolean[] jump = new boolean[1];
		JumpCheckQuery[] query = new JumpCheckQuery[1];
		TouchFollow follow = new TouchFollow();
		run.run(() -> {
			for (int i = 0; i < 4; i++)
				obj[i] = thing(100 + 200 * i, 600);
			BodyData.getBodyData(obj[1]).getBody().getFixtureList().first().setRestitution(0.5f);
			// An offset is added once by each way of placing the body.
			BodyData.getBodyData(obj[3]).getOffsetSetPosition().set(10, 0);
			BodyData.getBodyData(obj[3]).setPositionY(500);
			// obj[3] starts at x 100 + 200 × 3 = 700; setting y alone leaves x at 700, and adding
			// 50 to x gives 750.
			assertEquals(700, position(obj[3]).x, 0.01f);
			BodyData.getBodyData(obj[3]).addPositionX(50);
			assertEquals(750, position(obj[3]).x, 0.01f);
			BodyData.getBodyData(obj[3]).getOffsetSetPosition().set(0, 0);
			// obj[1] is tied to obj[0] at offset 50, -20, checked later as obj[0]'s x plus 50.
			BodyToBodyData.create(obj[0]).add(BodyData.getBodyData(obj[1]), 50, -20);

			int fixtures = BodyData.getBodyData(obj[2]).getBody().getFixtureList().size;
			FixtureHelper.getInstance().addFixture(BodyData.getBodyData(obj[2]), 40, 20);
			assertEquals(fixtures + 1, BodyData.getBodyData(obj[2]).getBody().getFixtureList().size);
			Vector2 corner = new Vector2();
			((PolygonShape) BodyData.getBodyData(obj[2]).getBody().getFixtureList().peek().getShape()).getVertex(2, corner);
			// The 40 by 20 fixture's vertex 2 lies at 0.2, 0.1 in world units, half the size
			// divided by 100.
			assertTrue(corner.epsilonEquals(0.2f, 0.1f, 0.0001f));

			ActivsExclusive sides = new ActivsExclusive(2);
			sides.hook(obj[2]);
			new BodyDataHeroEnemyActivatable().hook(obj[2], 0);
			sides.changeSide(0);
			assertEquals(2, BodyData.getBodyData(obj[2]).getCategory());
			sides.changeSide(1);
			// Side 0 sets category 2, and side 1 sets category 8 with collision mask 4100.
			assertEquals(8, BodyData.getBodyData(obj[2]).getCategory());
			assertEquals(4100, BodyData.getBodyData(obj[2]).getCollisions());

			BodyData.getBodyData(obj[2]).setPosition(700, 300);
			com.badlogic.gdx.physics.box2d.Body ground = GameRun.controller().getBox(2, 0.2f, BodyDef.BodyType.StaticBody);
			// The static ground is put at world 7, 2.7, near the bottom of obj[2] at stage 700,
			// 300, for the jump query to find.
			ground.setTransform(7, 2.7f, 0);
			// Category and mask 1 on both sides let obj[2] and the ground meet.
			BodyData.getBodyData(obj[2]).setCollisionMask((short) 1, (short) 1);
			query[0] = new JumpCheckQuery(GameRun.controller(), obj[2]);
			query[0].setWidth(40);
			query[0].setHeight(40);
			query[0].addListener(new JumpCheckQuery.JumpCheckQueryLis() {
				@Override
				public void canJump(com.badlogic.gdx.physics.box2d.QueryCallback queryCallback) {
					jump[0] = true;
				}
			});

			BodyData.getBodyData(obj[3]).setPosition(100, 300);
			MoveToPositionImpulse impulse = MoveToPositionImpulse.create(obj[3]);
			// The impulse drives obj[3] from 100,300 toward 400,300.
			impulse.getTargetPosition().set(400, 300);
			impulse.getImpulseActor().setX(1);
			follow.bind(obj[0]);
			follow.hook(GameRun.controller());
			Actor pad = new Actor();
			pad.setSize(960, 640);
			pad.addListener(follow.getClickListener());
			GameRun.stage().addActor(pad);
			// The touch, down and up, lands at the pad's centre, 480,320.
			GameRun.touch(pad);
		});
		run.pass(0.05f);
		run.run(() -> {
			assertTrue(query[0].canJump());
			assertTrue(jump[0]);
			// A restitution given with the body stays until a temporary one asks to be restored.
			assertEquals(0.5f, BodyData.getBodyData(obj[1]).getBody().getFixtureList().first().getRestitution(), 0);
			assertEquals(position(obj[0]).x + 50, position(obj[1]).x, 1);
		});
		// Arriving within 60 of the target counts as reaching it.
		run.waitFor(() -> position(obj[3]).dst(400, 300) < 60, 3);
		run.run(() -> {
			// After the released touch obj[0] is at rest.
			assertEquals(0, BodyData.getBodyData(obj[0]).getVelocity().len(), 0.01f);
			GameRun.stage().getCamera().update();
			Vector2 point = GameRun.stage().stageToScreenCoordinates(new Vector2(900, 320));
			// A held touch at x 900, far to the right of obj[0], pushes it right with an x
			// velocity above 1000.
			GameRun.stage().touchDown((int) point.x, (int) point.y, 0, 0);
		});
		run.waitFor(() -> BodyData.getBodyData(obj[0]).getVelocity().x > 1000, 1);
		// Releasing the touch ends the follow, so later tests do not start with a touch held.
		run.run(() -> GameRun.stage().touchUp(0, 0, 0, 0));
	}
}
