/*
 * A process-wide loader that reads Spine skeleton data from internal files and caches it by path,
 * so each later getSkeleton for that path builds a new Skeleton over the same data. The
 * constructor picks a binary or JSON reader from jsonMode. getInstance returns null until
 * initialize runs. jsonMode is read when initialize runs, which fixes which reader exists.
 */
package belviTo;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

public class BoneProvider {
	private static BoneProvider instance;
	private SkeletonJson skeletonJson;
	private SkeletonBinary skeletonBinary;

	public static boolean jsonMode = false;
	private ObjectMap<String, SkeletonData> skelDatas = new ObjectMap<String, SkeletonData>() ;
	public BoneProvider(TextureAtlas atlas) {
		if (jsonMode) {
			skeletonJson = new SkeletonJson(atlas);
			
		}
		else {
			this.skeletonBinary = new SkeletonBinary(atlas);
		}
	}
	public static BoneProvider getInstance() {
		
		return instance;
	}
	public Skeleton getSkeleton(String bonePath) {
		SkeletonData skeletonData = getSkelData(bonePath);
		return new Skeleton(skeletonData);
	}
	private SkeletonData getSkelData(String bonePath) {
		SkeletonData skeletonData;
		// On a miss the file is read once and stored, and later calls with the same path reuse it.
		if (skelDatas.containsKey(bonePath)) {
			skeletonData = skelDatas.get(bonePath);
		}
		else {
			
			if (jsonMode) {
				skeletonData = skeletonJson.readSkeletonData(Gdx.files.internal(bonePath));
			}
			else {
				skeletonData = skeletonBinary.readSkeletonData(Gdx.files.internal(bonePath));
			}
			skelDatas.put(bonePath, skeletonData);
		}
		return skeletonData;
	}
	/**
	 * Wraps each of the skeleton's animations in a SkeletonAnimationWrapper and adds it to the
	 * actor, in the data's order.
	 */
	public void initializeAnimations(BoneActor actor) {
		Array<Animation> animations = actor.getSkeletonData().getAnimations();
		for (int i = 0; i < animations.size; i++) {
			Animation animation = animations.get(i);
			if (animation != null) {
				SkeletonAnimationWrapper skeletonAnimationWrapper = new SkeletonAnimationWrapper();
				skeletonAnimationWrapper.setAnim(animation);
				actor.addAnimation(skeletonAnimationWrapper);
				System.out.println("Loaded animation name:" + animation.getName());
			}
		}
	}
	public static void initialize(TextureAtlas textureAtlas) {
		instance = new BoneProvider(textureAtlas);
	}

	public static boolean isJsonMode() {
		return jsonMode;
	}
	public void dispose() {

	}

	/**
	 * For boneName hero this gives spine/hero-skeleton.json in JSON mode, or spine/hero.skel
	 * otherwise.
	 */
	public static String getFilePath(String boneName) {
		return  BoneProvider.isJsonMode() ?
				"spine/" + boneName + "-skeleton.json"
				: "spine/" + boneName + ".skel";
	}

	/**
	 * For animName run and boneName hero: spine/hero-run.json, or spine/hero-run.anim.
	 */
	public static String getAnimationPath(String animName, String boneName) {
		return BoneProvider.isJsonMode() ?
				"spine/" + boneName + "-" +animName + ".json"
				: "spine/" + boneName + "-" +animName + ".anim";
	}
}
