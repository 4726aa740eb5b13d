/*
 * Gives list code a row's id, parent id and heading.
 */
package app.db;

public interface ListEntry {
    Long getId();

    Long getParentId();

    String getHeading();
}
