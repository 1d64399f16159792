package reusable.experimental;

import aurelienribon.tweenengine.Tween;

import belviTo.BoneProvider;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.physics.box2d.Body;
import com.esotericsoftware.spine.Bone;

import external.AddShower;
import external.InAppPurchase;
import external.ScoreSystem;

import graphical.shadersupport.ShaderMaster;

import persistence.BasicPersistence;

import reusable.logic.UpdateCenter;

import renreVia.BodyToTween;
import renreVia.BoneToTween;

/** Extends {@link Game} and further more, it does the following.
 * <br>- creates the persistence object for the preference key
 * <br>- creates the {@link AssetManager} and waits for its loading
 * <br>- creates singleton access
 * <br>- registers tween accessors*/
public class BasicGame extends Game{
	/** boolean to check if debug mode */
	private static boolean debugMode;
	private static boolean disableSave;
	/** the language predefined for the whole game */
	private String iso3Language;
	/** the only referenced game object */
	private static BasicGame instance;

	/** the persistence object, where everything gets loaded */
	BasicPersistence persistence;
	/** the asset manager master */
	protected AssetManager manager;
	/** takes screenshots through some system outside of game */
	ScreenshotsOutside screenshot;
	ScoreOutsideIntegration scoreOutsideIntegration;

	InAppPurchase inAppPurchase = new InAppPurchase();
	ScoreSystem scoreSystem;

	/**
	 * {@link AddShower} this object will supply methods to make user see the add interface such as adMOB banners */
	AddShower addShower;
	/** whether the device is a touch screen */
	private boolean touch;

	public void setScreenshot(ScreenshotsOutside screenshot){
		this.screenshot = screenshot;
	}
	/** if exists a screenshotOutside, it will console out to it */
	public void takeScreen(){
		if(screenshot != null){
			System.out.println("SCREEN");
			screenshot.takeScreenshot();
		}
	}


	public void setScoreOutsideIntegration(
			ScoreOutsideIntegration scoreOutsideIntegration) {
		this.scoreOutsideIntegration = scoreOutsideIntegration;
	}
	public ScoreOutsideIntegration getScoreOutsideIntegration(){
		return scoreOutsideIntegration;
	}

	/** updatables updated on every render */
	private UpdateCenter updateCenter = new UpdateCenter();

	public UpdateCenter getUpdateCenter(){
		return updateCenter;
	}

	/** to be sure the loading time will not happen instantly */
	private boolean waitingLoad = true;
	/**
	 * Must be changed with setPreferenceKey before create, since create reads it once.
	 */
	private String preferenceKey = "defaultpreferencesample";

	/**
	 * The start is below zero, so loading may finish on the first frame unless a subclass raises
	 * it.
	 */
	float minimumTime = -1;
	/** all the items to be used, must be added to assetmanager manually */
	public BasicGame(){
		instance = this;
	}

	@Override
	public void create(){
		// Set again on create because the static can be replaced by another BasicGame built before
		// it.
		instance = this;
		persistence = new BasicPersistence(preferenceKey);
		// manager constructed ever time a game is created, meaning it is one per game
		manager = new AssetManager();
		TweenModule.hook(this);
		Tween.registerAccessor(Body.class, new BodyToTween());
		Tween.registerAccessor(Bone.class, new BoneToTween());
		// The shared master is pointed at the new manager on every create.
		AssetManagerMaster.getInstance().setManager(manager);
		SoundPlaying.clearCurrents();
	}
	/** the language (iso 3) used by moment**/
	public String getIso3Language(){
		return iso3Language;
	}

	@Override
	public void render()
	{
		// Updatables run every frame, even while assets are still loading.
		updateCenter.update(Gdx.graphics.getDeltaTime());
		if(waitingLoad){
			minimumTime -= Gdx.graphics.getDeltaTime();
			// Both the manager and the minimum time must be done; finishLoading then blocks for
			// anything left before the callback runs once.
			if(manager.update() && minimumTime < 0){
				manager.finishLoading();
				finishedLoadingAssets();
				waitingLoad = false;
			}
		}
		super.render();
	}
	/** called once the asset manager has finished loading assets */
	protected void finishedLoadingAssets () {
	}
	@Override
	public void dispose(){

		// The bone provider is disposed first, then the assets, then the data is saved.
		if(BoneProvider.getInstance() != null){
			BoneProvider.getInstance().dispose();

		}
		AssetManagerMaster.getInstance().dispose();
		// Saved as saveData does, unless saving is disabled.
		saveData();
		super.dispose();
	}

	/** gets the persistence object of the game, saving and other functions here*/
	public BasicPersistence getPersistence(){
		return persistence;
	}
	/** loads persistence file */
	public void loadData(){
		persistence.load();
	}
	/** saves persitence file, unless saving is disabled */
	public void saveData(){
		if(!disableSave)
			persistence.save();
	}

	/** whether if the game is touchcsreen **/
	public boolean isTouch(){
		return touch;
	}
	/** register a touch  screen device */
	public void setTouch(boolean b){
		touch = b;
	}

	/** the game initialization also has a static instance
	 * @return the game main instance, this call works for all purposes*/
	public static BasicGame getInstance(){
		return instance;
	}

	/** loads an array of strings to be sounds
	 *  this happens on basicGame, because the sounds are attached per game, not per screen */
	public void loadSounds(String[] sounds){
		for (int i = 0; i < sounds.length; i++) {
			manager.load(sounds[i], Sound.class);
		}
		// The files are only queued here; they load through the render loop.
		SoundPlaying.setSoundFiles(sounds);
	}

	/** loads music from array of string music names */
	public void loadMusics (String[] sounds) {
		for (int i = 0; i < sounds.length; i++) {
			manager.load(sounds[i], Music.class);
		}
	}
	public InAppPurchase getInAppPurchase(){
		return inAppPurchase;
	}
	public ScoreSystem getScoreSystem () {
		return scoreSystem;
	}
	public void setScoreSystem (ScoreSystem scoreSystem) {
		this.scoreSystem = scoreSystem;
	}

	/** must be called, when the game initialise outside, or won't work properly */
	public void setAddShower(AddShower addShower){
		this.addShower = addShower;
	}
	/** returns the add shower , is a way to show ads. */
	public AddShower getAddShower () {
		return addShower;
	}

	public void initShaders(){
		ShaderMaster.getInstance().initialize();
	}
	public static boolean isDebugMode () {
		return debugMode;
	}
	public static void setDebugMode (boolean debugMode) {
		BasicGame.debugMode = debugMode;
	}
	public static void setDisableSave (boolean disableSave) {
		BasicGame.disableSave = disableSave;
	}
	public void setPreferenceKey (String preferenceKey) {
		this.preferenceKey  = preferenceKey;
	}
}
