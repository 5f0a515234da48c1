/*
 * Holds species_id, species_name and speies_linkforenkey as private strings, each starting empty
 * and read or replaced only through plain accessors. The class never validates or compares them,
 * so any match between speies_linkforenkey and another object's id is kept by callers.
 */
package com.app.model;

import java.io.Serializable;

public class SpeciesTable implements Serializable {


    public SpeciesTable() {
        super();
    }


    private String species_id = "";
    private String species_name = "";
    private String speies_linkforenkey = "";

    public String getSpeies_linkforenkey() {
        return speies_linkforenkey;
    }

    public void setSpeies_linkforenkey(String speies_linkforenkey) {
        this.speies_linkforenkey = speies_linkforenkey;
    }

    public String getSpecies_name() {
        return species_name;
    }

    public void setSpecies_name(String species_name) {
        this.species_name = species_name;
    }

    public String getSpecies_id() {
        return species_id;
    }

    public void setSpecies_id(String species_id) {
        this.species_id = species_id;
    }

}
