/*
 * Lets keyboard keys press a button actor by firing synthetic touch down and touch up events from
 * one reused event object. Nothing happens until the listener is registered through bind or
 * getKey.
 */
package reusable.experimental;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.IntArray;

import ralronor.KeyLis;

public class KeyToButtonBind {

	Actor button;
	IntArray possibleKeys = new IntArray();
	KeyLis key = new KeyLis(){
		InputEvent e = new InputEvent();
		public void keyDownOnce (int keycode) {
			if(possibleKeys.contains(keycode))
				if(button.getTouchable() == Touchable.enabled){
					e.setType(InputEvent.Type.touchDown);
					button.fire(e );
				}
		};
		
		public void keyUp (int keycode) {
			if(possibleKeys.contains(keycode)){
					e.setType(InputEvent.Type.touchUp);
					button.fire(e );
				}
		};
	};
	
	public KeyToButtonBind(Actor button, int keyBound) {
		this.button = button;
		possibleKeys.add(keyBound);
	}

	public KeyLis getKey() {
		
		return key;
	}
	
	public void bind(StageController control)
	{
		control.addKeyLis(key);
	}

	public void addKey(int key) {
		possibleKeys.add(key);
		
	}
}
