package com.mividex.donald.trump.hill.climb.racing.terrain;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.mividex.donald.trump.hill.climb.racing.utils.Coin;
import com.mividex.donald.trump.hill.climb.racing.utils.Coin.CoinType;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads a level file of ';'-separated fields: mission, three-star time, two-star time, time limit,
 * back flips, front flips, point count, width, comma-separated x,y points, then up to five
 * comma-separated coin x,y lists. It builds two meshes from the points.
 */
public final class LevelLoader {
	int pointCount;
	
	public int timeLimit;
	public int threeStarTime;
	public int twoStarTime;
	public int backFlipsNeeded;		
	public int frontFlipsNeeded;
	public String mission;
	public List<Coin> coins;
	private Mesh bottomMesh,  topMesh;
	private float[] points;
	private float width;
	private int capacity = 200;
	short[] indices = new short[capacity];
	int indexOffset = 0;
	int indexLimit = capacity;
	
	public final void load(final String filePath, final float groundTextureWidth, final float groundTextureHeight, final float topTextureWidth)
	{
		String[] fields = Gdx.files.internal(filePath).readString().split(";");
		coins = new ArrayList<Coin>();
		
		mission = fields[0];
		// Integer.parseInt does not trim, so these fields must hold bare digits. A space or
		// newline throws NumberFormatException.
		threeStarTime = Integer.parseInt(fields[1]);
		twoStarTime = Integer.parseInt(fields[2]);
		timeLimit = Integer.parseInt(fields[3]);
		backFlipsNeeded = Integer.parseInt(fields[4]);
		frontFlipsNeeded = Integer.parseInt(fields[5]);
		pointCount = Integer.parseInt(fields[6]);
		width = Float.parseFloat(fields[7]);
		String[] ptsStr = fields[8].split(",");
		
		String[] coinPts1 = new String[0];
		String[] coinPts2 = new String[0];
		String[] coinPts3 = new String[0];
		String[] coinPts4 = new String[0];
		String[] coinPts5 = new String[0];
		
		// Coin fields may be left off from the end. A file ending after field 10 keeps coin types
		// 1 and 2 and leaves 3 to 5 empty.
		try {
			coinPts1 = fields[9].split(",");
			coinPts2 = fields[10].split(",");
			coinPts3 = fields[11].split(",");
			coinPts4 = fields[12].split(",");
			coinPts5 = fields[13].split(",");
		} catch(ArrayIndexOutOfBoundsException e) {
			//All coin POS are not added in the levels
		}
		/*
		 * Load ptsStr float values and set them to points float var.
		 * This var will not change after load in future
		 */
		points = new float[pointCount*2];
		
		// ptsStr needs at least pointCount*2 values; extra values are ignored.
		for(int i=0;i<points.length;i++){
			points[i] = Float.parseFloat(ptsStr[i]);
		}
		
		/*
		 *     _point
		 *   _     \
		 * _        \__/
		 * Create a mesh to store the ground vertices and uv
		 */
		//buffer size must equal to points[] (for each float x,y values); point * 2  (textcoord 2 values), 2 vertex data
		float[] meshVertices =  new float[points.length*2*2];
		//buffer for position(2)+texcoord(2)
		topMesh = new Mesh( true,meshVertices.length/4, meshVertices.length/4,//isStatic (static=performance), vertexNum, index.length
				new VertexAttributes
				(
					new VertexAttribute(Usage.Position, 2, ShaderProgram.POSITION_ATTRIBUTE),
					new VertexAttribute(Usage.TextureCoordinates, 2, ShaderProgram.TEXCOORD_ATTRIBUTE+0)
				));
		//sequential indices
		short[] indices = new short[meshVertices.length/4];
		// Each point gives two vertices of four floats. For example, pointCount 100 gives 800
		// floats and 200 vertices, indexed 0 to 199 in order.
		for(int i=0;i<indices.length;i++){indices[i]=(short)i;}
		
		int pOffset=0;
		// u = x*32/width, so the texture repeats every width/32 units. A 256-wide texture gives
		// scaleU 0.125 and repeats every 8 units.
		float scaleU = 32f/groundTextureWidth;
		float scaleV = 32f/groundTextureHeight;
		for(int i=0;i<pointCount;i++){
			//bottom edge
	    	meshVertices[pOffset++] = points[i*2+0];
	    	// The lower edge is y -30 for every point, with v = 30*scaleV (3.75 for a 256-high
	    	// texture). The upper edge has v 0.
	    	meshVertices[pOffset++] = -30;
	    	meshVertices[pOffset++] = points[i*2+0]*scaleU;
	    	meshVertices[pOffset++] = -scaleV*-30;
	    	
			//top
	    	meshVertices[pOffset++] = points[i*2+0];
	    	// This is the same +0.1 as the other mesh's upper edge, so both meshes share that
	    	// line.
	    	meshVertices[pOffset++] = points[i*2+1]+0.1f;
	    	meshVertices[pOffset++] = points[i*2+0]*scaleU;
	    	meshVertices[pOffset++] = 0;
		
		}
		//set these meshVertices to topMesh
		topMesh.setVertices(meshVertices);
		topMesh.setIndices(indices);
		
		/*
		 *     _point
		 *   _     \
		 * _        \__/
		 * Create a mesh to store the surface vertices and uv
		 */
		
		scaleU = 32f/topTextureWidth;
		
		// meshVertices is reused. The loop below runs pointCount times again and rewrites every
		// entry.
		pOffset=0;
		//create a layer mesh to store vertices and uv
		bottomMesh = new Mesh(
		          true,//isStatic (static=performance)
		          meshVertices.length/4,//vertexNum
		          meshVertices.length/4,//index.length
		          new VertexAttributes//use 2D vars vs. 3D
		          (
		        	  new VertexAttribute(Usage.Position, 2, ShaderProgram.POSITION_ATTRIBUTE),
		        	  new VertexAttribute(Usage.TextureCoordinates, 2, ShaderProgram.TEXCOORD_ATTRIBUTE+0)
		          ));
		for(int i=0;i<pointCount;i++){
			//add custom offset from points
	    	meshVertices[pOffset++] = points[i*2+0];
	    	// This mesh is a band from 0.25 below to 0.1 above each point, 0.35 high. v runs from
	    	// 1 to 0, so one texture height spans it.
	    	meshVertices[pOffset++] = points[i*2+1]-0.25f;
	    	meshVertices[pOffset++] = points[i*2+0]*scaleU;
	    	meshVertices[pOffset++] = 1;
	    	
			//top
	    	meshVertices[pOffset++] = points[i*2+0];
	    	meshVertices[pOffset++] = points[i*2+1]+0.1f;
	    	meshVertices[pOffset++] = points[i*2+0]*scaleU;
	    	meshVertices[pOffset++] = 0;
		}
		//set these verts to bottom mesh
		bottomMesh.setVertices(meshVertices);
		bottomMesh.setIndices(indices);
		
		//Add coins for type1
		for(int i=0;i<coinPts1.length-1;i+=2){
			coins.add(new Coin(CoinType.COIN_1, Float.parseFloat(coinPts1[i]), Float.parseFloat(coinPts1[i+1])));
		}
		//Add coins for type2
		for(int i=0;i<coinPts2.length-1;i+=2){
			coins.add(new Coin(CoinType.COIN_2, Float.parseFloat(coinPts2[i]), Float.parseFloat(coinPts2[i+1])));
		}
		//Add coins for type3
		for(int i=0;i<coinPts3.length-1;i+=2){
			coins.add(new Coin(CoinType.COIN_3, Float.parseFloat(coinPts3[i]), Float.parseFloat(coinPts3[i+1])));
		}
		//Add coins for type4
		for(int i=0;i<coinPts4.length-1;i+=2){
			coins.add(new Coin(CoinType.COIN_4, Float.parseFloat(coinPts4[i]), Float.parseFloat(coinPts4[i+1])));
		}
		//Add coins for type5
		for(int i=0;i<coinPts5.length-1;i+=2){
			coins.add(new Coin(CoinType.COIN_5, Float.parseFloat(coinPts5[i]), Float.parseFloat(coinPts5[i+1])));
		}
	}

	public final Mesh getTopMesh() {
		return topMesh;
	}

	public final float[] getPoints() {
		// Returns the internal array, so a caller's changes show in later calls.
		return points;
	}

	public final Mesh getBottomMesh() {
		return bottomMesh;
	}
	
	public final float getWidth() {
		// The width comes from field 7 as written, not from the points.
		return width;
	}
	
}
