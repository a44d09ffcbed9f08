// Small stand-in for the RUBE scene loader (com.gushikustudios.rube), which no registry serves.
// It reads the parts of the RUBE scene JSON format that the game's rider rigs use.
package com.gushikustudios.rube.loader;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.RopeJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.gushikustudios.rube.RubeScene;

/**
 * Builds a live Box2D world from RUBE scene JSON: gravity, bodies with circle, polygon and chain
 * fixtures, and revolute, wheel, weld, distance, prismatic and rope joints. Missing values count
 * as zero or false; a vector may be written {x,y} or as 0.
 */
public class RubeSceneLoader {

    private final JsonReader reader = new JsonReader();

    public RubeSceneLoader() {
    }

    /**
     * This stub reads only gravity, allowSleep, bodies, fixtures, joints and their names from the
     * scene JSON and ignores every other field, so custom properties and images come back nowhere,
     * unlike the library's RubeScene, which keeps images and custom properties for the loaded
     * items.
     */
    public RubeScene loadScene(String json) {
        JsonValue root = reader.parse(json);
        World world = new World(vector(root, "gravity"), root.getBoolean("allowSleep", true));
        RubeScene scene = new RubeScene(world);

        Array<Body> bodies = new Array<Body>();
        for (JsonValue bodyValue = first(root, "body"); bodyValue != null; bodyValue = bodyValue.next) {
            Body body = world.createBody(bodyDef(bodyValue));
            for (JsonValue fixtureValue = first(bodyValue, "fixture"); fixtureValue != null;
                    fixtureValue = fixtureValue.next) {
                Fixture fixture = fixture(body, fixtureValue);
                if (fixture != null) {
                    name(scene, fixtureValue, fixture);
                }
            }
            name(scene, bodyValue, body);
            bodies.add(body);
        }

        for (JsonValue jointValue = first(root, "joint"); jointValue != null; jointValue = jointValue.next) {
            JointDef def = jointDef(jointValue, bodies);
            if (def != null) {
                name(scene, jointValue, world.createJoint(def));
            }
        }
        return scene;
    }

    private static BodyDef bodyDef(JsonValue value) {
        BodyDef def = new BodyDef();
        int type = value.getInt("type", 0);
        def.type = type == 2 ? BodyDef.BodyType.DynamicBody
                : type == 1 ? BodyDef.BodyType.KinematicBody : BodyDef.BodyType.StaticBody;
        def.position.set(vector(value, "position"));
        def.angle = value.getFloat("angle", 0);
        def.angularVelocity = value.getFloat("angularVelocity", 0);
        def.linearVelocity.set(vector(value, "linearVelocity"));
        def.linearDamping = value.getFloat("linearDamping", 0);
        def.angularDamping = value.getFloat("angularDamping", 0);
        def.bullet = value.getBoolean("bullet", false);
        def.fixedRotation = value.getBoolean("fixedRotation", false);
        def.awake = value.getBoolean("awake", true);
        return def;
    }

    private static Fixture fixture(Body body, JsonValue value) {
        Shape shape;
        if (value.has("circle")) {
            JsonValue circle = value.get("circle");
            CircleShape circleShape = new CircleShape();
            circleShape.setPosition(vector(circle, "center"));
            circleShape.setRadius(circle.getFloat("radius", 0));
            shape = circleShape;
        } else if (value.has("polygon")) {
            PolygonShape polygonShape = new PolygonShape();
            polygonShape.set(vertices(value.get("polygon")));
            shape = polygonShape;
        } else if (value.has("chain")) {
            ChainShape chainShape = new ChainShape();
            chainShape.createChain(vertices(value.get("chain")));
            shape = chainShape;
        } else {
            return null;
        }

        FixtureDef def = new FixtureDef();
        def.shape = shape;
        def.density = value.getFloat("density", 0);
        def.friction = value.getFloat("friction", 0);
        def.restitution = value.getFloat("restitution", 0);
        def.isSensor = value.getBoolean("sensor", false);
        def.filter.categoryBits = (short) value.getInt("filter-categoryBits", 1);
        def.filter.maskBits = (short) value.getInt("filter-maskBits", 0xFFFF);
        def.filter.groupIndex = (short) value.getInt("filter-groupIndex", 0);
        Fixture fixture = body.createFixture(def);
        shape.dispose();
        return fixture;
    }

    private static JointDef jointDef(JsonValue value, Array<Body> bodies) {
        String type = value.getString("type", "");
        JointDef def;
        if (type.equals("revolute")) {
            RevoluteJointDef revolute = new RevoluteJointDef();
            revolute.localAnchorA.set(vector(value, "anchorA"));
            revolute.localAnchorB.set(vector(value, "anchorB"));
            revolute.referenceAngle = value.getFloat("refAngle", 0);
            revolute.enableLimit = value.getBoolean("enableLimit", false);
            revolute.lowerAngle = value.getFloat("lowerLimit", 0);
            revolute.upperAngle = value.getFloat("upperLimit", 0);
            revolute.enableMotor = value.getBoolean("enableMotor", false);
            revolute.motorSpeed = value.getFloat("motorSpeed", 0);
            revolute.maxMotorTorque = value.getFloat("maxMotorTorque", 0);
            def = revolute;
        } else if (type.equals("wheel")) {
            WheelJointDef wheel = new WheelJointDef();
            wheel.localAnchorA.set(vector(value, "anchorA"));
            wheel.localAnchorB.set(vector(value, "anchorB"));
            wheel.localAxisA.set(vector(value, "localAxisA")).nor();
            wheel.enableMotor = value.getBoolean("enableMotor", false);
            wheel.motorSpeed = value.getFloat("motorSpeed", 0);
            wheel.maxMotorTorque = value.getFloat("maxMotorTorque", 0);
            wheel.frequencyHz = value.getFloat("springFrequency", 0);
            wheel.dampingRatio = value.getFloat("springDampingRatio", 0);
            def = wheel;
        } else if (type.equals("weld")) {
            WeldJointDef weld = new WeldJointDef();
            weld.localAnchorA.set(vector(value, "anchorA"));
            weld.localAnchorB.set(vector(value, "anchorB"));
            weld.referenceAngle = value.getFloat("refAngle", 0);
            weld.frequencyHz = value.getFloat("frequency", 0);
            weld.dampingRatio = value.getFloat("dampingRatio", 0);
            def = weld;
        } else if (type.equals("distance")) {
            DistanceJointDef distance = new DistanceJointDef();
            distance.localAnchorA.set(vector(value, "anchorA"));
            distance.localAnchorB.set(vector(value, "anchorB"));
            distance.length = value.getFloat("length", 0);
            distance.frequencyHz = value.getFloat("frequency", 0);
            distance.dampingRatio = value.getFloat("dampingRatio", 0);
            def = distance;
        } else if (type.equals("prismatic")) {
            PrismaticJointDef prismatic = new PrismaticJointDef();
            prismatic.localAnchorA.set(vector(value, "anchorA"));
            prismatic.localAnchorB.set(vector(value, "anchorB"));
            prismatic.localAxisA.set(vector(value, "localAxisA")).nor();
            prismatic.referenceAngle = value.getFloat("refAngle", 0);
            prismatic.enableLimit = value.getBoolean("enableLimit", false);
            prismatic.lowerTranslation = value.getFloat("lowerLimit", 0);
            prismatic.upperTranslation = value.getFloat("upperLimit", 0);
            prismatic.enableMotor = value.getBoolean("enableMotor", false);
            prismatic.motorSpeed = value.getFloat("motorSpeed", 0);
            prismatic.maxMotorForce = value.getFloat("maxMotorForce", 0);
            def = prismatic;
        } else if (type.equals("rope")) {
            RopeJointDef rope = new RopeJointDef();
            rope.localAnchorA.set(vector(value, "anchorA"));
            rope.localAnchorB.set(vector(value, "anchorB"));
            rope.maxLength = value.getFloat("maxLength", 0);
            def = rope;
        } else {
            return null;
        }
        def.bodyA = bodies.get(value.getInt("bodyA"));
        def.bodyB = bodies.get(value.getInt("bodyB"));
        def.collideConnected = value.getBoolean("collideConnected", false);
        return def;
    }

    private static void name(RubeScene scene, JsonValue value, Object item) {
        String name = value.getString("name", null);
        if (name != null) {
            scene.addNamed(name, item);
        }
    }

    private static JsonValue first(JsonValue value, String name) {
        JsonValue array = value.get(name);
        return array == null ? null : array.child;
    }

    /** A vector written {x,y}, or 0 (or absent) for the zero vector. */
    private static Vector2 vector(JsonValue value, String name) {
        JsonValue vector = value.get(name);
        if (vector == null || !vector.isObject()) {
            return new Vector2();
        }
        return new Vector2(vector.getFloat("x", 0), vector.getFloat("y", 0));
    }

    private static Vector2[] vertices(JsonValue shape) {
        JsonValue vertices = shape.get("vertices");
        float[] x = vertices.get("x").asFloatArray();
        float[] y = vertices.get("y").asFloatArray();
        Vector2[] points = new Vector2[x.length];
        for (int i = 0; i < x.length; i++) {
            points[i] = new Vector2(x[i], y[i]);
        }
        return points;
    }
}
