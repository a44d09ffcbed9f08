/*
 * Builds a level's terrain from a level text file and draws it. initWorld must run first: it sets
 * gravity, compiles shaders, loads the two ground textures, has LevelLoader parse the file into
 * chain points, coins, meshes and goals, creates the static bodies, then asks the subclass for its
 * props. The goal and coin getters read straight from the loader, so they throw
 * NullPointerException before initWorld or after dispose. Subclasses supply gravity, friction,
 * restitution and props, and may change the file prefix.
 */
package com.mividex.donald.trump.hill.climb.racing.terrain;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.mividex.donald.trump.hill.climb.racing.utils.Coin;
import com.mividex.donald.trump.hill.climb.racing.utils.Preferences2;
import com.mividex.donald.trump.hill.climb.racing.utils.ScrollingLayer;
import com.mividex.donald.trump.hill.climb.racing.utils.SharedObjects;

import java.util.List;

public abstract class Track implements Level {
	protected LevelLoader loader;
	protected Mesh groundMesh;
	protected Mesh topMesh;
	protected Texture groundTexture;
	protected Texture topTexture;
	protected ShaderProgram shader;
	private ShaderProgram displacementShader;
	protected float width;
	protected Body groundBody;
	/**
	 * renderProps draws these in array order, so later layers appear over earlier ones; buildProps
	 * fills the array.
	 */
	protected ScrollingLayer[] props;
	protected int levelIndex;

	public Track(int levelIndex) {
		this.levelIndex = levelIndex;

	}

	@Override
	public final void initWorld(World world) {
		world.setGravity(getGravity());
		// The vertex colour is fixed at white, so each fragment is just the bound texture's texel;
		// 2D positions go through u_worldView, which render sets to the batch's projection matrix.
		shader = new ShaderProgram("attribute vec2 a_position;    \n" +
				"attribute vec4 a_color;\n" +
				"attribute vec2 a_texCoord0;\n" +
				"uniform mat4 u_worldView;\n" +
				"varying vec4 v_color;" +
				"varying vec2 v_texCoords;" +
				"void main()                  \n" +
				"{                            \n" +
				"   v_color = vec4(1, 1, 1, 1); \n" +
				"   v_texCoords = a_texCoord0; \n" +
				"   gl_Position =  u_worldView * vec4(a_position,0,1);  \n"
				+ "}                            \n",
				"#ifdef GL_ES\n" +
						"precision mediump float;\n" +
						"#endif\n" +
						"varying vec4 v_color;\n" +
						"varying vec2 v_texCoords;\n" +
						"uniform sampler2D u_texture;\n" +
						"void main()                                  \n" +
						"{                                            \n" +
						"  gl_FragColor = v_color * texture2D(u_texture, v_texCoords);\n" +
						"}");

		displacementShader = new ShaderProgram("attribute vec4 a_position;    \n" +
				"attribute vec2 a_texCoord0;\n" +
				"uniform mat4 u_worldView;\n" +
				"varying vec4 v_color;" +
				"varying vec2 v_texCoords;" +
				"void main()                  \n" +
				"{                            \n" +
				"   v_color = vec4(1, 1, 1, 1); \n" +
				"   v_texCoords = a_texCoord0; \n" +
				"   gl_Position =  u_worldView * a_position;  \n"
				+ "}                            \n",

				"#ifdef GL_ES\n" +
						"precision mediump float;\n" +
						"#endif\n" +
						"varying vec4 v_color;\n" +
						"varying vec2 v_texCoords;\n" +
						"uniform sampler2D u_texture;\n" +
						"uniform sampler2D u_texture2;\n" +
						"uniform float timedelta;\n" +
						"void main()                                  \n" +
						"{                                            \n" +
						"  vec2 displacement = texture2D(u_texture2, v_texCoords/6.0).xy;\n" +
						"  float t=v_texCoords.y + displacement.y * .1 - .15+  (sin(v_texCoords.x * 20.0+timedelta) * 0.02); \n" +
						"  gl_FragColor = v_color * texture2D(u_texture, vec2(v_texCoords.x,t));\n" +
						"}");

		// Repeat wrapping makes texture coordinates outside 0..1 tile instead of clamp; for
		// levelIndex 2 the files are ground2.png and ground2Top.png.
		groundTexture = new Texture(Gdx.files.internal("ground" + levelIndex + ".png"));
		groundTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		groundTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);

		topTexture = new Texture("ground" + levelIndex + "Top.png");
		topTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		topTexture.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);

		loader = new LevelLoader();
		// The file name joins the prefix and the one-based level number, so prefix 9 with
		// levelIndex 0 gives level91.txt.
		loader.load("level" + getLevelPrefix() + (levelIndex + 1) + ".txt", groundTexture.getWidth(), groundTexture.getHeight(),
				topTexture.getWidth());

		// Track width is the width given in the level file.
		width = loader.getWidth();

		// A flat x,y array of the terrain outline, turned into one chain fixture.
		float[] bounds = loader.getPoints();

		BodyDef groundBodyDef = new BodyDef();
		groundBodyDef.type = BodyType.StaticBody;
		groundBodyDef.position.set(0, 0);
		groundBody = world.createBody(groundBodyDef);
		ChainShape topShape = new ChainShape();
		topShape.createChain(bounds);
		FixtureDef topShapeFixtureDef = new FixtureDef();
		topShapeFixtureDef.friction = getFriction();
		topShapeFixtureDef.restitution = getRestitution();
		topShapeFixtureDef.shape = topShape;

		groundBody.createFixture(topShapeFixtureDef);
		// The fixture holds its own copy of the shape, so the native shape can be freed right
		// after createFixture.
		topShape.dispose();
		groundBody.setUserData("ground");

		spawnCoins(world, loader.coins);
		BodyDef leftLimitBodyDef = new BodyDef();
		leftLimitBodyDef.type = BodyType.StaticBody;
		leftLimitBodyDef.position.set(0, 0);
		// groundBody is reassigned for every body created, so after initWorld it refers to this
		// left-limit body, not the terrain.
		groundBody = world.createBody(leftLimitBodyDef);
		ChainShape leftLimitShape = new ChainShape();
		// A vertical wall at x = -37.5, from y = -5 to y = 20, blocks bodies from passing the
		// track's left end.
		leftLimitShape.createChain(new float[] { -37.5f, -5, -37.5f, 20 });
		FixtureDef leftLimitFixtureDef = new FixtureDef();
		leftLimitFixtureDef.friction = 0.1f;
		leftLimitFixtureDef.shape = leftLimitShape;

		groundBody.createFixture(leftLimitFixtureDef);
		leftLimitShape.dispose();
		groundBody.setUserData("leftLimit");
		// groundMesh takes the loader's top mesh and topMesh its bottom mesh; render pairs each
		// with the texture of the same field name.
		groundMesh = loader.getTopMesh();
		topMesh = loader.getBottomMesh();

		buildProps();
	}

	public abstract void buildProps();

	protected abstract float getFriction();

	protected abstract float getRestitution();

	protected int getLevelPrefix() {
		// The default prefix is the stored background choice; TrackOne overrides it with a fixed
		// 9.
		return Preferences2.getCurrentBg();
	}

	/**
	 * An empty list creates no bodies.
	 */
	private void spawnCoins(World world, List<Coin> coins) {
		// Each coin gets its own static body at the origin, with a 0.7-radius circle offset to the
		// coin's position; as a sensor it reports contacts without pushing bodies, and its user
		// data is the Coin itself.
		for (Coin coin : coins) {
			BodyDef coinBodyDef = new BodyDef();
			coinBodyDef.type = BodyType.StaticBody;
			coinBodyDef.position.set(0, 0);
			groundBody = world.createBody(coinBodyDef);
			CircleShape shape = new CircleShape();
			shape.setRadius(.7f);
			shape.setPosition(SharedObjects.tmpVector.set(coin.x, coin.y));
			FixtureDef fixtureDef = new FixtureDef();
			fixtureDef.friction = 7;
			fixtureDef.shape = shape;
			fixtureDef.isSensor = true;
			groundBody.createFixture(fixtureDef);
			shape.dispose();
			groundBody.setUserData(coin);
		}

	}

	@Override
	public final void render(SpriteBatch batch) {
		// Ground is drawn first, then the top layer over it, both as triangle strips; the batch
		// only supplies its projection matrix, and no begin or end is called here.
		shader.bind();
		shader.setUniformMatrix("u_worldView", batch.getProjectionMatrix());
		groundTexture.bind();
		groundMesh.render(shader, GL20.GL_TRIANGLE_STRIP);

		topTexture.bind();
		topMesh.render(shader, GL20.GL_TRIANGLE_STRIP);
	}

	@Override
	public final int getLevelIndex() {
		return levelIndex;
	}

	@Override
	public final void renderProps(SpriteBatch spriteBatch, Vector2 carPos) {
		// begin and end are called here, so the batch must not already be drawing; each layer
		// receives only the car's x.
		spriteBatch.begin();

		for (ScrollingLayer p : props) {
			p.render(spriteBatch, carPos.x);
		}
		spriteBatch.end();
	}

	@Override
	public final void reset() {
		// nothing to reset
	}

	@Override
	public final float getWidth() {
		return width;
	}

	@Override
	public final int getTimeLimit() {
		return loader.timeLimit;
	}

	@Override
	public final String getMission() {
		return loader.mission;
	}

	@Override
	public final int getThreeStarTime() {
		return loader.threeStarTime;
	}

	@Override
	public final int getTwoStarTime() {
		return loader.twoStarTime;
	}

	@Override
	public final int getBackFlipsNeeded() {
		return loader.backFlipsNeeded;
	}

	@Override
	public final int getFrontFlipsNeeded() {
		return loader.frontFlipsNeeded;
	}

	@Override
	public final List<Coin> getCoins() {
		return loader.coins;
	}

	@Override
	public final void dispose() {
		// Each resource is null-checked and nulled after release, so a second dispose call does
		// nothing.
		if (props != null) {
			for (ScrollingLayer scrollingLayer : props) {
				scrollingLayer.dispose();
			}
			props = null;
		}

		if (shader != null) {
			shader.dispose();
			shader = null;
		}

		if (displacementShader != null) {
			displacementShader.dispose();
			displacementShader = null;
		}
		// Only the reference is dropped; the bodies stay in the World that owns them.
		if (groundBody != null) {
			groundBody = null;
		}

		if (groundMesh != null) {
			groundMesh.dispose();
			groundMesh = null;
		}
		if (groundTexture != null) {
			groundTexture.dispose();
			groundTexture = null;
		}

		if (topMesh != null) {
			topMesh.dispose();
			topMesh = null;
		}
		if (topTexture != null) {
			topTexture.dispose();
			topTexture = null;
		}

		if (loader != null) {
			// getCoins returns this same list, so any caller holding it sees it emptied.
			if (loader.coins != null) {
				loader.coins.clear();
				loader.coins = null;
			}
			loader = null;
		}

	}
}
