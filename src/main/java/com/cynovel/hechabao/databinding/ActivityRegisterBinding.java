/*
 * Binds the activity_register layout to typed fields. inflate loads the XML and passes the root to
 * bind, which looks up all forty-four required child views by ID. Only if every one is found does
 * bind build an immutable holder through the private constructor. Callers then reach the buttons,
 * date picker, photo grid, radio groups and text fields directly from the public final fields.
 * getRoot returns the root as a RelativeLayout, and a single missing view stops binding with an
 * exception naming that ID.
 */
package com.cynovel.hechabao.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cynovel.hechabao.R;
import com.cynovel.hechabao.components.FlowRadioGroup;
import com.cynovel.hechabao.components.ImageGridView;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot, typed as RelativeLayout so callers need no
   * cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is final and assigned once in the constructor, so it always refers to
   * the view that bind found for the matching ID.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageButton btnHelp;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final DatePicker datePicker;

  /**
   * gvPhoto and the six rg fields use the app's own ImageGridView and FlowRadioGroup classes. The
   * layout must declare those classes at these IDs, or the typed lookups in bind fail with
   * ClassCastException.
   */
  @NonNull
  public final ImageGridView gvPhoto;

  @NonNull
  public final RelativeLayout llHeader;

  /**
   * The numbered option sets share the suffixes 1 to 4 across a container, a FlowRadioGroup, a
   * label and a validate TextView, so set n is reached through the four fields ending in n.
   */
  @NonNull
  public final LinearLayout llOptionContainer1;

  @NonNull
  public final LinearLayout llOptionContainer2;

  @NonNull
  public final LinearLayout llOptionContainer3;

  @NonNull
  public final LinearLayout llOptionContainer4;

  @NonNull
  public final LinearLayout llPlantContainer;

  @NonNull
  public final LinearLayout llPlantTimeContainer;

  @NonNull
  public final LinearLayout llTime;

  @NonNull
  public final LinearLayout llTypeContainer;

  @NonNull
  public final FlowRadioGroup rgOption1;

  @NonNull
  public final FlowRadioGroup rgOption2;

  @NonNull
  public final FlowRadioGroup rgOption3;

  @NonNull
  public final FlowRadioGroup rgOption4;

  @NonNull
  public final FlowRadioGroup rgPlant;

  @NonNull
  public final FlowRadioGroup rgType;

  /**
   * txtArea is a plain TextView while txtArea1 and txtArea2 are EditText, so only the latter two
   * accept typed input.
   */
  @NonNull
  public final TextView txtArea;

  @NonNull
  public final EditText txtArea1;

  @NonNull
  public final EditText txtArea2;

  @NonNull
  public final TextView txtAreaValidate;

  /**
   * txtStartTime and txtEndTime are EditText fields held apart from datePicker. Nothing in this
   * class links them, so any wiring between them lives in the code that holds the binding.
   */
  @NonNull
  public final EditText txtEndTime;

  @NonNull
  public final TextView txtOptionLabel1;

  @NonNull
  public final TextView txtOptionLabel2;

  @NonNull
  public final TextView txtOptionLabel3;

  @NonNull
  public final TextView txtOptionLabel4;

  @NonNull
  public final TextView txtOptionValidate1;

  @NonNull
  public final TextView txtOptionValidate2;

  @NonNull
  public final TextView txtOptionValidate3;

  @NonNull
  public final TextView txtOptionValidate4;

  @NonNull
  public final EditText txtOther;

  @NonNull
  public final TextView txtPhotoValidate;

  @NonNull
  public final TextView txtPlantLabel;

  @NonNull
  public final TextView txtPlantValidate;

  @NonNull
  public final EditText txtRemarks;

  @NonNull
  public final EditText txtStartTime;

  @NonNull
  public final TextView txtTimeValidate;

  @NonNull
  public final TextView txtTypeLabel;

  @NonNull
  public final TextView txtTypeValidate;

  @NonNull
  public final TextView txtVillage;

  /**
   * Only bind calls this constructor. Many parameters share a type (seventeen TextView, eight
   * LinearLayout, six EditText, six FlowRadioGroup), so arguments given in a different order than
   * in bind's return still compile but put views into the wrong fields.
   */
  private ActivityRegisterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button btnCancel, @NonNull ImageButton btnHelp, @NonNull Button btnSubmit,
      @NonNull DatePicker datePicker, @NonNull ImageGridView gvPhoto,
      @NonNull RelativeLayout llHeader, @NonNull LinearLayout llOptionContainer1,
      @NonNull LinearLayout llOptionContainer2, @NonNull LinearLayout llOptionContainer3,
      @NonNull LinearLayout llOptionContainer4, @NonNull LinearLayout llPlantContainer,
      @NonNull LinearLayout llPlantTimeContainer, @NonNull LinearLayout llTime,
      @NonNull LinearLayout llTypeContainer, @NonNull FlowRadioGroup rgOption1,
      @NonNull FlowRadioGroup rgOption2, @NonNull FlowRadioGroup rgOption3,
      @NonNull FlowRadioGroup rgOption4, @NonNull FlowRadioGroup rgPlant,
      @NonNull FlowRadioGroup rgType, @NonNull TextView txtArea, @NonNull EditText txtArea1,
      @NonNull EditText txtArea2, @NonNull TextView txtAreaValidate, @NonNull EditText txtEndTime,
      @NonNull TextView txtOptionLabel1, @NonNull TextView txtOptionLabel2,
      @NonNull TextView txtOptionLabel3, @NonNull TextView txtOptionLabel4,
      @NonNull TextView txtOptionValidate1, @NonNull TextView txtOptionValidate2,
      @NonNull TextView txtOptionValidate3, @NonNull TextView txtOptionValidate4,
      @NonNull EditText txtOther, @NonNull TextView txtPhotoValidate,
      @NonNull TextView txtPlantLabel, @NonNull TextView txtPlantValidate,
      @NonNull EditText txtRemarks, @NonNull EditText txtStartTime,
      @NonNull TextView txtTimeValidate, @NonNull TextView txtTypeLabel,
      @NonNull TextView txtTypeValidate, @NonNull TextView txtVillage) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnHelp = btnHelp;
    this.btnSubmit = btnSubmit;
    this.datePicker = datePicker;
    this.gvPhoto = gvPhoto;
    this.llHeader = llHeader;
    this.llOptionContainer1 = llOptionContainer1;
    this.llOptionContainer2 = llOptionContainer2;
    this.llOptionContainer3 = llOptionContainer3;
    this.llOptionContainer4 = llOptionContainer4;
    this.llPlantContainer = llPlantContainer;
    this.llPlantTimeContainer = llPlantTimeContainer;
    this.llTime = llTime;
    this.llTypeContainer = llTypeContainer;
    this.rgOption1 = rgOption1;
    this.rgOption2 = rgOption2;
    this.rgOption3 = rgOption3;
    this.rgOption4 = rgOption4;
    this.rgPlant = rgPlant;
    this.rgType = rgType;
    this.txtArea = txtArea;
    this.txtArea1 = txtArea1;
    this.txtArea2 = txtArea2;
    this.txtAreaValidate = txtAreaValidate;
    this.txtEndTime = txtEndTime;
    this.txtOptionLabel1 = txtOptionLabel1;
    this.txtOptionLabel2 = txtOptionLabel2;
    this.txtOptionLabel3 = txtOptionLabel3;
    this.txtOptionLabel4 = txtOptionLabel4;
    this.txtOptionValidate1 = txtOptionValidate1;
    this.txtOptionValidate2 = txtOptionValidate2;
    this.txtOptionValidate3 = txtOptionValidate3;
    this.txtOptionValidate4 = txtOptionValidate4;
    this.txtOther = txtOther;
    this.txtPhotoValidate = txtPhotoValidate;
    this.txtPlantLabel = txtPlantLabel;
    this.txtPlantValidate = txtPlantValidate;
    this.txtRemarks = txtRemarks;
    this.txtStartTime = txtStartTime;
    this.txtTimeValidate = txtTimeValidate;
    this.txtTypeLabel = txtTypeLabel;
    this.txtTypeValidate = txtTypeValidate;
    this.txtVillage = txtVillage;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout; the value is the same object bind
   * received.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the layout_ attributes on the XML root are not turned into layout
   * params and the view is left unattached.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and attaching is done by addView below. When
    // attachToParent is true, a null parent throws. When it is false, the returned root carries
    // layout params generated by the parent but has no parent.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the same order as the fields, alphabetical by field name. When several views
   * are missing, the exception names the first in that order: if txt_area and txt_village are both
   * absent, the message cites txt_area.
   */
  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the throw below with id set to the ID just tried.
    missingId: {
      id = R.id.btn_back;
      // findViewById is generic, so a view present under this ID but of another type fails at this
      // assignment with ClassCastException rather than the missing-view exception.
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_help;
      ImageButton btnHelp = rootView.findViewById(id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // findViewById searches the whole subtree under rootView, so these views may sit at any
      // depth, not only as direct children of the root.
      id = R.id.date_picker;
      DatePicker datePicker = rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.gv_photo;
      ImageGridView gvPhoto = rootView.findViewById(id);
      if (gvPhoto == null) {
        break missingId;
      }

      id = R.id.ll_header;
      RelativeLayout llHeader = rootView.findViewById(id);
      if (llHeader == null) {
        break missingId;
      }

      id = R.id.ll_option_container1;
      LinearLayout llOptionContainer1 = rootView.findViewById(id);
      if (llOptionContainer1 == null) {
        break missingId;
      }

      id = R.id.ll_option_container2;
      LinearLayout llOptionContainer2 = rootView.findViewById(id);
      if (llOptionContainer2 == null) {
        break missingId;
      }

      id = R.id.ll_option_container3;
      LinearLayout llOptionContainer3 = rootView.findViewById(id);
      if (llOptionContainer3 == null) {
        break missingId;
      }

      id = R.id.ll_option_container4;
      LinearLayout llOptionContainer4 = rootView.findViewById(id);
      if (llOptionContainer4 == null) {
        break missingId;
      }

      id = R.id.ll_plant_container;
      LinearLayout llPlantContainer = rootView.findViewById(id);
      if (llPlantContainer == null) {
        break missingId;
      }

      // The resource name keeps its mixed case, ll_plantTime_container, and the field name
      // llPlantTimeContainer follows from it. Renaming the XML ID means changing both the lookup
      // and the field here.
      id = R.id.ll_plantTime_container;
      LinearLayout llPlantTimeContainer = rootView.findViewById(id);
      if (llPlantTimeContainer == null) {
        break missingId;
      }

      id = R.id.ll_time;
      LinearLayout llTime = rootView.findViewById(id);
      if (llTime == null) {
        break missingId;
      }

      id = R.id.ll_type_container;
      LinearLayout llTypeContainer = rootView.findViewById(id);
      if (llTypeContainer == null) {
        break missingId;
      }

      // The option groups are checked in numeric order, so with both rg_option2 and rg_option4
      // absent the message names rg_option2.
      id = R.id.rg_option1;
      FlowRadioGroup rgOption1 = rootView.findViewById(id);
      if (rgOption1 == null) {
        break missingId;
      }

      id = R.id.rg_option2;
      FlowRadioGroup rgOption2 = rootView.findViewById(id);
      if (rgOption2 == null) {
        break missingId;
      }

      id = R.id.rg_option3;
      FlowRadioGroup rgOption3 = rootView.findViewById(id);
      if (rgOption3 == null) {
        break missingId;
      }

      id = R.id.rg_option4;
      FlowRadioGroup rgOption4 = rootView.findViewById(id);
      if (rgOption4 == null) {
        break missingId;
      }

      id = R.id.rg_plant;
      FlowRadioGroup rgPlant = rootView.findViewById(id);
      if (rgPlant == null) {
        break missingId;
      }

      id = R.id.rg_type;
      FlowRadioGroup rgType = rootView.findViewById(id);
      if (rgType == null) {
        break missingId;
      }

      id = R.id.txt_area;
      TextView txtArea = rootView.findViewById(id);
      if (txtArea == null) {
        break missingId;
      }

      id = R.id.txt_area1;
      EditText txtArea1 = rootView.findViewById(id);
      if (txtArea1 == null) {
        break missingId;
      }

      id = R.id.txt_area2;
      EditText txtArea2 = rootView.findViewById(id);
      if (txtArea2 == null) {
        break missingId;
      }

      id = R.id.txt_area_validate;
      TextView txtAreaValidate = rootView.findViewById(id);
      if (txtAreaValidate == null) {
        break missingId;
      }

      // txt_endTime is checked before the txt_option IDs because lookup order follows the field
      // names, not the screen layout.
      id = R.id.txt_endTime;
      EditText txtEndTime = rootView.findViewById(id);
      if (txtEndTime == null) {
        break missingId;
      }

      id = R.id.txt_option_label1;
      TextView txtOptionLabel1 = rootView.findViewById(id);
      if (txtOptionLabel1 == null) {
        break missingId;
      }

      id = R.id.txt_option_label2;
      TextView txtOptionLabel2 = rootView.findViewById(id);
      if (txtOptionLabel2 == null) {
        break missingId;
      }

      id = R.id.txt_option_label3;
      TextView txtOptionLabel3 = rootView.findViewById(id);
      if (txtOptionLabel3 == null) {
        break missingId;
      }

      id = R.id.txt_option_label4;
      TextView txtOptionLabel4 = rootView.findViewById(id);
      if (txtOptionLabel4 == null) {
        break missingId;
      }

      id = R.id.txt_option_validate1;
      TextView txtOptionValidate1 = rootView.findViewById(id);
      if (txtOptionValidate1 == null) {
        break missingId;
      }

      id = R.id.txt_option_validate2;
      TextView txtOptionValidate2 = rootView.findViewById(id);
      if (txtOptionValidate2 == null) {
        break missingId;
      }

      id = R.id.txt_option_validate3;
      TextView txtOptionValidate3 = rootView.findViewById(id);
      if (txtOptionValidate3 == null) {
        break missingId;
      }

      id = R.id.txt_option_validate4;
      TextView txtOptionValidate4 = rootView.findViewById(id);
      if (txtOptionValidate4 == null) {
        break missingId;
      }

      id = R.id.txt_other;
      EditText txtOther = rootView.findViewById(id);
      if (txtOther == null) {
        break missingId;
      }

      id = R.id.txt_photo_validate;
      TextView txtPhotoValidate = rootView.findViewById(id);
      if (txtPhotoValidate == null) {
        break missingId;
      }

      id = R.id.txt_plant_label;
      TextView txtPlantLabel = rootView.findViewById(id);
      if (txtPlantLabel == null) {
        break missingId;
      }

      id = R.id.txt_plant_validate;
      TextView txtPlantValidate = rootView.findViewById(id);
      if (txtPlantValidate == null) {
        break missingId;
      }

      id = R.id.txt_remarks;
      EditText txtRemarks = rootView.findViewById(id);
      if (txtRemarks == null) {
        break missingId;
      }

      // txt_startTime is checked late, after txt_remarks, for the same alphabetical reason, even
      // though by name it pairs with txt_endTime.
      id = R.id.txt_startTime;
      EditText txtStartTime = rootView.findViewById(id);
      if (txtStartTime == null) {
        break missingId;
      }

      id = R.id.txt_time_validate;
      TextView txtTimeValidate = rootView.findViewById(id);
      if (txtTimeValidate == null) {
        break missingId;
      }

      id = R.id.txt_type_label;
      TextView txtTypeLabel = rootView.findViewById(id);
      if (txtTypeLabel == null) {
        break missingId;
      }

      id = R.id.txt_type_validate;
      TextView txtTypeValidate = rootView.findViewById(id);
      if (txtTypeValidate == null) {
        break missingId;
      }

      // txt_village is the last lookup; reaching the return below means all forty-four views were
      // found.
      id = R.id.txt_village;
      TextView txtVillage = rootView.findViewById(id);
      if (txtVillage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout, and the argument list must stay
      // in the constructor's parameter order.
      return new ActivityRegisterBinding((RelativeLayout) rootView, btnBack, btnCancel, btnHelp,
          btnSubmit, datePicker, gvPhoto, llHeader, llOptionContainer1, llOptionContainer2,
          llOptionContainer3, llOptionContainer4, llPlantContainer, llPlantTimeContainer, llTime,
          llTypeContainer, rgOption1, rgOption2, rgOption3, rgOption4, rgPlant, rgType, txtArea,
          txtArea1, txtArea2, txtAreaValidate, txtEndTime, txtOptionLabel1, txtOptionLabel2,
          txtOptionLabel3, txtOptionLabel4, txtOptionValidate1, txtOptionValidate2,
          txtOptionValidate3, txtOptionValidate4, txtOther, txtPhotoValidate, txtPlantLabel,
          txtPlantValidate, txtRemarks, txtStartTime, txtTimeValidate, txtTypeLabel,
          txtTypeValidate, txtVillage);
    }
    // getResourceName returns the full package:type/entry form, so a missing btn_help is reported
    // as com.cynovel.hechabao:id/btn_help.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
