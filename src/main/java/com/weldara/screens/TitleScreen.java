/*
 * Shows the title logo and start button. enter slides both in from 2000 px to the right, with a
 * brief squash, screen shakes and impact sounds. Pressing start disables the button, plays a sound
 * and starts the battle. It then slides both items 2000 px left and hides them. Because enter
 * resets position, visibility and touch each time, it can bring the screen back after a press. The
 * constructor calls it so that the first appearance is animated.
 */
package com.weldara.screens;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.weldara.dragonsb.BattleDataHolder;
import com.weldara.dragonsb.FontAccess;
import com.weldara.dragonsb.SoundsDSB;

import ralronor.ButtonWrapper2;

import reusable.experimental.ActionsMisc;
import reusable.experimental.AssetManagerMaster;
import reusable.experimental.DelayedSounds;
import reusable.experimental.FontActor;
import reusable.experimental.SpriteActor;
import reusable.experimental.StageController;

public class TitleScreen {

	private StageController stageController;
	private SpriteActor logo;
	private ButtonWrapper2 startButton;

	public TitleScreen(final BattleDataHolder battleDataHolder){

		stageController = battleDataHolder.getStageController();
		logo = AssetManagerMaster.getInstance().getSpriteActor("gui/logo");
		// x = 480 centers the logo on the 960-wide stage; enter overrides this position straight
		// away.
		logo.setPosition(480f - logo.getWidth()/2, 280f);
		

		battleDataHolder.getStageController().addActor(logo);
		
		startButton = new ButtonWrapper2("gui/start", 0.5f);
		battleDataHolder.getStageController().addActor(startButton.getGroup());
		
		
		
		FontActor fontActorDefault = FontAccess.getFontActorDefault();
		fontActorDefault.setText("Start");
		startButton.setFontActor(fontActorDefault);
		startButton.centerText();
		fontActorDefault.setColor(0.1f, 0.2f, 0.55f, 1f);
		startButton.getFontActor().setY(startButton.getFontActor().getY()+ 10);
		startButton.getGroup().setPosition(480f - startButton.getSpriteActor().getWidthScaled()/2, 100f);
		
		// The button takes no touch from the press until it enters again, so a second press
		// during the exit tween starts no second battle.
		startButton.setTouchDown(new Runnable() {

			@Override
			public void run() {
				startButton.getGroup().setTouchable(Touchable.disabled);
				DelayedSounds.play(SoundsDSB.Sounds.HEROMOVE.file(), 0f);
				battleDataHolder.getBattleControl().start();
				// pow2 eases both ways over 0.4 s; the logo leaves 0.1 s after the button.
				startButton.getGroup().addAction(Actions.sequence(ActionsMisc.interpolation(Actions.moveBy( - 2000, 0, 0.4f), Interpolation.pow2), Actions.hide()));
				logo.addAction(Actions.sequence(Actions.delay(0.1f),ActionsMisc.interpolation(Actions.moveBy( - 2000, 0, 0.4f), Interpolation.pow2), Actions.hide()));
				
			}
		});
		
		
		enter();
	}

	public void enter() {
		// The button starts 2000 px right of centered; if its scaled width were 200, it would move
		// from x 2380 to 380.
		startButton.getGroup().setPosition(480f - startButton.getSpriteActor().getWidthScaled()/2 + 2000, 100f);
		startButton.getGroup().setVisible(true);
		startButton.getGroup().setTouchable(Touchable.enabled);
		// scaleTo without a duration is instant, so the squash lasts only a frame. The button
		// lands at 0.1 + 0.2 = 0.3 s.
		startButton.getGroup().addAction(Actions.sequence(Actions.delay(0.1f), Actions.moveTo(480f - startButton.getSpriteActor().getWidthScaled()/2, 100f, 0.2f), Actions.scaleTo(0.8f, 1.2f), Actions.scaleTo(1f, 1f)));
		// The two shakes and sounds, at 0.3 s and 0.4 s, line up with the button landing at 0.3 s
		// and the logo at 0.2 + 0.2 = 0.4 s.
		stageController.getScreenshakeStage().shake(0.05f, 2, 5f, 0.3f);
		stageController.getScreenshakeStage().shake(0.05f, 2, 5f, 0.4f);
		DelayedSounds.play(SoundsDSB.Sounds.COLLISION.file(), 0.3f);
		DelayedSounds.play(SoundsDSB.Sounds.COLLISION.file(), 0.4f);
		
		logo.setPosition(480f - logo.getWidthScaled()/2 + 2000, 280f);
		logo.setVisible(true);
		logo.addAction(Actions.sequence(Actions.delay(0.2f), Actions.moveTo(480f - logo.getWidthScaled()/2, 280f, 0.2f), Actions.scaleTo(0.8f, 1.2f), Actions.scaleTo(1f, 1f)));
	}
	
}
