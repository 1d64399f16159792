/*
 * Builds ENEMY objects by id: 0 makes an EnemySama and 1 to 3 make an EnemyTemple, each
 * constructed with the battle data holder and handed the same type and id.
 */
package com.weldara.dragonsb;

import reusable.logic.GameObjectControl;
import reusable.logic.GameObjectData;

import skills.ProjectilSummoningHelper;

public class CreatorEnemy extends GameObjectControl.GameObjectControlImplementation {

    BattleControl battleControl;
    BattleDataHolder battleDataHolder;
    ProjectilSummoningHelper projectilSummoningHelper = new ProjectilSummoningHelper();

    @Override
    public GameObjectData newObject(int type, int id) {
        GameObjectData gameObjectData = null;
        if (type == BattleObjectType.ENEMY.ordinal()) {
            if (id == 0) {
                EnemySama enemySama = new EnemySama(battleDataHolder);
                gameObjectData = enemySama.createObj(type, id);
            }
            if (id == 1 || id == 2 || id == 3) {
                EnemyTemple enemyTemple = new EnemyTemple(battleDataHolder);
                gameObjectData = enemyTemple.createObj(type, id);
            }
        }
        // Any other type or id returns null; battleDataHolder must be set first, or the enemies
        // are constructed with null.
        return gameObjectData;
    }

    public void setBattleControl(BattleControl battleControl) {
        this.battleControl = battleControl;
    }

    public void setBattleDataHolder(BattleDataHolder battleDataHolder) {
        this.battleDataHolder = battleDataHolder;
    }


}
