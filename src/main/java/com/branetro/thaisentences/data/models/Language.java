/*
 * Database row describing a language by its code, family and names, plus an enabled flag. Each
 * setter assigns one field and returns the same object, so a row can be filled in one chained
 * expression before save() writes it.
 */
package com.branetro.thaisentences.data.models;

import com.branetro.thaisentences.data.activeandroid.Model;
import com.branetro.thaisentences.data.activeandroid.annotation.Column;
import com.branetro.thaisentences.data.activeandroid.annotation.Table;

@Table(name = "Languages")
public class Language extends Model {
    @Column(name = "code")
    public String code;
    @Column(name = "family")
    public String family;
    @Column(name = "name")
    public String name;
    @Column(name = "native_name")
    public String nativeName;
    @Column(name = "enabled")
    public boolean enabled;

    /**
     * Returns this rather than a copy, so every call in a chain changes the same row.
     */
    public Language setCode(String code) {
        this.code = code;
        return this;
    }

    public Language setFamily(String family) {
        this.family = family;
        return this;
    }

    public Language setName(String name) {
        this.name = name;
        return this;
    }

    public Language setNativeName(String nativeName) {
        this.nativeName = nativeName;
        return this;
    }

    public Language setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
