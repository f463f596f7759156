/*
 * Stand-in for AppCompat's ImageView (androidx.appcompat.widget.AppCompatImageView), named here
 * only by its obfuscated name: a plain framework ImageView.
 */
package c.b.h;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class m extends ImageView {
    public m(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
