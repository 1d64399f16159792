package com.weldara.dragonsb;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import reusable.experimental.AssetManagerMaster;
import reusable.experimental.SpriteActor;
import reusable.logic.GameObjectData;
import reusable.logic.Resource;
import reusable.logic.Updatable;

/**
 * Energy bar for the hero's excel resource. A fill sprite over a frame sprite, with the fill width
 * eased toward the resource ratio each frame.
 */
public class GUIEnergyBar {
	private SpriteActor spriteActor;
	private SpriteActor spriteActor2;
	private Group group = new Group();
	private float fullWidth;
	private GameObjectData hero;
	float targetWidth;

	public GUIEnergyBar(BattleDataHolder battleDataHolder) {
		group.setVisible(false);
		spriteActor = AssetManagerMaster.getInstance().getSpriteActor(
				"energybar");
		spriteActor2 = AssetManagerMaster.getInstance().getSpriteActor(
				"energybar2");
		spriteActor.setPosition(-spriteActor.getWidth() / 2, -spriteActor.getHeight() / 2);
		// The fill is offset by (-4, +3) from the frame's centre so it sits inside the frame art.
		spriteActor2.setPosition(-spriteActor2.getWidth() / 2 - 4, -spriteActor2.getHeight() / 2 + 3);
		spriteActor.centerOrigin();
		spriteActor2.centerOrigin();
		spriteActor.setScale(0.7f);
		spriteActor2.setScale(0.7f);
		// Read before the width is zeroed below, so this holds the full fill width that the ratio
		// scales.
		fullWidth = spriteActor2.getWidth();
		group.addActor(spriteActor);
		group.addActor(spriteActor2);
		// The bar starts empty and grows only once the resource reports a value.
		spriteActor2.setRegionWidthAndWidth(0);
		group.setTransform(false);
		hero = battleDataHolder.getHero();
		ExcelLogic.get(hero).getResource()
				.addListener(new Resource.ResourceListener() {
					@Override
					public void valueChange(float amount, Resource r) {
						// Target width is fullWidth times the ratio, e.g. a ratio of 0.5 on a 200
						// px fill gives 100. The ratio is taken as 0..1.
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
				// Moves the fill width toward targetWidth at 500 px per second and clamps so it
				// never overshoots. At most one of the two branches changes the width in a frame.
				float width2 = spriteActor2.getWidth();
				boolean moving = false;
				if (targetWidth > width2) {
					moving = true;
					width2 += speed * delta;
					if (width2 > targetWidth)
						width2 = targetWidth;
					spriteActor2.setRegionWidthAndWidth(width2);
				}
				if (targetWidth < width2) {
					moving = true;
					width2 -= speed * delta;
					if (width2 < targetWidth)
						width2 = targetWidth;
					spriteActor2.setRegionWidthAndWidth(width2);
				}
				if (moving) {
					// The pulse action is added only on the change into moving. Adding it every
					// frame would stack forever-actions.
					if (oldMoving != moving)
						spriteActor.addAction(Actions.forever(Actions.sequence(
								Actions.alpha(0.7f, 0.2f),
								Actions.alpha(1f, 0.2f))));
					spriteActor.setScale(0.8f);
					spriteActor2.setScale(0.8f);
				} else {
					if (oldMoving != moving) {
						spriteActor.clearActions();
					}
					spriteActor.setScale(0.7f);
					spriteActor2.setScale(0.7f);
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
