package obraBex;

import com.badlogic.gdx.utils.Array;

public class TransitionMaster {
	
	private static TransitionMaster instance;
	
	private TransitionMaster() {
		
	}
	
	public static TransitionMaster getInstance() {
		if(instance == null) {
			instance = new TransitionMaster();
		}
		return instance;
	}
	
	Array<TransitionUnit> units = new Array<TransitionUnit>();
	
	/**
	 * The transition unit leaves its position in the stack meaning, the next element will execute 
	 */
	public void leave(TransitionUnit unit) {
		// Pops the top unit; any other popped unit is entered again, which pushes it back on the
		// stack, and the leaving unit is taken from below it.
		TransitionUnit current = units.pop();
		// a popped unit other than the leaving one enters again
		if(unit == current) {
			current = null;
		}
		else {
			units.removeValue(unit, true);
			current.requestEnter();
			return;
		}
		// executing top element; it is taken off, as entering puts it back on
		current = units.size > 0 ? units.pop() : null;
		if(current != null) current.requestEnter();
	}
	
	public void enter(TransitionUnit unit) {
		units.add(unit);
	}

}
