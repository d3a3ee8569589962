package hello;

public class Score {
	float x, y;
	int color = 0;
	int life = 0;

	public Score(float _x, float _y) {
		x = _x;
		y = _y;
	}

	// a burst cell's score marker: starts there and lives while life > 0
	void setScore(float _x, float _y, int _color) {
		x = _x;
		y = _y;
		color = _color;
		// At 0.005 a frame for 20 frames, the marker rises 0.1 before it dies.
		life = 20;
	}

	void update() {
		y += 0.005f;
		life--;
	}
}
