package briladex;

import com.badlogic.gdx.utils.Array;

import reusable.logic.GameObjectData;

/**
 * Base dispatcher stored on a game object under the BATTLEACTIONEXECUTER slot. startAction
 * forwards each action to every listener in order of registration.
 */
public class BattleActionExecuter{

	BattleActionInfo actionMisc  = new BattleActionInfo();

	Array<BattleActionExecuterListener> listeners = new Array<BattleActionExecuterListener>();
	
	
	
	public BattleActionInfo getActionMisc() {
		return actionMisc;
	}

	public void startAction(BattleActionInfo act){
		for(int i=0;i<listeners.size;i++){
			listeners.get(i).startAction(act);
		}
	}

	public static BattleActionExecuter get(GameObjectData user){
		return (BattleActionExecuter) user.getData(GameObjectData.Datas.BATTLEACTIONEXECUTER);
		}
		
	public static class BattleActionExecuterListener{
		public void startAction(BattleActionInfo act){
		}
	}
	
	public void addActionListener(BattleActionExecuterListener value){
		listeners.add(value);
	}
	/**
	 * The base class tracks no pending actions and returns -1, while StandardExecuter returns a
	 * count.
	 */
	public int isActionTypeInExecution(BattleActionInfo.BattleActionType type){
		return -1;
	}

}
