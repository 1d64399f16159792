/*
 * Builds the hero when asked for the HERO type. The result is a 40 by 40 object with a state
 * machine, the HERO skeleton in its normal skin, ExcelLogic, and a focus sprite bound to the body.
 * It also gets two looping animation tracks, a collision mask, a BattleActor with max HP 1 and a
 * bone-to-body component. Other types yield null.
 */
package com.weldara.dragonsb;

import prinonia.BattleActor;

import belviTo.BoneActor;
import belviTo.BoneToBodyComponent;

import reusable.experimental.ActorToBodyBind;
import reusable.experimental.ActorToObject;
import reusable.experimental.AssetManagerMaster;
import reusable.experimental.SpriteActor;
import reusable.logic.BodyData;
import reusable.logic.GameObjectControl;
import reusable.logic.GameObjectData;

public class CreatorHero extends GameObjectControl.GameObjectControlImplementation {

    @Override
    public GameObjectData newObject(int type, int id) {
        GameObjectData data = null;
        if (type == BattleObjectType.HERO.ordinal()) {
            data = gameObjectControl.createObject(type, id, 40, 40);
            StateMachine.create(data);
            BoneActor bonehero = BonesDSB.getInstance().getBoneActor(BonesDSB.Skels.HERO);
            gameObjectControl.bindActor(data, bonehero);
            bonehero.setSkin("normal");
            ExcelLogic.create(data);
            SpriteActor spriteActor = AssetManagerMaster.getInstance().getSpriteActor("focushero");

            ActorToObject.get(data).addActorLast(spriteActor);
            ActorToBodyBind.get(data).addActor(spriteActor
                    , -spriteActor.getWidth() / 2 - 10, -spriteActor.getHeight() / 2 + 18);
            spriteActor.centerOrigin();
            // centerOrigin comes first, so the 0.7 scale shrinks the sprite around its centre.
            spriteActor.setScale(0.7f);

            bonehero.loadUpAnimationState();
            bonehero.setAnimationTransitionAllToOne("shoot", 0f);
            bonehero.setAnimation("still", true);
            // Track 0 loops still and track 1 loops animation, so both play at once.
            bonehero.setAnimation(1, "animation", true);

            BodyData.getBodyData(data).setCollisionMask((short) 2, (short) 4112);

            BattleActor newBattleActor = BattleActor.create(data);

            newBattleActor.setMaxHP(1);

            BattleActor.getBattleActor(data).addListener(new BattleActor.BattleActorListener() {
                @Override
                public void hpZeroSafe(BattleActor battleActor) {
                    super.hpZeroSafe(battleActor);

                }
            });

            BoneToBodyComponent.create(data);
        }
        return data;
    }
}
