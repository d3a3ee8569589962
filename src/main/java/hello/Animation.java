/*
 * A particle that moves by its velocity, falls as vy drops, and shrinks on each update.
 */
package hello;

public class Animation {
	float x = -100, y = -100, vx = 0, vy = 0;
	float scal;
	int color = 0;

	void set(float _x, float _y, float _vx, float _vy, int _color) {
		x = _x;
		y = _y;
		vx = _vx;
		vy = _vy;
		color = _color;
		scal = 1;
	}

	void update() {
		x += vx;
		y += vy;
		vy -= 0.002f;
		// Faster vx shrinks it sooner.
		if (scal > 0.1f)
			scal -= Math.abs(vx * 2);
		else {
			// shrunk away: move off screen
			y = -100;
			x = -100;
		}
	}
}
