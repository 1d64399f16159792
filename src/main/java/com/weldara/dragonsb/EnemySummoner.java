/*
 * Runs a battle's wave sequence by counting enemy objects as they enter and leave the active
 * game-object pool. When that count falls to zero, it resets the behavior controller's options,
 * tells every registered EnemySummonerLis the current step, and after 1.8 seconds has
 * EnemySummonerImp summon the wave for that step. Both paths share the step counter, which is read
 * before it is incremented, so listeners and the wave script see the same number.
 */
package com.weldara.dragonsb;

import com.badlogic.gdx.utils.Array;
import com.weldara.dragonsb.EnemyBehavior.BehaviorType;

import reusable.logic.BodyData;
import reusable.logic.GameObjectControl;
import reusable.logic.GameObjectData;
import reusable.logic.Reutilisables.ReutilisablesListener;

import skills.ProjectilSummoningHelper;

public class EnemySummoner {
	
	public static class EnemySummonerLis{
		public void newStep(int step){}
	}

	private BattleDataHolder battleDataHolder;
	private BattleControl battleControl;
	private EnemyBehaviorControler enemyBehaviorControler;
	int enemyAmount;
	int step;
	/**
	 * This is built with this before the constructor body runs, and EnemySummonerImp only stores
	 * the reference.
	 */
	EnemySummonerImp enemySummonerImp = new EnemySummonerImp(this);
	private boolean enable = true;
	private Array<EnemySummonerLis> listeners = new Array<EnemySummoner.EnemySummonerLis>();

	public EnemySummoner(BattleDataHolder battleDataHolder) {
		this.battleDataHolder = battleDataHolder;
		this.battleControl = battleDataHolder.getBattleControl();
		GameObjectControl gameObjectControl = battleDataHolder.getGameObjectControl();
		this.enemyBehaviorControler = battleDataHolder.getEnemyBehaviorControler();
		gameObjectControl.getActive().addLis(new ReutilisablesListener(){
			
			@Override
			public void removed(int type, int id, Object child) {
				// While disabled, the event is skipped entirely, including the super call, and
				// enemyAmount is left unchanged.
				if (!enable) return;
				if (type == BattleObjectType.ENEMY.ordinal()){
					enemyAmount--;
					// The check is <= rather than ==, so a count pushed below zero, such as by
					// removing enemies that were inserted while disabled, still ends the wave.
					if (enemyAmount <= 0){
						step();
					}
				}
				super.removed(type, id, child);
			}
			
			@Override
			public void inserted(int type, int id, Object child) {
				if (!enable) return;
				if (type == BattleObjectType.ENEMY.ordinal()){
					enemyAmount++;
				}
				super.inserted(type, id, child);
			}
		});
	}
	
	public void addListener(EnemySummonerLis lis){
		listeners.add(lis);
	}
	
	public void addMainBehavior(BehaviorType type){
		addMainBehavior(type, 0);
	}
	
	public void addMainBehavior(BehaviorType type, int index){
		enemyBehaviorControler.addBehavior(type, index);
	}
	
	public void createEnemy(int type, float x, float y){
		GameObjectData enemyData = battleControl.createEnemy(type);
		ProjectilSummoningHelper projectilSummoningHelper = battleDataHolder.getHeroInput().getProjectilSummoningHelper();
		projectilSummoningHelper.projectilSpeedX(enemyData, 0, -400);
		projectilSummoningHelper.projectilSpeedX(enemyData, .5f, 0);
		
		BodyData enemyBodyData = BodyData.getBodyData(enemyData);
		// x is shifted by 200, so createEnemy(0, 700, y1) places the body at x = 900.
		enemyBodyData.setPosition(200 + x, y);
	}
	
	public void enable(boolean enable){
		this.enable = enable;
	}
	
	public void reset(){
		step = 0;
		enemyAmount = 0;
	}

	void step() {
		enemyBehaviorControler.resetPossible();
		for (int i = 0; i < listeners.size; i++){
			listeners.get(i).newStep(step);
		}
		// the next wave is summoned after a short delay
		battleDataHolder.getStageController().run(nextStepRunnable, 1.8f);
	}
	
	Runnable nextStepRunnable = new Runnable() {
		
		@Override
		public void run() {
			// This summons the wave for the current step and then advances, so from 0 it creates
			// the step-0 wave and leaves step at 1 for the next clear.
			enemySummonerImp.noMoreEnemies(step);
			enemyBehaviorControler.resetTick();
			step++;
		}
	};

	public EnemyBehaviorControler getEnemyBehaviorControler() {
		return enemyBehaviorControler;
	}
}
