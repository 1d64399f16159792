package com.weldara.dragonsb;

import prinonia.ZoomProjImpact;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import reusable.experimental.FontActor;
import reusable.experimental.SoundPlaying;
import reusable.experimental.StageController;
import reusable.logic.BodyData;
import reusable.logic.GameObjectData;

/**
 * Shows feedback for near misses reported by DistanceGuide: red on-screen text, score effects
 * around the hero, a camera zoom and a time slowdown. The constructor reads the hero, stage
 * controller and effect helper from the battle data holder and adds a hidden text actor to the
 * stage. dodgeLevel then picks text, size and extra effects from the level passed in, from 1 to 3.
 */
public class DodgeLevelReport {
	private FontActor fontActorDefault;
	StageController control;
	private ZoomProjImpact zoom;
	private GameObjectData hero;
	private GUIExcelEffects guiExcelEffects;
	
	public DodgeLevelReport(BattleDataHolder battleDataHolder) {
		hero = battleDataHolder.getHero();
		control = battleDataHolder.getStageController();
		zoom = ZoomProjImpact.create(control);
		fontActorDefault = FontAccess.getFontActorDefault();
		fontActorDefault.setColor(1, 0, 0, 1);
		control.addActor(fontActorDefault);
		// Starts hidden; dodgeLevel shows and repositions it.
		fontActorDefault.setPosition(0, 400);
		fontActorDefault.setText("Almost!!!");
		fontActorDefault.setVisible(false);
		guiExcelEffects = battleDataHolder.getGuiExcelEffects();
	}

	public void dodgeLevel(int level) {
		fontActorDefault.toFront();
		fontActorDefault.setVisible(true);
		fontActorDefault.setPosition(-300, 500);
		if (level == 3) {
			guiExcelEffects.increase(BodyData.getBodyData(hero).getPosition(), 10);
			SoundPlaying.playSound(SoundsDSB.Sounds.ALMOST.file());
			fontActorDefault.setScale(1f);
			fontActorDefault.setText("Almost!!!");
			// The text jumps to x 300 in 0.01 s, waits 0.2 s, slides to x 1200 over 0.2 s and
			// hides.
			fontActorDefault.addAction(Actions.sequence(Actions.moveTo(300, 550, .01f), Actions.delay(.2f),
					Actions.moveTo(1200, 550, .2f), 
					Actions.hide()));
			
			float slowDuration = 0.3f;
			float slowInTime = 0.05f;
			// A quick zoom-in of 0.2 over 0.035 s with no hold, then back over 0.1 s.
			zoom.setTimeToZoom(0.035f);
			zoom.setZoomKeep(0);
			zoom.setZoomAmount(0.2f);
			zoom.setZoomBack(0.1f);
			zoom.onImpact();
			// brief slow motion
			control.getTimeControlStage().getActorTime().addAction(Actions.sequence(Actions.scaleTo(
					0.04f, 1f, slowInTime), Actions.delay(slowDuration),
					Actions.scaleTo(1, 1, 0)));
		}
		if (level == 2) {
			guiExcelEffects.increase(BodyData.getBodyData(hero).getPosition(), 5);
			fontActorDefault.setText("So close!");
			fontActorDefault.setScale(0.8f);
			fontActorDefault.addAction(Actions.sequence(Actions.moveTo(300, 550, .01f), Actions.delay(.4f),
					Actions.moveTo(1200, 550, .2f), 
					Actions.hide()));
			// Sets the time actor's x scale to 0.2 at once, holds 0.05 s, then restores 1.
			control.getTimeControlStage().getActorTime().addAction(Actions.sequence(Actions.scaleTo(
					0.2f, 1f), Actions.delay(0.05f),
					Actions.scaleTo(1, 1, 0)));
		}
		if (level == 1) {
			fontActorDefault.setText("Close!");
			fontActorDefault.setScale(0.6f);
			fontActorDefault.addAction(Actions.sequence(Actions.moveTo(300, 550, .01f), Actions.delay(.4f),
					Actions.moveTo(1200, 550, .2f), 
					Actions.hide()));
		}
		// Levels other than 1, 2 or 3 still show the text actor with no new text or animation and
		// still reach this print.
		System.out.println("DODGE LEVEL " + level);
	}

}
