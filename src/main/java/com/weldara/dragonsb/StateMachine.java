/*
 * Keeps one state per game object and can switch to a queued state after a delay. hook stores the
 * machine on the object and registers an updatable that counts the delay down. setCurrentState
 * notifies every listener.
 */
package com.weldara.dragonsb;

import com.badlogic.gdx.utils.Array;

import reusable.logic.GameObjectData;
import reusable.logic.Updatable;
import reusable.logic.UpdateCenter;

public class StateMachine {
	public static enum States {
		STILL, HITEFFECT, ATTACKING
	}
	public static class StateMachineLis {
		public void currentState(States state) {

		}
	}
	States nextState;
	/**
	 * Countdown to the queued state. A negative value means nothing is queued.
	 */
	float timeForNextState = -1;
	private Array<StateMachineLis> listeners = new Array<StateMachineLis>();
	States currentState = States.STILL;

	public void addListener(StateMachineLis lis) {
		listeners.add(lis);
	}

	public States getCurrentState() {
		return currentState;
	}

	public static StateMachine get(GameObjectData obj) {
		return obj.getData(StateMachine.class);
	}

	public static StateMachine create(GameObjectData obj) {
		StateMachine data = new StateMachine();
		data.hook(obj);
		return data;
	}

	public void hook(GameObjectData obj) {
		obj.addData(StateMachine.class, this);
		UpdateCenter.get(obj).add(new Updatable() {

			@Override
			public void update(float delta) {
				if (timeForNextState >= 0) {
					timeForNextState -= delta;
					// The switch fires once, because the counter stays negative afterwards. With
					// delay 0.05 and 0.016 frames, the counter goes 0.034, 0.018, 0.002, -0.014,
					// so the switch happens on the fourth update.
					if (timeForNextState < 0) {
						setCurrentState(nextState);
					}
				}
				super.update(delta);
			}

		});

	}

	public void setCurrentState(States state) {
		this.currentState = state;
		for (int i = 0; i < listeners.size; i++) {
			listeners.get(i).currentState(state);
		}
	}

	/**
	 * Replaces any pending switch. A delay of 0 switches on the next update.
	 */
	public void nextState(States state, float delay) {
		timeForNextState = delay;
		nextState = state;
	}

}
