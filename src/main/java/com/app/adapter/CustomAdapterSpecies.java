/*
 * Lists every species stored in the species database and, when a row is tapped, shows a
 * confirmation dialog that deletes that species. A row click stores the species id in id_sepc and
 * looks up the name of its species type by matching the species' link key against the type ids,
 * then AskOption shows both names in the dialog. Deletion is refused when one of the current
 * user's catches with security flag "0" or "1" names the species. Otherwise the species row is
 * removed, then each sub-species linked to it, and the list is reloaded from the Species table.
 */
package com.app.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.database.DataBaseHelperCatches;
import com.app.database.DataBaseHelperSpecies;
import com.app.model.FishModel;
import com.app.model.SpeciesSubTable;
import com.app.model.SpeciesTable;
import com.app.model.SpeciesTypeTable;
import com.app.utils.Utills;
import com.app.winningfishing.R;

import java.util.ArrayList;
import java.util.List;

public class CustomAdapterSpecies extends RecyclerView.Adapter<CustomAdapterSpecies.FishListViewHolders> {
    /**
     * Replaced as a whole by each reload; Method_Species returns an empty list rather than null
     * when the table has no rows.
     */
    private List<SpeciesTable> itemList;
    /**
     * Id of the last tapped species; the delete handler reads this field at click time, so the row
     * click must have set it first.
     */
    private String id_sepc = "";
    private Context context;
    /**
     * Rebuilt on every AskOption call; the button listeners dismiss whatever dialog
     * customDialog_Species holds when they are clicked.
     */
    private View dialogLayout;
    private AlertDialog.Builder builder;
    private AlertDialog customDialog_Species;
    /**
     * Holds the type name from the last successful lookup; it is not cleared between clicks, so
     * when no type id matches a species' link key the previous name (or "" on the first click) is
     * shown.
     */
    private String speciesType = "";

    /**
     * The query does not use context, so it can run before context is assigned.
     */
    public CustomAdapterSpecies(Context context) {
        ArrayList<SpeciesTable> speciesarray = Method_Species();
        if (speciesarray != null) {
            this.itemList = speciesarray;

        }
        this.context = context;
    }

    /**
     * Re-reads the whole Species table and redraws every row; called after a successful delete.
     */
    public void refreshadapter() {

        ArrayList<SpeciesTable> speciesarray = Method_Species();
        if (speciesarray != null) {
            this.itemList = speciesarray;
        }
        this.notifyDataSetChanged();
    }

    @Override
    public FishListViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.species_list, null);
        return new CustomAdapterSpecies.FishListViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(final CustomAdapterSpecies.FishListViewHolders holder, final int position) {
        holder.species_textview.setText(itemList.get(position).getSpecies_name());

    }

    @Override
    public int getItemCount() {
        if (itemList != null)
            return itemList.size();
        else
            return 0;

    }

    /**
     * Holds the name view of one row and sends clicks on the row layout to onClick.
     */
    public class FishListViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {
        RelativeLayout specie_layout;
        public TextView species_textview;

        public FishListViewHolders(View itemView) {
            super(itemView);
            specie_layout = (RelativeLayout) itemView.findViewById(R.id.specie_layout);
            species_textview = (TextView) itemView.findViewById(R.id.species_textview);
            specie_layout.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.specie_layout:

                    // getPosition gives the row's position at click time, which indexes the same
                    // itemList that was bound.
                    id_sepc = itemList.get(getPosition()).getSpecies_id();
                    String linkenkey = itemList.get(getPosition()).getSpeies_linkforenkey();
                    // Look up the name of the species type this species belongs to
                    ArrayList<SpeciesTypeTable> speciesarray = Method_SpeciesType();
                    // A linear scan that stops at the first type whose id equals the link key; for
                    // a species linked to "3" and types with ids "1", "2", "3", the third type's
                    // name is used.
                    if (speciesarray.size() != 0) {
                        for (int k = 0; k < speciesarray.size(); k++) {
                            if (speciesarray.get(k).getSpeciestype_id().equals(linkenkey)) {
                                speciesType = speciesarray.get(k).getSpeciestype_name();
                                break;
                            }
                        }
                    }

                    // The species name is passed on because the catch check matches catches by
                    // species name, not by id.
                    AskOption(itemList.get(getPosition()).getSpecies_name(), speciesType).show();
                    break;
            }
        }
    }


    private AlertDialog AskOption(String species_name, String speciesType) {

        // Html.fromHtml(...).toString() drops the bold styling, so both strings keep only the
        // plain text with the ‴ marks around each name.
        String species_type = Html.fromHtml("<b>‴ " + speciesType + " ‴</b> ").toString();
        String species_name1 = Html.fromHtml("<b>‴ " + species_name + " ‴</b> ").toString();

        // A fresh layout is inflated for each dialog, so every dialog gets its own buttons and
        // listeners.
        dialogLayout = LayoutInflater.from(context).inflate(R.layout.fragment_dialog_delete, null);
        builder = new AlertDialog.Builder(context);
        builder.setView(dialogLayout);


        TextView delete_title = (TextView) dialogLayout.findViewById(R.id.delete_title);
        // The type name appears only in the title; it does not affect what gets deleted.
        delete_title.setText("Delete Species from Species type "+species_type+" !");
        TextView delete_description = (TextView) dialogLayout.findViewById(R.id.delete_description);
        delete_description.setText("Do you really want to Delete species "+species_name1+"?");


        Button delete_submit = (Button) dialogLayout.findViewById(R.id.delete_submit);
        delete_submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {


                // The catch check compares species_name against each catch's M_sSpecies; a match
                // means the species is in use and nothing is deleted.
                if (!CheckIsDataAlreadyInDBorNot("fish_table", "M_sSpecies", species_name)) {

                    // Only when this delete reports success are the sub-species removed and the
                    // success toast shown.
                    boolean b = DataBaseHelperSpecies.execute("DELETE FROM Species WHERE m_ROWID= '" + id_sepc + "'");
                    if (b) {

                        // Sub-species are found by their link value equal to the deleted species'
                        // id, which stays in id_sepc after the species row is gone.
                        ArrayList<SpeciesSubTable> speciessubarray = Method_SpeciesSub3(id_sepc);
                        if (speciessubarray.size() != 0) {
                            for (int l = 0; l < speciessubarray.size(); l++) {
                                // Each sub-species row is deleted by its own m_ROWID; these
                                // results do not change the toast shown.
                                DataBaseHelperSpecies.execute("DELETE FROM SubSpecies WHERE m_ROWID= '" + speciessubarray.get(l).getSpeciessub_id() + "'");

                            }
                        }
                        refreshadapter();
                        Utills.DisplayToast(context, "You have deleted successfully.");
                    } else {
                        Utills.DisplayToast(context, "Error in species item. Please try again");
                    }
                } else {
                    Utills.DisplayToast(context, "You can't delete this species because it is being used in a catch.");

                }
                // Runs on every outcome (deleted, failed or refused), so the dialog always closes
                // after the button is pressed.
                customDialog_Species.dismiss();
            }
        });

        Button delete_cancel = (Button) dialogLayout.findViewById(R.id.delete_cancel);
        delete_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialog_Species.dismiss();
            }
        });

        customDialog_Species = builder.create();
        customDialog_Species.show();
        return customDialog_Species;
    }

    /**
     * Re-read on every row click, so a newly added type is found without rebuilding the adapter.
     */
    private ArrayList<SpeciesTypeTable> Method_SpeciesType() {
        Cursor c = DataBaseHelperSpecies.rawQuery("SELECT * FROM SpeciesType");
        ArrayList<SpeciesTypeTable> speciesTypelist = new ArrayList<>();
        if (c != null && c.getCount() != 0) {
            if (c.moveToFirst()) {
                do {
                    SpeciesTypeTable speciestype = new SpeciesTypeTable();
                    speciestype.setSpeciestype_id(c.getString(c.getColumnIndex("m_ROWID")));
                    speciestype.setSpeciestype_name(c.getString(c.getColumnIndex("SPECIESTYPENAME")));
                    speciesTypelist.add(speciestype);
                } while (c.moveToNext());
            }
            c.close();
        }
        return speciesTypelist;
    }

    /**
     * Reads every species of every type into id, name and link key triples; a null or empty cursor
     * yields an empty list.
     */
    private ArrayList<SpeciesTable> Method_Species() {
        Cursor c = DataBaseHelperSpecies.rawQuery("SELECT * FROM Species");
        ArrayList<SpeciesTable> specieslist = new ArrayList<>();
        if (c != null && c.getCount() != 0) {
            if (c.moveToFirst()) {
                do {
                    SpeciesTable species = new SpeciesTable();
                    species.setSpecies_id(c.getString(c.getColumnIndex("m_ROWID")));
                    species.setSpecies_name(c.getString(c.getColumnIndex("SPECIESNAME")));
                    species.setSpeies_linkforenkey(c.getString(c.getColumnIndex("m_iLinkToUpperLevel")));
                    specieslist.add(species);
                } while (c.moveToNext());
            }
            c.close();
        }
        return specieslist;
    }

    /**
     * Returns the sub-species whose m_iLinkToUpperLevel equals upper_id, or an empty list when
     * none match.
     */
    public ArrayList<SpeciesSubTable> Method_SpeciesSub3(String upper_id) {
        Cursor c = DataBaseHelperSpecies.rawQuery("select * from SubSpecies where m_iLinkToUpperLevel='" + upper_id + "'");
        ArrayList<SpeciesSubTable> speciessublist = new ArrayList<>();
        if (c != null && c.getCount() != 0) {
            if (c.moveToFirst()) {
                do {
                    SpeciesSubTable speciessub = new SpeciesSubTable();
                    speciessub.setSpeciessub_id(c.getString(c.getColumnIndex("m_ROWID")));
                    speciessub.setSpeciessub_name(c.getString(c.getColumnIndex("SUBSPECIESNAME")));
                    speciessub.setSpeiessub_linkforenkey(c.getString(c.getColumnIndex("m_iLinkToUpperLevel")));
                    speciessublist.add(speciessub);
                } while (c.moveToNext());
            }
            c.close();
        }
        return speciessublist;
    }


    /**
     * Returns true on the first catch whose species equals FieldValue exactly; String.equals is
     * case-sensitive, so differently cased names do not block the delete.
     */
    public boolean CheckIsDataAlreadyInDBorNot(String TableName, String dbfield, String FieldValue) {
        ArrayList<FishModel> speciesarray = Method_getDATA();

        if (speciesarray.size() != 0) {
            for (int i = 0; i < speciesarray.size(); i++) {
                String species_name = speciesarray.get(i).getM_sSpecies();
                if (FieldValue.equals(species_name)) {
                    return true;
                }
            }
        }

        return false;
    }

    private ArrayList<FishModel> Method_getDATA() {
        // The user and security-flag filters are both in the SQL, so only the current user's
        // catches with flag "1" or "0" come back and every returned row is kept.
        Cursor c = DataBaseHelperCatches.rawQueryRead("select * from fish_table where M_UserGuid='" + Utills.getUserIDPref(context) + "' AND (" + "M_iSecurityFlags='1'" + " OR " + "M_iSecurityFlags='0')");
        ArrayList<FishModel> fishtypelist = new ArrayList<>();
        if (c != null && c.getCount() != 0) {
            if (c.moveToFirst()) {
                do {
                    FishModel fish = new FishModel();

                    fish.setM_iSecurityFlags(c.getString(c.getColumnIndex("M_iSecurityFlags")));
                    fish.setM_Guid(c.getString(c.getColumnIndex("M_Guid")));
                    fish.setM_sSpeciesType(c.getString(c.getColumnIndex("M_sSpeciesType")));
                    fish.setM_sSpecies(c.getString(c.getColumnIndex("M_sSpecies")));
                    fish.setM_sSpeciesSub(c.getString(c.getColumnIndex("M_sSpeciesSub")));


                    fishtypelist.add(fish);
                } while (c.moveToNext());
            }
            c.close();
        }
        return fishtypelist;
    }
}
