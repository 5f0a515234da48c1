/*
 * Holds one row of three private strings (an id, a name and speiessub_linkforenkey), each starting
 * empty and changed only through its plain setter. Nothing here checks that the link value matches
 * any other object's id, so callers keep those values consistent.
 */
package com.app.model;

import java.io.Serializable;

public class SpeciesSubTable implements Serializable {

    private String speciessub_id = "";
    private String speciessub_name = "";
    private String speiessub_linkforenkey = "";

    public String getSpeiessub_linkforenkey() {
        return speiessub_linkforenkey;
    }
    public void setSpeiessub_linkforenkey(String speiessub_linkforenkey) {
        this.speiessub_linkforenkey = speiessub_linkforenkey;
    }

    public String getSpeciessub_name() {
        return speciessub_name;
    }

    public void setSpeciessub_name(String speciessub_name) {
        this.speciessub_name = speciessub_name;
    }

    public String getSpeciessub_id() {
        return speciessub_id;
    }

    public void setSpeciessub_id(String speciessub_id) {
        this.speciessub_id = speciessub_id;
    }

}
