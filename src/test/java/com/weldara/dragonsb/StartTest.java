/*
 * Starts the game through GameRun and checks the title screen layout, how the 960 by 640 stage is
 * placed in windows of other shapes, and when synchronous collision events reach listeners. The
 * resize test puts the window back to 960 by 640 so the other tests see the usual size.
 */
package com.weldara.dragonsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import reusable.experimental.SpriteActor;
import reusable.experimental.StageController;
import reusable.logic.BodyData;
import reusable.logic.BodyDataContainer;
import reusable.logic.CollisionListener;
import reusable.logic.GameObjectData;

public class StartTest {
	static GameRun run;

	@BeforeClass
	public static void open() throws Exception {
		run = GameRun.start("dragonsbteststart");
	}

	@AfterClass
	public static void close() throws Exception {
		run.stop();
	}

	@Test
	public void titleScreenShowsLogoAndStartCentred() throws Exception {
		// Lets 1.5 seconds of game time pass so the title screen is up.
		run.pass(1.5f);
		run.run(() -> {
			Group root = GameRun.stage().getRoot();
			SpriteActor logo = GameRun.findSprite(root, "gui/logo");
			SpriteActor start = GameRun.findSprite(root, "gui/start");
			assertNotNull(logo);
			assertNotNull(start);
			assertTrue(logo.isVisible() && start.getParent().isVisible());
			assertEquals(480f, logo.getX() + logo.getWidthScaled() / 2, 0.5f);
			// The start sprite sits inside a group, so its centre is the group's x plus half the
			// sprite's scaled width.
			assertEquals(480f, start.getParent().getX() + start.getWidthScaled() / 2, 0.5f);
		});
	}

	@Test
	public void stageStaysWholeAndCentredInAWiderWindow() throws Exception {
		run.run(() -> {
			run.game.resize(1200, 640);
			StageController controller = GameRun.controller();
			// The 1200 wide window is 240 wider than the stage, split into two 120 gutters; the
			// heights match, so there is no vertical gutter.
			assertEquals(120f, controller.getGutterWidth(), 0.01f);
			assertEquals(0f, controller.getGutterHeight(), 0.01f);
			assertEquals(120f, GameRun.stage().getRoot().getX(), 0.01f);
			// The overlay actor spans the whole window width, gutters included.
			assertEquals(1200f, controller.getOverlayActor().getWidth(), 0.01f);
			run.game.resize(960, 960);
			// 960 by 960 leaves 320 extra height, so the root moves up 160 and keeps x 0.
			assertEquals(160f, GameRun.stage().getRoot().getY(), 0.01f);
			assertEquals(0f, GameRun.stage().getRoot().getX(), 0.01f);
			run.game.resize(960, 640);
		});
	}

	@Test
	public void syncCollisionsArriveAfterTheStepInBothOrders() throws Exception {
		run.run(() -> {
			StageController controller = new StageController(960f, 640f);
			// With sync on, collision events are held during the world step and handed out later,
			// as the asserts below check.
			controller.setCollisionDetectionSync(true);
			controller.createWorld();
			GameObjectData a = new GameObjectData();
			GameObjectData b = new GameObjectData();
			Body bodyA = controller.getBox(1, 1);
			Body bodyB = controller.getBox(1, 1);
			bodyA.setUserData(a);
			bodyB.setUserData(b);
			new BodyData(bodyA).hook(a);
			BodyDataContainer container = BodyDataContainer.create(a);
			// The current collision is cleared to null, so the non-null check in collision shows
			// that delivery fills it in before calling the listener.
			container.setCurrentColision((BodyData) null);
			Array<String> seen = new Array<String>();
			controller.addCollisionLis(new CollisionListener() {
				@Override
				public void collision(GameObjectData e, GameObjectData c) {
					// The world is not locked, so the listener runs outside the physics step.
					assertFalse(controller.getWorld().isLocked());
					assertNotNull(container.getCurrentColision());
					seen.add("begin " + (e == a ? "a" : "b"));
				}

				@Override
				public void endCollision(GameObjectData e, GameObjectData c) {
					assertFalse(controller.getWorld().isLocked());
					seen.add("end " + (e == a ? "a" : "b"));
				}
			});
			bodyA.setTransform(0, 0, 0);
			// The 1 by 1 boxes are 0.5 apart and overlap.
			bodyB.setTransform(0.5f, 0, 0);
			// A bare world step delivers nothing.
			controller.getWorld().step(1 / 45f, 2, 8);
			assertEquals(0, seen.size);
			controller.getScreen().render(0.03f);
			// Rendering the screen delivers the begin event once for each order, a first.
			assertEquals("[begin a, begin b]", seen.toString());
			// Moving b to x 5 separates the boxes, so the next render delivers the end events.
			bodyB.setTransform(5, 0, 0);
			controller.getScreen().render(0.03f);
			assertEquals("[begin a, begin b, end a, end b]", seen.toString());
		});
	}
}
