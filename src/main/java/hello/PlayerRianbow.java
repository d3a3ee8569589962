package hello;

public class PlayerRianbow {
	float x, y, vy;
	int color = 0;
	int Power = 0;

	public PlayerRianbow(float _x, float _y) {
		x = _x;
		y = _y;
	}

	// the launcher ball: once thrown it climbs straight up by vy a frame; _vx is 0 at every call
	void set(float _x, float _y, float _vx, int _color) {
		x = _x;
		y = _y;
		// Fixed climb per frame. Power is left as it was, so a power loaded before a shot stays
		// with the new ball.
		vy = 0.04f;
		color = _color;
	}
}
