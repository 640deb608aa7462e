// Small replacement of the ActiveAndroid library for this project's build:
// new Delete().from(X.class).where("col = ?", value).execute() / executeSingle().
package com.external.activeandroid.query;

import com.external.activeandroid.Model;
import com.external.activeandroid.TableInfo;

public class Delete {
    private Class<? extends Model> type;
    private String where;
    private Object[] args;

    public Delete from(Class<? extends Model> type) {
        this.type = type;
        return this;
    }

    /** Column names are the @Column names; each "?" takes the next value, bound as a parameter. */
    public Delete where(String clause, Object... args) {
        this.where = clause;
        this.args = args;
        return this;
    }

    /** Deletes every matching row (every row without where). */
    public void execute() {
        TableInfo.of(type).delete(where, args, false);
    }

    /** Deletes the first matching row only. */
    public void executeSingle() {
        TableInfo.of(type).delete(where, args, true);
    }
}
