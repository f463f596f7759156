/*
 * Empty interface that the recordings adapter implements so it can be registered as the database
 * change listener.
 */
package app.files;

public interface AdapterListener {
}
