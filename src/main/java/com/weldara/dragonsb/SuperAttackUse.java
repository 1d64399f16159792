/*
 * Runs the hero's charged wave attack in two timed stages. useSkill locks hero input, hides the
 * battle buttons, makes the hero immortal, moves the hero to a fixed spot and starts the charge
 * sound, effect and animation. It then schedules doSuperAttack on the hero's actor 2.2 s later.
 * That stage damages every active enemy, plays the wave sound and effect, and runs an overlay
 * flash. The flash sequence ends by running restoreInput and the show-buttons runnable, so control
 * and mortality come back only after the whole flash finishes. All collaborators come from the
 * BattleDataHolder passed in, so it must already hold them.
 */
package com.weldara.dragonsb;

import prinonia.BattleActor;

import belviTo.BoneActor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

import graphical.graphicaleffects.Effect;
import graphical.graphicaleffects.EffectManager;

import reusable.experimental.SoundPlaying;
import reusable.experimental.StageController;
import reusable.logic.BodyData;
import reusable.logic.GameObjectControl;
import reusable.logic.GameObjectControlActiveHolder;
import reusable.logic.GameObjectData;

public class SuperAttackUse {

	private GameObjectControl gameObjectControl;
	GameObjectData hero;
	private StageController stageController;
	private HeroInput heroInput;
	private GUIBattleButtons guiBattleButtons;
	private GameObjectControlActiveHolder activeEnemyHolder;

	/**
	 * Reads the enemy holder's list only when it runs, so it hits whichever enemies are active at
	 * strike time, 10 damage each; an empty list deals no damage.
	 */
	Runnable dealDamage = new Runnable() {
		@Override
		public void run() {
			Array<GameObjectData> objs = activeEnemyHolder.getObjs();
			for (int i = 0 ; i < objs.size; i++){
				System.out.println("ENEMY HURT!!!");
				BattleActor.getBattleActor(objs.get(i)).dealDamage(10f);
			}
		}
	};
	
	/**
	 * Undoes the input lock and immortality set in useSkill, then lets movement resume; it runs as
	 * the last steps of the overlay sequence.
	 */
	private Runnable restoreInput = new Runnable() {
		@Override
		public void run() {
			heroInput.enable(true);
			BattleActor.getBattleActor(hero).setImortalMode(false);
			heroInput.doMoveHero();			
		}
	}; 
	
	/**
	 * Fired 2.2 s into useSkill. Damage lands at once, while the overlay steps add up to 0.1 + 1 +
	 * 0.1 + 0.1 + 1.8 + 0.4 + 0.3 = 3.8 s before input returns, about 6 s after useSkill began.
	 */
	private Runnable doSuperAttack = new Runnable() {
		
		@Override
		public void run() {
			dealDamage.run();
			
			SoundPlaying.playSound(SoundsDSB.Sounds.WAVEATTACK.file());

			// white flash on the overlay, then restore input and buttons once it fades out
			stageController.actionOnOverlay(
					Actions.sequence(Actions.parallel(Actions.color(Color.WHITE), Actions.show()), 
					Actions.delay(0.1f), Actions.hide(), Actions.alpha(0), 
					Actions.show(), 
					Actions.delay(1f), Actions.alpha(1f, 0.1f), Actions.alpha(0f, 0.1f), Actions.alpha(1f, 1.8f),
					
					Actions.delay(0.4f),	
					Actions.fadeOut(0.3f),
					Actions.run(restoreInput),
					Actions.run(guiBattleButtons.getShowButtons()))
					
			);
		
			// Spawned at the hero's current position, which is the spot useSkill set unless the
			// hero moved since.
			Effect waveEffect = EffectManager.getInstance().summonEffectAtPosition(
					EffectCreatorDSB.Effects.ENERGYWAVE, BodyData.getBodyData(hero).getPosition());
			BoneActor waveActor = (BoneActor) waveEffect.getActor();
			// Alpha is zeroed and leftover actions cleared so the fade-in starts from fully
			// transparent; the fade steps total 0.05 + 2 + 1 = 3.05 s.
			waveActor.getColor().a = 0;
			waveActor.clearActions();
			waveActor.addAction(Actions.sequence(Actions.fadeIn(0.05f), Actions.delay(2f), Actions.fadeOut(1f)));
			// Two tracks loop at the same time, layering both animations.
			waveActor.setAnimation(0, "animation", true);
			waveActor.setAnimation(1, "animation2", true);
			waveEffect.setDuration(3f);
			
			
			// The shoot pose plays once, and the looping still pose is queued after it with a 3 s
			// delay.
			BoneActor.get(hero).setAnimation("shoot", false);
			BoneActor.get(hero).addAnimation("still", true, 3f);
		}
	}; 
	
	
	public SuperAttackUse(BattleDataHolder battleDataHolder){

		gameObjectControl = battleDataHolder.getGameObjectControl();
		hero = battleDataHolder.getHero();
		this.stageController = battleDataHolder.getStageController();
		this.heroInput = battleDataHolder.getHeroInput();
		this.guiBattleButtons = battleDataHolder.getGuiBattleButtons();
		activeEnemyHolder = battleDataHolder.getActiveEnemyHolder();
		
	}
	
	/**
	 * The hero must have BattleActor, BodyData and BoneActor data attached, since each is fetched
	 * without a check.
	 */
	public void useSkill() {
		heroInput.enable(false);
		guiBattleButtons.getHideButtons().run();
		BattleActor.getBattleActor(hero).setImortalMode(true);
		BodyData.getBodyData(hero).setPosition(90f, 320f);
		
		SoundPlaying.playSound(SoundsDSB.Sounds.CHARGEWAVE.file());
		
		Effect chargeEffect = EffectManager.getInstance().summonEffectAtPosition(
				EffectCreatorDSB.Effects.CHARGEENERGYWAVE, BodyData.getBodyData(hero).getPosition());
		BoneActor chargeActor = (BoneActor) chargeEffect.getActor();
		chargeActor.setVisible(false);
		// The charge actor starts hidden, is set to alpha 0 and shown, then fades in over 0.3 s
		// after a 0.3 s delay, so it first appears at 0.3 s.
		chargeActor.addAction(Actions.sequence(Actions.alpha(0), Actions.show(), Actions.delay(0.3f), Actions.alpha(1, 0.3f)));
		BoneActor boneHero = BoneActor.get(hero);
		boneHero.setAnimation("charge", false);
		
		chargeActor.setAnimation("animation", true);
		// The one-shot ending is queued 1.25 s after the looping charge animation.
		chargeActor.addAnimation("animationending", false, 1.25f);
		
		// The strike runs as an action on the hero's actor, so it only fires while that actor is
		// acting on the stage; clearing its actions before 2.2 s would cancel the attack.
		boneHero.addAction(Actions.sequence(Actions.delay(2.2f), Actions.run(doSuperAttack)));
		
		chargeEffect.setDuration(3f);

	}
	
}
