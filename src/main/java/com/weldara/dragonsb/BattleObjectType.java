/*
 * The ordinals serve as the int type codes that the creators compare against.
 */
package com.weldara.dragonsb;

public enum BattleObjectType {
    HERO, ENEMY, PROJ, SENSOR
}
