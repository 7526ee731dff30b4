// Stand-in for ActiveAndroid's Delete query: new Delete().from(Model.class)[.where(...)].execute() removes the rows.
package com.activeandroid.query;

import com.activeandroid.Model;

public final class Delete {

    public From from(Class<? extends Model> table) {
        return new From(table, true);
    }
}
