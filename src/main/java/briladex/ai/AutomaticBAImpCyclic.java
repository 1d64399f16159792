/*
 * Supplies an AutomaticBattleAction with a fixed list of actions played in a loop, each paired
 * with its own delay. The parent's fire count, taken modulo the list size, picks both the action
 * copied into the shared action object and the wait before the next fire.
 */
package briladex.ai;

import briladex.BattleActionInfo;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;

public class AutomaticBAImpCyclic {
    Array<BattleActionInfo> actions = new Array<>();
    FloatArray delays = new FloatArray();
    AutomaticBattleAction.AutomaticBattleActionImp automaticBattleActionImp = new AutomaticBattleAction.AutomaticBattleActionImp() {
        @Override
        public float actionDelayToNext() {
            // This uses the same index as fillCurrentAction in the same fire. At least one action
            // must be added first, since a size of zero makes the modulo throw.
            int currentAction = getTimesUsed() % actions.size;
            return delays.get(currentAction);
        }

        @Override
        public void fillCurrentAction() {
            BattleActionInfo action = getActionMaker().getAction();
            int currentAction = getTimesUsed() % actions.size;
            action.copy(actions.get(currentAction));
        }
    };

    /**
     * Action and delay share an index, so delays[i] is the wait after actions[i] fires.
     */
    public void addAction(BattleActionInfo action, float delay) {
        actions.add(action);
        delays.add(delay);
    }


    public AutomaticBattleAction.AutomaticBattleActionImp getAutomaticBattleActionImp() {
        return automaticBattleActionImp;
    }
}
