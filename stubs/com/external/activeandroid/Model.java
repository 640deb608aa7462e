// Small replacement of the ActiveAndroid library for this project's build:
// base of the stored classes; one object is one row of its @Table, keyed by the "Id" column.
package com.external.activeandroid;

public abstract class Model {
    /** Value of the row's "Id" column; null until the object is saved or loaded. */
    Long id;

    protected Model() {
    }

    /** Inserts the row, or replaces the row with this object's id. */
    public void save() {
        TableInfo.of(getClass()).save(this);
    }

    /** Deletes this object's row, if it has one. */
    public void delete() {
        if (id != null)
            TableInfo.of(getClass()).deleteRow(id);
    }
}
