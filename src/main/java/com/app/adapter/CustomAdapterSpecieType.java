/*
 * Lists every species type stored in the species database and, when a row is tapped, shows a
 * confirmation dialog that deletes that type. The list is loaded by Method_SpeciesType1 when the
 * adapter is built and again in refreshadapter. A row click stores the type id in id_sepc before
 * AskOption builds the dialog, and the dialog's delete button later reads that field. Deletion is
 * refused when one of the current user's catches with security flag "0" or "1" names the type.
 * Otherwise the type row is removed, then each species linked to it and each sub-species linked to
 * those species, and the list is reloaded.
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

public class CustomAdapterSpecieType extends RecyclerView.Adapter<CustomAdapterSpecieType.FishListViewHolders> {
    /**
     * Replaced as a whole by each reload; Method_SpeciesType1 returns an empty list rather than
     * null when the table has no rows.
     */
    private List<SpeciesTypeTable> itemList;
    private Context context;

    /**
     * The dialog view, builder and dialog are rebuilt on every AskOption call, and the button
     * listeners dismiss whatever dialog customDialog_SpeciesType holds when they are clicked.
     */
    private View dialogLayout;
    private AlertDialog.Builder builder;
    private AlertDialog customDialog_SpeciesType;
    /**
     * Id of the last tapped type; the delete handler reads this field at click time, so it relies
     * on the row click having set it first.
     */
    private String id_sepc = "";

    public CustomAdapterSpecieType(Context context) {

        // The query does not use context, so it can run before context is assigned.
        ArrayList<SpeciesTypeTable> speciesarray = Method_SpeciesType1();
        if (speciesarray != null) {
            this.itemList = speciesarray;
        }
        this.context = context;

    }
    /**
     * Re-reads the whole SpeciesType table and redraws every row; called after a successful delete
     * so the removed type disappears.
     */
    public void refreshadapter() {

        ArrayList<SpeciesTypeTable> speciesarray = Method_SpeciesType1();
        if (speciesarray != null) {
            this.itemList = speciesarray;
        }
        this.notifyDataSetChanged();
    }
    @Override
    public FishListViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.species_list, null);
        return new CustomAdapterSpecieType.FishListViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(final CustomAdapterSpecieType.FishListViewHolders holder, final int position) {
        // Only the name is shown; the id is looked up again from itemList when the row is clicked.
        holder.species_textview.setText(itemList.get(position).getSpeciestype_name());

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
                    id_sepc = itemList.get(getPosition()).getSpeciestype_id();
                    // The name is passed on because the catch check matches catches by type name,
                    // not by id.
                    AskOption(itemList.get(getPosition()).getSpeciestype_name()).show();
                    break;
            }
        }
    }

    private AlertDialog AskOption(final String species_name) {

        // Html.fromHtml(...).toString() drops the bold styling, so only the plain text with the ‴
        // marks around the name is kept; for "Trout" the description shows ‴ Trout ‴.
        String species_name1 = Html.fromHtml("<b>‴ " + species_name + " ‴</b> ").toString();

        // A fresh layout is inflated for each dialog, so every dialog gets its own buttons and
        // listeners.
        dialogLayout = LayoutInflater.from(context).inflate(R.layout.fragment_dialog_delete, null);
        builder = new AlertDialog.Builder(context);
        builder.setView(dialogLayout);

        TextView delete_title = (TextView) dialogLayout.findViewById(R.id.delete_title);
        delete_title.setText("Delete Species!");
        TextView delete_description = (TextView) dialogLayout.findViewById(R.id.delete_description);
        delete_description.setText("Do you really want to Delete species \n"+species_name1+"?");


        Button delete_submit = (Button) dialogLayout.findViewById(R.id.delete_submit);
        delete_submit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The catch check compares species_name against each catch's M_sSpeciesType; a
                // match means the type is in use and nothing is deleted.
                if (!CheckIsDataAlreadyInDBorNot("fish_table", "M_sSpeciesType", species_name)) {

                    // The result of this delete decides the outcome: only when it reports success
                    // are the linked species and sub-species removed and the success toast shown.
                    boolean bDeleted = DataBaseHelperSpecies.execute("DELETE FROM SpeciesType WHERE m_ROWID= '" + id_sepc + "'");
                    if (bDeleted) {

                        // Also remove the species and sub-species linked to this type
                        ArrayList<SpeciesTable> speciesarray = Method_Species2(id_sepc);
                        // Species are found by their m_iLinkToUpperLevel value equal to the
                        // deleted type's id, which stays in id_sepc after the type row is gone.
                        if (speciesarray.size() != 0) {
                            for (int j = 0; j < speciesarray.size(); j++) {
                                String speiid = speciesarray.get(j).getSpecies_id();
                                // Sub-species of this species are read before the species row is
                                // deleted, and they are deleted only if that species delete
                                // succeeds.
                                ArrayList<SpeciesSubTable> speciessub = Method_SpeciesSub3(speiid);
                                boolean b;
                                b = DataBaseHelperSpecies.execute("DELETE FROM Species WHERE m_ROWID= '" + speiid + "'");
                                if (b) {
                                    if (speciessub.size() != 0) {
                                        for (int l = 0; l < speciessub.size(); l++) {
                                            // Each sub-species row is deleted by its own m_ROWID;
                                            // these results do not change the toast shown.
                                            DataBaseHelperSpecies.execute("DELETE FROM SubSpecies WHERE m_ROWID= '" + speciessub.get(l).getSpeciessub_id() + "'");
                                        }
                                    }
                                }
                            }
                        }
                        refreshadapter();
                        Utills.DisplayToast(context, "You have deleted successfully.");
                    } else {
                        Utills.DisplayToast(context, "Error in species type item. Please try again");
                    }
                } else {
                    Utills.DisplayToast(context, "You can't delete this species type because it is being used in a catch.");

                }

                // Runs on every outcome (deleted, failed or refused), so the dialog always closes
                // after the button is pressed.
                customDialog_SpeciesType.dismiss();
            }
        });

        Button delete_cancel = (Button) dialogLayout.findViewById(R.id.delete_cancel);
        delete_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                customDialog_SpeciesType.dismiss();
            }
        });

        customDialog_SpeciesType = builder.create();
        customDialog_SpeciesType.show();
        return customDialog_SpeciesType;
    }

    /**
     * Reads every SpeciesType row into id and name pairs; a null or empty cursor yields an empty
     * list, and a non-null cursor is closed after reading.
     */
    private ArrayList<SpeciesTypeTable> Method_SpeciesType1() {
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
     * Returns the species whose m_iLinkToUpperLevel equals upper_id, or an empty list when none
     * match.
     */
    private ArrayList<SpeciesTable> Method_Species2(String upper_id) {
        Cursor c = DataBaseHelperSpecies.rawQuery("select * from Species where m_iLinkToUpperLevel='" + upper_id + "'");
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
     * Returns true on the first catch whose species type equals FieldValue exactly; String.equals
     * is case-sensitive, so "Bass" does not match a catch storing "bass" and the delete goes
     * ahead.
     */
    public boolean CheckIsDataAlreadyInDBorNot(String TableName, String dbfield, String FieldValue) {
        ArrayList<FishModel> speciesarray = Method_getDATA();

            if (speciesarray.size() != 0) {
                for (int i = 0; i < speciesarray.size(); i++) {
                   String  species_type = speciesarray.get(i).getM_sSpeciesType();
                    if (FieldValue.equals(species_type)) {
                        return true;
                    }
                }
            }


        return false;
    }

    private ArrayList<FishModel> Method_getDATA() {
        // Only the current user's catches are read, using the id from Utills.getUserIDPref; rows
        // are then kept only when M_iSecurityFlags is "1" or "0", so other flag values never block
        // a delete.
        Cursor c = DataBaseHelperCatches.rawQueryRead("SELECT * FROM fish_table WHERE M_UserGuid='" + Utills.getUserIDPref(context) + "'");
        ArrayList<FishModel> fishtypelist = new ArrayList<>();
        String temp;
        if (c != null && c.getCount() != 0) {
            if (c.moveToFirst()) {
                do {
                  temp = c.getString(c.getColumnIndex("M_iSecurityFlags"));
                  if (temp.equals("1")||temp.equals("0")) {

                    FishModel fish = new FishModel();
                    fish.setM_iSecurityFlags(c.getString(c.getColumnIndex("M_iSecurityFlags")));
                    fish.setM_UserGuid(c.getString(c.getColumnIndex("M_UserGuid")));
                    fish.setM_sSpeciesType(c.getString(c.getColumnIndex("M_sSpeciesType")));
                    fish.setM_sSpecies(c.getString(c.getColumnIndex("M_sSpecies")));
                    fish.setM_sSpeciesSub(c.getString(c.getColumnIndex("M_sSpeciesSub")));

                    fishtypelist.add(fish);
                    }
                } while (c.moveToNext());
            }
            c.close();
        }
        return fishtypelist;
    }
}
