/*
 * Builds the scrolling backdrop once, in the constructor, adding layers to the stage controller in
 * this order: a moon, two looping strips of the buildings1 sprite, a transform-free group fed by
 * MovingProps with randomly sized building sprites, and a flickering full-screen static overlay.
 * Nothing is kept in fields, so the layers live on only in the stage controller.
 */
package com.weldara.dragonsb;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;

import graphical.MovingProps;

import reusable.experimental.AssetManagerMaster;
import reusable.experimental.SpriteActor;
import reusable.experimental.StageController;

public class BackgroundRender {
    public BackgroundRender(StageController stageController) {
        SpriteActor moon;
        moon = AssetManagerMaster.getInstance().getSpriteActor("moon");
        stageController.addActor(moon);
        moon.sizeMultiply(0.9f);
        // Centres the moon on x=480 and puts its top 20 units under y=640, so a 200-wide, 100-tall
        // moon lands at (380, 520); the size is read after sizeMultiply, so the 0.9 factor already
        // counts.
        moon.setPosition(480 - moon.getWidth() / 2, 640 - moon.getHeight() - 20);

        //buildings1
        LoopingSprite loopBuildings1 = new LoopingSprite("buildings1", 4);

        loopBuildings1.hook(stageController);
        loopBuildings1.setSpeedX(-30);
        loopBuildings1.scale(0.8f);
        loopBuildings1.setAlpha(0.4f);

        //buildings2
        LoopingSprite loopBuildings2 = new LoopingSprite("buildings1", 4);
        loopBuildings2.hook(stageController);
        // Same sprite as the first strip, but at -800 instead of -30 and left fully opaque.
        loopBuildings2.setSpeedX(-800);
        loopBuildings2.scale(0.8f);

        Group buildings = new Group();
        stageController.addActor(buildings);
        // With transform off, libGDX draws the children without the group's matrix, so the group
        // itself must stay unscaled and unrotated.
        buildings.setTransform(false);
        MovingProps props = new MovingProps(stageController, new MovingProps.PropImplementation() {
            @Override
            public void fill(Array<Actor> actors) {
                for (int i = 0; i < 12; i++) {
                    SpriteActor spriteActor = AssetManagerMaster.getInstance().getSpriteActor("buildinga");
                    actors.add(spriteActor);
                }
                super.fill(actors);
            }

            @Override
            public void action(Actor prop) {
                float newScale = MathUtils.random(0.4f, 0.7f);
                prop.setScale(newScale);
                // Starts far right at x=1300 and below zero: with scale 0.5 and a random 40, y =
                // -25 - 40 = -65.
                prop.setPosition(1300, -50 * newScale - MathUtils.random(100));
                prop.addAction(Actions.sequence(Actions.moveBy(-10000, 0, 1f)));
                super.action(prop);
            }

            @Override
            public float period() {
                return MathUtils.random(0.01f, 0.6f);
            }

        }, buildings);

        props.setPeriod(0.4f);

        SpriteActor noise = AssetManagerMaster.getInstance().getSpriteActor("static");
        stageController.addActor(noise);
        stageController.alwaysStretchToScreen(noise);
        noise.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.2f, 0.3f), Actions.alpha(0.3f, 0.3f))));
        // Set after addAction but before the stage acts, so the first tween runs from 0.3 down to
        // 0.2, then back to 0.3, every 0.6 s.
        noise.setColor(1, 1, 1, 0.3f);
    }
}
