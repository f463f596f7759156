/*
 * Picks a camera preview size for a target width and height. Sizes are sorted by width, and those
 * whose width-to-height ratio is within 0.2 of the target's are kept. The widest kept size wins,
 * or else the widest size overall.
 */
package app.camera;

import android.hardware.Camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraSizeSelector {

    public static CameraSizeSelector instance;
    private static final double ASPECT_TOLERANCE = 0.2;

    public SizeComparator sizeComparator = new SizeComparator(); // Compare Camera.Size's.

    public static CameraSizeSelector getInstance() {
        if (instance == null) {
            instance = new CameraSizeSelector();
        }
        return instance;
    }

    // Is the candidate one having similar aspect ratio to the ideal one.
    public boolean isAspectRatioClose(Camera.Size candidate, float idealAspectRatio) {
        // The cast makes the division floating point, so 1280x720 gives 1.78 instead of 1.
        float candidateRatio = (float) candidate.width / candidate.height;
        return Math.abs(candidateRatio - idealAspectRatio) <= ASPECT_TOLERANCE;
    }


    // Choose an optimal size so that the aspect ratio is close to ideal and the width is the biggest one.
    public Camera.Size chooseOptimalSize(List<Camera.Size> sizes, int width, int height) {
        float ideaRatio = (float) width / height;
        // Sorts the caller's list in place, ascending by width. An empty list reaches get(-1)
        // below and throws IndexOutOfBoundsException.
        Collections.sort(sizes, sizeComparator);

        List<Camera.Size> rightSizes = new ArrayList<>();
        for (Camera.Size s : sizes) {
            if(isAspectRatioClose(s, ideaRatio)) {
                rightSizes.add(s);
            }
        }

        // Example: target 1920x1080 (ratio 1.78) keeps 1280x720 but drops 640x480 (1.33, off by
        // 0.44 > 0.2). With no match, the widest listed size is returned regardless of shape.
        Camera.Size bestSize = rightSizes.size() > 0 ? rightSizes.get(0) : sizes.get(sizes.size() - 1);
        for(Camera.Size s : rightSizes) {
            if(s.width > bestSize.width) {
                bestSize = s;
            }
        }
        return bestSize;
    }


    public class SizeComparator implements Comparator {
        @Override
        public int compare(Object o1, Object o2) {
            Camera.Size s1 = (Camera.Size) o1;
            Camera.Size s2 = (Camera.Size) o2;
            return (s1.width == s2.width) ? 0 : (s1.width > s2.width)? 1 : -1;
        }
    }
}
