/*
 * Each test launches a fresh game through GameRun under its own preference key and acts on its
 * render thread, waiting in game time for waves, HP changes, the excel bar and screen changes.
 * Helper methods find the hero and the enemies among the world's bodies, and the buttons by the
 * atlas regions they show. touchStart and startBattleSturdy are the common openings; the second
 * gives the hero enough HP to survive the longer tests.
 */
package com.weldara.dragonsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import belviTo.BoneActor;
import prinonia.BattleActor;
import reusable.experimental.ActorToBodyBind;
import reusable.experimental.FontActor;
import reusable.experimental.SpriteActor;
import reusable.logic.BodyData;
import reusable.logic.GameObjectData;

/**
 * The battle, played through the running game with a player's touches and keys.
 */
public class BattleTest {
	GameRun run;

	@Before
	public void open() throws Exception {
		// Started before and stopped after every test, so each test has its own game.
		run = GameRun.start("dragonsbtestbattle");
	}

	@After
	public void close() throws Exception {
		run.stop();
	}

	static GameObjectData hero() {
		return GameRun.objects(BattleObjectType.HERO).first();
	}

	static Vector2 heroPosition() {
		// A copy, so a position once read stays fixed while the body moves on.
		return new Vector2(BodyData.getBodyData(hero()).getPosition());
	}

	static Array<GameObjectData> enemies() {
		return GameRun.objects(BattleObjectType.ENEMY);
	}

	static SpriteActor logo() {
		return GameRun.findSprite(GameRun.stage().getRoot(), "gui/logo");
	}

	/** Touches Start on the title screen once it has slid in. */
	void touchStart() throws Exception {
		run.pass(1f);
		// The Start button is taken as the first child of the group that holds the gui/start
		// sprite, and the touch goes to that child's centre.
		run.run(() -> GameRun.touch(GameRun.findSprite(GameRun.stage().getRoot(), "gui/start").getParent().getChildren().first()));
	}

	/** Starts a battle with a hero that survives the enemies' shots, and waits for wave 0. */
	void startBattleSturdy() throws Exception {
		touchStart();
		run.run(() -> {
			// 1000 HP lets the hero outlast the enemies' shots through the long tests.
			BattleActor.getBattleActor(hero()).setMaxHP(1000);
			BattleActor.getBattleActor(hero()).fullHeal();
		});
		// Wave 0 has begun once one enemy is present and the shoot button is visible.
		run.waitFor(() -> enemies().size == 1 && GameRun.findSprite(GameRun.stage().getRoot(), "gui/buttonshoot").getParent().isVisible(), 6);
		run.pass(1f);
	}

	@Test
	public void startSlidesTitleAwayAndBeginsWaveZero() throws Exception {
		// The title needs a second of game time to slide in before Start can be touched.
		run.pass(1f);
		float started = run.call(() -> {
			GameRun.touch(GameRun.findSprite(GameRun.stage().getRoot(), "gui/start").getParent().getChildren().first());
			// Right after the touch the hero is off screen to the left, before it flies in.
			assertTrue(heroPosition().x < 0);
			// A second press during the exit slide starts no second battle.
			BodyData.getBodyData(hero()).setPosition(-200, 400);
			GameRun.touch(GameRun.findSprite(GameRun.stage().getRoot(), "gui/start").getParent().getChildren().first());
			assertEquals(-200, heroPosition().x, 0.5f);
			BodyData.getBodyData(hero()).setPosition(-300, 400);
			return run.time();
		});
		run.waitFor(() -> !logo().isVisible() && heroPosition().x > 0, 2);
		// Wave 0 comes 1.6 s into the battle, after the hero has flown in.
		float wave = run.waitFor(() -> enemies().size == 1, 4);
		// The 0.01 s of slack covers rounding in the summed frame deltas.
		assertTrue(wave - started >= 1.59f);
		run.run(() -> {
			assertEquals(0, enemies().first().getId());
			GameRun.key(Keys.Z);
			// The enemy is put 400 to the right of the hero at its height, in the path of the shot
			// just fired.
			BodyData.getBodyData(enemies().first()).setPosition(heroPosition().x + 400, heroPosition().y);
		});
		// A shot with no impact leaves the enemy's own moves: it still stops where its entry ends.
		run.waitFor(() -> BattleActor.getBattleActor(enemies().first()).getHp().getValue() < 3, 2);
		// The entry has ended once the enemy's horizontal speed is near zero.
		run.waitFor(() -> Math.abs(BodyData.getBodyData(enemies().first()).getVelocity().x) < 0.01f, 1);
		run.waitFor(() -> GameRun.findSprite(GameRun.stage().getRoot(), "energybar").getParent().isVisible()
				&& GameRun.findSprite(GameRun.stage().getRoot(), "gui/buttonmove").getParent().isVisible()
				&& GameRun.findSprite(GameRun.stage().getRoot(), "gui/buttonshoot").getParent().isVisible(), 2);
	}

	@Test
	public void shotsHurtTheEnemyAndMovesSwitchLanes() throws Exception {
		run.run(() -> {
			GameRun.key(Keys.Z);
			// Before a battle, Z fires nothing.
			assertEquals(0, GameRun.objects(BattleObjectType.PROJ).size);
		});
		startBattleSturdy();
		// The battle begins with the hero in the upper lane; wave 0 comes in the lower one.
		run.run(() -> assertTrue(heroPosition().epsilonEquals(HeroInput.X2, HeroInput.Y2, 0.5f)));
		run.run(() -> {
			// Touching the move button starts a lane switch, during which the hero is immortal.
			GameRun.touch(GameRun.findSprite(GameRun.stage().getRoot(), "gui/buttonmove").getParent().getChildren().first());
			assertTrue(BattleActor.getBattleActor(hero()).isImortalMode());
		});
		run.waitFor(() -> heroPosition().epsilonEquals(HeroInput.X1, HeroInput.Y1, 0.5f), 2);
		// Immortality ends once the hero has reached the lower lane at X1, Y1.
		run.run(() -> assertFalse(BattleActor.getBattleActor(hero()).isImortalMode()));
		run.run(() -> {
			GameRun.key(Keys.Z);
			// Only shots with the HERO1 id are kept, so the shot found is the hero's normal one.
			GameObjectData shot = GameRun.objects(BattleObjectType.PROJ).select(p -> p.getId() == CreatorProj.Projs.HERO1.ordinal()).iterator().next();
			assertNotNull(shot);
		});
		// The hit shows as the enemy's HP falling below 3.
		run.waitFor(() -> BattleActor.getBattleActor(enemies().first()).getHp().getValue() < 3, 3);
		run.run(() -> GameRun.key(Keys.X));
		run.waitFor(() -> heroPosition().epsilonEquals(HeroInput.X2, HeroInput.Y2, 0.5f), 2);

		run.run(() -> {
			// 1000 damage empties the hero's raised HP of 1000, so the hero is dead when X is
			// pressed.
			BattleActor.getBattleActor(hero()).dealDamage(1000);
			GameRun.key(Keys.X);
			// A move would start now, making the hero immortal until it lands in the other lane.
			assertFalse(BattleActor.getBattleActor(hero()).isImortalMode());
			// The dead hero stays in the upper lane.
			assertTrue(heroPosition().epsilonEquals(HeroInput.X2, HeroInput.Y2, 0.5f));
		});
	}

	@Test
	public void clearingTheWavesEndsInVictory() throws Exception {
		startBattleSturdy();
		// ids[w] keeps the id of the first enemy of each of the ten waves.
		int[] ids = new int[10];
		for (int wave = 0; wave < 10; wave++) {
			final int w = wave;
			run.waitFor(() -> enemies().size > 0, 6);
			run.pass(0.6f);
			run.run(() -> {
				Array<GameObjectData> enemies = enemies();
				ids[w] = enemies.first().getId();
				for (GameObjectData enemy : enemies)
					BattleActor.getBattleActor(enemy).dealDamage(1000);
			});
			// The next wave is awaited only once this wave has no enemy left.
			run.waitFor(() -> enemies().size == 0, 8);
		}
		// Waves with index 2, 5 and 9 bring enemies with ids 1, 2 and 3; all the other waves bring
		// id 0.
		assertEquals("[0, 0, 1, 0, 0, 2, 0, 0, 0, 3]", java.util.Arrays.toString(ids));
		run.waitFor(() -> GameRun.findText(GameRun.stage().getRoot(), "Congratulations!") != null
				&& GameRun.controller().getOverlayActor().isVisible(), 3);
		run.run(() -> {
			Color tint = GameRun.controller().getOverlayActor().getColor();
			// Victory tints the overlay with red 0, green 1 and blue 1.
			assertTrue(tint.r == 0 && tint.g == 1 && tint.b == 1);
		});
		run.waitFor(() -> GameRun.findText(GameRun.stage().getRoot(), "Congratulations!").isVisible(), 4);
		// The title is back once the logo's centre is within 1 of x 480, half the 960-wide stage.
		run.waitFor(() -> logo().isVisible() && Math.abs(logo().getX() + logo().getWidth() / 2 - 480) < 1, 6);
		run.run(() -> assertEquals(0, enemies().size));
	}

	@Test
	public void fullBarTurnsSuperAndTheSuperAttackHurtsEnemies() throws Exception {
		startBattleSturdy();
		run.run(() -> {
			BattleActor.getBattleActor(enemies().first()).setMaxHP(100);
			BattleActor.getBattleActor(enemies().first()).fullHeal();
			// Filling the bar to 100 turns on excel mode at once, and the hero is immortal during
			// the change.
			ExcelLogic.get(hero()).increase(100);
			assertTrue(ExcelLogic.get(hero()).isExcelMode());
			assertTrue(BattleActor.getBattleActor(hero()).isImortalMode());
		});
		run.waitFor(() -> BoneActor.get(hero()).getSkel().getSkin().getName().equals("super"), 3);
		// The transformation's attack takes the enemy from 100 HP to 90.
		run.waitFor(() -> BattleActor.getBattleActor(enemies().first()).getHp().getValue() == 90, 5);
		run.waitFor(() -> !BattleActor.getBattleActor(hero()).isImortalMode(), 6);
		float[] hp = new float[1];
		run.run(() -> {
			GameRun.key(Keys.Z);
			// In excel mode Z fires a HERO2 shot.
			assertTrue(GameRun.objects(BattleObjectType.PROJ).select(p -> p.getId() == CreatorProj.Projs.HERO2.ordinal()).iterator().hasNext());
			// zeroBar ends excel mode at once.
			ExcelLogic.get(hero()).zeroBar();
			assertFalse(ExcelLogic.get(hero()).isExcelMode());
			hp[0] = BattleActor.getBattleActor(enemies().first()).getHp().getValue();
		});
		// The shot may hit the enemy as well; the attack is the frame that takes 10 HP off it.
		run.waitFor(() -> {
			float now = BattleActor.getBattleActor(enemies().first()).getHp().getValue();
			// hp[0] holds the previous frame's HP, so each check compares one frame's loss against
			// 10.
			boolean attack = hp[0] - now == 10;
			hp[0] = now;
			return attack;
		}, 4);
		run.waitFor(() -> BoneActor.get(hero()).getSkel().getSkin().getName().equals("normal"), 4);
	}

	@Test
	public void gameOverReturnsToTitleAndStartBeginsAfresh() throws Exception {
		touchStart();
		run.waitFor(() -> enemies().size == 1, 5);
		// One point of damage kills the hero, whose HP starts at 1, as the check after the second
		// start also expects.
		run.run(() -> BattleActor.getBattleActor(hero()).dealDamage(1));
		// The overlay takes the red tint 0.1 s after the death.
		run.waitFor(() -> {
			Color tint = GameRun.controller().getOverlayActor().getColor();
			return tint.r == 1 && tint.g == 0 && tint.b == 0;
		}, 1);
		run.run(() -> {
			// Every actor bound to the dead hero is hidden.
			Array<com.badlogic.gdx.scenes.scene2d.Actor> actors = ActorToBodyBind.get(hero()).getActors();
			for (int i = 0; i < actors.size; i++)
				assertFalse(actors.get(i).isVisible());
			GameRun.key(Keys.Z);
			// A dead hero fires no HERO1 shot.
			assertEquals(0, GameRun.objects(BattleObjectType.PROJ).select(p -> p.getId() == CreatorProj.Projs.HERO1.ordinal()).iterator().hasNext() ? 1 : 0);
		});
		run.waitFor(() -> {
			FontActor text = GameRun.findText(GameRun.stage().getRoot(), "Game Over");
			// Game Over counts as shown once it is visible and its x is inside the 960-wide stage,
			// so it has slid in.
			return text != null && text.isVisible() && text.getX() < 960;
		}, 4);
		// The defeat has removed every enemy.
		run.run(() -> assertEquals(0, enemies().size));
		run.waitFor(() -> logo().isVisible() && Math.abs(logo().getX() + logo().getWidth() / 2 - 480) < 1, 6);
		run.run(() -> {
			GameRun.key(Keys.X);
			GameRun.key(Keys.Z);
			// On the title screen neither X nor Z fires a shot.
			assertNull(GameRun.objects(BattleObjectType.PROJ).select(p -> p.getId() == CreatorProj.Projs.HERO1.ordinal()).iterator().hasNext() ? "shot" : null);
		});
		touchStart();
		run.waitFor(() -> enemies().size == 1, 5);
		run.run(() -> {
			assertEquals(0, enemies().first().getId());
			// The new battle gives the hero back its full HP of 1 and shows its skeleton again.
			assertEquals(1f, BattleActor.getBattleActor(hero()).getHp().getValue(), 0);
			assertTrue(BoneActor.get(hero()).isVisible());
		});
	}

	@Test
	public void altEnterTogglesFullScreen() throws Exception {
		run.run(() -> {
			// Alt is held on the stage while Enter is pressed and released, as a player presses
			// Alt+Enter.
			GameRun.stage().keyDown(Keys.ALT_LEFT);
			GameRun.key(Keys.ENTER);
			GameRun.stage().keyUp(Keys.ALT_LEFT);
		});
		run.waitFor(() -> Gdx.graphics.isFullscreen(), 3);
		run.run(() -> {
			GameRun.stage().keyDown(Keys.ALT_LEFT);
			GameRun.key(Keys.ENTER);
			GameRun.stage().keyUp(Keys.ALT_LEFT);
		});
		// Leaving full screen brings back the 960 by 640 window set by DesktopLauncher.
		run.waitFor(() -> !Gdx.graphics.isFullscreen() && Gdx.graphics.getWidth() == 960 && Gdx.graphics.getHeight() == 640, 3);
	}

	@Test
	public void onlyTheLastKillOfAWaveBringsTheNextAndEachKillFillsTheBar() throws Exception {
		startBattleSturdy();
		run.run(() -> BattleActor.getBattleActor(enemies().first()).dealDamage(1000));
		// Killing the one enemy of wave 0 brings the next wave, with two enemies.
		run.waitFor(() -> enemies().size == 2, 8);
		// Each kill adds 10 to the excel bar.
		run.waitFor(() -> ExcelLogic.get(hero()).getResource().getValue() == 10, 2);
		run.pass(1f);
		run.run(() -> BattleActor.getBattleActor(enemies().first()).dealDamage(1000));
		run.waitFor(() -> enemies().size == 1, 8);
		// With one of the wave's two enemies still alive, 2.5 s of game time bring no new wave.
		run.pass(2.5f);
		run.run(() -> {
			assertEquals(1, enemies().size);
			assertEquals(20, ExcelLogic.get(hero()).getResource().getValue(), 0);
			BattleActor.getBattleActor(enemies().first()).dealDamage(1000);
		});
		// The last kill of the wave brings the next one, whose enemy has id 1.
		run.waitFor(() -> enemies().size == 1 && enemies().first().getId() == 1, 8);
	}
}
