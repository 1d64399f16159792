/*
 * Lazily created singleton that builds a newly loaded BoneActor on each request, mapping each
 * Skels constant by ordinal to a skeleton name in boneNames.
 */
package com.weldara.dragonsb;

import belviTo.BoneActor;
import belviTo.BoneProvider;

public class BonesDSB {

    private static BonesDSB instance;
    private String[] boneNames = {"skeleton", "energyball1", "sama", "attackfx", "blast", "temple", "wave", "wavecharge",
            "ninja"
          };

    public enum Skels {
        HERO, BALL1, SAMA, ATTACKFX, BLAST, TEMPLE, WAVE, CHARGEWAVE, NINJA
    }


    private BonesDSB() {

    }

    public static BonesDSB getInstance() {
        if (instance == null) {
            instance = new BonesDSB();
        }
        return instance;
    }

    public BoneActor getBoneActor(Skels skel) {
        BoneActor boneActor = new BoneActor();
        // Ordinal indexing means Skels and boneNames must keep the same order and length, nine
        // entries each.
        boneActor.loadUp(BoneProvider.getFilePath(boneNames[skel.ordinal()]));
        return boneActor;
    }



}
