/*
 * Holds a per-object excel gauge: a resource capped at 100 plus mode and pause flags. Once hooked,
 * an updatable drains the gauge each frame while excel mode is on and not paused, at a rate that
 * transform resets to 1 and that then grows by half a unit per second. The unpause Runnable lets
 * callers schedule when draining resumes.
 */
package com.weldara.dragonsb;

import reusable.logic.GameObjectData;
import reusable.logic.Resource;
import reusable.logic.Updatable;
import reusable.logic.UpdateCenter;

public class ExcelLogic {
	private boolean excelMode;
	private boolean paused;
	private float speed;
	private boolean transforming;
	Resource resource = new Resource();

	public ExcelLogic() {
		resource.setMaxValue(100f);
	}

	public static ExcelLogic get(GameObjectData obj) {
		return obj.getData(ExcelLogic.class);
	}

	public static ExcelLogic create(GameObjectData obj) {
		ExcelLogic data = new ExcelLogic();
		data.hook(obj);
		return data;
	}

	public void hook(GameObjectData obj) {
		obj.addData(ExcelLogic.class, this);
		UpdateCenter.get(obj).add(new Updatable() {
			@Override
			public void update(float delta) {
				if (!paused && excelMode) {
					// Drains, then speeds up: after 2 s in excel mode the rate has grown from 1 to
					// 2 per second.
					resource.change(-speed * delta);
					speed += delta / 2f;
					super.update(delta);
				}
			}
		});
	}

	public Resource getResource() {
		return resource;
	}

	public void increase(int amountToIncrease) {
		resource.change(amountToIncrease);
	}

	public boolean canTransform() {
		return !excelMode && !transforming;
	}

	public void transform(boolean excelOn) {
		excelMode = excelOn;
		// Each toggle resets the drain rate to 1.
		speed = 1;
	}

	Runnable unpause = new Runnable() {
		@Override
		public void run() {
			paused = false;
		}
	};

	public Runnable getUnpause() {
		return unpause;
	}

	public void pause(boolean isPaused) {
		paused = isPaused;
	}

	public boolean isExcelMode() {
		return excelMode;
	}

	public void zeroBar() {
		resource.changeToValue(0);
	}
}
