/*
 * Shows excel gains as particles that fly to the energy bar, and credits the gain once they
 * arrive. Each increase call adds to a pending total and restarts a delayed run on an invisible
 * stage actor. A burst of calls is therefore credited together, 0.7 s after the last one. Call
 * setEnergyBarXY first, because the target coordinates start at zero.
 */
package com.weldara.dragonsb;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;

import graphical.graphicaleffects.Effect;
import graphical.graphicaleffects.EffectManager;

import reusable.experimental.StageController;
import reusable.logic.GameObjectData;

public class GUIExcelEffects {
	/**
	 * Credits the batched total to the hero's excel logic and resets it. Nothing happens when the
	 * total is zero.
	 */
	Runnable creditAmount = new Runnable() {
		@Override
		public void run() {
			if (amountToIncrease > 0) {
				excelLogic.increase(amountToIncrease);
				amountToIncrease = 0;
			}
		}
	};
	private StageController stageController;
	private ExcelLogic excelLogic;
	/**
	 * Invisible actor added to the stage only so the delayed credit action runs each frame.
	 */
	Actor actionActor;
	int amountToIncrease;
	int energyBarX;
	int energyBarY;

	public GUIExcelEffects(BattleDataHolder battleDataHolder) {
		actionActor = new Actor();
		GameObjectData hero = battleDataHolder.getHero();
		this.excelLogic = ExcelLogic.get(hero);
		this.stageController = battleDataHolder.getStageController();
		stageController.addActor(actionActor);
	}

	public void increase(float x, float y, int amount) {
		amountToIncrease += amount;
		Effect effect = EffectManager.getInstance().summonEffectAtPosition(
				EffectCreatorDSB.Effects.EXCELPARTICLE, x, y);
		Actor actor = effect.getActor();

		actor.setScale(0);
		actor.setPosition(x, y);
		MoveToAction moveTo = Actions.moveTo(energyBarX, energyBarY, 1f);
		moveTo.setInterpolation(Interpolation.exp5);
		actor.addAction(moveTo);
		// Peak size is proportional to amount: 10 gives scale 0.5 and 40 gives 2. The particle
		// grows for 0.5 s, then shrinks back to zero as it reaches the bar.
		float scale = amount / 20f;
		actor.addAction(Actions.sequence(Actions.scaleTo(scale, scale, 0.5f),
				Actions.scaleTo(0, 0, 0.5f)));
		// Clearing the pending credit before adding a new one restarts the 0.7 s delay on every
		// call, so amountToIncrease is applied once for the whole burst.
		actionActor.clearActions();
		actionActor.addAction(Actions.sequence(Actions.delay(0.7f),
				Actions.run(creditAmount)));
		effect.setDuration(1.1f);
	}

	public void setEnergyBarXY(int x, int y) {
		this.energyBarX = x;
		this.energyBarY = y;
	}

	public void increase(Vector2 position, int amount) {
		increase(position.x, position.y, amount);
	}

}
