/*
 * Keeps the playback state of one Spine animation: the Animation, a current time, a speed ratio, a
 * loop flag, an active flag and a mixing weight. update advances the time by delta scaled by the
 * speed ratio. Only when the wrapper is not looping and auto-deactivation is on does it clear
 * active, once the time passes the animation's duration. reset puts the time back to zero.
 */
package belviTo;

import com.esotericsoftware.spine.Animation;

/**
 * Componente que envuelve una animacion del skeleton.
 */

@Deprecated()
public class SkeletonAnimationWrapper {



    private String animationName;

    Animation anim;

    float currentTime;

    private boolean active;

    boolean loop;

    /**
     * si esta puesto a true, cuando termine la animacion , se desactivará
     */
    private boolean autoDesactivate;

    private float speedRatio =1f;

    /**
     * peso alpha de esta animacion respecto a las demas, aplicable en la mezcla.
     */
    private float alphaAnim = 0.1f;

    public float getCurrentTime() {
        return currentTime;
    }

    public void setCurrentTime(float currentTime) {
        this.currentTime = currentTime;
    }

    public Animation getAnim() {
        return anim;
    }

    public void setAnim(Animation anim) {
        this.anim = anim;
    }

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void reset(){
        currentTime=0f;
    }
    public void update(float deltaTime){
        // With speedRatio 2 and delta 0.016, the time grows by 0.032, so playback runs twice as
        // fast.
        currentTime+=speedRatio*deltaTime;
        if(!loop&&autoDesactivate){
            // anim must be set before update whenever looping is off and auto-deactivation is on.
            if(currentTime> anim.getDuration()){
                active= false;
            }
        }

    }

    public void setAutoDesactivate(boolean autoDesactivate) {
        this.autoDesactivate = autoDesactivate;
    }

    public void setSpeedRatio(float speedRatio) {
        this.speedRatio = speedRatio;
    }

    public void setActive(boolean b) {
        active=b;
    }

    public boolean isActive() {
        return active;
    }

    public float getAlphaAnim() {
        return alphaAnim;
    }

    public void setAlphaAnim(float alphaAnim) {
        this.alphaAnim = alphaAnim;
    }
    public float getDuration(){
        // Gives the duration at the current speed: a 3 second animation at ratio 2 yields 1.5, and
        // a ratio of 0 gives infinity through float division.
        return anim.getDuration()/speedRatio;
    }

    private void setName(String animationName) {
        this.animationName=animationName;
    }

    public String getName() {
        // The name is read from anim, not from the animationName field.
        return anim.getName();
    }
}
