/**
 * Moves a node each frame within the limits its constraints set.
 */
public interface LayoutManager {
	void setConstraint(int key, int value);

	/**
	 * The owning group calls this each frame, before its children update.
	 */
	void update();
}
