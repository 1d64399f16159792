package teltemex;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import reusable.logic.BodyData;

/**
 * se añade un Fixture rectangular a un body, usando width y height
 */
public class FixtureHelper {

    private PolygonShape poly;
    private FixtureDef fixDef;
    /**
     * This is a single shared instance. The shape and definition are reused, so fields set on
     * fixDef by one caller carry over to the next fixture.
     */
    private static FixtureHelper instance;


    private FixtureHelper(){
        poly=new PolygonShape();
        fixDef=new FixtureDef();
    }

    public static FixtureHelper getInstance(){
        if(instance==null){
            instance=new FixtureHelper();
        }
        return instance;
    }

    /**
     *
     * @param bodyData body al que se añade el fixture
     * @param w ancho
     * @param h alto
     * @return el fixture creado
     */
    public Fixture addFixture(BodyData bodyData,float w, float h){
        Body body = bodyData.getBody();
        body.getWorld();
        // Sizes are scaled into world units. For example, w 40 with a ratio of 0.01 gives 0.4.
        float projWidth = w * BodyData.getWorldRatio().x;
        float projHeight = h * BodyData.getWorldRatio().y;

        if(poly==null){
            poly=new PolygonShape();
        }
        // setAsBox takes half extents, so the 0.4 wide box is set as 0.2 on each side of the
        // center.
        poly.setAsBox(projWidth/2, projHeight/2);
        fixDef.shape=poly;
        // The body copies the shape into the new fixture, which is why poly can be reused.
        return body.createFixture(fixDef);
    }

}
