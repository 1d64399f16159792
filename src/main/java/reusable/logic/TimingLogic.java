/*
 * Runs a timeline of cumulative stage boundaries that, once bound to a StageController, advances
 * with each update, optionally plays backward after the last stage or restarts, and publishes max
 * and current time to a Resource. addInterval builds the boundaries, and the update callback moves
 * currentTime and currentStage and then writes them into res.
 */
package reusable.logic;

import com.badlogic.gdx.utils.FloatArray;

import reusable.experimental.StageController;

public class TimingLogic {
	// stages to describe the timingLine
	FloatArray intervalStages = new FloatArray();
	protected float maxTime;
	
	boolean reversing;
	boolean reversingAble;
	private boolean loop;
	
	float currentTime;
	int currentStage;
	
	Resource res = new Resource() {};

	
	public Resource getResource() {
		return res;
	}
	
	/**
	 * Intervals are lengths stored as running sums: adding 1 then 2 gives boundaries [1, 3] and
	 * maxTime 3.
	 */
	public void addInterval(float value) {
		int size = intervalStages.size;
		if(size > 0) {
			value += intervalStages.get(size-1);
		}
		maxTime = value;
		intervalStages.add(value); 	
	}
	
	public void bind(StageController control) {
		control.addUpdatable(updatable);
	}
	
	
	Updatable updatable = new Updatable() {
		
		@Override
		public void update(float deltaTime) {
			
			if(!reversing) {
				currentTime += deltaTime;
				// Past the last stage with no reverse or loop, time keeps growing but the Resource
				// is no longer updated.
				if(currentStage == intervalStages.size) {
					return;
				}
				// Only one boundary is crossed per update, even when deltaTime spans several.
				if(currentTime >= intervalStages.get(currentStage)) {
					currentStage++;
					if(currentStage == intervalStages.size) {
						if(reversingAble) {
							currentStage--;
							reversing = true;
						}
						else {
							if(loop) {
								currentStage = 0;
								currentTime = 0;
							}
						}
					}
				}
			}
			else {
				if(currentStage < 0) return;
				currentTime -= deltaTime;
				float checkTime = 0;
				// Going backward, a stage ends at the previous boundary, or at 0 for stage 0: with
				// [1, 3], stage 1 ends at time 1.
				if(currentStage >= 1) {
					checkTime = intervalStages.get(currentStage-1);
				}
				if(currentTime <= checkTime) {
					currentStage--;
					if(currentStage < 0) {
						if(loop) {
							currentStage = 0;
							currentTime = 0;
							reversing = false;
						}
					}
				}
			}
			
			res.setMaxValue(maxTime);
			res.setCurrentValue(currentTime);
			
			super.update(deltaTime);
		}
	};

	public void setLoop(boolean loop) {
		this.loop = loop;
	}
	
	public void setReversingAble(boolean ableToBeReversed) {
		this.reversingAble = ableToBeReversed;
	}
	
	public int getCurrentStage() {
		return currentStage;
	}
	
	public void resetValue() {
		currentStage = 0;
		currentTime = 0;
		reversing = false;
	}
	
}
