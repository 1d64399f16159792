/*
 * Checks library pieces against one live game, started once for the class through GameRun: level
 * selection, stacked screen transitions, story scenes, the scrolling background and the ninja
 * enemy. Each test does its setup and immediate checks inside run.run, then polls run.waitFor for
 * effects that need game time and checks again. One-element arrays carry objects between these
 * lambdas, because a lambda can only read captured locals that are effectively final. The game is
 * shared by every test, so a test that switches screens sets the game's own screen back before it
 * ends.
 */
package com.weldara.dragonsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.utils.Array;
import com.weldara.screens.LevelData;
import com.weldara.screens.LevelDataHolder;
import com.weldara.screens.StageSelectionScreen;

import belviTo.BoneActor;
import obraBex.TransitionUnit;
import prinonia.BattleActor;
import reusable.experimental.SpriteActor;
import reusable.experimental.StageController;
import reusable.logic.BodyData;
import reusable.logic.GameObjectControl;
import reusable.logic.GameObjectData;
import reusable.logic.RemovalControl;
import story.ActionProvider;
import story.StoryBoneChara;
import story.StoryFlux;
import story.StoryOverlay;
import story.StoryUnit;
import story.StoryUnitTypes;

/**
 * Library parts the game does not reach, each used by the test as its caller inside a running game.
 */
public class LibraryScreensTest {
	/**
	 * Shared by all tests in the class: open creates it before the first test and close stops it
	 * after the last.
	 */
	static GameRun run;

	@BeforeClass
	public static void open() throws Exception {
		run = GameRun.start("dragonsbtestlibrary");
	}

	@AfterClass
	public static void close() throws Exception {
		run.stop();
	}

	@Test
	public void levelButtonStartsABattleAndSlidesTheGroupOff() throws Exception {
		GameObjectControl[] control = new GameObjectControl[1];
		Group[] levels = new Group[1];
		GameObjectData[] hero = new GameObjectData[1];
		run.run(() -> {
			// Checks the default lock data: the first level starts unlocked and the second starts
			// locked.
			Array<LevelData> locks = new LevelDataHolder().getLevelDatas();
			assertEquals(LevelDataHolder.UNLOCKED, locks.get(0).getLockLevel());
			assertEquals(LevelDataHolder.LOCKED, locks.get(1).getLockLevel());
			control[0] = new GameObjectControl(GameRun.controller());
			BattleDataHolder holder = new BattleDataHolder();
			holder.setBattleControl(new BattleControl(control[0]));
			holder.setStageController(GameRun.controller());
			new StageSelectionScreen(holder);
			for (int level = 1; level <= 4; level++)
				assertNotNull(GameRun.findText(GameRun.stage().getRoot(), "" + level));
			// Touches the first child of the group that holds the label "3", which the test treats
			// as level 3's button.
			GameRun.touch(GameRun.findText(GameRun.stage().getRoot(), "3").getParent().getChildren().first());
			// The label's grandparent is the group of all level buttons; it is kept so its slide
			// can be watched after the touch.
			levels[0] = GameRun.findText(GameRun.stage().getRoot(), "3").getParent().getParent();
			// The hero exists only once the touch has started the battle; it is the first object
			// in slot 0 of the HERO type among the active objects.
			hero[0] = (GameObjectData) control[0].getActive().getArray(BattleObjectType.HERO.ordinal(), 0).first();
			// The battle starts with the hero flying in from the left.
			assertEquals(-300, BodyData.getBodyData(hero[0]).getPosition().x, 0.5f);
		});
		// Polls until the level group is hidden, with 1 as the time limit.
		run.waitFor(() -> !levels[0].isVisible(), 1);
		run.run(() -> {
			// Once hidden, the group rests at y 1000, above the top of the 640-high stage.
			assertEquals(1000, levels[0].getY(), 0.01f);
			// Any x past -300 shows the hero's flight in from the left has begun.
			assertTrue(BodyData.getBodyData(hero[0]).getPosition().x > -300);
		});
	}

	@Test
	public void transitionsReturnToTheUnitEnteredBefore() throws Exception {
		// Kept so the game's own screen can be restored once the transitions are done.
		StageController game = GameRun.controller();
		int[] entered = new int[2];
		StageController[] controllers = new StageController[2];
		TransitionUnit[] units = new TransitionUnit[2];
		run.run(() -> {
			for (int i = 0; i < 2; i++) {
				final int n = i;
				// Each unit gets its own controller, so the screen the game shows tells which unit
				// is entered, and each beforeEnter call is counted in entered[n].
				controllers[i] = new StageController(960, 640);
				units[i] = new TransitionUnit(controllers[i]) {
					@Override
					public void beforeEnter() {
						entered[n]++;
					}
				};
			}
			units[0].requestEnter();
			assertSame(controllers[0].getScreen(), run.game.getScreen());
			units[1].requestEnter();
			assertSame(controllers[1].getScreen(), run.game.getScreen());
			// Leaving the top unit brings back the one below and calls its beforeEnter again, so
			// entered[0] goes from 1 to 2.
			units[1].requestLeave();
			assertSame(controllers[0].getScreen(), run.game.getScreen());
			assertEquals(2, entered[0]);
			units[1].requestEnter();
			// Entering unit 1 again makes entered[1] 2, and leaving it re-enters unit 0, so
			// entered[0] becomes 3.
			units[1].requestLeave();
			assertEquals(3, entered[0]);
			// With unit 0 alone, leaving it calls no beforeEnter, so the counts stay at 3 and 2.
			units[0].requestLeave();
			assertEquals(3, entered[0]);
			assertEquals(2, entered[1]);
			// A unit below the top leaves its place; the top one stays and enters again.
			units[0].requestEnter();
			units[1].requestEnter();
			// Unit 0 entered first and sits below unit 1, so removing it leaves unit 1 showing,
			// and entered[1] goes from 3 to 4.
			units[0].requestLeave();
			assertSame(controllers[1].getScreen(), run.game.getScreen());
			assertEquals(4, entered[1]);
			// Unit 0 is already gone, so leaving unit 1 re-enters nothing and entered[0] stays at
			// the 4 from its last requestEnter.
			units[1].requestLeave();
			assertEquals(4, entered[0]);
			// Puts the game's own screen back so later tests see its stage.
			run.game.setScreen(game.getScreen());
		});
	}

	@Test
	public void storyRunsItsUnitsInOrderAndTellsTheEnd() throws Exception {
		boolean[] over = new boolean[1];
		BoneActor[] chara = new BoneActor[1];
		// A plain actor given to the story as a second character but never placed by the scene, so
		// its hiding can be checked.
		Actor offScene = new Actor();
		float[] start = new float[1];
		run.run(() -> {
			StoryFlux flux = new StoryFlux();
			StoryBoneChara charas = new StoryBoneChara();
			chara[0] = BonesDSB.getInstance().getBoneActor(BonesDSB.Skels.SAMA);
			// The animation state is loaded before an animation is set on the bone actor.
			chara[0].loadUpAnimationState();
			chara[0].setAnimation("still", true);
			charas.setActors(new Actor[] { chara[0], offScene });
			charas.bind(GameRun.controller());
			charas.bind(flux);
			new StoryOverlay(GameRun.controller(), flux);
			flux.addListener(new StoryFlux.StoryFluxLis() {
				@Override
				public void noMoreUnits() {
					over[0] = true;
				}
			});

			StoryUnit scene = new StoryUnit();
			scene.setType(StoryUnitTypes.SCENE);
			// The asserts below show this unit acting on chara[0], the actor at index 0 of
			// setActors; its first two floats become x 300 and y 200, and its string names the
			// animation to play.
			StoryUnit place = new StoryUnit(StoryUnitTypes.CHARABONE.ordinal(), 0);
			place.addFloat(300);
			place.addFloat(200);
			place.addFloat(0);
			place.addStringValue("attack");
			place.getBooleanArray().add(false);
			scene.addStoryUnit(place);
			StoryUnit overlay = new StoryUnit();
			overlay.setType(StoryUnitTypes.OVERLAY);
			// The overlay's action is a plain 0.5 second delay, which sets how long this unit
			// lasts.
			overlay.setActionProvider(new ActionProvider() {
				@Override
				public Action getAction() {
					return Actions.delay(0.5f);
				}
			});
			scene.addStoryUnit(overlay);
			StoryUnit delay = new StoryUnit();
			delay.setType(StoryUnitTypes.DELAY);
			delay.addFloat(0.5f);
			scene.addStoryUnit(delay);
			StoryUnit text = new StoryUnit(StoryUnitTypes.TEXT.ordinal(), "The end");
			// The unit's string values are then the text at index 0 and "next" at index 1, as the
			// assert reads back.
			text.addStringValue("next");
			text.setTextValue(0, "The end");
			assertEquals("next", text.getStringValue(1));
			scene.addStoryUnit(text);
			// Placing the character happens at once when the scene starts, so it can be checked in
			// the same block.
			flux.newScene(scene);

			assertSame(charas.getGroup(), chara[0].getParent());
			assertEquals(300, chara[0].getX(), 0);
			assertEquals(200, chara[0].getY(), 0);
			assertEquals("attack", chara[0].getAnimationCurrent().getName());
			// The scene hides every character; the one it places is shown.
			assertTrue(chara[0].isVisible());
			assertFalse(offScene.isVisible());
			// Game time is taken after the scene has started, as the base for the elapsed time.
			start[0] = run.time();
		});
		// The overlay's 0.5 s and the delay's 0.5 s run one after the other.
		float end = run.waitFor(() -> over[0], 2);
		// 0.99 sits a hundredth under the 0.5 + 0.5 seconds the two timed units add up to.
		assertTrue(end - start[0] >= 0.99f);
	}

	@Test
	public void backgroundScrollsItsLayersAndSpawnsProps() throws Exception {
		float[] start = new float[1];
		run.run(() -> {
			// Constructing the renderer is enough to put its layers on the stage.
			new BackgroundRender(GameRun.controller());
			SpriteActor moon = GameRun.findSprite(GameRun.stage().getRoot(), "moon");
			// The moon's centre sits at x 480, half of the 960-wide stage.
			assertEquals(480, moon.getX() + moon.getWidth() / 2, 0.01f);
			start[0] = GameRun.findSprite(GameRun.stage().getRoot(), "buildings1").getParent().getX();
		});
		run.waitFor(() -> {
			Group slow = GameRun.findSprite(GameRun.stage().getRoot(), "buildings1").getParent();
			SpriteActor prop = GameRun.findSprite(GameRun.stage().getRoot(), "buildinga");
			// Passes once the slow layer holding buildings1 has moved more than 10 units left and
			// a buildinga prop exists left of x 1300.
			return slow.getX() < start[0] - 10 && prop != null && prop.getX() < 1300;
		}, 2);
	}

	@Test
	public void ninjaChargesAndThrowsItsSpinningStarAtTheHero() throws Exception {
		GameObjectData[] ninja = new GameObjectData[1];
		GameObjectControl[] control = new GameObjectControl[1];
		run.run(() -> {
			// The hero comes from the game's live objects, not from the control built below.
			GameObjectData hero = GameRun.objects(BattleObjectType.HERO).first();
			control[0] = new GameObjectControl(GameRun.controller());
			BattleDataHolder holder = new BattleDataHolder();
			holder.setStageController(GameRun.controller());
			holder.setGameObjectControl(control[0]);
			holder.setHero(hero);
			holder.setExcelEffects(new GUIExcelEffects(holder));
			CreatorProj projectiles = new CreatorProj();
			control[0].addImplementation(projectiles);
			projectiles.setBattleHolder(holder);
			// The hero is placed at X1, Y1 so the ninja's aim can be checked against Y1.
			BodyData.getBodyData(hero).setPosition(HeroInput.X1, HeroInput.Y1);

			// The ninja is created with id 4 of the ENEMY type; RESET and ENTEREDSCREEN put it
			// into its on-screen state before it acts.
			ninja[0] = new EnemyNinja(holder).createObj(BattleObjectType.ENEMY.ordinal(), 4);
			ninja[0].sendMessage(GameObjectData.StateMessage.RESET);
			ninja[0].sendMessage(GameObjectData.StateMessage.ENTEREDSCREEN);
			BodyData.getBodyData(ninja[0]).setPosition(800, 400);
			BehaviorUnit attack = new BehaviorUnit();
			attack.setType(EnemyBehavior.BehaviorType.ATTACK);
			EnemyBehavior.get(ninja[0]).doBehavior(attack);
			// Attacking moves the ninja to the hero's row and starts its charge animation; it
			// starts with 3 hp.
			assertEquals(HeroInput.Y1, BodyData.getBodyData(ninja[0]).getPosition().y, 0.5f);
			assertEquals("charge", BoneActor.get(ninja[0]).getAnimationCurrent().getName());
			assertEquals(3, BattleActor.getBattleActor(ninja[0]).getHp().getValue(), 0);
		});
		run.waitFor(() -> {
			Array<Object> stars = control[0].getActive().getArray(BattleObjectType.PROJ.ordinal(), CreatorProj.Projs.REDSTAR.ordinal());
			// Null or an empty list means no red star has been thrown yet.
			if (stars == null || stars.size == 0)
				return false;
			GameObjectData star = (GameObjectData) stars.first();
			// A star at x 800 or more has not yet left the ninja's position, so polling goes on.
			if (BodyData.getBodyData(star).getPosition().x >= 800)
				return false;
			assertEquals("star", BoneActor.get(star).getSkin());
			assertTrue(BodyData.getBodyData(star).getVelocity().x < 0);
			assertEquals(HeroInput.Y1, BodyData.getBodyData(star).getPosition().y, 1f);
			// The star's spin is a RepeatAction, the first action on its bone actor.
			assertTrue(BoneActor.get(star).getActions().first() instanceof RepeatAction);
			return true;
		}, 3);
		// Three damage equals the ninja's 3 hp.
		run.run(() -> BattleActor.getBattleActor(ninja[0]).dealDamage(3));
		run.waitFor(() -> !BoneActor.get(ninja[0]).isVisible(), 1);
		// A dead ninja taken again from the pool shows.
		run.run(() -> {
			// Removing the dead ninja returns it to the pool, so asking for type ENEMY and id 4
			// again gives back the same instance, shown again.
			RemovalControl.get(ninja[0]).remove();
			assertSame(ninja[0], control[0].getObject(BattleObjectType.ENEMY.ordinal(), 4));
			assertTrue(BoneActor.get(ninja[0]).isVisible());
		});
	}
}
