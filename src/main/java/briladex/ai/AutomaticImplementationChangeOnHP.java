/*
 * Swaps the AutomaticBattleAction's imp as the BattleActor's hp falls past registered thresholds.
 * Each hp change scans all thresholds and takes the last index whose threshold exceeds the current
 * hp ratio. With thresholds added in falling order, that is the lowest threshold passed. With no
 * match, the current imp is kept, and its fire count carries over.
 */
package briladex.ai;

import prinonia.BattleActor;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.FloatArray;

import reusable.logic.GameObjectData;

public class AutomaticImplementationChangeOnHP {
    private AutomaticBattleAction automaticBattleAction;
    FloatArray floatArray = new FloatArray();
    Array<AutomaticBattleAction.AutomaticBattleActionImp> imps = new Array<>();

    public AutomaticImplementationChangeOnHP(GameObjectData obj) {
        // Both components must already be hooked on obj, because the lookups happen here.
        automaticBattleAction = AutomaticBattleAction.get(obj);
        BattleActor.getBattleActor(obj).addListener(new BattleActor.BattleActorListener() {
            @Override
            public void hpChange(BattleActor actor, float amount) {
                float ratio = actor.getHp().getRatio();
                int currentImp = -1;
                // For example, with thresholds 0.7 and 0.3: ratio 0.5 picks index 0, ratio 0.2
                // picks index 1, and ratio 0.8 picks none.
                for (int i = 0; i < floatArray.size; i++) {
                    if (floatArray.get(i) > ratio) {
                        currentImp = i;
                    }
                }
                if (currentImp >= 0) {
                    AutomaticBattleAction.AutomaticBattleActionImp automaticBattleActionImp = imps.get(currentImp);
                    automaticBattleAction.setMakerImp(automaticBattleActionImp);
                }

                super.hpChange(actor, amount);
            }
        });

    }

    public void add(float value, AutomaticBattleAction.AutomaticBattleActionImp imp) {
        floatArray.add(value);
        imps.add(imp);
    }

}
