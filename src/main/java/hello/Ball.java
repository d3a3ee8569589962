/*
 * Ball state: a colour, a blast setting with a count, and a frame counter that runs only while ani
 * is set.
 */
package hello;

public class Ball {
	boolean isChecked = false;
	boolean ani = false;
	int color = 0;
	int animation = 0;
	int ballAni;
	int counter;
	int balstCounter = 0;

	public Ball(int _color) {
		color = _color;
	}

	void setBall(int _color) {
		color = _color;
		animation = 0;
	}

	void UpdateAni() {
		// ballAni steps once per 10 calls, and ani clears when ballAni reaches a multiple of 3.
		if (ani) {
			counter++;
			if (counter % 10 == 0) {
				ballAni++;
				if (ballAni % 3 == 0)
					ani = false;
			}
		}
	}

	void SetBlast(int count) {
		animation = 15;
		balstCounter = count;
	}

	void resetblast() {
		color = 0;
	}
}
