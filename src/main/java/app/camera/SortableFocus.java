package app.camera;

public class SortableFocus implements Comparable {

	public int count;
	public int index;
	public int rank;

	/**
	 * Orders by rank alone; count and index never affect the order.
	 */
	public int compareTo(Object focus) {
		int ret = 0;
		SortableFocus focusCopy = (SortableFocus) focus;
		if (rank > focusCopy.rank) {
			ret = 1;
		} else if (rank < focusCopy.rank) {
			ret = -1;
		}
		return ret;
	}

}
