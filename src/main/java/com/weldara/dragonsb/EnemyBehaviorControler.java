/*
 * Runs enemy turns one at a time on a timer. A listener on the active object pool attaches
 * stateMessageListener to each inserted ENEMY object. That enemy then joins enemiesOnScreen on
 * ENTEREDSCREEN and leaves it on LEFT. Each tick hands the next enemy in round-robin order a main
 * behavior, taken at random or in turn from possibleMainBehaviors, and gives WAIT to the rest. It
 * then schedules the following tick on a hidden actor. resetTick starts the chain, and
 * addBehavior/resetPossible fill the behavior list.
 */
package com.weldara.dragonsb;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.weldara.dragonsb.EnemyBehavior.BehaviorType;

import reusable.logic.GameObjectControl;
import reusable.logic.GameObjectData;
import reusable.logic.GameObjectData.StateMessage;
import reusable.logic.Reutilisables;

public class EnemyBehaviorControler {
	public static final int MODERANDOM = 0;
	public static final int MODECYCLIC = 1;
	
	Array<EnemyBehavior> enemiesOnScreen = new Array<EnemyBehavior>();
	
	/**
	 * Never drawn; it only hosts the delay-then-run actions that drive tick, so clearing its
	 * actions cancels a pending tick.
	 */
	Actor actor  = new Actor();
	Runnable tickRun = new Runnable(){

		@Override
		public void run() {
			tick();
			
		}
		
	};
	
	/**
	 * Index of the enemy that acted last; it is incremented before use, so with 3 enemies the
	 * value 2 becomes 3 and wraps to 0.
	 */
	int enemyMain;
	Array <BehaviorUnit> possibleMainBehaviors = new Array<BehaviorUnit>();
	float addDelay;
	/**
	 * Position in possibleMainBehaviors for MODECYCLIC, wrapping to 0 after the last entry.
	 */
	private int current;
	int mode;
	
	/**
	 * addBehavior pops reusable units from here when any exist, otherwise it allocates.
	 */
	Array <BehaviorUnit> behaviorBuff = new Array<BehaviorUnit>();
	/**
	 * One shared WAIT unit handed to every enemy that is not acting this tick.
	 */
	BehaviorUnit waitUnit;
	
	public EnemyBehaviorControler (BattleDataHolder battleDataHolder){
		waitUnit = new BehaviorUnit ();
		waitUnit.setType(BehaviorType.WAIT);
		GameObjectControl gameObjectControl = battleDataHolder.getGameObjectControl();
		gameObjectControl.getControl().addActor(actor);
		// Only inserted objects of type ENEMY get the listener. Projectiles sending ENTEREDSCREEN
		// are never added to enemiesOnScreen.
		gameObjectControl.getActive().addLis(new Reutilisables.ReutilisablesListener(){
			@Override
			public void inserted(int type, int id, Object contained) {
				if (type==BattleObjectType.ENEMY.ordinal()){
				((GameObjectData)contained).addStateMessageListener(stateMessageListener);
				}
				super.inserted(type, id, contained);
			}
		});
	}

	GameObjectData.StateMessageListener stateMessageListener = 
			new GameObjectData.StateMessageListener(){
		@Override
		public void message(StateMessage m, GameObjectData obj) {
			if (m==StateMessage.ENTEREDSCREEN){
				enemiesOnScreen.add(EnemyBehavior.get(obj));
			}
			if (m==StateMessage.LEFT){
				// Removal compares by identity, so only the exact EnemyBehavior instance added on
				// ENTEREDSCREEN is dropped.
				enemiesOnScreen.removeValue(EnemyBehavior.get(obj), true );
			}
			System.out.println("Enemy Amount "+enemiesOnScreen.size);
		}
	};
	
	public void tick(){
		// With no enemy on screen nothing is scheduled, so the tick chain stops until resetTick or
		// tick is called again.
		if (enemiesOnScreen.size!=0){
		enemyMain++;
		if (enemyMain>=enemiesOnScreen.size){
			enemyMain=0;
		}
		EnemyBehavior enemyBehavior = enemiesOnScreen.get(enemyMain);
		BehaviorUnit b = null;
		if (mode==MODERANDOM){
			b = possibleMainBehaviors.random();
		}
		if (mode == MODECYCLIC){
			b = possibleMainBehaviors.get(current);
			current++;
			if (current>=possibleMainBehaviors.size){
				current = 0;
			}
			
		}
		
		enemyBehavior.doBehavior(b);
		// The gap is the behavior's own duration plus addDelay; a ninja ATTACK returns 2, so with
		// addDelay 0.5 the next tick comes 2.5s later.
		nextTick(enemyBehavior.behaviorEnd(b)+addDelay);
		// Runs after the main enemy has started, so every other on-screen enemy is told to wait
		// during its action.
		for (int i = 0; i<enemiesOnScreen.size ; i++){
			EnemyBehavior behav =enemiesOnScreen.get(i);
			if (behav!=enemyBehavior){
				behav.doBehavior(waitUnit);
			}
		}
		}
	}
	private void nextTick(float delay) {
		
		actor.addAction(Actions.sequence(Actions.delay(delay),
				Actions.run(tickRun)));
		
	}
	public void resetPossible() {
		possibleMainBehaviors.clear();
		
	}
	
	public void addBehavior(BehaviorType type, int int1) {
		BehaviorUnit unit ;
		if (behaviorBuff.size<=0){
			unit = new BehaviorUnit();
		} else {
		unit = behaviorBuff.pop();
		}
		unit.setType(type);
		unit.setInt1(int1);
		possibleMainBehaviors.add(unit);
		
	}
	public void addBehavior(BehaviorType value) {
		addBehavior (value, 0);
		
	}
	/**
	 * Clearing first keeps a single tick chain alive; the first tick follows after 1.5s and the
	 * cyclic order restarts, while enemyMain keeps its value.
	 */
	public void resetTick() {
		actor.clearActions();
		nextTick(1.5f);
		current = 0;
	}
	public void setMode(int mode){
		this.mode = mode;
	}
	public void setAddDelay(float addDelay) {
		this.addDelay = addDelay;
		
	}
}
