/*
 * Holds the scripted wave table: for the step number from EnemySummoner, it queues behaviors on
 * the enemy behavior controller, sets its mode and add delay, and spawns enemies through
 * EnemySummoner.createEnemy. Every step first gets one ATTACK at index 0 and mode 0. Steps 2, 5
 * and 9 then queue longer ATTACK/DODGE lists, switch to mode 1 and create one enemy of type 1, 2
 * or 3. Steps 0, 1, 3, 4, 6, 7 and 8 create one to four type-0 enemies.
 */
package com.weldara.dragonsb;

import com.weldara.dragonsb.EnemyBehavior.BehaviorType;

public class EnemySummonerImp {

	private EnemySummoner enemySummoner;
	/**
	 * These are two spawn heights, and y2 is used only for the enemy at x 600, the leftmost one in
	 * the multi-enemy waves.
	 */
	private float y1 = 200;
	private float y2 = 400;

	public EnemySummonerImp(EnemySummoner enemySummoner) {
		this.enemySummoner = enemySummoner;
	}

	public void noMoreEnemies(int step) {
		// This runs before the step branches, so steps 2, 5 and 9 start with this ATTACK already
		// queued ahead of their own list, and their setMode(1) overrides the mode set here.
		enemySummoner.addMainBehavior(BehaviorType.ATTACK);
		enemySummoner.getEnemyBehaviorControler().setMode(0);
		// The step values are exclusive, so at most one branch runs, and a step above 9 matches
		// none, leaving only the two lines above in effect with no enemy created.
		if (step == 0){
			enemySummoner.createEnemy(0, 700, y1);
			enemySummoner.getEnemyBehaviorControler().setAddDelay(1f);
		}
		if (step == 1){
			enemySummoner.createEnemy(0, 600, y2);
			enemySummoner.createEnemy(0, 700, y1);
			enemySummoner.getEnemyBehaviorControler().setAddDelay(1f);
		}
		if (step == 2){
			enemySummoner.getEnemyBehaviorControler().setAddDelay(1.2f);
			enemySummoner.addMainBehavior(BehaviorType.ATTACK);
			enemySummoner.addMainBehavior(BehaviorType.DODGE);
			enemySummoner.addMainBehavior(BehaviorType.ATTACK, 1);
			enemySummoner.addMainBehavior(BehaviorType.DODGE);
			enemySummoner.addMainBehavior(BehaviorType.ATTACK);
			enemySummoner.addMainBehavior(BehaviorType.ATTACK);
			enemySummoner.getEnemyBehaviorControler().setMode(1);
			enemySummoner.createEnemy(1, 800, y1);
		}
		if (step == 3){
			enemySummoner.getEnemyBehaviorControler().setAddDelay(.5f);
			enemySummoner.createEnemy(0, 700, y1);
			// The delay is set again right after the spawn, so 0 is the value left for the rest of
			// this wave.
			enemySummoner.getEnemyBehaviorControler().setAddDelay(0f);
		}
		if (step == 4){
			enemySummoner.getEnemyBehaviorControler().setAddDelay(.6f);
			enemySummoner.createEnemy(0, 600, y2);
			enemySummoner.createEnemy(0, 710, y1);
			enemySummoner.createEnemy(0, 820, y1);
		}
		if (step == 5){
			enemySummoner.createEnemy(2, 800, y1);
			enemySummoner.getEnemyBehaviorControler().setAddDelay(.9f);
			enemySummoner.addMainBehavior(BehaviorType.ATTACK);
			enemySummoner.addMainBehavior(BehaviorType.DODGE);
			enemySummoner.addMainBehavior(BehaviorType.ATTACK, 1);
			enemySummoner.addMainBehavior(BehaviorType.DODGE);
			enemySummoner.addMainBehavior(BehaviorType.ATTACK);
			enemySummoner.addMainBehavior(BehaviorType.DODGE);
			enemySummoner.addMainBehavior(BehaviorType.ATTACK, 2);
			enemySummoner.addMainBehavior(BehaviorType.ATTACK, 4);
			enemySummoner.addMainBehavior(BehaviorType.DODGE);
			enemySummoner.getEnemyBehaviorControler().setMode(1);
			// Here and in step 9 the list ends with WAIT, queued after the mode switch, while step
			// 2 adds none.
			enemySummoner.addMainBehavior(BehaviorType.WAIT);
		}
		if (step == 6){
			enemySummoner.getEnemyBehaviorControler().setAddDelay(.3f);
			enemySummoner.createEnemy(0, 600, y2);
			enemySummoner.createEnemy(0, 710, y1);
			enemySummoner.createEnemy(0, 820, y1);
		}
		if (step == 7){
			enemySummoner.getEnemyBehaviorControler().setAddDelay(0f);
			enemySummoner.createEnemy(0, 600, y2);
			enemySummoner.createEnemy(0, 710, y1);
		}
		if (step == 8){
			enemySummoner.getEnemyBehaviorControler().setAddDelay(0);
			enemySummoner.createEnemy(0, 600, y2);
			enemySummoner.createEnemy(0, 680, y1);
			enemySummoner.createEnemy(0, 760, y1);
			enemySummoner.createEnemy(0, 820, y1);
		}
		if (step == 9){
			// Step 9 repeats step 5's list and adds another DODGE plus ATTACK entries at indexes 3
			// and 5, with a 0.7 delay and enemy type 3.
			enemySummoner.createEnemy(3, 800, y1);
			enemySummoner.getEnemyBehaviorControler().setAddDelay(.7f);
			enemySummoner.addMainBehavior(BehaviorType.ATTACK);
			enemySummoner.addMainBehavior(BehaviorType.DODGE);
			enemySummoner.addMainBehavior(BehaviorType.ATTACK, 1);
			enemySummoner.addMainBehavior(BehaviorType.DODGE);
			enemySummoner.addMainBehavior(BehaviorType.ATTACK);
			enemySummoner.addMainBehavior(BehaviorType.DODGE);
			enemySummoner.addMainBehavior(BehaviorType.ATTACK, 2);
			enemySummoner.addMainBehavior(BehaviorType.ATTACK, 4);
			enemySummoner.addMainBehavior(BehaviorType.DODGE);
			enemySummoner.addMainBehavior(BehaviorType.DODGE);
			enemySummoner.addMainBehavior(BehaviorType.ATTACK, 3);
			enemySummoner.addMainBehavior(BehaviorType.ATTACK, 5);
			enemySummoner.getEnemyBehaviorControler().setMode(1);
			enemySummoner.addMainBehavior(BehaviorType.WAIT);
		}
	}

}
