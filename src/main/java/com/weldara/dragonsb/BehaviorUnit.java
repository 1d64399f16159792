/*
 * Plain holder pairing an EnemyBehavior.BehaviorType with one int; type is null and int1 is zero
 * until set.
 */
package com.weldara.dragonsb;

public class BehaviorUnit {

    int int1;
    EnemyBehavior.BehaviorType type;

    public void setInt1(int int1) {
        this.int1 = int1;
    }

    public int getInt1() {
        return int1;
    }

    public void setType(EnemyBehavior.BehaviorType type) {
        this.type = type;
    }

    public EnemyBehavior.BehaviorType getType() {
        return type;
    }

}
