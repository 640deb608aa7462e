/*
 * Picks a province, a university and, when showAcademy is true, an academy through up to three
 * spinners. onCreate loads every province from the college database into the first spinner, binds
 * an empty university list to the second, and sets up the academy spinner only when asked for.
 * Each spinner's selection listener and the confirm and cancel listeners get this dialog, and
 * schoolListener receives three indices.
 */
package com.iu.dialog;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import com.iu.adapter.CategoryTextAdapter;
import com.iu.adapter.TagTextAdapter;
import com.iu.adapter.TextCardAdapter;
import com.iu.database.CollegeDatabaseHelper;
import com.iu.model.AcademyEntry;
import com.iu.model.IdNamePair;
import com.iu.model.University;
import com.iu.tech.R;

import java.util.ArrayList;

public class UniversityPickerDialog extends BaseDialog {
    private View view;
    private View academyFrame;
    private Spinner provinceSpinner;
    Spinner univSpinner;
    Spinner academySpinner;

    /**
     * The three indices start at 0 and are package-visible so other classes in this package can
     * read and write them.
     */
    int provinceIndex = 0;
    int univIndex = 0;
    int academyIndex = 0;
    /**
     * When false, academySpinner, academies and academyAdapter are never created and stay null.
     */
    boolean showAcademy;
    TextCardAdapter academyAdapter;
    ArrayList<AcademyEntry> academies;
    ArrayList<University> univs;
    ArrayList<IdNamePair> provinces;
    TagTextAdapter univAdapter;
    private CategoryTextAdapter provinceAdapter;


    public UniversityPickerDialog(Context context, boolean showAcademy) {
        super(context);

        this.showAcademy = showAcademy;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Content is built in onCreate rather than in the constructor, so showAcademy is already
        // set when the title and the academy frame are chosen.
        setContentLayout(R.layout.iu_dg_chooseunivs);
        if (showAcademy)
            setTitle("选择学院");
        else
            setTitle("选择学校");
        view = getContentView();

        // 载入省份
        provinceSpinner = (Spinner) view.findViewById(R.id.spn_province);
        provinces = new ArrayList<IdNamePair>();
        CollegeDatabaseHelper dbHelper = new CollegeDatabaseHelper(context);
        Cursor cursor = dbHelper.queryProvinces();
        while (cursor.moveToNext()) {
            // Column 0 is read as the province id and column 1 as its name.
            IdNamePair province = new IdNamePair(cursor.getInt(0), cursor.getString(1));
            provinces.add(province);
        }
        // The cursor and helper are closed before the adapter is built, because the list already
        // holds every row.
        cursor.close();
        dbHelper.close();

        provinceAdapter = new CategoryTextAdapter(context, provinces);
        provinceSpinner.setAdapter(provinceAdapter);
        provinceSpinner.setOnItemSelectedListener(new ProvinceSelectListener(this));

        // 载入大学
        univSpinner = (Spinner) view.findViewById(R.id.spn_univs);
        // Starts empty; nothing in this class fills it.
        univs = new ArrayList<University>();
        univAdapter = new TagTextAdapter(context, univs);
        univSpinner.setAdapter(univAdapter);
        univSpinner.setOnItemSelectedListener(new CitySelectListener(this));

        // 载入学院
        academyFrame = view.findViewById(R.id.frame_dg_choose_univs_academy);
        if (!showAcademy)
            academyFrame.setVisibility(View.GONE);
        else {
            academyFrame.setVisibility(View.VISIBLE);
            academySpinner = (Spinner) view.findViewById(R.id.spn_academy);
            academies = new ArrayList<AcademyEntry>();
            academyAdapter = new TextCardAdapter(context, academies);
            academySpinner.setAdapter(academyAdapter);
            academySpinner.setOnItemSelectedListener(new DistrictSelectListener(this));
        }

        setConfirmListener(new ConfirmAreaListener(this));
        setCancelListener(new CancelAreaListener(this));
    }

    public interface SchoolSelectListener {
        public void onSchoolSelected(int _provinceIndex, int _univIndex, int _academyIndex);
    }

    SchoolSelectListener schoolListener;

    public void setSchoolListener(SchoolSelectListener schoolListener) {
        this.schoolListener = schoolListener;
    }
}
