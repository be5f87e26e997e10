/*
 * Holds the nullable Long key that IdEntityDao binds, reads and sets after an insert; null means
 * the row is not stored yet.
 */
package com.android.inputmethod.common.weather.data.entity.table;

/** An entity keyed by its id; the weather tables whose columns the code does not show hold only this key. */
public class IdEntity {

    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
