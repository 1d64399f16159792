package reusable.experimental;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectMap;

/** contains reference to {@link AssetManager} and fetches data from it, be aware, that contains special stuff
 * some not canonic singleton. */

public class AssetManagerMaster{
	private static AssetManagerMaster instance;
	AssetManager manager;
	Array<Disposable> disposables = new Array<Disposable>();

	private AssetManagerMaster(){
	}

	/** single instance */
	public static AssetManagerMaster getInstance(){
		// Lazy and unsynchronised; it is meant for the render thread only.
		if(instance == null){
			instance = new AssetManagerMaster();
		}
		return instance;
	}

	/** sets the instance object manager, must always be set before manager is used */
	public void setManager(AssetManager manager){
		this.manager = manager;
	}

	/** fetch {@link TextureAtlas} from asset manager */
	public TextureAtlas getTextureAtlas(String name){
		// Only returns assets the manager has finished loading; otherwise the manager raises an
		// error.
		return manager.get(name);
	}

	/** atlas used for regions, sprites and particles, so you don't need to cast or search so much. */
	private TextureAtlas currentProviderAtlas;

	/** makes up a {@link SpriteActor} object  */
	public SpriteActor getSpriteActor(String name){
		SpriteActor spriteActor = new SpriteActor();
		// A missing region gives null, which makes the Sprite constructor fail.
		TextureAtlas.AtlasRegion region = currentProviderAtlas.findRegion(name);
		Sprite sprite = new Sprite(region);
		spriteActor.setSprite(sprite);
		// the actor takes the size of the sprite
		spriteActor.setSize(sprite.getWidth(), sprite.getHeight());
		return spriteActor;
	}

	/** fetches a region from the current provider {@link TextureAtlas} */
	public TextureAtlas.AtlasRegion getRegion(String name){
		return currentProviderAtlas.findRegion(name);
	}

	/** returns a sprite from atlas, assuming atlas has been already set */
	public Sprite getSprite(String texture){
		return new Sprite(currentProviderAtlas.findRegion(texture));
	}

	/** returns a music from asset manager, */
	public Music getMusic(String music){
		return manager.get(music);
	}

	/** Set the current provider this class refers to */
	public void setCurrentProviderAtlas(TextureAtlas currentProviderAtlas){
		this.currentProviderAtlas = currentProviderAtlas;
	}

	/** disposes manager, clears the particle cache and disposes the added disposables */
	public void dispose(){
		manager.dispose();
		// Cached effects are dropped without being disposed; only the copies in disposables are
		// disposed.
		particleCache.clear();
		for(int i = 0; i < disposables.size; i++){
			disposables.get(i).dispose();
		}
		disposables.clear();
	}

	ObjectMap<String, ParticleEffect> particleCache = new ObjectMap<String,ParticleEffect>();

	/** creates a particle from the given atlas, keeps the original in cache and returns a copy of it.<br>
	 * Be aware never to load the same particle effect path with another texture source, since the cached one is reused. */
	public ParticleEffect getParticleEffect(String particlePath, TextureAtlas atlas){
		// The cache key is the path alone, so a later call with a different atlas still reuses the
		// first effect.
		ParticleEffect cachedEffect = particleCache.get(particlePath);
		if(cachedEffect == null){
			ParticleEffect effect = new ParticleEffect();
			effect.load(Gdx.files.internal(particlePath), atlas);
			particleCache.put(particlePath, effect);
			cachedEffect = effect;
		}
		// Each caller gets its own copy, registered for disposal, so it never needs disposing by
		// hand.
		ParticleEffect copy = new ParticleEffect(cachedEffect);
		disposables.add(copy);
		return copy;

	}


	/** Loads the specific particle actor, and because loading particles are heavy there is cache involved, and it applies the current atlas used by provider */
	public ParticleActor getParticleActor(String particlePath){
		ParticleEffect particleEffect = getParticleEffect(particlePath, currentProviderAtlas);
		return new ParticleActor(particleEffect);
	}

	/** returns sound from id */
	public Sound getSound (String sound) {
		return manager.get(sound);
	}

	/** returns a sprite actor with a single white pixel texture */
	public SpriteActor getWhitePixel(){
		SpriteActor spriteActor = new SpriteActor();

		// The pixmap is disposed once the texture holds it; the texture is disposed with the rest.
		Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGB888);
		pixmap.setColor(1, 1, 1, 1);
		pixmap.drawPixel(0, 0);
		Texture texture = new Texture(pixmap);
		pixmap.dispose();
		disposables.add(texture);
		TextureRegion region = new TextureRegion(texture);
		Sprite sprite = new Sprite(region);
		spriteActor.setSprite(sprite);

		return spriteActor;
	}

	public NineActor get9Actor(String name, int left, int right, int top, int bottom, float scale){
		TextureAtlas.AtlasRegion region = currentProviderAtlas.findRegion(name);
		// Insets are divided by scale to get region pixels, then multiplied back, so the drawn
		// borders stay at the requested size. E.g. left 20 at scale 2 splits at 10 pixels and
		// draws 20 wide.
		NinePatch ninePatch = new NinePatch(region, (int)(left/scale), (int)(right/scale), (int)(top/scale), (int)(bottom/scale));
		ninePatch.setLeftWidth(ninePatch.getLeftWidth()*scale);
		ninePatch.setRightWidth(ninePatch.getRightWidth()*scale);
		ninePatch.setBottomHeight(ninePatch.getBottomHeight()*scale);
		ninePatch.setTopHeight(ninePatch.getTopHeight()*scale);
		return new NineActor(ninePatch);
	}
	public void addDispose (Disposable value) {
		disposables.add(value);
	}
}
