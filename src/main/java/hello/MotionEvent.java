/*
 * Touch action codes: 1 for press, 2 for release.
 */
package hello;

public class MotionEvent {
	public static final int ACTION_UP = 2;
	public static final int ACTION_Down = 1;
}
