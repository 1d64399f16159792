/*
 * Draws an energy bar that follows the hero's excel resource. A resource listener turns each value
 * change into a target fill width, and a per-frame updatable slides the fill sprite toward that
 * width. The two share targetWidth: the listener writes it and the updatable reads it each frame.
 * While the fill is sliding, the bar grows and its frame pulses, and it settles back once the
 * width reaches the target. The group starts hidden.
 */
package com.weldara.dragonsb;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import reusable.experimental.AssetManagerMaster;
import reusable.experimental.SpriteActor;
import reusable.logic.GameObjectData;
import reusable.logic.Resource;
import reusable.logic.Updatable;

public class GUIEnergyBar {
	private SpriteActor frameActor;
	private SpriteActor fillActor;
	private Group group = new Group();
	private float fullWidth;
	private GameObjectData hero;
	/**
	 * Fill width the bar is heading to. The resource listener writes it, and the updatable reads
	 * it every frame.
	 */
	float targetWidth;

	public GUIEnergyBar(BattleDataHolder battleDataHolder) {
		group.setVisible(false);
		frameActor = AssetManagerMaster.getInstance().getSpriteActor(
				"energybar");
		fillActor = AssetManagerMaster.getInstance().getSpriteActor(
				"energybar2");
		frameActor.setPosition(-frameActor.getWidth() / 2, -frameActor.getHeight() / 2);
		// The fill is placed 4 left and 3 up from its centered position, relative to the frame.
		fillActor.setPosition(-fillActor.getWidth() / 2 - 4, -fillActor.getHeight() / 2 + 3);
		frameActor.centerOrigin();
		fillActor.centerOrigin();
		frameActor.setScale(0.7f);
		fillActor.setScale(0.7f);
		// This is read before the fill is collapsed to zero below, so it holds the sprite's full
		// width.
		fullWidth = fillActor.getWidth();
		group.addActor(frameActor);
		group.addActor(fillActor);
		fillActor.setRegionWidthAndWidth(0);
		group.setTransform(false);
		hero = battleDataHolder.getHero();
		ExcelLogic.get(hero).getResource()
				.addListener(new Resource.ResourceListener() {
					@Override
					public void valueChange(float amount, Resource r) {
						// The ratio scales the full width: a ratio of 0.5 with a 200-wide fill
						// gives a target of 100.
						targetWidth = fullWidth
								* (r.getRatio());
						super.valueChange(amount, r);
					}
				});
		battleDataHolder.getStageController().addUpdatable(new Updatable() {
			private float speed = 500;
			boolean oldMoving;

			@Override
			public void update(float delta) {
				float fillWidth = fillActor.getWidth();
				boolean moving = false;
				// The fill moves at 500 units per second and is clamped so it never passes the
				// target. At delta 0.016 it moves 8 units, so from 95 toward 100 it stops at 100,
				// and the second check then finds no gap.
				if (targetWidth > fillWidth) {
					moving = true;
					fillWidth += speed * delta;
					if (fillWidth > targetWidth)
						fillWidth = targetWidth;
					fillActor.setRegionWidthAndWidth(fillWidth);
				}
				if (targetWidth < fillWidth) {
					moving = true;
					fillWidth -= speed * delta;
					if (fillWidth < targetWidth)
						fillWidth = targetWidth;
					fillActor.setRegionWidthAndWidth(fillWidth);
				}
				if (moving) {
					// Comparing with last frame's flag adds the endless alpha pulse only on the
					// frame where movement starts, so it is not stacked again every frame.
					if (oldMoving != moving)
						frameActor.addAction(Actions.forever(Actions.sequence(
								Actions.alpha(0.7f, 0.2f),
								Actions.alpha(1f, 0.2f))));
					frameActor.setScale(0.8f);
					fillActor.setScale(0.8f);
				} else {
					// The pulse is removed only on the frame where movement stops. The scale then
					// returns to 0.7.
					if (oldMoving != moving) {
						frameActor.clearActions();
					}
					frameActor.setScale(0.7f);
					fillActor.setScale(0.7f);
				}
				oldMoving = moving;
				super.update(delta);
			}

		});
	}

	public Group getGroup() {
		return group;
	}

}
