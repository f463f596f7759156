// Stand-in for the code scanner library's CodeScannerView: the surface the camera preview shows on.
package com.budiyev.android.codescanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public class CodeScannerView extends FrameLayout
{
	public SurfaceView previewSurface;

	public CodeScannerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		previewSurface = new SurfaceView(context);
		addView(previewSurface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
}
