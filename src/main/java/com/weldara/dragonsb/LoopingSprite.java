/*
 * Builds a horizontal strip of copies of one sprite region and scrolls it so it appears endless.
 * The copies are centered on the group origin. Once hooked to a stage, an updatable shifts the
 * group by speedX each frame and wraps it back by one copy width.
 */
package com.weldara.dragonsb;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import reusable.experimental.AssetManagerMaster;
import reusable.experimental.SpriteActor;
import reusable.experimental.StageController;
import reusable.logic.Updatable;

public class LoopingSprite {
	private Array<SpriteActor> actors = new Array<SpriteActor>();
	private float width;
	private Group group = new Group();
	float speedX;

	/**
	 * copies must be at least 1, because updatePosition reads the width from the first actor.
	 */
	public LoopingSprite(String regionName, int copies) {
		for (int j = 0; j < copies; j++) {
			SpriteActor spriteActor = AssetManagerMaster.getInstance()
					.getSpriteActor(regionName);
			actors.add(spriteActor);
			group.addActor(spriteActor);
		}
		updatePosition();
	}

	public void hook(StageController stageController) {
		stageController.addActor(group);
		stageController.addUpdatable(new Updatable() {
			@Override
			public void update(float delta) {
				group.setX(group.getX() + speedX * delta);
				// Wrapping handles only leftward travel. Once x passes minus half a copy width,
				// the group jumps right by one width: with width 100, -51 becomes 49.
				while (group.getX() < -width / 2) {
					group.setX(group.getX() + width);
				}
				super.update(delta);
			}
		});
	}

	public void setSpeedX(float f) {
		this.speedX = f;
	}

	public void scale(float f) {
		for (int i = 0; i < actors.size; i++) {
			actors.get(i).sizeMultiply(f);
		}
		updatePosition();
	}

	private void updatePosition() {
		int amount = actors.size;
		for (int i = 0; i < amount; i++) {
			SpriteActor spriteActor = actors.get(i);
			// Offsets are centered on zero. With 3 copies, j is -1, 0 and 1, so the copies sit one
			// width apart around the origin.
			float j = i - amount / 2f+0.5f;
			spriteActor.setPosition(spriteActor.getWidth() * j, 0);
			System.out.println(spriteActor.getWidth() * j);
		}
		// The wrap distance is taken from the first copy alone.
		width = actors.get(0).getWidth();
	}

	public void setAlpha(float f) {
		for (int i = 0; i < actors.size; i++) {
			actors.get(i).getColor().a = f;
		}
	}

}
