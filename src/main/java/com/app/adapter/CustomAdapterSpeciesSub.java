/*
 * Shows every row of the SubSpecies table in a RecyclerView and lets the user delete one through a
 * confirmation dialog. The constructor and refreshadapter load the rows with Method_SpeciesSub.
 * Tapping a row stores its id in id_sepc, walks Method_Species and then Method_SpeciesType to find
 * the parent species and species type names, and passes them to AskOption. The dialog's delete
 * button first asks CheckIsDataAlreadyInDBorNot whether any of the current user's catches still
 * names the sub species. Only if none does is the row deleted, after which the list is reloaded
 * from the table.
 */
package com.app.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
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

public class CustomAdapterSpeciesSub extends RecyclerView.Adapter<CustomAdapterSpeciesSub.FishListViewHolders> {

    private List<SpeciesSubTable> itemList;
    /**
     * Written by the row click handler and read later by the dialog's delete button; id_sepc is
     * the m_ROWID that the delete removes. The three name fields are not cleared between taps, so
     * a row whose parent species or type is not found shows the names left by the previous tap.
     */
    private String id_sepc = "", speciesName = "", speciesLinkFOregnkey = "", speciesType = "";
    private AlertDialog.Builder builder;
    /**
     * Held as a field because both button listeners are created before the dialog exists; they
     * read this field only when clicked, by which time AskOption has assigned it.
     */
    private AlertDialog customDialog_SpeciesSub;
    private View dialogLayout;
    private Context context;

    /**
     * The rows are loaded before the context is stored; Method_SpeciesSub reads through the static
     * species helper and does not need the context.
     */
    public CustomAdapterSpeciesSub(Context context) {


        ArrayList<SpeciesSubTable> myData = Method_SpeciesSub();
        if (myData != null) {

            this.itemList = myData;
        }
        this.context = context;
    }


    /**
     * Re-reads the whole SubSpecies table and redraws every row. It runs after a successful delete
     * so that the removed row disappears.
     */
    public void refreshadapter() {
        ArrayList<SpeciesSubTable> myData = Method_SpeciesSub();
        if (myData != null) {

            this.itemList = myData;
        }
        notifyDataSetChanged();
    }

    @Override
    public FishListViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.species_list, null);
        return new FishListViewHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(final FishListViewHolders holder, int position) {

        // Only the name is bound here; the row's id and link key are read from itemList again when
        // the row is tapped.
        holder.species_textview.setText(itemList.get(position).getSpeciessub_name());

    }

    @Override
    public int getItemCount() {
        // Reports 0 while itemList has not been assigned.
        return (this.itemList != null) ? this.itemList.size() : 0;
    }

    /**
     * Builds and shows the delete confirmation for one sub species. Each name is wrapped in bold
     * tags and ‴ marks, but toString on the parsed Spanned keeps only the characters, so the text
     * views show each name between the marks as plain text. It returns the dialog it has already
     * shown.
     */
    private AlertDialog AskOption(final String mSpeciesSub, final String mSpeciesName, final String mSpeciesType) {


        Spanned sp_spieces_type = Html.fromHtml("<b>‴ " + mSpeciesType + " ‴</b> ");
        final String species_type = sp_spieces_type.toString();
        Spanned sp_species = Html.fromHtml("<b>‴ " + mSpeciesName + " ‴</b> ");
        final String species = sp_species.toString();
        Spanned sp_sub_species = Html.fromHtml("<b>‴ " + mSpeciesSub + " ‴</b> ");
        final String subspecies = sp_sub_species.toString();
        LayoutInflater inflater = LayoutInflater.from(context);
        dialogLayout = inflater.inflate(R.layout.fragment_dialog_delete, null);
        builder = new AlertDialog.Builder(context);
        builder.setView(dialogLayout);

        TextView tv_title = (TextView) dialogLayout.findViewById(R.id.delete_title);
        tv_title.setText("Delete Sub Species from Species " + species + " and " + "\n" + "Species Type " + species_type + "!");
        TextView tv_dialogmessage = (TextView) dialogLayout.findViewById(R.id.delete_description);
        tv_dialogmessage.setText("Do you really want to Delete sub species " + subspecies + "?");
        Button btn_delete = (Button) dialogLayout.findViewById(R.id.delete_submit);
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped row's name is compared with the M_sSpeciesSub of the user's catches,
                // so a name that any catch still uses blocks the delete.
                if (!CheckIsDataAlreadyInDBorNot("fish_table", "M_sSpeciesSub", mSpeciesSub)) {
                    // Deletes by the id stored on the last row tap, not by name; the boolean from
                    // execute decides which toast appears.
                    boolean chk = DataBaseHelperSpecies.execute("DELETE FROM SubSpecies WHERE m_ROWID= '" + id_sepc + "'");
                    if (chk) {
                        refreshadapter();
                        Utills.DisplayToast(context, "You have deleted successfully.");


                    } else {
                        Utills.DisplayToast(context, "Error in sub species item. Please try again");

                    }
                } else {
                    Utills.DisplayToast(context, "You can't delete this species because it is being used in a catch.");

                }
                // Reached on every outcome, including a blocked or failed delete, so the dialog
                // always closes after the delete button is pressed.
                customDialog_SpeciesSub.dismiss();
            }
        });
        Button btn_cancel = (Button) dialogLayout.findViewById(R.id.delete_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                customDialog_SpeciesSub.dismiss();
            }
        });
        // Created only after both listeners are attached.
        customDialog_SpeciesSub = builder.create();
        customDialog_SpeciesSub.show();
        return customDialog_SpeciesSub;
    }


    /**
     * Each holder listens on its row layout. The click handler looks the row up with getPosition,
     * so it reads itemList as it stands at the moment of the tap.
     */
    public class FishListViewHolders extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView species_textview;
        RelativeLayout specie_layout;


        public FishListViewHolders(View itemView) {
            super(itemView);
            specie_layout = (RelativeLayout) itemView.findViewById(R.id.specie_layout);
            species_textview = (TextView) itemView.findViewById(R.id.species_textview);
            specie_layout.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.specie_layout:
                    // Stored in the adapter field so the dialog's delete button removes this row.
                    id_sepc = itemList.get(getPosition()).getSpeciessub_id();
                    String SubSpeciesLinkForenKey = itemList.get(getPosition()).getSpeiessub_linkforenkey();
                    // First hop: the sub species' link key is matched against species ids. For
                    // example, a row linked to "4" takes the name and link key of the species
                    // whose m_ROWID is "4", and the loop stops at the first match.
                    ArrayList<SpeciesTable> Species_temp = Method_Species();
                    if (Species_temp.size() != 0) {
                        for (int i = 0; i < Species_temp.size(); i++) {

                            if (Species_temp.get(i).getSpecies_id().equals(SubSpeciesLinkForenKey)) {
                                speciesName = Species_temp.get(i).getSpecies_name();
                                speciesLinkFOregnkey = Species_temp.get(i).getSpeies_linkforenkey();
                                break;
                            }
                        }
                    }
                    // Second hop: the species' own link key picks the species type in the same
                    // way.
                    ArrayList<SpeciesTypeTable> SpeciesType_temp = Method_SpeciesType();
                    if (SpeciesType_temp.size() != 0) {
                        for (int i = 0; i < SpeciesType_temp.size(); i++) {
                            if (SpeciesType_temp.get(i).getSpeciestype_id().equals(speciesLinkFOregnkey)) {
                                speciesType = SpeciesType_temp.get(i).getSpeciestype_name();
                                break;
                            }
                        }
                    }


                    // Passes the three names found above; AskOption builds the title and message
                    // from them.
                    AskOption(itemList.get(getPosition()).getSpeciessub_name(), speciesName, speciesType).show();


                    break;


            }

        }
    }


    //  SpeciesType Table Values Retrieve
    private ArrayList<SpeciesTypeTable> Method_SpeciesType() {
        // Reads every species type as an id and name pair. A null or empty cursor yields an empty
        // list rather than null, and the cursor is closed whenever it is non-null.
        Cursor cur_species_type;
        String Query = "SELECT * FROM SpeciesType";
        cur_species_type = DataBaseHelperSpecies.rawQuery(Query);

        ArrayList<SpeciesTypeTable> retrieveData = new ArrayList<>();
        if (cur_species_type != null && cur_species_type.getCount() != 0) {
            if (cur_species_type.moveToFirst()) {
                do {
                    SpeciesTypeTable mSpeciesTypeTable = new SpeciesTypeTable();
                    mSpeciesTypeTable.setSpeciestype_id(cur_species_type.getString(cur_species_type.getColumnIndex("m_ROWID")));
                    mSpeciesTypeTable.setSpeciestype_name(cur_species_type.getString(cur_species_type.getColumnIndex("SPECIESTYPENAME")));

                    retrieveData.add(mSpeciesTypeTable);
                }
                while (cur_species_type.moveToNext());
            }
            cur_species_type.close();
        }

        return retrieveData;
    }

    /**
     * Follows the same pattern, and also keeps each species' m_iLinkToUpperLevel, which the row
     * click uses to reach the species type.
     */
    private ArrayList<SpeciesTable> Method_Species() {
        Cursor cur_species;
        String Query = "SELECT * FROM Species";
        cur_species = DataBaseHelperSpecies.rawQuery(Query);

        ArrayList<SpeciesTable> retrieveData = new ArrayList<>();
        if (cur_species != null && cur_species.getCount() != 0) {
            if (cur_species.moveToFirst()) {
                do {
                    SpeciesTable mSpeciesTable = new SpeciesTable();
                    mSpeciesTable.setSpecies_id(cur_species.getString(cur_species.getColumnIndex("m_ROWID")));
                    mSpeciesTable.setSpecies_name(cur_species.getString(cur_species.getColumnIndex("SPECIESNAME")));
                    mSpeciesTable.setSpeies_linkforenkey(cur_species.getString(cur_species.getColumnIndex("m_iLinkToUpperLevel")));
                    retrieveData.add(mSpeciesTable);
                }
                while (cur_species.moveToNext());
            }
            cur_species.close();
        }
        return retrieveData;
    }

    /**
     * Source of itemList. It returns an empty list, not null, when the table is empty or the query
     * yields no cursor, so getItemCount then reports 0.
     */
    private ArrayList<SpeciesSubTable> Method_SpeciesSub() {
        Cursor cur_species_sub_type;
        String Query = "SELECT * FROM SubSpecies";
        cur_species_sub_type = DataBaseHelperSpecies.rawQuery(Query);

        ArrayList<SpeciesSubTable> retrieveData = new ArrayList<>();
        if (cur_species_sub_type != null && cur_species_sub_type.getCount() != 0) {
            if (cur_species_sub_type.moveToFirst()) {
                do {
                    SpeciesSubTable mSpeciesSubTable = new SpeciesSubTable();
                    mSpeciesSubTable.setSpeciessub_id(cur_species_sub_type.getString(cur_species_sub_type.getColumnIndex("m_ROWID")));
                    mSpeciesSubTable.setSpeciessub_name(cur_species_sub_type.getString(cur_species_sub_type.getColumnIndex("SUBSPECIESNAME")));
                    mSpeciesSubTable.setSpeiessub_linkforenkey(cur_species_sub_type.getString(cur_species_sub_type.getColumnIndex("m_iLinkToUpperLevel")));
                    retrieveData.add(mSpeciesSubTable);
                }
                while (cur_species_sub_type.moveToNext());
            }
            cur_species_sub_type.close();
        }

        return retrieveData;
    }

    /**
     * Returns true as soon as one loaded catch has an M_sSpeciesSub equal to f_SpeciessubValue,
     * and false for an empty catch list or no match. The comparison is exact and case sensitive,
     * and f_SpeciessubValue must be non-null because equals is called on it.
     */
    public boolean CheckIsDataAlreadyInDBorNot(String TableName, String f_Speciessub,
                                               String f_SpeciessubValue) {

        ArrayList<FishModel> temp = Method_getDATA();
        if (temp.size() != 0) {
            for (int i = 0; i < temp.size(); i++) {

                if (f_SpeciessubValue.equals(temp.get(i).getM_sSpeciesSub())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Loads the current user's catches from the catches database rather than the species one. Only
     * the flag, guid and three species fields are copied into each FishModel.
     */
    private ArrayList<FishModel> Method_getDATA() {
        Cursor cur_Fish;
        // Keeps rows whose M_UserGuid equals the stored user id and whose M_iSecurityFlags is '1'
        // or '0'; reading the id needs the context the constructor stored.
        String Query = "select * from fish_table where M_UserGuid='" + Utills.getUserIDPref(context) + "' AND (M_iSecurityFlags='1' OR M_iSecurityFlags='0')";

        cur_Fish = DataBaseHelperCatches.rawQueryRead(Query);

        ArrayList<FishModel> retrieveData = new ArrayList<>();
        if (cur_Fish != null && cur_Fish.getCount() != 0) {
            if (cur_Fish.moveToFirst()) {
                do {


                    FishModel mFishModel = new FishModel();
                    mFishModel.setM_iSecurityFlags(cur_Fish.getString(cur_Fish.getColumnIndex("M_iSecurityFlags")));
                    mFishModel.setM_Guid(cur_Fish.getString(cur_Fish.getColumnIndex("M_Guid")));
                    mFishModel.setM_sSpeciesType(cur_Fish.getString(cur_Fish.getColumnIndex("M_sSpeciesType")));
                    mFishModel.setM_sSpecies(cur_Fish.getString(cur_Fish.getColumnIndex("M_sSpecies")));
                    mFishModel.setM_sSpeciesSub(cur_Fish.getString(cur_Fish.getColumnIndex("M_sSpeciesSub")));
                    retrieveData.add(mFishModel);
                }
                while (cur_Fish.moveToNext());
            }
            cur_Fish.close();
        }

        return retrieveData;
    }


}
