/*
 * Turns hero key presses into actions: Z fires a projectile and X switches the hero between a
 * lower and an upper lane. Both keys are ignored while input is disabled through enable(false) and
 * while the hero's HP is zero. Shooting is gated by the hero's StateMachine. The lane switch uses
 * a scene2d action sequence whose finishMove step moves the body while the sprite is hidden. The X
 * and Y constants are the two lane positions, and getStandardX also uses them to pick an x for a
 * given height.
 */
package com.weldara.dragonsb;

import prinonia.BattleActor;
import prinonia.ProjectilData;

import belviTo.BoneActor;
import belviTo.BoneToBodyComponent;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import graphical.graphicaleffects.EffectManager;

import ralronor.KeyLis;

import reusable.experimental.SoundPlaying;
import reusable.experimental.StageController;
import reusable.logic.BodyData;
import reusable.logic.GameObjectControl;
import reusable.logic.GameObjectData;

import skills.ProjectilSummoningHelper;

public class HeroInput {
	public static final int X2 = 250;
	public static final int YMEDIUM = 320;
	public static final int Y2 = 420;
	public static final int X1 = 200;
	public static final int Y1 = 220;
	private StageController stageController;
	private GameObjectControl gameObjectControl;
	private GameObjectData hero;
	/**
	 * When this is true, Z and X return before reaching super.keyDown.
	 */
	private boolean disableInput;
	ProjectilSummoningHelper projectilSummoningHelper = new ProjectilSummoningHelper();
	Runnable finishMove = new Runnable() {
		@Override
		public void run() {
			finishMove();
		}
	};

	public HeroInput(BattleDataHolder battleDataHolder) {
		this.gameObjectControl = battleDataHolder.getGameObjectControl();
		this.stageController = battleDataHolder.getStageController();
		this.hero = battleDataHolder.getHero();
		KeyLis keyLis = new KeyLis() {
			@Override
			public void keyDown(int keycode) {
				if (keycode == Keys.Z) {
					if (disableInput)
						return;
					doShoot();
				}
				if (keycode == Keys.X) {
					if (disableInput)
						return;
					doMoveHero();
				}

				super.keyDown(keycode);
			}
		};
		stageController.addKeyLis(keyLis);
	}

	public void doMoveHero() {
		if (BattleActor.getBattleActor(hero).getHp().isZero())
			return;

		SoundPlaying.playSound(SoundsDSB.Sounds.HEROMOVE.file());
		// The trail effect appears 30 left of and 75 below the hero's current position.
		Vector2 position = BodyData.getBodyData(hero).getPosition();
		position.x -= 30;
		position.y -= 75;
		EffectManager.getInstance().summonEffectAtPosition(
				EffectCreatorDSB.Effects.MOVEAFTER, position);
		isMoveUp();
		projectilSummoningHelper.projectilSpeedY(hero, 0.1f, 0);
		BoneActor boneActor = BoneActor.get(hero);
		boneActor.setScale(1f);
		// The hero stays immortal from here until finishMove runs. The sequence squashes the
		// sprite to half height and fades it to 0.4 over 0.1 s, then hides it and relocates it. It
		// then shows the sprite at full size, fading it in over 0.1 s.
		BattleActor.getBattleActor(hero).setImortalMode(true);
		boneActor
				.addAction(Actions.sequence(
						Actions.parallel(Actions.scaleTo(1, 0.5f, 0.1f),
								Actions.alpha(0.4f, 0.1f)), Actions.hide(),
						Actions.run(finishMove), Actions.parallel(
								Actions.show(), Actions.scaleTo(1, 1, 0),
								Actions.alpha(1, 0.1f))));
	}

	public void doShoot() {
		if (BattleActor.getBattleActor(hero).getHp().isZero())
			return;
		StateMachine stateMachineHero = StateMachine.get(hero);
		StateMachine.States currentState = stateMachineHero.getCurrentState();
		// Shooting is allowed only in STILL. attackAndStill returns to STILL after 0.05 s, which
		// caps the fire rate.
		if (currentState == StateMachine.States.STILL) {
			SoundPlaying.playSound(SoundsDSB.Sounds.SHOOT.file(), 1);
			attackAndStill(stateMachineHero, 0.05f);
			BoneActor.get(hero).setAnimation("shoot", false);
			// Returns to the looping still animation after 23 frames at 30 per second.
			BoneActor.get(hero).addAnimation("still", true, 23f / 30f);
			float damage = 1f;
			CreatorProj.Projs projType = CreatorProj.Projs.HERO1;

			// Excel mode raises damage from 1 to 1.5 and switches to the HERO2 projectile type.
			if (ExcelLogic.get(hero).isExcelMode()) {
				damage *= 1.5f;
				projType = CreatorProj.Projs.HERO2;
			}
			GameObjectData object = gameObjectControl.getObject(
					BattleObjectType.PROJ, projType);
			object.sendMessage(GameObjectData.StateMessage.ENTEREDSCREEN);
			// The projectile is attached to the hero's armC bone for 2/30 s. The same 2/30 value
			// times its preanim-to-still switch and is passed, with 1100, to the horizontal speed
			// helper.
			BoneToBodyComponent.get(hero).addObject(object, "armC",
					2f / 30f);
			projectilSummoningHelper.projectilDamage(object, damage);
			BoneActor boneActorProj = BoneActor.get(object);
			boneActorProj.setAnimation("preanim", false);
			boneActorProj.addAnimation("still", true,
					2f / 30f);
			BodyData bodyData = BodyData.getBodyData(object);
			// The projectile starts at the hero's current body position.
			bodyData.setPosition(BodyData.getBodyData(hero).getPosition());
			ProjectilData.getProjectilData(object).setDestroyOnImpact(true);
			projectilSummoningHelper.projectilSpeedX(object,
					2f / 30f, 1100);
			projectilSummoningHelper.projectilTimeToDisappear(3, object);
			projectilSummoningHelper.projectilEnemyCollision(object);

		}
	}

	private void finishMove() {
		BattleActor.getBattleActor(hero).setImortalMode(false);
		// The lane choice reads the position before it changes. A hero below y 300 goes to the
		// upper lane (250, 420); otherwise it goes to the lower lane (200, 220).
		if (isMoveUp()) {
			BodyData.getBodyData(hero).setPosition(X2, Y2);
		} else {
			BodyData.getBodyData(hero).setPosition(X1, Y1);
		}

	}

	private boolean isMoveUp() {
		return BodyData.getBodyData(hero).getPosition().y < 300;
	}

	private void attackAndStill(StateMachine stateMachineHero, float delay) {
		stateMachineHero.setCurrentState(StateMachine.States.ATTACKING);
		stateMachineHero.nextState(StateMachine.States.STILL, delay);
	}

	/**
	 * Maps a height to a lane x. Any y up to 390 gives X1 (200), and y above 390 and below 450
	 * gives X2 (250), so y 420 returns 250. A y of 450 or more falls back to X1.
	 */
	public static float getStandardX(float y) {
		if (y == Y1 || y <= 390) {
			return X1;
		} else if (y > 390 && y < 450) {
			return X2;
		} else {
			return X1;
		}
	}

	public void enable(boolean b) {
		disableInput = !b;
	}

	public ProjectilSummoningHelper getProjectilSummoningHelper() {
		return projectilSummoningHelper;
	}

}
