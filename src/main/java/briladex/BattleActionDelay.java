package briladex;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

import reusable.experimental.ActorToObject;
import reusable.logic.GameObjectData;

/**
 * Starts battle actions after a delay on an object's main actor. delayedAction copies the action
 * into a pooled DelayedRunnable and queues a delay-then-run sequence. When that sequence runs, the
 * runnable hands the action to the object's executer and returns to the pool. hook must run first,
 * since it fetches the executer and actor.
 */
public class BattleActionDelay{

	private BattleActionExecuter battleActionExecuter;
	private Actor actorMain;
	
	Pool<DelayedRunnable> pool = new Pool<DelayedRunnable>(){

		@Override
		protected DelayedRunnable newObject() {
			return new DelayedRunnable();
		}
		
	};
	
	Array<DelayedRunnable> actives = new Array<DelayedRunnable>();
	
	/**
	 * Reuses the instance already stored on the object and creates one only the first time.
	 */
	public static BattleActionDelay getAndCreate(GameObjectData obj){
		BattleActionDelay data = obj.getData(BattleActionDelay.class);
		if(data==null){
			data = create(obj);
		}
		return data;
	}

	public static BattleActionDelay create(GameObjectData obj) {
		BattleActionDelay data = new BattleActionDelay();
		data.hook(obj);
		return data;
	}
	
	public void hook(GameObjectData obj){
		battleActionExecuter = BattleActionExecuter.get(obj);
		actorMain =ActorToObject.get(obj).getActorMain();
		obj.addStateMessageListener(new GameObjectData.StateMessageListener(){

			@Override
			public void message(GameObjectData.StateMessage stateMessage) {
				// RESET clears each pending runnable's action to NOTHING, but the runnables stay
				// in actives.
				if(stateMessage==GameObjectData.StateMessage.RESET){
					for(int i=0;i<actives.size;i++){
						actives.get(i).reset();
					}
				}
				super.message(stateMessage);
			}

			

			
			
		});
		obj.addData(BattleActionDelay.class, this);
	}

	public void delayedAction(BattleActionInfo act,float delay){
		DelayedRunnable delayedRunnable = pool.obtain();
		actives.add(delayedRunnable);
		delayedRunnable.copyAction(act);
		actorMain.addAction(Actions.sequence(Actions.delay(delay),Actions.run(delayedRunnable)));
	}
	
	
	public class  DelayedRunnable implements Runnable{

		BattleActionInfo action = new BattleActionInfo();
		

		@Override
		public void run() {

			// Listeners get this runnable's own action object, which is reset right after, so
			// anything that keeps it must copy it.
			battleActionExecuter.startAction(action);
			pool.free(DelayedRunnable.this);
			actives.removeValue(DelayedRunnable.this, true);
			action.reset();
		}

		public void copyAction(BattleActionInfo act) {
			action.copy(act);
		}

		public void reset() {
			action.reset();
		}

	}

}
