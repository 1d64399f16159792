package briladex;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.utils.Pool;

/**
 * Pooled tween callback that finishes one delayed action. When the tween fires, it removes its
 * copied action from the StandardExecuter's pending list, runs it and returns itself to the pool.
 * The executer must be set before the tween fires.
 */
public class ActionDelay implements TweenCallback {

	private StandardExecuter standardExecuter;
	BattleActionInfo action = new BattleActionInfo();
	
	static Pool<ActionDelay> pool = new Pool<ActionDelay>(){

		@Override
		protected ActionDelay newObject() {
			
			return new ActionDelay();
		}
		
	};
	
	
	@Override
	public void onEvent(int type, BaseTween<?> source) {
		standardExecuter.removeDelayedAction(action);
		standardExecuter.finishExecution(action);
		pool.free(this);
	}

	public void setStandardExecuter(StandardExecuter standardExecuter) {
		this.standardExecuter = standardExecuter;
	}
	
	public static ActionDelay obtain(){
		return pool.obtain();
	}


}
