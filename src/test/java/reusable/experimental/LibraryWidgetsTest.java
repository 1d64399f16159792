/*
 * Runs the library's display helpers inside one game started once for the class, so the stage and
 * controller, and every actor the tests add, are shared by all tests. Each test builds its objects
 * on the game's side through run or call, which can hand back the game's current time. It then
 * uses waitFor to let frames pass until a condition holds, and takes the game time returned at
 * that point. Timings are checked against this game time. Assertions inside the lambdas check
 * state at a single moment.
 */
package reusable.experimental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.weldara.dragonsb.BonesDSB;
import com.weldara.dragonsb.FontAccess;
import com.weldara.dragonsb.GameRun;
import com.weldara.dragonsb.SoundsDSB;

import belviTo.BoneActor;
import prinonia.BattleActor;
import ralronor.ButtonWrapper;
import ralronor.ButtonWrapper2;
import ralronor.GUICommons;
import ralronor.KeyLis;
import ralronor.KeyboardActor;
import reusable.logic.ActorCreatorEmpty;
import reusable.logic.GameObjectData;
import reusable.logic.Resource;
import reusable.logic.StringNumber;
import reusable.logic.TimingLogic;

/**
 * The library's display parts, widgets, music and camera helpers, each used by the test as its
 * caller in a running game.
 */
public class LibraryWidgetsTest {
	static GameRun run;

	@BeforeClass
	public static void open() throws Exception {
		run = GameRun.start("dragonsbtestlibrarywidgets");
	}

	@AfterClass
	public static void close() throws Exception {
		run.stop();
	}

	@Test
	public void resourceDisplaysFollowTheResource() throws Exception {
		Resource res = new Resource();
		// One-element arrays let the lambda store objects made on the game's side, which the later
		// checks outside it then read.
		ResourceBar[] bar = new ResourceBar[1];
		ResourceRendererSymbols[] symbols = new ResourceRendererSymbols[1];
		ResourceText text = new ResourceText();
		ActorCreatorEmpty squares = new ActorCreatorEmpty() {
			@Override
			public Actor getActor() {
				return AssetManagerMaster.getInstance().getSpriteActor("whitesquare");
			}
		};
		Resource empty = new Resource();
		// Made before its resource has a maximum; the maximum of 4 is set later on the game's
		// side.
		ResourceRendererSymbols emptySymbols = new ResourceRendererSymbols(empty, squares);
		TimingLogic timing = new TimingLogic();
		float start = run.call(() -> {
			res.setMaxValue(10);
			res.setCurrentValue(10);
			bar[0] = new ResourceBar(res, "whitesquare");
			bar[0].bind(GameRun.stage().getRoot(), GameRun.controller());
			bar[0].setFullWidth(100);
			bar[0].skipSmoothness();
			// After skipSmoothness the bar already shows the full resource: 10 of 10 at a full
			// width of 100 gives a scale of 5.
			assertEquals(5, bar[0].getBarSpriteActor().getScaleX(), 0.001f);
			symbols[0] = new ResourceRendererSymbols(res, squares);
			symbols[0].setDistance(new Vector2(25, 0));
			// With a maximum of 10 and 2 per symbol there are 5 symbols; at 5.9 that is 2.95
			// symbols, which the test later expects as the first 3 white.
			symbols[0].setSymbolToMaxValue(2);
			symbols[0].toControl(GameRun.controller());
			text.setRes(res);
			text.getFontActor().setFont(FontAccess.getFontActorDefault().font);
			res.changeToValue(5.9f);
			// 5.9 is shown as the whole number 5.
			assertEquals("5", text.getFontActor().getText().getText().toString().trim());
			StringNumber end = new StringNumber();
			end.insertNumberEnd(42);
			// insertNumberEnd appends the number followed by a space.
			assertEquals("42 ", end.getText().toString());
			empty.setMaxValue(4);
			empty.setCurrentValue(0);
			emptySymbols.setDistance(new Vector2(25, 0));
			emptySymbols.toControl(GameRun.controller());
			timing.addInterval(0.2f);
			// Stages end at 0.2 s and then 0.2 + 0.3 = 0.5 s, which is also the maximum the timing
			// resource reports.
			timing.addInterval(0.3f);
			timing.bind(GameRun.controller());
			return run.time();
		});
		// The stages end 0.2 s and 0.5 s into the game's time, one stage a frame.
		assertTrue(run.waitFor(() -> timing.getCurrentStage() == 1, 1) - start >= 0.199f);
		assertTrue(run.waitFor(() -> timing.getCurrentStage() == 2, 1) - start >= 0.499f);
		// 5.9 of 10 at full scale 5 gives 5 × 0.59 = 2.95, reached once the bar has eased to the
		// new value.
		run.waitFor(() -> Math.abs(bar[0].getBarSpriteActor().getScaleX() - 2.95f) < 0.001f, 1);
		run.run(() -> {
			assertEquals(0.5f, timing.getResource().getMaxValue(), 0.001f);
			assertEquals(5, symbols[0].actors.size);
			for (int i = 0; i < 5; i++)
				assertEquals(i < 3 ? Color.WHITE : Color.BLACK, symbols[0].actors.get(i).getColor());
			// The third symbol sits 2 steps of 25 along x, at 50.
			assertEquals(50, symbols[0].actors.get(2).getX(), 0);
			// An empty resource shows all its symbols black from the start.
			assertEquals(4, emptySymbols.actors.size);
			for (int i = 0; i < 4; i++)
				assertEquals(Color.BLACK, emptySymbols.actors.get(i).getColor());
		});
	}

	@Test
	public void buttonsKeysAndProgressiveText() throws Exception {
		// Counters kept in arrays so the listeners in the lambdas can change them.
		int[] presses = new int[1];
		boolean[] over = new boolean[1];
		FontActor line = new FontActor();
		FontActor skipped = new FontActor();
		TextProgressive progressive = new TextProgressive();
		TextProgressive skipping = new TextProgressive();
		float start = run.call(() -> {
			Button button = GUICommons.getInstance().getButton("gui/button1", 2);
			assertEquals(120, button.getStyle().up.getMinWidth(), 0.01f);
			ButtonWrapper wrapper = new ButtonWrapper(button);
			wrapper.setGoodSound(SoundsDSB.Sounds.SHOOT.file());
			GameRun.stage().addActor(button);
			button.setPosition(300, 300);
			GameRun.touch(button);
			wrapper.disableButton(true);
			assertTrue(button.isDisabled());

			ButtonWrapper2 key = new ButtonWrapper2("gui/button1", 1);
			GameRun.stage().addActor(key.getGroup());
			key.setTouchDown(() -> presses[0]++);
			// Space is tied to the first child of the wrapper's group, so a Space press acts as a
			// touch on that child.
			new KeyToButtonBind(key.getGroup().getChildren().first(), Keys.SPACE).bind(GameRun.controller());
			GameRun.key(Keys.SPACE);
			assertEquals(1, presses[0]);
			// Once the wrapper is disabled, Space no longer counts as a press.
			key.enable(false);
			GameRun.key(Keys.SPACE);
			assertEquals(1, presses[0]);
			// A key that the last listener cancels is still let go, so it is new at its next press.
			int[] once = new int[1];
			KeyboardActor keyboard = (KeyboardActor) GameRun.stage().getKeyboardFocus();
			KeyLis cancelling = new KeyLis() {
				@Override
				public void keyDown(int keycode) {
					keyboard.cancelCurrentEvent();
				}

				@Override
				public void keyDownOnce(int keycode) {
					once[0]++;
				}
			};
			GameRun.controller().addKeyLis(cancelling);
			GameRun.key(Keys.C);
			GameRun.key(Keys.C);
			GameRun.controller().removeKeyLis(cancelling);
			// Both presses of C reach keyDownOnce, so the key was released after the first
			// cancelled press.
			assertEquals(2, once[0]);

			progressive.setStringNumber(line.getText());
			// With 0.1 s per character, "Hello" takes 0.5 s in full.
			progressive.setNecessaryTime(0.1f);
			progressive.setTextFinal("Hello");
			progressive.bind(GameRun.controller());
			// A text that would take a minute, skipped before its first character.
			skipping.setStringNumber(skipped.getText());
			// 12 s for each of the 5 characters is 60 s.
			skipping.setNecessaryTime(12);
			skipping.setTextFinal("Hello");
			skipping.addListener(new TextProgressive.TextProgressiveLis() {
				@Override
				public void onOver() {
					over[0] = true;
				}
			});
			skipping.bind(GameRun.controller());
			// The first request only shows the whole text; the check after the wait expects onOver
			// not to have fired yet, and only the second request fires it.
			skipping.requestEnd();
			return run.time();
		});
		// After every frame, one more character for each 0.1 s of the game's time.
		run.waitFor(() -> {
			String shown = line.getText().getText().toString().trim();
			float elapsed = run.time() - start;
			assertTrue(shown, "Hello".startsWith(shown));
			// The count shown must equal elapsed time divided by 0.1, within 0.001 s and capped at
			// 5; at 0.25 s that is 2 characters.
			assertTrue(elapsed + " s: " + shown, shown.length() >= Math.min(5, (int) ((elapsed - 0.001f) / 0.1f))
					&& shown.length() <= Math.min(5, (int) ((elapsed + 0.001f) / 0.1f)));
			return shown.length() == 5;
		}, 1);
		run.run(() -> {
			assertEquals("Hello", skipped.getText().getText().toString().trim());
			assertFalse(over[0]);
			skipping.requestEnd();
			assertTrue(over[0]);
		});
	}

	@Test
	public void centringKeepsFollowingTheActor() throws Exception {
		Group group = new Group();
		Actor actor = new Actor();
		run.run(() -> {
			GameRun.stage().addActor(group);
			group.addActor(actor);
			actor.setPosition(100, 100);
			// The group moves the opposite way from the actor: with the actor at x 200 the group
			// goes to x -100, and with the actor at 300, 150 it goes to -200, -50.
			new CentralizeActorInParent(actor, group).bind(GameRun.controller());
			actor.setPosition(200, 100);
		});
		run.waitFor(() -> Math.abs(group.getX() + 100) < 3, 1);
		// Letting 0.3 s pass after the first move shows that centring still follows the actor
		// later on.
		run.pass(0.3f);
		run.run(() -> actor.setPosition(300, 150));
		run.waitFor(() -> Math.abs(group.getX() + 200) < 3 && Math.abs(group.getY() + 50) < 3, 1);
	}

	@Test
	public void musicFadesFromOneSongToTheNext() throws Exception {
		String first = "testmusic/one.wav";
		String second = "testmusic/two.wav";
		Music[] music = new Music[1];
		run.run(() -> {
			AssetManagerMaster.getInstance().manager.load(first, Music.class);
			AssetManagerMaster.getInstance().manager.load(second, Music.class);
			// finishLoading blocks until both songs are loaded, so getMusic can return them in the
			// checks that follow.
			AssetManagerMaster.getInstance().manager.finishLoading();
			MusicTransition.getInstance().newSongWithTransition(first);
			music[0] = SoundPlaying.getCurrentMusic();
			assertSame(AssetManagerMaster.getInstance().getMusic(first), music[0]);
			// The new song starts near 0.1 volume and fades up to 1.
			assertEquals(0.1f, music[0].getVolume(), 0.05f);
		});
		run.waitFor(() -> music[0].getVolume() == 1, 2);
		float start = run.call(() -> {
			MusicTransition.getInstance().newSongWithTransition(second);
			return run.time();
		});
		// The first song fades out over 1 s of the game's time before the second begins.
		float next = run.waitFor(() -> SoundPlaying.getCurrentMusic() != music[0], 1.5f);
		assertTrue(next - start >= 0.999f);
		run.run(() -> {
			assertEquals(0, music[0].getVolume(), 0);
			assertSame(AssetManagerMaster.getInstance().getMusic(second), SoundPlaying.getCurrentMusic());
		});
		run.waitFor(() -> SoundPlaying.getCurrentMusic().getVolume() == 1, 2);
		run.run(() -> {
			assertNotSame(music[0], SoundPlaying.getCurrentMusic());
			// A muted song gives way to the next one as well.
			SoundPlaying.getCurrentMusic().setVolume(0);
			MusicTransition.getInstance().newSongWithTransition(first);
		});
		run.waitFor(() -> SoundPlaying.getCurrentMusic() == music[0], 1);
	}

	@Test
	public void charaShowsItsSkeletonWhileOnScreen() throws Exception {
		run.run(() -> {
			GameObjectData obj = new GameObjectData();
			BattleActor.create(obj);
			BoneActor boneActor = BonesDSB.getInstance().getBoneActor(BonesDSB.Skels.SAMA);
			CharaControl chara = new CharaControl();
			chara.setControl(GameRun.controller());
			chara.setBoneActor(boneActor);
			// After hook the skeleton stays off the stage until the object reports ENTEREDSCREEN,
			// and LEFT takes it off again.
			chara.hook(obj);
			assertNull(boneActor.getStage());
			obj.sendMessage(GameObjectData.StateMessage.ENTEREDSCREEN);
			assertSame(GameRun.stage(), chara.getActor().getStage());
			obj.sendMessage(GameObjectData.StateMessage.LEFT);
			assertNull(boneActor.getStage());
		});
	}
}
