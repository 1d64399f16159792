/*
 * Builds the two battle buttons, move on the left and shoot on the right, inside one group that is
 * added to the stage. Touching either button triggers a small screen shake and a press-and-bounce
 * scale animation, then forwards the press to HeroInput. The hide and show Runnables toggle both
 * buttons' visibility, and show also slides the group up from below.
 */
package com.weldara.dragonsb;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import ralronor.ButtonWrapper2;

import reusable.experimental.ActionsMisc;
import reusable.experimental.SpriteActor;
import reusable.experimental.StageController;

public class GUIBattleButtons {
	Group group = new Group();

	public GUIBattleButtons(final BattleDataHolder battleDataHolder) {
		final StageController stageController = battleDataHolder.getStageController();
		
		// Index 0 is the move button and index 1 the shoot button; finalButton carries the index
		// into the touch handler.
		for (int i = 0; i < 2; i++) {
		String texture = "gui/buttonmove";
		if (i == 1) {
			texture = "gui/buttonshoot";
		}
		final ButtonWrapper2 button = new ButtonWrapper2(texture, 0.5f);
		button.getSpriteActor().centerOrigin();
		button.updateTouchable2();
		button.getGroup().setPosition(-40, -80);
		button.scaleTouchActor(4);
		if (i == 1) {
			// Right-aligns the shoot button so its scaled width ends at x = 800.
			button.getGroup().setX(800-button.getSpriteActor().getWidthScaled());
		}
		heroInput = battleDataHolder.getHeroInput();
		final int finalButton = i;
		if (i==0) {
			buttonMove = button;
		}
		if (i==1) {
			buttonAttack = button;
		}
		button.setTouchDown(new Runnable() {
			@Override
			public void run() {
				SpriteActor spriteActor = button.getSpriteActor();
				// Resetting the scale and clearing actions makes a quick repeat tap restart the
				// animation from 0.5 instead of stacking on the last one.
				spriteActor.setScale(.5f);
				spriteActor.clearActions();
				stageController.getScreenshakeStage().shake(.1f, 2, 5);
				spriteActor.addAction(Actions.sequence(Actions.scaleTo(.8f, .8f, .05f),
						ActionsMisc.interpolation(Actions.scaleTo(.5f, .5f, .3f), Interpolation.bounceOut)));
				if (finalButton == 0) {
					heroInput.doMoveHero();
				} else {
					heroInput.doShoot();
				}
			}
		});
		group.addActor(button.getGroup());
		}
		stageController.addActor(group);
	}

	HeroInput heroInput;
	private ButtonWrapper2 buttonMove;
	private ButtonWrapper2 buttonAttack;

	Runnable hideButtons = new Runnable() {
		@Override
		public void run() {
			// Needs the constructor to have assigned both buttons.
			buttonAttack.setVisible(false);
			buttonMove.setVisible(false);
		}
	};
	
	Runnable showButtons = new Runnable() {
		
		@Override
		public void run() {
			
			// The group starts 500 below, rises to 100 in 0.4 s, then settles at 0 in 0.3 s.
			group.setPosition(0, -500);
			group.addAction(Actions.sequence(Actions.moveTo(0, 100, .4f),
					Actions.moveTo(0, 0, .3f)));
			buttonAttack.setVisible(true);
			buttonMove.setVisible(true);
		}
	};
	
	public Runnable getHideButtons() {
		return hideButtons;
	}
	
	public Runnable getShowButtons() {
		return showButtons;
	}
}
