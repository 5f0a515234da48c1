/*
 * Holds an id and a name as private strings, each starting empty and changed only through its
 * setter. Unlike the species classes it has no link field, and ModelData's init_speciestype_name
 * keeps only a name, never this id.
 */
package com.app.model;

import java.io.Serializable;

public class SpeciesTypeTable implements Serializable {


    public SpeciesTypeTable() {
        super();
    }


    private String speciestype_id = "";
    private String speciestype_name = "";


    public String getSpeciestype_name() {
        return speciestype_name;
    }

    public void setSpeciestype_name(String speciestype_name) {
        this.speciestype_name = speciestype_name;
    }

    public String getSpeciestype_id() {
        return speciestype_id;
    }

    public void setSpeciestype_id(String speciestype_id) {
        this.speciestype_id = speciestype_id;
    }

}
