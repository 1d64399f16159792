/*
 * Sets up one battle session and drives it from start to finish. The constructor registers the
 * hero, enemy and projectile creators and fetches the hero. It fills the shared BattleDataHolder
 * before building the input, behavior, GUI and title-screen objects that read it, and it leaves
 * input disabled with the buttons hidden. start() brings the hero back in from off screen and
 * schedules start2, start3 and start1. A hero death or reaching step 10 runs screenMessage, whose
 * overlay sequence calls deathRun to clear the field and deathRun2 to re-enter the title screen.
 */
package com.weldara.dragonsb;

import prinonia.BattleActor;
import prinonia.CollisionListenerBattleProj;

import belviTo.BoneActor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.weldara.screens.TitleScreen;

import graphical.graphicaleffects.EffectManager;

import reusable.experimental.ActorToBodyBind;
import reusable.experimental.DelayedSounds;
import reusable.experimental.FontActor;
import reusable.experimental.StageController;
import reusable.logic.BodyData;
import reusable.logic.GameObjectControl;
import reusable.logic.GameObjectControlActiveHolder;
import reusable.logic.GameObjectData;
import reusable.logic.RemovalControl;

public class BattleControl {


    private GameObjectControl gameObjectControl;
    private BattleDataHolder battleDataHolder;
    private StageController stageController;
    private FontActor gameOverText;
    private GameObjectData hero;
    private EnemySummoner enemySummoner;
    /**
     * Tint for the overlay flash in screenMessage: set to red on hero death or cyan on step 10
     * just before screenMessage reads it.
     */
    Color screenTint = new Color();
    private GUIEnergyBar guiEnergyBar;
    private TitleScreen titleScreen;

    public BattleControl(GameObjectControl gameObjectControl) {

        this.gameObjectControl = gameObjectControl;
        battleDataHolder = new BattleDataHolder();

        stageController = gameObjectControl.getControl();
        gameOverText = FontAccess.getFontActorDefault();
        gameOverText.setColor(Color.WHITE);
        gameOverText.setText("GAME OVER");
        // Stays hidden until the Actions.show() step in screenMessage.
        gameOverText.setVisible(false);


        stageController.addActor(gameOverText);

        // CreatorHero builds HERO-type objects, so it is registered before getObject(HERO, 0)
        // below asks for the hero.
        gameObjectControl.addImplementation(new CreatorHero());
        GameObjectControlActiveHolder enemyHolder = new GameObjectControlActiveHolder(gameObjectControl);
        enemyHolder.addType(BattleObjectType.ENEMY.ordinal());
        battleDataHolder.setActiveEnemyHolder(enemyHolder);
        CreatorEnemy creatorEnemy = new CreatorEnemy();
        gameObjectControl.addImplementation(creatorEnemy);
        CreatorProj creatorProj = new CreatorProj();
        gameObjectControl.addImplementation(creatorProj);

        creatorEnemy.setBattleControl(this);
        // Must be set before any enemy is requested, because CreatorEnemy passes this holder into
        // every EnemySama or EnemyTemple it constructs.
        creatorEnemy.setBattleDataHolder(battleDataHolder);
        hero = gameObjectControl.getObject(BattleObjectType.HERO, 0);
        hero.sendMessage(GameObjectData.StateMessage.RESET);
        hero.sendMessage(GameObjectData.StateMessage.ENTEREDSCREEN);
        BodyData.getBodyData(hero).setPosition(200, 200);


        CollisionListenerBattleProj collisionListener = new CollisionListenerBattleProj();
        collisionListener.setColorChangeDefault(false);

        stageController.addCollisionLis(collisionListener);


        // These setters run before HeroInput and the other holder-based objects below are
        // constructed, so those objects receive a filled-in holder.
        battleDataHolder.setHero(hero);
        battleDataHolder.setStageController(stageController);
        battleDataHolder.setGameObjectControl(gameObjectControl);
        battleDataHolder.setBattleControl(this);

        HeroInput heroInput = new HeroInput(battleDataHolder);

        battleDataHolder.setHeroInput(heroInput);
        // The title screen comes first: keys do nothing until a battle starts.
        heroInput.enable(false);
        EnemyBehaviorControler enemyBehaviorControler = new EnemyBehaviorControler(battleDataHolder);
        battleDataHolder.setEnemyBehavControl(enemyBehaviorControler);

        enemySummoner = new EnemySummoner(battleDataHolder);

        BattleActor.getBattleActor(hero).addListener(new BattleActor.BattleActorListener() {
            @Override
            public void hpZero(BattleActor battleActor) {
                super.hpZero(battleActor);

            }

            @Override
            public void hpZeroSafe(BattleActor battleActor) {
                // On hero death this swaps the text, plays a blast at the hero's position, and
                // hides every actor bound to the hero body (start() shows them again). It then
                // tints red and runs the end sequence.
                gameOverText.setText("Game Over");
                EffectManager.getInstance().
                        summonEffectAtPosition(EffectCreatorDSB.Effects.BLAST1ENEMY,
                                BodyData.getBodyData(BattleControl.this.hero).getPosition());
                Array<Actor> actors = ActorToBodyBind.get(hero).getActors();
                for (int i = 0; i < actors.size; i++) {
                    actors.get(i).setVisible(false);
                }
                screenTint.set(Color.RED);
                BoneActor.get(hero).clearActions();
                screenMessage();
            }
        });

        enemyBehaviorControler.tick();
        GUIBattleButtons guibuttons = new GUIBattleButtons(battleDataHolder);
        battleDataHolder.setGUIBattleButtons(guibuttons);

        int energyX = 700;
        int energyY = 540;
        // The effects sit at x=620, 80 left of the bar's x=700, on the same y=540.
        int excelX = 620;
        GUIEnergyBar energyBar = new GUIEnergyBar(battleDataHolder);

        this.guiEnergyBar = energyBar;
        Group energyGroup = energyBar.getGroup();


        energyGroup.setPosition(energyX, energyY);

        GUIExcelEffects excelEffects = new GUIExcelEffects(battleDataHolder);
        battleDataHolder.setExcelEffects(excelEffects);
        excelEffects.setEnergyBarXY(excelX, energyY);

        creatorProj.setBattleHolder(battleDataHolder);


        stageController.addActor(energyGroup);
        new ExcelHandling(battleDataHolder);
        titleScreen = new TitleScreen(battleDataHolder);


        // Buttons start hidden; start1 shows them once a battle begins.
        guibuttons.getHideButtons().run();

        hero.sendMessage(GameObjectData.StateMessage.LEFT);


        final StepAdvancementGUI stepAdvancementGUI = new StepAdvancementGUI();
        final Group stepAdv = stepAdvancementGUI.getGroup();
        stageController.addActor(stepAdv);
        stepAdv.setPosition(540, 600);
        enemySummoner.addListener(new EnemySummoner.EnemySummonerLis() {
            @Override
            public void newStep(int steps) {
                stepAdvancementGUI.newStep(steps);
                // Step 10 ends the run as a win, through the same screenMessage path as a death
                // but with the cyan tint.
                if (steps == 10) {
                    gameOverText.setText("Congratulations!");
                    screenTint.set(Color.CYAN);
                    screenMessage();
                }
                super.newStep(steps);
            }
        });

        // Requests one PROJ object per CreatorProj.Projs constant and prints each constant's name,
        // then removes the object through RemovalControl and sends it LEFT.
        CreatorProj.Projs[] values = CreatorProj.Projs.values();
        GameObjectData tempData;
        for (int i = 0; i < values.length; i++) {
            System.out.println(values[i]);
            tempData = gameObjectControl.
                    getObject(BattleObjectType.PROJ, values[i]);
            RemovalControl.get(tempData).remove();
            tempData.sendMessage(GameObjectData.StateMessage.LEFT);
        }
    }

    GameObjectData createEnemy(int level) {
        GameObjectData gameObjectData = gameObjectControl.getObject(BattleObjectType.ENEMY, level);
        // x is 600 plus a random int from 0 to 200 inclusive, giving 600 to 800; y is fixed at
        // 200.
        BodyData.getBodyData(gameObjectData).setPosition(MathUtils.random(200) + 600, 200);
        gameObjectData.sendMessage(GameObjectData.StateMessage.RESET);
        gameObjectData.sendMessage(GameObjectData.StateMessage.ENTEREDSCREEN);
        return gameObjectData;
    }

    /**
     * Slides the energy bar in: it jumps to x=1500, is shown (start() hid it), and moves back over
     * 1.9 s to the position it had before.
     */
    Runnable start3 = new Runnable() {

        @Override
        public void run() {
            Group energyGroup = guiEnergyBar.getGroup();
            float ox = energyGroup.getX();
            float oy = energyGroup.getY();

            energyGroup.setX(1500);
            energyGroup.addAction(Actions.sequence(
                    Actions.show(),
                    Actions.moveTo(ox, oy, 1.9f)));
        }
    };

    Runnable start1 = new Runnable() {

        @Override
        public void run() {
            stageController.run(battleDataHolder.getGuiBattleButtons().getShowButtons(), 0.4f);
            battleDataHolder.getHeroInput().doMoveHero();
            battleDataHolder.getHeroInput().doMoveHero();
        }
    };
    Runnable start2 = new Runnable() {

        @Override
        public void run() {
            enemySummoner.step();
        }
    };
    /**
     * Clears the field while the overlay covers it. It removes active enemies and projectiles,
     * resets and re-enables the summoner that screenMessage disabled, resets the hero, and hides
     * the buttons and energy bar. Hero input stays off until start() runs again.
     */
    Runnable deathRun = new Runnable() {

        @Override
        public void run() {
            gameObjectControl.removeActiveOfType(BattleObjectType.ENEMY);
            gameObjectControl.removeActiveOfType(BattleObjectType.PROJ);
            enemySummoner.reset();
            enemySummoner.enable(true);
            hero.sendMessage(GameObjectData.StateMessage.RESET);
            battleDataHolder.getGuiBattleButtons().getHideButtons().run();
            guiEnergyBar.getGroup().setVisible(false);
        }
    };

    /**
     * Shared end sequence for a loss or a win. After disabling summoning and hero input, the text
     * waits 2.3 s and slides in over 0.3 s, arriving at 2.6 s, the moment the shake and collision
     * sound are set for. It then holds 2 s and is off screen at about 5.0 s.
     */
    private void screenMessage() {
        enemySummoner.enable(false);
        battleDataHolder.getHeroInput().enable(false);

        gameOverText.setPosition(2000, 400);
        gameOverText.setAlignement(Align.center);
        gameOverText.addAction(Actions.sequence(
                Actions.delay(2.3f),
                Actions.show(),
                Actions.moveTo(480, 400, 0.3f),
                Actions.scaleTo(0.8f, 1.2f, 0.01f),
                Actions.scaleTo(1.0f, 1.0f, 0.01f),
                Actions.delay(2),
                Actions.moveTo(-2000, 400, 0.4f),
                Actions.hide()
        ));
        stageController.getScreenshakeStage().shake(0.1f, 2, 5f, 2.6f);
        DelayedSounds.play(SoundsDSB.Sounds.COLLISION.file(), 2.6f);
        // After 0.1 s the overlay snaps to screenTint at alpha 0 and fades in over 2 s, so
        // deathRun fires at 2.1 s behind a full tint. It then turns black in 0.1 s, waits 1.5 s
        // and fades out in 0.8 s, so deathRun2 runs at 4.5 s.
        stageController.actionOnOverlay(Actions.sequence(
                Actions.hide(),
                Actions.delay(0.1f),
                Actions.color(screenTint),
                Actions.alpha(0f),
                Actions.show(),
                Actions.fadeIn(2),
                Actions.run(deathRun),
                Actions.color(Color.BLACK, 0.1f),
                Actions.delay(1.5f),
                Actions.fadeOut(0.8f),
                Actions.hide(),
                Actions.run(deathRun2)
        ));

        // Moves the text last among its parent's children, so actors added later are drawn under
        // it.
        gameOverText.toFront();
    }


    Runnable deathRun2 = new Runnable() {

        @Override
        public void run() {
            titleScreen.enter();
        }
    };

    /**
     * Begins a battle from the title-screen state: it enables input, re-shows the hero actors
     * hidden on death, and places the hero at x=-300, left of the screen.
     */
    public void start() {
        battleDataHolder.getHeroInput().enable(true);
        hero.sendMessage(GameObjectData.StateMessage.ENTEREDSCREEN);
        // Hidden here so that start3 can reveal it with its slide-in.
        guiEnergyBar.getGroup().setVisible(false);

        Array<Actor> actors = ActorToBodyBind.get(hero).getActors();
        for (int i = 0; i < actors.size; i++) {
            actors.get(i).setVisible(true);

        }

        BodyData.getBodyData(hero).setPosition(-300, 400);
        battleDataHolder.getHeroInput().getProjectilSummoningHelper().projectilSpeedX(hero, 0, 400);
        battleDataHolder.getHeroInput().getProjectilSummoningHelper().projectilSpeedX(hero, 1.5f, -100);
        battleDataHolder.getHeroInput().getProjectilSummoningHelper().projectilSpeedX(hero, 2f, 0);

        // Run order follows the delays, not the call order: start2 (summoner step) at 1.6, start3
        // (energy bar) at 1.8, then start1 (buttons and hero moves) at 2.
        stageController.run(start1, 2);
        stageController.run(start3, 1.8f);
        stageController.run(start2, 1.6f);
    }

}
