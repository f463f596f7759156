package app.camera;

public class SortableFocus implements Comparable {

	public int height;
	public int width;
	public int rank;

	/**
	 * Orders by rank alone; width and height never affect the order.
	 */
	public int compareTo(Object other) {
		int ret = 0;
		SortableFocus otherFocus = (SortableFocus) other;
		if (rank > otherFocus.rank) {
			ret = 1;
		} else if (rank < otherFocus.rank) {
			ret = -1;
		}
		return ret;
	}

}
