/*
 * Starts the game. create queues the texture atlas and sounds, switches skeleton loading to JSON,
 * and prepares shaders and fonts. After loading completes, finishedLoadingAssets wires the effect
 * creator and hands the loaded atlas to the sprite and bone providers. It also sets the physics
 * world ratio and builds a 960x640 stage with its world. Finally it creates the object control,
 * sets the screen, adds a stretched background and creates the battle controller.
 */
package com.weldara.dragonsb;

import belviTo.BoneProvider;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import graphical.graphicaleffects.EffectManager;

import reusable.experimental.AssetManagerMaster;
import reusable.experimental.BasicGame;
import reusable.experimental.FullScreensupport;
import reusable.experimental.SpriteActor;
import reusable.experimental.StageController;
import reusable.logic.BodyData;
import reusable.logic.GameObjectControl;

public class dragonsb extends BasicGame {

	private static final String PACK_ATLAS = "pack.atlas";

	@Override
	public void create() {
		super.create();
		// The skeletons ship as JSON, spine/<name>-skeleton.json.
		BoneProvider.jsonMode = true;
		manager.load(PACK_ATLAS, TextureAtlas.class);
		loadSounds(SoundsDSB.getSounds());
		initShaders();
		FontAccess.generateFonts();
	}

	@Override
	protected void finishedLoadingAssets() {
		EffectManager.getInstance().setCreator(new EffectCreatorDSB());
		// The atlas is only available here, after loading, so BoneProvider.initialize has to wait
		// for this callback.
		TextureAtlas textureAtlas = AssetManagerMaster.getInstance().getTextureAtlas(PACK_ATLAS);
		AssetManagerMaster.getInstance().setCurrentProviderAtlas(textureAtlas);
		BoneProvider.initialize(textureAtlas);
		BodyData.getWorldRatio().set(0.01f, 0.01f);
		StageController stageController = new StageController(960f, 640f);
		new FullScreensupport(stageController);
		stageController.getClearColor().set(0.05f,  0f, 0.1f, 1f);
		stageController.createWorld();
		GameObjectControl gameObjectControl = new GameObjectControl(stageController);
		setScreen(stageController.getScreen());

		SpriteActor bg = AssetManagerMaster.getInstance().getSpriteActor("gradient");
		stageController.alwaysStretchToScreen(bg);
		stageController.addActor(bg);
		
		new BattleControl(gameObjectControl);
		// The parent callback runs last, after the stage, world and battle are built.
		super.finishedLoadingAssets();
	}
	
	
}
