/*
 * Turns up and down arrow presses from the returned key listener into steps of a fixed-position
 * movement. The move sound plays only when a step actually happened and a sound was set.
 */
package reusable.experimental;

import com.badlogic.gdx.Input.Keys;

import ralronor.KeyLis;

import reusable.logic.FixedPositionsMovement;

public class FixedPositionMovementControl {
	FixedPositionsMovement movement;
	/**
	 * The listener does nothing until the caller registers it from getLis.
	 */
	KeyLis lis = new KeyLis() {
		public void keyDown(int character) {
			if(character == Keys.DOWN)
				moveDown();
			if(character == Keys.UP)
				moveUp();
			
			super.keyDownOnce(character);
		}
		
	};
	private String moveSound;
	
	public FixedPositionMovementControl(FixedPositionsMovement fixedPositionsMovement) {
		this.movement = fixedPositionsMovement;
	}

	public KeyLis getLis() {
		return lis;
	}

	public void moveDown() {
		boolean moveDown = movement. moveDown();
		if(moveDown)
			if(moveSound != null)
				SoundPlaying.playSound(moveSound);
	}

	public void moveUp() {
		boolean moveUp = movement.moveUp();
		if(moveUp)
			if(moveSound != null)
				SoundPlaying.playSound(moveSound);
	}

	public void setMoveSound(String moveSound) {
		this.moveSound = moveSound;
	}
	
}
