// Stand-in for the code scanner library's DecodeCallback.
package com.budiyev.android.codescanner;

import com.google.zxing.Result;

public interface DecodeCallback
{
	/** Called with each code decoded from a camera frame. */
	void onDecoded(Result result);
}
