/*
 * Shows a row of ten square markers for progress through steps, and animates them when a new step
 * starts.
 */
package com.weldara.dragonsb;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

import reusable.experimental.AssetManagerMaster;
import reusable.experimental.SpriteActor;

public class StepAdvancementGUI {
	Group group = new Group();
	Array<SpriteActor> spriteActors = new Array<SpriteActor>();
	Color blue = new Color(0, 1f, 1f, 1f);
	public StepAdvancementGUI() {
		group.setTransform(false);
		int nUnits = 10;
		for (int i = 0; i < nUnits; i++) {
			SpriteActor spriteActor = AssetManagerMaster.getInstance().getSpriteActor("whitesquare");
			// Markers are 85 apart starting at -467, so the last one sits at 298. Markers 2, 5 and
			// 9 are turned 45 degrees.
			int gapX = 850 / nUnits;
			spriteActor.setX(i*gapX-425-42);
			spriteActors.add(spriteActor);
			if (i==2||i==5||i==9) {
				spriteActor.setRotation(45);
			}
			// The origin is centered, so the scaling in newStep grows around the middle of each
			// marker.
			spriteActor.setOrigin(spriteActor.getWidth()/2, spriteActor.getHeight()/2);
			group.addActor(spriteActor);
		}
	}
	public Group getGroup() {
		return group;
	}
	/**
	 * Step n flashes marker n-1 red and blue, ending blue. After 0.2 s it flashes marker n white
	 * and red, ending red. All later markers shrink to 0.7 and fade to white. Step 0 has no
	 * previous marker, and step 10 or more has no current one. Markers before n-1 are left
	 * unchanged.
	 */
	public void newStep(int step) {
		if (step > 0)
			spriteActors.get(step - 1).addAction(
					Actions.sequence(Actions.scaleTo(3, 3, 0.1f),
							Actions.repeat(
									3,
									Actions.sequence(
											Actions.color(Color.RED, 0.1f),
											Actions.color(blue, 0.1f))),
							Actions.scaleTo(1, 1, 0.1f)));
		if (step < spriteActors.size)
			spriteActors.get(step).addAction(
					Actions.sequence(
							Actions.delay(0.2f),
							Actions.scaleTo(3, 3, 0.1f),
							Actions.repeat(
									3,
									Actions.sequence(
											Actions.color(Color.WHITE, 0.1f),
											Actions.color(Color.RED, 0.1f))),
							Actions.scaleTo(1, 1, 0.1f)));
		for (int i = step + 1; i < spriteActors.size; i++) {
			spriteActors.get(i).addAction(
					Actions.sequence(Actions.scaleTo(0.7f, 0.7f, 0.1f),
							Actions.color(Color.WHITE, 0.9f)));
		}

	}
}
