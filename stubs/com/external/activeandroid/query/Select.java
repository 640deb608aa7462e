// Small replacement of the ActiveAndroid library for this project's build:
// new Select().from(X.class).where("col = ?", value).execute() / executeSingle().
package com.external.activeandroid.query;

import com.external.activeandroid.Model;
import com.external.activeandroid.TableInfo;

import java.util.List;

public class Select {
    private Class<? extends Model> type;
    private String where;
    private Object[] args;

    public Select from(Class<? extends Model> type) {
        this.type = type;
        return this;
    }

    /** Column names are the @Column names; each "?" takes the next value, bound as a parameter. */
    public Select where(String clause, Object... args) {
        this.where = clause;
        this.args = args;
        return this;
    }

    /**
     * All matching rows as new model objects, in an ArrayList. Typed as any List of models so that
     * callers can take it as List<X> or List<Model>, and also cast it to ArrayList<X>.
     */
    @SuppressWarnings("unchecked")
    public <L extends List<? extends Model>> L execute() {
        return (L) TableInfo.of(type).select(where, args, false);
    }

    /** The first matching row, or null. */
    @SuppressWarnings("unchecked")
    public <T extends Model> T executeSingle() {
        List<Model> models = TableInfo.of(type).select(where, args, true);
        return models.isEmpty() ? null : (T) models.get(0);
    }
}
