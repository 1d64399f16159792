/*
 * Switches the hero into super form with a timed sequence. toSuperMode sets the logic flag at
 * once, locks input, makes the hero immortal, hides the buttons and plays a charge sound plus a
 * delayed arrival sound. It then schedules the visible skin swap 2.5 s later on the hero's actor.
 * toNormalMode changes only the skin back.
 */
package com.weldara.dragonsb;

import prinonia.BattleActor;

import belviTo.BoneActor;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import graphical.graphicaleffects.Effect;
import graphical.graphicaleffects.EffectManager;

import reusable.experimental.DelayedSounds;
import reusable.experimental.SoundPlaying;
import reusable.experimental.StageController;
import reusable.logic.BodyData;
import reusable.logic.GameObjectData;

public class SuperModeTrans {

	GameObjectData hero;
	private StageController stageController;
	private HeroInput heroInput;
	private GUIBattleButtons guiBattleButtons;
	
	public SuperModeTrans(BattleDataHolder battleDataHolder) {
		this.hero = battleDataHolder.getHero();
		this.stageController = battleDataHolder.getStageController();
		this.heroInput = battleDataHolder.getHeroInput();
		this.guiBattleButtons = battleDataHolder.getGuiBattleButtons();
	}
	
	public void toSuperMode(){
		// The logic switch happens immediately, before any of the visual delay.
		ExcelLogic.get(hero).transform(true);

		heroInput.enable(false);
		BattleActor.getBattleActor(hero).setImortalMode(true);
		guiBattleButtons.getHideButtons().run();
		SoundPlaying.playSound(SoundsDSB.Sounds.CHARGEEXCEL.file());
		// At about 2.17 s, this sound lands shortly before the 2.5 s skin swap.
		DelayedSounds.play(SoundsDSB.Sounds.EXCELREACH.file(), 2.1666667f);

		Effect chargeEffect = EffectManager.getInstance().summonEffectAtPosition(EffectCreatorDSB.Effects.CHARGEENERGYWAVE, BodyData.getBodyData(hero).getPosition());
		BoneActor chargeActor = (BoneActor) chargeEffect.getActor();
		
		BoneActor boneHero = BoneActor.get(hero);
		boneHero.setAnimation("shield", false);
		chargeActor.setAnimation("excelmode", true);
		chargeActor.addAnimation("excelmodeending", false, 1f);
		// The skin change is run as an action on the hero's actor, so it needs that actor to keep
		// acting until 2.5 s have passed.
		boneHero.addAction(Actions.sequence(Actions.delay(2.5f), Actions.run(transform)));
		chargeEffect.setDuration(3f);
		
	}
	
	private Runnable transform = new Runnable() {
		
		@Override
		public void run() {
			BoneActor.get(hero).setSkin("super");
		}
	};
	
	public void toNormalMode(){
		BoneActor.get(hero).setSkin("normal");
	}
	
}
