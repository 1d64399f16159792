/*
 * Checks two battle rules without a running game: the x a hero stands at for a given y, and how
 * ExcelLogic's bar holds, drains and stops draining as updates pass through an UpdateCenter with
 * excel mode on, paused, and off.
 */
package com.weldara.dragonsb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import reusable.logic.GameObjectData;
import reusable.logic.UpdateCenter;

public class BattleRulesTest {

	@Test
	public void standardXFollowsTheLanes() {
		assertEquals(HeroInput.X1, HeroInput.getStandardX(HeroInput.Y1), 0);
		assertEquals(HeroInput.X1, HeroInput.getStandardX(390), 0);
		assertEquals(HeroInput.X2, HeroInput.getStandardX(HeroInput.Y2), 0);
		// Both heights off the lane constants, 390 and 450, map to X1.
		assertEquals(HeroInput.X1, HeroInput.getStandardX(450), 0);
	}

	@Test
	public void excelBarDrainsFasterInExcelModeUnlessPaused() {
		GameObjectData hero = new GameObjectData();
		UpdateCenter center = new UpdateCenter();
		center.hook(hero);
		ExcelLogic excel = ExcelLogic.create(hero);
		excel.increase(100);
		center.update(1);
		assertEquals(100, excel.getResource().getValue(), 0);
		assertTrue(excel.canTransform());

		excel.transform(true);
		assertFalse(excel.canTransform());
		center.update(1);
		// In excel mode the drain grows with time: the first second takes 1 and the second 1.5,
		// leaving 99 and then 97.5.
		assertEquals(99, excel.getResource().getValue(), 0.001f);
		center.update(1);
		assertEquals(97.5f, excel.getResource().getValue(), 0.001f);

		excel.pause(true);
		center.update(1);
		// While paused no update drains the bar; after the unpause and a new transform the drain
		// starts again at 1 per second, so 97.5 becomes 96.5.
		assertEquals(97.5f, excel.getResource().getValue(), 0.001f);
		excel.getUnpause().run();
		excel.transform(true);
		center.update(1);
		assertEquals(96.5f, excel.getResource().getValue(), 0.001f);

		excel.transform(false);
		center.update(1);
		// Out of excel mode the bar holds its value and a transform is possible again.
		assertEquals(96.5f, excel.getResource().getValue(), 0.001f);
		assertTrue(excel.canTransform());
	}
}
