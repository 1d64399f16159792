/*
 * Wraps a scene2d Stage on an ExtendViewport together with an optional Box2D World, and exposes a
 * libGDX Screen that drives both each frame. The screen's render clears the frame and draws the
 * stage. It then acts the stage with scaled time and drains a fixed-step physics accumulator,
 * calling listeners after each step. Last, it updates the registered Updatables. The constructor
 * builds the stage, screen shake, camera control and a default keyboard actor that handles
 * Escape/Back and C. createWorld must run before any method that touches the world
 * (initWithBounds, the getBox variants, setGravity). Resize and after-step hooks go through
 * StageControllerLis.
 */
package reusable.experimental;

import prinonia.GroundData;

import belviTo.BoneActor;

import teltemex.CollisionDetectionAsync;
import teltemex.CollisionDetectionSync;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.ExtendViewport;

import graphical.graphicaleffects.EffectManager;

import ralronor.KeyLis;
import ralronor.KeyboardActor;

import reusable.logic.BodyData;
import reusable.logic.CollisionListener;
import reusable.logic.GameObjectData;
import reusable.logic.Updatable;

public class StageController
{
    /**
     * Static, so it applies to every controller; when true, render overlays the Box2D debug view
     * on the drawn stage.
     */
    public static boolean debugRender = false;
    public static boolean screenshotTake = false;
    /**
     * When false, render skips stage.draw but still updates the camera, so the debug matrix stays
     * current.
     */
    public static boolean graphicsRender = true;
    /**
     * Run on an Escape or Back key press, and only when non-null.
     */
    Runnable backPress;
    private CameraControl cameraControl;
    private float ceilingOffset; // in PIXEL
    private Body groundBody;
    private GameObjectData groundBodyObject;
    /**
     * Held in world units, because setGroundHeight multiplies by the world ratio before storing.
     */
    private float groundHeight;
    /**
     * Virtual height passed to the viewport; gutters and boundaries are measured against it and
     * width.
     */
    private float height;
    private KeyboardActor keyboardActor;
    /**
     * Stops physics stepping and the debug draw only; stage actions and updatables keep running.
     */
    private boolean pauseWorld;
    /**
     * Stops acting, physics and updatables, while drawing continues every frame.
     */
    private boolean paused;
    /**
     * Created lazily by getBox and reused for every box after that.
     */
    private PolygonShape poly;
    private ScreenshakeStage screenshakeStage;

    Stage stage;
    /**
     * Distance in pixels that initWithBounds moves both side walls inward.
     */
    private int wallDistance;
    private float width;
    World world;

    /**
     * Updated in insertion order after each frame's physics steps.
     */
    Array<Updatable> updatables = new Array<Updatable>();

    // World Data
    Box2DDebugRenderer debug = new Box2DDebugRenderer();
    /**
     * Read every frame, so callers can change the instance returned by getClearColor in place.
     */
    Color clearColor = new Color(0, 0, 0, 1);
    /**
     * Read only inside createWorld, so it must be set before that call.
     */
    boolean collisionDetectionSync = false;
    TimeControlStage timeControlStage = new TimeControlStage();
    /**
     * Length of one physics step in seconds at world time scale 1, which is 45 steps per second.
     */
    float timeStep = (1 / 45f);
    private Array<StageControllerLis> listeners = new Array<StageControllerLis>();

    Screen screen = new Screen()
    {
        // Accumulates world-scaled time that has not yet been consumed by physics steps.
        float count;

        // The world is stepped only while this is negative. While it is positive it counts down by
        // real delta, and the step loop still drains time and notifies listeners without stepping.
        float timeToStartStepping = -1;

        @Override
        public void hide()
        {
        }

        @Override
        public void pause()
        {
        }

        @Override
        public void show()
        {
            // Routes input to the stage and registers this controller with the effect and
            // delayed-sound helpers each time the screen is shown.
            Gdx.input.setInputProcessor(stage);
            EffectManager.getInstance().setController(StageController.this);
            DelayedSounds.getInstance().setParent(stage.getRoot());
        }

        @Override
        public void resume()
        {
        }

        @Override
        public void resize(int newWidth, int newHeight)
        {

            // The true argument centres the camera. ExtendViewport grows the stage's world size to
            // match the window shape, so the stage can become larger than width by height.
            stage.getViewport().update(newWidth, newHeight, true);
            float gutterWidth = getGutterWidth();
            float gutterHeight = getGutterHeight();
            Group root = stage.getRoot();
            // Moving the root by the gutters centres the virtual area. For example, 480x320 in a
            // 16:9 window extends to about 569x320, which gives a gutter of about 44.4 on each
            // side and puts the root at (44.4, 0).
            root.setPosition(gutterWidth, gutterHeight);

            cameraControl.resetActor();
            Actor overlayActor = getOverlayActor();
            // The overlay lives in root coordinates, so a negative gutter offset plus the doubled
            // gutter size makes it cover the whole window.
            overlayActor.setPosition(-gutterWidth, -gutterHeight);
            overlayActor.setSize(width + gutterWidth * 2, height + gutterHeight * 2);
            // Listeners run last so they read the gutters computed above.
            for (int i = 0; i < listeners.size; i++)
            {
                listeners.get(i).resize();
            }

        }

        @Override
        public void render(float delta)
        {

            if (timeToStartStepping > 0)
            {
                // Counts down in real time, unaffected by the time scales.
                timeToStartStepping -= delta;
            }

            Gdx.gl.glClearColor(clearColor.r, clearColor.g, clearColor.b, clearColor.a);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
            // The difference in the batch's cumulative render calls gives the number of calls for
            // this frame.
            int oldRenderCalls = getSpriteBatch().totalRenderCalls;
            if (graphicsRender)
                stage.draw();
            else
            {
                stage.getCamera().update();
            }
            int renderCallsThisFrame = getSpriteBatch().totalRenderCalls - oldRenderCalls;
            System.out.println(renderCallsThisFrame);
            if (!paused)
            {
                // The time control is updated first so acting, physics and updatables all use this
                // frame's scales.
                timeControlStage.update(delta);
                stage.act(delta * timeControlStage.getStageTime());
                Matrix4 matrix = stage.getCamera().combined;
                // Scaling by the inverse world ratio lets the debug renderer draw world units in
                // stage pixels. Matrix4.scale changes the camera's own combined matrix, which the
                // next camera update rebuilds.
                matrix = matrix.scale(1 / BodyData.getWorldRatio().x, 1 / BodyData.getWorldRatio().y, 1);

                if (world != null && !pauseWorld)
                {
                    if (debugRender)
                    {
                        debug.render(world, matrix);
                    }
                    // The accumulator fills with world-scaled time and is drained in world-scaled
                    // steps. At world time 0.5, scaledStep is 1/90, so the step rate relative to
                    // real time stays 45 per second.
                    count += delta * timeControlStage.getWorldTime();
                    float scaledStep = timeStep * timeControlStage.getWorldTime();
                    // A strict comparison means a remainder equal to one step waits for the next
                    // frame. If world time is 0, scaledStep is 0 and the loop does not run; the
                    // remainder waits until time runs again.
                    while (scaledStep > 0 && count > scaledStep)
                    {
                        if (timeToStartStepping < 0)
                        {
                            // Uses 2 velocity iterations and 8 position iterations.
                            world.step(scaledStep, 2, 8);
                        }
                        for (int i = 0; i < listeners.size; i++)
                        {
                            // Fires once per drained step, including steps skipped during the
                            // start delay.
                            listeners.get(i).afterWorldStep();
                        }
                        count -= scaledStep;
                    }
                }

                for (int i = 0; i < updatables.size; i++)
                {
                    // Updatables receive delta scaled by the update time factor.
                    updatables.get(i).update(delta * timeControlStage.getUpdateTime());
                }
            }

        }

        private SpriteBatch getSpriteBatch()
        {
            // The cast holds because create builds the stage with a SpriteBatch.
            return (SpriteBatch) stage.getBatch();
        }

        @Override
        public void dispose()
        {
        }
    };

    Array<CollisionListener> collisionLis = new Array<CollisionListener>();

    BodyDef definition = new BodyDef();
    FixtureDef fixDef = new FixtureDef();

    float[] vertices = new float[4];

    public StageController()
    {
        // The default virtual area is 480x320.
        create(480, 320);

    }

    public StageController(float width, float height)
    {
        create(width, height);

    }

    public void addUpdatable(Updatable value)
    {
        // Removing by identity first keeps one copy and moves it to the end of the update order.
        updatables.removeValue(value, true);
        updatables.add(value);
    }

    public void removeUpdatable(Updatable updatable)
    {
        // Removes every identical copy, including duplicates added directly to updatables by
        // addActorTEMP.
        while (updatables.removeValue(updatable, true))
        {
        }
    }

    public void addListener(StageControllerLis lis)
    {
        this.listeners.add(lis);
    }

    private void create(float width, float height)
    {

        this.width = width;
        this.height = height;
        // The SpriteBatch holds 64 sprites before it flushes.
        stage = new Stage(new ExtendViewport(width, height), new SpriteBatch(64));
        screenshakeStage = new ScreenshakeStage(this);

        // The stage's disposal is handed to the asset manager.
        AssetManagerMaster.getInstance().addDispose(stage);

        cameraControl = new CameraControl(this);

        keyboardActor = new KeyboardActor();
        // This actor becomes the default keyboard focus, which pause, lockControls and
        // keyboardFocusStandard restore.
        addActor(keyboardActor);
        keyboardActor.active();

        addKeyLis(new KeyLis()
        {
            @Override
            public void keyDownOnce(int keycode)
            {
                // Escape or Back runs backPress, C takes a screenshot, and the super call keeps
                // the base key handling.
                if ((keycode == Keys.ESCAPE || keycode == Keys.BACK) && backPress != null)
                    backPress.run();
                if (keycode == Keys.C)
                {
                    BasicGame.getInstance().takeScreen();
                }
                super.keyDownOnce(keycode);
            }
        });

    }

    public void createWorld()
    {

        // Zero gravity, with bodies allowed to sleep; setGravity changes the gravity later.
        world = new World(new Vector2(0, 0), true);
        AssetManagerMaster.getInstance().addDispose(world);
        world.setContinuousPhysics(true);

        // The collision detection mode is fixed when the world is created.
        if (collisionDetectionSync)
        {
            new CollisionDetectionSync().install(this);
        }
        else
        {
            new CollisionDetectionAsync().install(this);
        }

    }

    public CameraControl getCameraControl()
    {
        return cameraControl;
    }

    public void setBackPress(Runnable backPress)
    {
        this.backPress = backPress;
    }

    public void setGroundHeight(float groundHeight)
    {
        this.groundHeight = groundHeight * BodyData.getWorldRatio().y;
    }

    public void setCeilingOffset(float ceilingOffset)
    {
        this.ceilingOffset = ceilingOffset;
    }

    /**
     * Builds static ground, ceiling and side walls around the virtual area. Requires createWorld,
     * and reads groundHeight, ceilingOffset and wallDistance, so set those first. With height 320
     * and ceilingOffset 0, wallHeight is 320 times the world ratio y.
     */
    public void initWithBounds()
    {

        boolean tightBoundaries = true;
        float wallHeight;
        if (tightBoundaries)
        {
            wallHeight = (height + ceilingOffset) * BodyData.getWorldRatio().y;
        }
        else
        {
            wallHeight = 500;
        }
        PolygonShape groundPoly = new PolygonShape();
        float groundDimension = 10;
        // setAsBox takes half extents, so a half height of 10 with its centre at groundHeight - 10
        // puts the top face exactly at groundHeight.
        groundPoly.setAsBox((width + 2) * BodyData.getWorldRatio().x, groundDimension);
        BodyDef groundBodyDef = new BodyDef();
        groundBodyDef.type = BodyDef.BodyType.StaticBody;
        groundBody = createGroundBody(groundBodyDef);
        // Only the ground's data object is kept, for getGroundBodyObject.
        groundBodyObject = bindGameObjectToGround(groundBody);
        groundBody.setTransform(groundBody.getPosition().x, groundHeight - groundDimension, 0);
        // This one FixtureDef is reused for all four bodies, so its fields carry over. Friction 1
        // applies to the ground and ceiling, and the walls later get 0.
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = groundPoly;
        fixtureDef.friction = 1f;
        Body boundBody = createFixtureGround(fixtureDef, groundBody);
        groundPoly.dispose();

        Body leftWall = createGroundBody(groundBodyDef);
        Body rightWall = createGroundBody(groundBodyDef);

        Body ceiling = createGroundBody(groundBodyDef);
        PolygonShape ceilingPoly = new PolygonShape();
        ceilingPoly.setAsBox(500, 10);
        fixtureDef.shape = ceilingPoly;
        fixtureDef.filter.groupIndex = 0;
        boundBody = createFixtureGround(fixtureDef, ceiling);
        // With a half height of 10, a centre at 10 + wallHeight puts the ceiling's bottom face at
        // wallHeight.
        boundBody.setTransform(boundBody.getPosition().x, 10 + wallHeight, 0);
        ceilingPoly.dispose();

        fixtureDef.friction = 0f;
        PolygonShape leftWallPoly = new PolygonShape();
        int wallWidth = 50;
        leftWallPoly.setAsBox(wallWidth * BodyData.getWorldRatio().x, wallHeight);

        fixtureDef.shape = leftWallPoly;
        fixtureDef.filter.groupIndex = 0;
        boundBody = createFixtureGround(fixtureDef, leftWall);
        // Half width 50 with its centre at wallDistance - 50 puts the left wall's inner face at
        // wallDistance; the right wall's inner face is at width - wallDistance, both scaled by the
        // world ratio x.
        boundBody.setTransform((-wallWidth + wallDistance) * BodyData.getWorldRatio().x, groundHeight, 0);
        leftWallPoly.dispose();

        PolygonShape rightWallPoly = new PolygonShape();
        rightWallPoly.setAsBox(wallWidth * BodyData.getWorldRatio().x, wallHeight);

        fixtureDef.shape = rightWallPoly;
        fixtureDef.filter.groupIndex = 0;
        boundBody = createFixtureGround(fixtureDef, rightWall);
        boundBody.setTransform((width + wallWidth - wallDistance) * BodyData.getWorldRatio().x, groundHeight, 0);
        rightWallPoly.dispose();

        // Bind
        bindGameObjectToGround(leftWall);
        bindGameObjectToGround(rightWall);
        bindGameObjectToGround(ceiling);

    }

    private GameObjectData bindGameObjectToGround(Body body)
    {
        GameObjectData gameObjectData = new GameObjectData();
        body.setUserData(gameObjectData);
        GroundData.create(gameObjectData);
        return gameObjectData;
    }

    private Body createFixtureGround(FixtureDef fixtureDef, Body body)
    {
        // Every boundary fixture is put in category bit 12, which overwrites the shared
        // definition's filter each time.
        fixtureDef.filter.categoryBits = (1 << 12);
        body.createFixture(fixtureDef);
        return body;
    }

    private Body createGroundBody(BodyDef groundBodyDef)
    {
        return world.createBody(groundBodyDef);
    }

    public Screen getScreen()
    {
        return screen;
    }

    /**
     * Creates a 1x1 dynamic box at (50, 50) moving right at 50, keeps the actor on it through an
     * updatable, and gives the actor keyboard focus.
     */
    public void addActorTEMP(Actor boneActor)
    {
        Body box = getBox(1, 1);
        ActorToBodyBind actorToBodyBind = new ActorToBodyBind(boneActor, box);
        updatables.add(actorToBodyBind);
        box.setTransform(50, 50, 0);
        stage.addActor(boneActor);
        box.setLinearVelocity(50, 0);
        stage.setKeyboardFocus(boneActor);

    }

    public void addActor(Actor actor)
    {
        stage.addActor(actor);
    }

    public Body getBox(float boxWidth, float boxHeight)
    {
        return getBox(boxWidth, boxHeight, BodyDef.BodyType.DynamicBody);
    }

    public Body getBox(float boxWidth, float boxHeight, BodyDef.BodyType type)
    {

        // definition, fixDef and poly are shared, so every call overwrites their type and size.
        // Box2D copies the shape into each fixture, so reusing them across bodies works.
        definition.type = type;
        Body createBody = world.createBody(definition);
        if (poly == null)
            poly = new PolygonShape();
        // Halved because setAsBox takes half extents, so the box gets the full width and height
        // requested.
        poly.setAsBox(boxWidth / 2, boxHeight / 2);

        fixDef.shape = poly;
        createBody.createFixture(fixDef);

        return createBody;

    }

    public Body getBoxKinematic(float boxWidth, float boxHeight)
    {
        return getBox(boxWidth, boxHeight, BodyDef.BodyType.KinematicBody);

    }

    public void addActorTEMP(BoneActor boneActor, int velocityX)
    {
        Body box = getBox(1, 1);
        ActorToBodyBind actorToBodyBind = new ActorToBodyBind(boneActor, box);
        updatables.add(actorToBodyBind);
        box.setTransform(50, 50, 0);
        stage.addActor(boneActor);
        stage.setKeyboardFocus(boneActor);
        box.setLinearVelocity(velocityX, 0);

    }

    /**
     * The extra stage width on each side of the virtual area, as the viewport widens to fit the
     * window's shape.
     */
    public float getGutterWidth()
    {
        return (stage.getWidth() - width) / 2;
    }

    public float getGutterHeight()
    {
        // For example, a 480x320 area in a 4:3 window extends to 480x360, which gives a gutter
        // height of 20.
        return (stage.getHeight() - height) / 2;
    }

    public Stage getStage()
    {
        return stage;
    }

    public void addKeyLis(KeyLis lis)
    {
        keyboardActor.addKeyLis(lis);
    }

    public void removeKeyLis(KeyLis lis)
    {
        keyboardActor.removeLis(lis);
    }

    public void addCollisionLis(CollisionListener collisionListener)
    {
        collisionLis.add(collisionListener);
    }

    public void actionOnOverlay(Action action)
    {
        // Removing and re-adding moves the overlay to the top of the draw order, above every other
        // actor.
        Actor overlay = getOverlayActor();
        overlay.remove();
        this.stage.addActor(overlay);
        overlay.addAction(action);

    }

    public Actor getOverlayActor()
    {
        // Found by name among the root's actors, or created once as a 1x1 white texture stretched
        // to the virtual size. It is hidden and ignores touch until an action shows it.
        Actor overlay = this.stage.getRoot().findActor("overlay");
        if (overlay == null)
        {
            SpriteActor spriteActor = new SpriteActor();
            Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGB888);
            pixmap.setColor(1f, 1f, 1f, 1f);
            pixmap.drawPixel(0, 0);
            Texture texture = new Texture(pixmap);
            pixmap.dispose();
            TextureRegion screenCover = new TextureRegion(texture);
            Sprite sprite = new Sprite(screenCover);
            spriteActor.setSprite(sprite);

            spriteActor.setSize(width, height);
            spriteActor.setName("overlay");
            this.stage.addActor(spriteActor);

            overlay = spriteActor;
            overlay.setVisible(false);
            spriteActor.setTouchable(Touchable.disabled);

        }
        return overlay;

    }

    public void pause(boolean b)
    {
        // Also drops keyboard focus while paused, and returns it to the default keyboard actor on
        // resume.
        if (b)
        {
            stage.setKeyboardFocus(null);
        }
        else
        {
            stage.setKeyboardFocus(keyboardActor);
        }
        paused = b;
    }

    public void zoomIn(float amount)
    {
        OrthographicCamera camera = ((OrthographicCamera) stage.getCamera());
        // A smaller camera zoom shows less of the world, so positive amounts zoom in.
        camera.zoom -= amount;
        camera.update();

    }

    public World getWorld()
    {
        return world;
    }

    public static void setDebugRender(boolean debugRender)
    {
        StageController.debugRender = debugRender;
    }

    public Color getClearColor()
    {
        return clearColor;
    }

    public void run(Runnable r, float delay)
    {
        // The action runs on the stage, so the delay counts stage-scaled time and stops while
        // paused.
        stage.addAction(Actions.sequence(Actions.delay(delay), Actions.run(r)));

    }

    public void pauseWorld(boolean b)
    {
        pauseWorld = b;

    }

    public void alwaysStretchToScreen(final Actor actor)
    {
        StageControllerLis lis = new StageControllerLis()
        {
            @Override
            public void resize()
            {
                // Sizes the actor to the stage plus both gutters on resize; a 569-wide stage with
                // a 44.4 gutter gives a width of about 658, placed at -44.4.
                actor.setSize(stage.getWidth() + getGutterWidth() * 2, stage.getHeight() + getGutterHeight() * 2);
                actor.setPosition(-getGutterWidth(), -getGutterHeight());

                super.resize();
            }
        };
        addListener(lis);
        // Applied once now, then again on every resize.
        lis.resize();
    }

    /**
     * Locking disables touch on the whole tree and drops keyboard focus. Unlocking uses
     * childrenOnly, so the root itself still takes no hits while its children do.
     */
    public void lockControls(boolean b)
    {
        if (b)
        {
            stage.setKeyboardFocus(null);
            stage.getRoot().setTouchable(Touchable.disabled);
        }
        else
        {
            System.out.println("TRY UNLOCK");
            stage.getRoot().setTouchable(Touchable.childrenOnly);
            stage.setKeyboardFocus(keyboardActor);
        }

    }

    public void setGravity(int x, int y)
    {
        Vector2 gravity = world.getGravity();
        // x and y are in pixels and are converted to world units by the world ratio.
        gravity.x = x * BodyData.getWorldRatio().x;
        gravity.y = y * BodyData.getWorldRatio().y;
        world.setGravity(gravity);

    }

    public void setCollisionDetectionSync(boolean collisionDetectionSync)
    {
        this.collisionDetectionSync = collisionDetectionSync;
    }

    public void setWallDistance(int wallDistance)
    {
        this.wallDistance = wallDistance;

    }

    public Array<CollisionListener> getCollisionLis()
    {
        return collisionLis;
    }

    public BodyData getKinematicBodyData(int width, int height)
    {
        // The pixel size is converted to world units before the kinematic box is built.
        Body boxKinematic = getBoxKinematic(width * BodyData.getWorldRatio().x, height * BodyData.getWorldRatio().y);
        return new BodyData(boxKinematic);

    }

    public void keyboardFocus(Actor key)
    {
        stage.setKeyboardFocus(key);
    }

    public void keyboardFocusStandard()
    {
        stage.setKeyboardFocus(keyboardActor);
    }

    public TimeControlStage getTimeControlStage()
    {
        return timeControlStage;

    }

    public void setTimeStep(float timeStep)
    {
        this.timeStep = timeStep;
    }

    public ScreenshakeStage getScreenshakeStage()
    {
        return screenshakeStage;
    }

    public GameObjectData getGroundBodyObject()
    {
        return groundBodyObject;
    }

    public KeyboardActor getKeyBoardActorFocus()
    {
        Actor keyboardFocus = stage.getKeyboardFocus();
        // Returns the focused actor only when it is a KeyboardActor, and otherwise null.
        if (keyboardFocus != null && keyboardFocus instanceof KeyboardActor)
        {
            keyboardFocus = (KeyboardActor) keyboardFocus;
        }
        else
        {
            keyboardFocus = null;
        }
        return (KeyboardActor) keyboardFocus;

    }

    /**
     * Hooks that do nothing by default. resize runs after each screen resize, once the gutters are
     * updated, and afterWorldStep runs after each drained physics step.
     */
    public static class StageControllerLis
    {
        public void resize()
        {
        };

        public void afterWorldStep()
        {
        };

    }

}
