/*
 * Lazily created singleton that shows text or a number at an object's body position. Each call
 * summons the configured effect id, treats it as an EffectActor wrapping a FontActor, empties its
 * text and writes the string or number at index 0.
 */
package graphical.graphicaleffects;

import reusable.logic.BodyData;
import reusable.logic.GameObjectData;
import reusable.logic.StringNumber;

public class EffectTextHelper {
	
	int effectId = -1;
	private EffectTextHelper(){
		
	}
	
	private static EffectTextHelper instance;
	
	public static EffectTextHelper getInstance() {
		if(instance == null)
			instance = new EffectTextHelper();
		return instance;
	}
	
	public void summonText(String string, GameObjectData obj) {
		StringNumber text = getTextReady(obj);
		text.insertText(0, string);
	}

	private StringNumber getTextReady(GameObjectData obj) {
		EffectActor textEffect = (EffectActor) EffectManager.getInstance().summonEffectAtPosition(effectId,BodyData.getBodyData(obj).getPosition());
		StringNumber text = textEffect.getText();
		text.allEmpty();
		return text;
	}
	
	public void summonText(int finalDamage, GameObjectData obj) {
		StringNumber text = getTextReady(obj);
		text.insertNumber(0,finalDamage);
	}

	public void setEffectId(int effectId) {
		this.effectId = effectId;
	}

}
