package obraBex;

import reusable.experimental.BasicGame;
import reusable.experimental.StageController;

public class TransitionUnit {
	
	TransitionMaster master = TransitionMaster.getInstance();
	private StageController control;
	
	public TransitionUnit(StageController control) {
		this.control = control;
	}
	
	/**
	 * Switches the screen from this unit and lets this unit know to lay in the master completely
	 */
	public void requestEnter() {
		beforeEnter();
		BasicGame.getInstance().setScreen(control.getScreen());
		master.enter(this); 
		
	}
	
	/**
	 * Empty hook that subclasses override to prepare before their screen shows.
	 */
	public void beforeEnter() {
		
	}
	
	/**
	 * Makes this unit leave and return to master the unit, that got the request to enter as last 
	 */
	public void requestLeave() {
		master.leave(this);
	}
	
	
	/**
	 * Brings along another master for transition coordination 
	 */
	public void setMaster(TransitionMaster master) {
		this.master = master;
	}

}
