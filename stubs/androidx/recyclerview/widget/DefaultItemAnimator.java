/*
 * Stand-in for androidx.recyclerview.widget.DefaultItemAnimator (AndroidX RecyclerView). The
 * stand-in RecyclerView changes its rows without animation, so it holds nothing.
 */
package androidx.recyclerview.widget;

public class DefaultItemAnimator {
}
