package com.weldara.dragonsb;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;

import graphical.graphicaleffects.EffectManager;
import reusable.experimental.AssetManagerMaster;
import reusable.experimental.BasicGame;
import reusable.experimental.FontActor;
import reusable.experimental.SpriteActor;
import reusable.experimental.StageController;
import reusable.logic.GameObjectData;

/**
 * Starts the game as the desktop launcher does, on one thread kept for every game of the test JVM,
 * and runs the test's reads and inputs on the game's render thread.
 */
public class GameRun {
	private static final ExecutorService LAUNCHER = Executors.newSingleThreadExecutor();

	public final BasicGame game;
	private final Future<?> running;

	private GameRun(BasicGame game, Future<?> running) {
		this.game = game;
		this.running = running;
	}

	/** Opens the game with its own preference key and waits until loading has ended. */
	public static GameRun start(String preferenceKey) throws Exception {
		BasicGame old = BasicGame.getInstance();
		Future<?> running = LAUNCHER.submit(() -> DesktopLauncher.main(new String[0]));
		long end = System.currentTimeMillis() + 20000;
		while (BasicGame.getInstance() == old) {
			if (System.currentTimeMillis() > end || running.isDone()) throw new AssertionError("game not started");
			Thread.sleep(1);
		}
		BasicGame game = BasicGame.getInstance();
		// The constructor sets the instance; create(), which reads the key, comes after the window.
		game.setPreferenceKey(preferenceKey);
		GameRun run = new GameRun(game, running);
		while (game.getScreen() == null) {
			if (System.currentTimeMillis() > end || running.isDone()) throw new AssertionError("game not loaded");
			Thread.sleep(10);
		}
		return run;
	}

	/** Runs the call on the render thread and returns its result. */
	public <T> T call(Callable<T> callable) throws Exception {
		CompletableFuture<T> result = new CompletableFuture<T>();
		Gdx.app.postRunnable(() -> {
			try {
				result.complete(callable.call());
			} catch (Throwable e) {
				result.completeExceptionally(e);
			}
		});
		return result.get(20, TimeUnit.SECONDS);
	}

	public void run(Runnable runnable) throws Exception {
		call(() -> {
			runnable.run();
			return null;
		});
	}

	/** Waits until the condition, read on the render thread, holds; fails after the seconds given. */
	public void waitFor(Callable<Boolean> condition, float seconds) throws Exception {
		long end = System.currentTimeMillis() + (long) (seconds * 1000);
		while (!call(condition)) {
			if (System.currentTimeMillis() > end) throw new AssertionError("condition not reached in " + seconds + " s");
			Thread.sleep(20);
		}
	}

	public static void sleep(float seconds) throws InterruptedException {
		Thread.sleep((long) (seconds * 1000));
	}

	/** Closes the window and waits for the launcher to return. */
	public void stop() throws Exception {
		Gdx.app.postRunnable(() -> Gdx.app.exit());
		running.get(20, TimeUnit.SECONDS);
	}

	public static StageController controller() {
		return EffectManager.getInstance().getController();
	}

	public static Stage stage() {
		return controller().getStage();
	}

	/** The sprite actor below the group that shows the atlas region of that name, or null. */
	public static SpriteActor findSprite(Group group, String region) {
		float u = AssetManagerMaster.getInstance().getRegion(region).getU();
		float v = AssetManagerMaster.getInstance().getRegion(region).getV();
		SnapshotArray<Actor> children = group.getChildren();
		for (int i = 0; i < children.size; i++) {
			Actor actor = children.get(i);
			if (actor instanceof SpriteActor && ((SpriteActor) actor).getSprite() != null
					&& ((SpriteActor) actor).getSprite().getU() == u && ((SpriteActor) actor).getSprite().getV() == v)
				return (SpriteActor) actor;
			if (actor instanceof Group) {
				SpriteActor found = findSprite((Group) actor, region);
				if (found != null) return found;
			}
		}
		return null;
	}

	/** A touch, down and up, at the centre of the actor, given to the stage in screen coordinates. */
	public static void touch(Actor actor) {
		Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		stage().getCamera().update();
		stage().stageToScreenCoordinates(point);
		stage().touchDown((int) point.x, (int) point.y, 0, 0);
		stage().touchUp((int) point.x, (int) point.y, 0, 0);
	}

	/** A key pressed and released through the stage. */
	public static void key(int keycode) {
		stage().keyDown(keycode);
		stage().keyUp(keycode);
	}

	/** The game's active objects of a type, found through the bodies of the world. */
	public static Array<GameObjectData> objects(Enum<?> type) {
		Array<Body> bodies = new Array<Body>();
		controller().getWorld().getBodies(bodies);
		Array<GameObjectData> found = new Array<GameObjectData>();
		for (Body body : bodies) {
			Object data = body.getUserData();
			if (data instanceof GameObjectData && ((GameObjectData) data).getType() == type.ordinal()
					&& ((GameObjectData) data).isActive() && !found.contains((GameObjectData) data, true))
				found.add((GameObjectData) data);
		}
		return found;
	}

	/** The font actor below the group that shows that text, or null. */
	public static FontActor findText(Group group, String text) {
		SnapshotArray<Actor> children = group.getChildren();
		for (int i = 0; i < children.size; i++) {
			Actor actor = children.get(i);
			if (actor instanceof FontActor && ((FontActor) actor).getText().getText().toString().trim().equals(text))
				return (FontActor) actor;
			if (actor instanceof Group) {
				FontActor found = findText((Group) actor, text);
				if (found != null) return found;
			}
		}
		return null;
	}
}
