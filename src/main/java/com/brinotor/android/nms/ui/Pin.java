package com.brinotor.android.nms.ui;

/**
 * Corner of the download area selector: its position in pixels, a name for logs, and the indices of
 * the corners sharing its X and its Y.
 */
public class Pin {

	private int x;
	private int y;
	private final String name;
	/**
	 * The neighbour indices are fixed at construction; only x and y move.
	 */
	private final int neighbourX;
	private final int neighbourY;
	/**
	 * Starts false until setEnabled is called.
	 */
	private boolean enabled;

	public Pin(int x, int y, String name, int neighbourX, int neighbourY) {
		this.x = x;
		this.y = y;
		this.name = name;
		this.neighbourX = neighbourX;
		this.neighbourY = neighbourY;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
	}

	public void setXY(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public String getName() {
		return name;
	}

	public int getNeighbourX() {
		return neighbourX;
	}

	public int getNeighbourY() {
		return neighbourY;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
