/*
 * Lays out one numbered button per level from its own LevelDataHolder, in a row inside a group
 * added to the stage. Pressing a button starts the battle and slides the whole group off screen.
 */
package com.weldara.screens;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.weldara.dragonsb.BattleControl;
import com.weldara.dragonsb.BattleDataHolder;
import com.weldara.dragonsb.FontAccess;

import ralronor.ButtonWrapper2;

import reusable.experimental.FontActor;

public class StageSelectionScreen {

	Array<ButtonWrapper2> buttons = new Array<ButtonWrapper2>();
	private BattleControl battleControl;

	LevelDataHolder levelDataHolder = new LevelDataHolder();
	Group group = new Group();
	public StageSelectionScreen(BattleDataHolder battleDataHolder){
		
		battleControl = battleDataHolder.getBattleControl();
		// Without transform, the group draws its children faster but ignores its own rotation and
		// scale.
		group.setTransform(false);
		
		Array<LevelData> levelDatas = levelDataHolder.getLevelDatas();
		for (int i = 0; i < levelDatas.size; i++) {
			ButtonWrapper2 button = new ButtonWrapper2("gui/button1", 0.7f);
			group.addActor(button.getGroup());
			
			FontActor fontActorDefault = FontAccess.getFontActorDefault();
			// Labels are 1-based: level id 0 shows "1".
			fontActorDefault.setText(""+(i+1));
			button.setFontActor(fontActorDefault);
			button.centerText();
			button.getFontActor().setY(button.getFontActor().getY() + 10);
			// Buttons are spaced 200 apart from x = 200, so four levels sit at 200, 400, 600 and
			// 800, all at y = 200.
			button.getGroup().setPosition(i * 200 + 200, 200f);
			
			// The anonymous Runnable needs a final copy, because the loop variable keeps changing.
			final int index = i;
			button.setTouchDown(new Runnable() {
				
				@Override
				public void run() {
					buttonPress(index);
				}
			});

		}
		
		battleDataHolder.getStageController().addActor(group);
		
	}

	protected void buttonPress(int index) {
		battleControl.start();
		// The group moves up 1000 over 0.3 s and is then hidden; it stays on the stage.
		group.addAction(Actions.sequence(Actions.moveBy(0, 1000f, 0.3f), Actions.hide()));
	}
	
}
