/*
 * Shared registry for one battle: BattleControl fills it and hands the same instance to each
 * collaborator. Getters return null until the matching setter runs, so the construction order in
 * BattleControl matters. Hero, stage controller, object control and battle control are set before
 * HeroInput is built, while the input, behavior, button and effects objects are stored only after
 * their own constructors finish.
 */
package com.weldara.dragonsb;

import reusable.experimental.StageController;
import reusable.logic.GameObjectControl;
import reusable.logic.GameObjectControlActiveHolder;
import reusable.logic.GameObjectData;

public class BattleDataHolder {
    /**
     * Package-private, like battleControl and hero, so classes in the same package can also read
     * these fields directly.
     */
    StageController stageController;
    GameObjectControl gameObjectControl;

    BattleControl battleControl;
    GameObjectData hero;
    private EnemyBehaviorControler enemyBehaviorControler;
    private HeroInput heroInput;
    private GUIBattleButtons guiBattleButtons;
    private GameObjectControlActiveHolder activeEnemyHolder;

    public void setHero(GameObjectData hero) {
        this.hero = hero;
    }

    public void setStageController(StageController stageController) {
        this.stageController = stageController;
    }

    public GameObjectData getHero() {
        return hero;
    }


    public StageController getStageController() {
        return stageController;
    }

    public GameObjectControl getGameObjectControl() {
        return gameObjectControl;
    }

    public void setGameObjectControl(GameObjectControl gameObjectControl) {
        this.gameObjectControl = gameObjectControl;
    }

    public void setBattleControl(BattleControl battleControl) {
        this.battleControl = battleControl;
    }

    public BattleControl getBattleControl() {
        return battleControl;
    }


    /**
     * The setter and getter names differ here (setEnemyBehavControl and
     * getEnemyBehaviorControler), as they do for setGUIBattleButtons and getGuiBattleButtons.
     */
    public void setEnemyBehavControl(EnemyBehaviorControler enemyBehaviorControler) {
        this.enemyBehaviorControler = enemyBehaviorControler;
    }


    public EnemyBehaviorControler getEnemyBehaviorControler() {
        return enemyBehaviorControler;
    }

    public void setHeroInput(HeroInput heroInput) {
        this.heroInput = heroInput;
    }

    public HeroInput getHeroInput() {
        return heroInput;
    }

    public void setGUIBattleButtons(GUIBattleButtons buttons) {
        this.guiBattleButtons = buttons;
    }

    public GUIBattleButtons getGuiBattleButtons() {
        return guiBattleButtons;
    }

    public void setActiveEnemyHolder(GameObjectControlActiveHolder holder) {
        activeEnemyHolder = holder;
    }

    public GameObjectControlActiveHolder getActiveEnemyHolder() {
        return activeEnemyHolder;
    }

    private GUIExcelEffects guiExcelEffects;

    public void setExcelEffects(GUIExcelEffects guiExcelEffects) {
        this.guiExcelEffects = guiExcelEffects;
    }

    public GUIExcelEffects getGuiExcelEffects() {
        return guiExcelEffects;
    }
}
