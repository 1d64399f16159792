/*
 * Connects the hero's excel gauge to the super-mode transition and the super attack. A listener on
 * the gauge enters super mode when the gauge fills and transforming is allowed, and returns to
 * normal when the gauge empties during excel mode; both branches run only while the hero is alive.
 * Delayed steps go through the stage controller, which runs the shared Runnables later. A RESET
 * message forces normal mode and empties the gauge.
 */
package com.weldara.dragonsb;

import prinonia.BattleActor;

import belviTo.BoneActor;

import com.badlogic.gdx.graphics.Color;

import reusable.experimental.StageController;
import reusable.logic.GameObjectData;
import reusable.logic.Resource;

public class ExcelHandling {

	private SuperAttackUse superAttackUse;
	private SuperModeTrans superModeTrans;
	private StageController stageController;

	public ExcelHandling(BattleDataHolder battleDataHolder) {
		superAttackUse = new SuperAttackUse(battleDataHolder);
		superModeTrans = new SuperModeTrans(battleDataHolder);
		stageController = battleDataHolder.getStageController();
		final GameObjectData hero = battleDataHolder.getHero();
		final ExcelLogic excel = ExcelLogic.get(hero);
		hero.addStateMessageListener(new GameObjectData.StateMessageListener() {
			@Override
			public void message(GameObjectData.StateMessage m) {
				if (m == GameObjectData.StateMessage.RESET) {
					// Excel mode is switched off before zeroing, so if zeroing notifies the
					// listener, its empty-gauge branch finds excel mode already off.
					excel.transform(false);
					excel.zeroBar();
					stageController.run(toNormal, 0);
				}
				super.message(m);
			}
		});
		excel.getResource().addListener(new Resource.ResourceListener() {
			@Override
			public void valueChange(float amount, Resource resource) {
				if (!BattleActor.getBattleActor(hero).getHp().isZero()) {
					if (resource.isFull() && excel.canTransform()) {
						// Clears the hero's pending actions, scale and tint before the
						// transformation plays.
						BoneActor boneActor = BoneActor.get(hero);
						boneActor.clearActions();
						boneActor.setScale(1,1);
						boneActor.setColor(Color.WHITE);
						// Drain is paused during the transition; the super attack runs after a
						// delay of 3 and drain resumes after 6.
						excel.pause(true);
						superModeTrans.toSuperMode();
						stageController.run(specialAttackRun, 3);
						stageController.run(excel.getUnpause(), 6);
					}
					if (resource.isZero() && excel.isExcelMode()) {
						BoneActor boneActor = BoneActor.get(hero);
						boneActor.clearActions();
						boneActor.setScale(1,1);
						boneActor.setColor(Color.WHITE);
						// Leaving excel mode fires the super attack at once and the normal-mode
						// transition after 10/3.
						excel.transform(false);
						stageController.run(toNormal, 10/3f);
						stageController.run(specialAttackRun, 0);
					}
					super.valueChange(amount, resource);
				}
			}
		});
	}

	Runnable specialAttackRun = new Runnable() {
		@Override
		public void run() {
			superAttackUse.useSkill();
		}
	};

	Runnable toNormal = new Runnable() {

		@Override
		public void run() {
			superModeTrans.toNormalMode();
		}
	};
}
