/*
 * Turns effect ids into Effect objects for the shared effect manager, mapping each id to an
 * Effects ordinal. Skeleton-backed cases load an animation state and, where set, start the
 * one-shot "animation" when the effect is bound. Sprite cases animate or just show a sprite, and
 * the arrow runs a short scale and rotate sequence. The effect's lifetime comes from setDuration
 * where the case sets one. getMaxId reports the highest id this class accepts, and the enum order
 * fixes which id means which effect.
 */
package com.weldara.dragonsb;

import belviTo.BoneActor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import graphical.graphicaleffects.Effect;
import graphical.graphicaleffects.EffectActor;
import graphical.graphicaleffects.EffectCreator;

import reusable.experimental.AssetManagerMaster;
import reusable.experimental.ParticleActor;
import reusable.experimental.SpriteActor;

public class EffectCreatorDSB extends EffectCreator{

	public EffectCreatorDSB() {
	}

	
	/**
	 * Ordinals are the ids callers pass; ATTACKFX1 is 0 and getMaxId gives 6.
	 */
	public enum Effects {ATTACKFX1,BLAST1,BLAST1ENEMY,MOVEAFTER, CHARGEENERGYWAVE, ENERGYWAVE, EXCELPARTICLE}
	
	@Override
	public Effect get(int effectId) {
		Effect effect;
		// effectId must be 0 to getMaxId(), since values()[effectId] is read before the switch.
		switch (Effects.values()[effectId]) {
		case ATTACKFX1:
		{
			
			final BoneActor boneActor = BonesDSB.getInstance().getBoneActor(BonesDSB.Skels.ATTACKFX);
			boneActor.loadUpAnimationState();
			EffectActor actor = new EffectActor();
			effect = actor;
			// The animation starts on bind, not at creation, so it plays from the start each time
			// the effect is placed.
			actor.setRunOnBind(new Runnable() {
				
				@Override
				public void run() {
					boneActor.setAnimation("animation", false);

				}
			});
			actor.setActor(boneActor);
			// 1/6 s, about 0.167 s.
			actor.setDuration(1f/6f);
			break;
		}
		case BLAST1:
		{
			
			final BoneActor boneActor = BonesDSB.getInstance().getBoneActor(BonesDSB.Skels.BLAST);
			boneActor.setSkin("blue");
			boneActor.loadUpAnimationState();
			EffectActor actor = new EffectActor();
			effect = actor;
			actor.setRunOnBind(new Runnable() {
				
				@Override
				public void run() {
					boneActor.setAnimation("animation", false);

				}
			});
			actor.setActor(boneActor);
			// 8/3 s, about 2.67 s, the same for the blue and red blasts.
			actor.setDuration(8f/3f);
			break;
		}
		case BLAST1ENEMY:
		{
			
			final BoneActor boneActor = BonesDSB.getInstance().getBoneActor(BonesDSB.Skels.BLAST);
			boneActor.setSkin("red");
			boneActor.loadUpAnimationState();
			EffectActor actor = new EffectActor();
			effect = actor;
			actor.setRunOnBind(new Runnable() {
				
				@Override
				public void run() {
					boneActor.setAnimation("animation", false);

				}
			});
			actor.setActor(boneActor);
			actor.setDuration(8f/3f);
			break;
		}
		
		case MOVEAFTER:
		{
			
			final SpriteActor spriteActor = AssetManagerMaster.getInstance().getSpriteActor("arrow");
			spriteActor.setColor(Color.BLACK);
			spriteActor.centerOrigin();
			EffectActor actor = new EffectActor();
			effect = actor;
			actor.setRunOnBind(new Runnable() {
				
				@Override
				public void run() {
					spriteActor.setScale(0);
					spriteActor.setRotation(90);
					// The steps take 0.04 + 0.03 + 0 + 0.2 = 0.27 s, so the arrow has shrunk to
					// zero width before the 0.3 s duration ends.
					spriteActor.addAction(Actions.sequence(
							Actions.scaleTo(0.2f, 1f, 0.04f),
							Actions.scaleTo(1f, 0.2f, 0.03f),
							Actions.rotateTo(0),
							Actions.scaleTo(0, 1f, 0.2f)
							));

				}
			});
			actor.setActor(spriteActor);
			actor.setDuration(0.3f);
			break;
		}
		
		case CHARGEENERGYWAVE:
		{
			
			final BoneActor boneActor = BonesDSB.getInstance().getBoneActor(BonesDSB.Skels.CHARGEWAVE);
			boneActor.loadUpAnimationState();
			EffectActor actor = new EffectActor();
			effect = actor;
			actor.setRunOnBind(new Runnable() {
				
				@Override
				public void run() {

				}
			});
			actor.setActor(boneActor);
			break;
		}
		
		case ENERGYWAVE:
		{
			
			final BoneActor boneActor = BonesDSB.getInstance().getBoneActor(BonesDSB.Skels.WAVE);
			boneActor.loadUpAnimationState();
			EffectActor actor = new EffectActor();
			effect = actor;
			actor.setActor(boneActor);
			break;
		}
		
		case EXCELPARTICLE:
		{
			
			final SpriteActor spriteActor  = AssetManagerMaster.getInstance().getSpriteActor("blastcircle");
			EffectActor actor = new EffectActor();
			effect = actor;
			actor.setActor(spriteActor);
			break;
		}
		
		default:
			 effect = super.get(effectId);
			 break;
		}
		return effect;
	}
	
	private Effect getEffectParticle(String file) {
		return getEffectParticle(file, null);
		
	}


	/**
	 * Lifetime is one and a half times the first emitter's duration, so an emitter duration of
	 * 1000 gives 1500.
	 */
	private Effect getEffectParticle(String file, String soundEffect) {

		EffectActor actor = new EffectActor();
		ParticleActor particleActor = AssetManagerMaster.getInstance().getParticleActor(file);
		actor.setActor(particleActor);
		actor.setDuration(particleActor.getParticle().getEmitters().get(0).duration*1.5f);
		actor.setSoundEffect(soundEffect);
		return actor;
		
	}


	@Override
	public int getMaxId() {
		return Effects.values().length -1;
	}

}
