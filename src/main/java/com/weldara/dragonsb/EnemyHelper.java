/*
 * Shared base for enemy factories. It keeps the battle data holder and its GameObjectControl and
 * can place a scaled, non-touchable aura sprite centred on an object. It also holds a projectile
 * summoning helper and a dodge runnable that moves the object given to setObj.
 */
package com.weldara.dragonsb;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import reusable.experimental.ActorToBodyBind;
import reusable.experimental.ActorToObject;
import reusable.experimental.AssetManagerMaster;
import reusable.experimental.SpriteActor;
import reusable.logic.BodyData;
import reusable.logic.GameObjectControl;
import reusable.logic.GameObjectData;

import skills.ProjectilSummoningHelper;

public class EnemyHelper {
	protected BattleDataHolder battleDataHolder;
	protected GameObjectControl gameObjectControl;
	GameObjectData obj;
	public EnemyHelper (BattleDataHolder battleDataHolder){
		this.battleDataHolder=battleDataHolder;
		this.gameObjectControl = battleDataHolder.getGameObjectControl();
	}
	protected void addRedAura(float f, GameObjectData obj) {
		SpriteActor spriteActor = AssetManagerMaster.getInstance().getSpriteActor("focusenemy");
		ActorToObject.get(obj).addActorLast(spriteActor);
		spriteActor.centerOrigin();
		spriteActor.setScale(f);
		// Offsetting by half the sprite size puts the sprite's centre on the body position.
		ActorToBodyBind.get(obj).addActor(spriteActor, -spriteActor.getWidth()/2f, -spriteActor.getHeight()/2f);
		spriteActor.setTouchable(Touchable.disabled);
	}
	public void setObj(GameObjectData obj) {
		this.obj = obj;
		
	}
	
	ProjectilSummoningHelper projectilSummoningHelper  = new ProjectilSummoningHelper();
	
	/**
	 * Moves obj to a random x in 500..700 and to y 220 or 420 with equal chance; setObj must have
	 * been called first.
	 */
	Runnable dodgeRun = new Runnable(){

		@Override
		public void run() {
			int y = 220;
			if (MathUtils.randomBoolean()){
				y =420;
			}
			BodyData.getBodyData(obj).setPosition(MathUtils.random(200)+500,y);
			
			
		}
	};
}
