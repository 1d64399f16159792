package com.weldara.dragonsb;

import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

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
 * and runs the test's reads and inputs on the game's render thread. Waits are measured in the
 * game's own time, the deltas of the frames it has rendered, so a busy machine only makes them
 * longer.
 */
public class GameRun {
	/**
	 * Launches queue here one at a time, so each game must be stopped before the next start can
	 * open its window.
	 */
	private static final ExecutorService LAUNCHER = Executors.newSingleThreadExecutor();

	public final BasicGame game;
	private final Future<?> running;
	private float time;
	/**
	 * -1 matches no frame id, so the first read counts a delta.
	 */
	private long countedFrame = -1;

	private GameRun(BasicGame game, Future<?> running) {
		this.game = game;
		this.running = running;
	}

	/** Opens the game with its own preference key and waits until loading has ended. */
	public static GameRun start(String preferenceKey) throws Exception {
		BasicGame old = BasicGame.getInstance();
		Future<?> running = LAUNCHER.submit(() -> DesktopLauncher.main(new String[0]));
		// The instance left by an earlier test shows when the new game's constructor has run.
		while (BasicGame.getInstance() == old) {
			if (running.isDone()) throw new AssertionError("game not started");
			Thread.sleep(1);
		}
		BasicGame game = BasicGame.getInstance();
		// The constructor sets the instance; create(), which reads the key, comes after the window.
		game.setPreferenceKey(preferenceKey);
		GameRun run = new GameRun(game, running);
		// A screen is set only once loading has ended.
		while (game.getScreen() == null) {
			if (running.isDone()) throw new AssertionError("game not loaded");
			Thread.sleep(10);
		}
		// count reposts itself every frame, so time advances even while no wait is running.
		run.run(run::count);
		return run;
	}

	/** Counts every frame's delta into the game's time, once a frame. */
	private void count() {
		time();
		Gdx.app.postRunnable(this::count);
	}

	/** The seconds the game has run, up to the frame it has just rendered; read on the render thread. */
	public float time() {
		// Several reads in one frame add that frame's delta only once.
		if (Gdx.graphics.getFrameId() != countedFrame) {
			countedFrame = Gdx.graphics.getFrameId();
			time += Gdx.graphics.getDeltaTime();
		}
		return time;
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
		return await(result);
	}

	/** The render thread's result; fails if the game ends before it. */
	private <T> T await(CompletableFuture<T> result) throws Exception {
		while (true) {
			try {
				// Polling every 100 ms notices a game that has closed or crashed; otherwise the
				// wait would hang.
				return result.get(100, TimeUnit.MILLISECONDS);
			} catch (TimeoutException e) {
				if (running.isDone()) throw new AssertionError("the game ended");
			}
		}
	}

	public void run(Runnable runnable) throws Exception {
		call(() -> {
			runnable.run();
			return null;
		});
	}

	/**
	 * Waits until the condition, read on the render thread after every frame, holds, and returns the
	 * game's time then; fails once the game has run the seconds given without it.
	 */
	public float waitFor(Callable<Boolean> condition, float seconds) throws Exception {
		CompletableFuture<Float> result = new CompletableFuture<Float>();
		Gdx.app.postRunnable(new Runnable() {
			float start = -1;

			@Override
			public void run() {
				try {
					// The start is taken on the render thread at the first check, not when the
					// test posts the wait.
					if (start < 0) start = time();
					// Reposting runs the check once a frame, so a false condition never blocks the
					// render thread.
					if (condition.call()) result.complete(time());
					else if (time() - start > seconds)
						result.completeExceptionally(new AssertionError("condition not reached in " + seconds + " s of the game"));
					else Gdx.app.postRunnable(this);
				} catch (Throwable e) {
					result.completeExceptionally(e);
				}
			}
		});
		return await(result);
	}

	/** Waits until the game has run the seconds given. */
	public void pass(float seconds) throws Exception {
		float start = call(this::time);
		// The extra second stops the timeout from firing before the condition, which needs the
		// full seconds of game time.
		waitFor(() -> time() - start >= seconds, seconds + 1);
	}

	/** Closes the window and waits for the launcher to return. */
	public void stop() throws Exception {
		// exit has to run on the render thread; get waits until the launcher thread is free for
		// the next start.
		Gdx.app.postRunnable(() -> Gdx.app.exit());
		running.get();
	}

	public static StageController controller() {
		return EffectManager.getInstance().getController();
	}

	public static Stage stage() {
		return controller().getStage();
	}

	/** The sprite actor below the group that shows the atlas region of that name, or null. */
	public static SpriteActor findSprite(Group group, String region) {
		// Sprites are matched by the region's u and v in the texture, not by name.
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
		// The camera is updated so the conversion uses its current matrices.
		stage().getCamera().update();
		// Stage y points up and screen y points down; this conversion flips it.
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
			// A data object can belong to several bodies; it is listed once, matched by identity.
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
			// The text is trimmed before the comparison.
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
