/*
 * from starts a fresh From for the model class, with no conditions.
 */
package com.branetro.thaisentences.data.activeandroid.query;

import com.branetro.thaisentences.data.activeandroid.Model;

public final class Select {

    public From from(Class<? extends Model> table) {
        return new From(table);
    }
}
